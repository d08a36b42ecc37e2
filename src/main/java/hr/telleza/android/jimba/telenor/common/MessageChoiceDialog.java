/*
 * Dialog fragment with a title, a message or custom content, and accept and cancel buttons. The
 * pressed button's id goes to a ChoiceListener found by listenerTag. The static show overloads set
 * the fields before showing, getLayoutId and bindViews pick and fill the layout, and onClick
 * reports the choice and closes as autoDismiss decides. Everything except autoDismiss survives
 * recreation through onSaveInstanceState and onCreate.
 */
package hr.telleza.android.jimba.telenor.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public final class MessageChoiceDialog extends TelenorDialogFragment implements View.OnClickListener {

    private int acceptId = -1;
    private String acceptLabel;
    private int cancelId = -1;
    private String cancelLabel;
    /**
     * No show overload sets this, so it is -1 unless restored from saved state; -1 selects the
     * plain message layout.
     */
    private int contentLayoutId = -1;
    private String listenerTag;
    private CharSequence message;
    private String title;
    private boolean autoDismiss = true;

    @Override
    protected final int getLayoutId() {
        if (contentLayoutId == -1) {
            return R.layout.dialog_choice_message;
        }
        return R.layout.dialog_choice_message_two;
    }

    @Override
    protected final void bindViews(View v) {
        if (contentLayoutId != -1) {
            RelativeLayout container = (RelativeLayout) v.findViewById(R.id.dialogContentContainer);
            // Custom content is inflated into the container of the second layout and attached to
            // it.
            getActivity().getLayoutInflater().inflate(contentLayoutId, container);
        }
        ((TextView) v.findViewById(R.id.dialogTitle)).setText(title);
        TextView messageView = (TextView) v.findViewById(R.id.dialogMessage);
        // Null-checked because findViewById returns null when the inflated layout has no such
        // view.
        if (messageView != null && message != null) {
            messageView.setText(message);
        }

        TextView cancelButton = (TextView) v.findViewById(R.id.dialogCancelButton);
        if (cancelLabel != null) {
            cancelButton.setText(cancelLabel);
        }
        cancelButton.setOnClickListener(this);

        TextView acceptButton = (TextView) v.findViewById(R.id.dialogAcceptButton);
        if (acceptLabel != null) {
            acceptButton.setText(acceptLabel);
        }
        acceptButton.setOnClickListener(this);
        // Cancelable only when no accept id was given.
        setCancelable(acceptId == -1);
    }

    @Override
    public final void onClick(View v) {
        ChoiceListener listener = (ChoiceListener) TelenorUtils.findFragmentOfType(listenerTag, this, ChoiceListener.class);
        if (listener != null) {
            // Clicks on any view other than the two buttons report -1.
            int choiceId = -1;
            if (v.getId() == R.id.dialogCancelButton) {
                choiceId = cancelId;
            } else if (v.getId() == R.id.dialogAcceptButton) {
                choiceId = acceptId;
            }
            listener.onReplacementRequested(choiceId);
        }
        // Cancel always closes the dialog. Other clicks close it only when autoDismiss is true, so
        // with false the dialog stays up after accept.
        if (autoDismiss || v.getId() == R.id.dialogCancelButton) {
            dismiss();
        }
    }

    /**
     * autoDismiss is not saved, so a recreated dialog falls back to the field's default of true.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putCharSequence("message", message);
        outState.putString("buttonAcceptLabel", acceptLabel);
        outState.putInt("acceptID", acceptId);
        outState.putString("buttonCancelLabel", cancelLabel);
        outState.putInt("cancelID", cancelId);
        outState.putInt("contentLayout", contentLayoutId);
        outState.putString("listenerTag", listenerTag);
    }

    public static void show(androidx.fragment.app.FragmentManager fm, String title, CharSequence message, String acceptLabel, int acceptId, String cancelLabel, int cancelId, String listenerTag) {
        show(fm, title, message, acceptLabel, acceptId, cancelLabel, cancelId, Boolean.TRUE, listenerTag);
    }

    public static void show(androidx.fragment.app.FragmentManager fm, String title, CharSequence message) {
        // Message-only form: accept id 0, cancel id 1, default labels and no listener tag. Because
        // acceptId 0 is not -1, the dialog is not cancelable by back press.
        show(fm, title, message, null, 0, null, 1, null);
    }

    public static void show(androidx.fragment.app.FragmentManager fm, String title, CharSequence message, String acceptLabel, int acceptId, String cancelLabel, int cancelId, Boolean autoDismiss, String listenerTag) {
        MessageChoiceDialog dialog = new MessageChoiceDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.acceptLabel = acceptLabel;
        dialog.acceptId = acceptId;
        dialog.cancelLabel = cancelLabel;
        dialog.cancelId = cancelId;
        // Unboxed here, so autoDismiss must not be null.
        dialog.autoDismiss = autoDismiss;
        dialog.listenerTag = listenerTag;
        dialog.show(fm, "MessageChoiceDialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getCharSequence("message");
            acceptLabel = savedInstanceState.getString("buttonAcceptLabel");
            acceptId = savedInstanceState.getInt("acceptID");
            cancelLabel = savedInstanceState.getString("buttonCancelLabel");
            cancelId = savedInstanceState.getInt("cancelID");
            contentLayoutId = savedInstanceState.getInt("contentLayout");
            listenerTag = savedInstanceState.getString("listenerTag");
        }
    }
}
