/*
 * Dialog fragment showing a title, a message and one button. Pressing the button notifies a
 * ButtonListener found by listenerTag with dialogId, then closes the dialog. The static show
 * overloads fill the fields, and bindViews copies them into the layout with an optional background
 * on the message. All fields survive recreation through onSaveInstanceState and onCreate.
 * onCreateDialog supplies a BackPressDialog without a title bar.
 */
package hr.telleza.android.jimba.telenor.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public final class MessageDialog extends TelenorDialogFragment implements View.OnClickListener {

    private String buttonLabel;
    int dialogId = -1;
    String listenerTag;
    private CharSequence message;
    private String title;
    MessageDialog self = this;
    /**
     * Drawable resource id for the message background; 0 keeps the layout's own background.
     */
    private int background = 0;

    @Override
    protected final int getLayoutId() {
        return R.layout.message_dialog;
    }

    @Override
    protected final void bindViews(View v) {
        ((TextView) v.findViewById(R.id.dialogTitle)).setText(title);
        TextView messageView = (TextView) v.findViewById(R.id.dialogMessage);
        messageView.setText(message);
        if (background != 0) {
            // setBackgroundResource can replace the view's padding with the drawable's own, so the
            // padding is read first and put back afterwards.
            int[] paddings = new int[]{messageView.getPaddingLeft(),
                    messageView.getPaddingTop(),
                    messageView.getPaddingRight(),
                    messageView.getPaddingBottom()};
            messageView.setBackgroundResource(background);
            messageView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        }

        TextView okButton = (TextView) v.findViewById(R.id.messageDialogButton);
        if (buttonLabel != null) {
            okButton.setText(buttonLabel);
        }
        okButton.setOnClickListener(this);
        boolean closeButtonDisplayed = dialogId != -1;
        // Cancelable only when dialogId is -1, as the three-argument show passes.
        setCancelable(!closeButtonDisplayed);
    }

    @Override
    public final void onClick(View v) {
        // A missing listener is allowed; the dialog still closes.
        ButtonListener listener = (ButtonListener) TelenorUtils.findFragmentOfType(listenerTag, this, ButtonListener.class);
        if (listener != null) {
            listener.onChoice(dialogId);
        }
        dismiss();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putCharSequence("message", message);
        outState.putString("buttonLabel", buttonLabel);
        outState.putInt("id", dialogId);
        outState.putString("listenerTag", listenerTag);
        outState.putInt("background", background);
    }

    public static void show(androidx.fragment.app.FragmentManager fm, String title, CharSequence message) {
        // Passes dialogId -1, which keeps the dialog cancelable, and no listener tag.
        show(fm, title, message, null, -1, null, 0);
    }

    public static void show(androidx.fragment.app.FragmentManager fm, String title, CharSequence message, String buttonLabel, int dialogId, String listenerTag) {
        show(fm, title, message, buttonLabel, dialogId, listenerTag, 0);
    }

    public static void show(androidx.fragment.app.FragmentManager fm, String title, CharSequence message, String buttonLabel, int dialogId, String listenerTag, int background) {
        MessageDialog dialogFragment = new MessageDialog();
        dialogFragment.title = title;
        dialogFragment.message = message;
        dialogFragment.buttonLabel = buttonLabel;
        dialogFragment.dialogId = dialogId;
        dialogFragment.listenerTag = listenerTag;
        dialogFragment.background = background;
        dialogFragment.show(fm, "MessageDialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getCharSequence("message");
            buttonLabel = savedInstanceState.getString("buttonLabel");
            dialogId = savedInstanceState.getInt("id");
            listenerTag = savedInstanceState.getString("listenerTag");
            // The default of 0 keeps the plain background when the bundle has no such key.
            background = savedInstanceState.getInt("background", 0);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = new BackPressDialog(this, getActivity(), getTheme());
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before the dialog's content
        // is set.
        result.getWindow().requestFeature(1);
        return result;
    }
}
