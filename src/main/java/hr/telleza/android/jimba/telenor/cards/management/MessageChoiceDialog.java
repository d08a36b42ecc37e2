/*
 * Shows a dialog with a fixed title, a given message and two tappable text views, and calls
 * onConfirm on a MessageChoiceListener when the confirm view is tapped. show stores the message
 * and a listener tag on the new instance. onSaveInstanceState writes both to the bundle and
 * onCreate reads them back, so they survive re-creation. On every click the listener is looked up
 * by tag through TelenorUtils, and the dialog is dismissed whether or not a listener is found.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public final class MessageChoiceDialog extends TelenorDialogFragment implements View.OnClickListener {
    private CharSequence message;
    private String listenerTag;

    /**
     * The fields are set directly on the instance, not through arguments, so they exist only in
     * memory until onSaveInstanceState stores them.
     */
    public static void show(FragmentManager manager, CharSequence message, String tag) {
        MessageChoiceDialog dialog = new MessageChoiceDialog();
        dialog.message = message;
        dialog.listenerTag = tag;
        dialog.show(manager, "MessageChoiceDialog");
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null) {
            // The message is saved and restored under the "fee" key, and both methods must use the
            // same key.
            this.message = state.getCharSequence("fee");
            this.listenerTag = state.getString("listenerTag");
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.message_choice_dialog;
    }

    @Override
    protected final void bindViews(View rootView) {
        RelativeLayout parent = (RelativeLayout) rootView.findViewById(R.id.parent);
        // The second layout is attached to the parent layout, so the text views looked up below
        // can come from it.
        this.getActivity().getLayoutInflater().inflate(R.layout.message_choice_dialog_2, parent);
        ((TextView) rootView.findViewById(R.id.password_text)).setText(R.string.card_block_title);
        ((TextView) rootView.findViewById(R.id.message_choice_dialog_view_2)).setText(this.message);
        ((TextView) rootView.findViewById(R.id.account_number_fragment_view)).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.message_choice_dialog_view)).setOnClickListener(this);
        setCancelable(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("fee", this.message);
        outState.putString("listenerTag", this.listenerTag);
    }

    @Override
    public final void onClick(View view) {
        MessageChoiceListener listener = (MessageChoiceListener) TelenorUtils.findFragmentOfType(listenerTag, this, MessageChoiceListener.class);
        // Only the view with id message_choice_dialog_view confirms; a tap on the other view just
        // dismisses.
        if (listener != null && view.getId() == R.id.message_choice_dialog_view) {
            listener.onConfirm();
        }
        dismiss();
    }
}
