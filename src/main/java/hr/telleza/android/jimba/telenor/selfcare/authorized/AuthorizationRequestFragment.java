/*
 * Shows a pending authorization request with reject and authorize buttons. The arguments read
 * during view binding decide what authorize does. With arguments, it builds a three-part message
 * with resized account and name lines and shows it in a dialog tagged with this fragment's tag;
 * without them, it just leaves the screen. Reject pops one back-stack entry, while onChoice clears
 * the whole back stack.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

public final class AuthorizationRequestFragment extends TelenorFragment implements View.OnClickListener, ButtonListener {

    /**
     * Becomes true only when arguments exist; the name, account name and message are read at the
     * same time.
     */
    private boolean hasData = false;
    private String name;
    private String accountName;
    private String message;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_authorization_request;
    }

    @Override
    protected final void bindViews(View rootView) {
        TextView messageView = rootView.findViewById(R.id.text_message);
        messageView.setText(getString(R.string.authorization_request_valid_from, "Jana J"));

        rootView.findViewById(R.id.button_reject).setOnClickListener(this);
        rootView.findViewById(R.id.button_authorize).setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null) {
            hasData = true;
            name = args.getString("name");
            accountName = args.getString("accountName");
            message = args.getString("message");
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_reject:
            getFragmentManager().popBackStack();
            break;
            case R.id.button_authorize:
            if (hasData) {
                // The text is the message, a blank line, the account name, a line break, then the
                // name. For a 2-char message, a 3-char account and a 3-char name, the text is 11
                // chars long, with the account at 4..7 and the name at 8..11.
                String messageNames = message + "\n\n" + accountName + "\n" + name;
                final int titleLength = message.length();
                int accountLength = accountName.length();
                int nameLength = name.length();

                SpannableString messageSpannable = new SpannableString(messageNames);
                // The +2 skips the two line breaks after the message; span starts are inclusive
                // and ends exclusive.
                messageSpannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_big)),
                        titleLength + 2, titleLength + accountLength + 2, 0);
                // The +3 also skips the single line break after the account name.
                messageSpannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_medium)),
                        titleLength + accountLength + 3, titleLength + accountLength + nameLength + 3, 0);

                MessageDialog.show(getFragmentManager(), getString(R.string.authorization_request_title), messageSpannable, null,
                        -1, getTag(), R.drawable.icon_marker);
            } else {
                getFragmentManager().popBackStack();
            }
            break;
        }
    }

    @Override
    public final void onChoice(int logoutAction) {
        // A null name with the inclusive flag pops every entry on the back stack; the argument is
        // not used.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
