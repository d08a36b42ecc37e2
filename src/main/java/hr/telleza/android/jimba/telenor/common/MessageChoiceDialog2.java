/*
 * A two-button choice dialog fragment built through the static show factory, which writes title,
 * message, button labels and ids, listener tag and optional content layout straight into fields.
 * onSaveInstanceState writes those fields under fixed keys and onCreate reads them back on
 * recreation, so both must use the same keys. getLayoutId picks the layout from contentLayout, and
 * bindViews fills the given view and routes both buttons to onClick. A click looks up an
 * ActionListener by the listener tag, reports the id tied to the clicked button, then dismisses.
 */
package hr.telleza.android.jimba.telenor.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.FontTextView;

public final class MessageChoiceDialog2 extends TelenorDialogFragment implements View.OnClickListener {

    /**
     * The message of the dialog.
     */
    private CharSequence message;

    /**
     * The accept button label.
     */
    private String acceptLabel;

    /**
     * The ID of the accept button.
     */
    private int acceptId = -1;

    /**
     * The cancel button label.
     */
    private String cancelLabel;

    /**
     * The ID of the cancel button.
     */
    private int cancelId = -1;

    /**
     * The title of the dialog.
     */
    private String title;

    /**
     * The identifier of the listener.
     */
    private String listenerTag;

    /**
     * If the dialog will be dismissed when a button is clicked.
     */
    private boolean dismissOnClick = true;

    /**
     * The layout of the dialog content, or -1 to show this.message in the plain message view.
     */
    private int contentLayout = -1;

    /**
     * The fields are set on the instance before show and survive recreation only through
     * onSaveInstanceState. A contentLayout of -1 selects the plain layout, and an acceptID other
     * than -1 makes the dialog non-cancelable in bindViews.
     */
    public static void show(androidx.fragment.app.FragmentManager manager,
                            String title,
                            CharSequence message,
                            String buttonAcceptLabel,
                            int acceptID,
                            String buttonCancelLabel,
                            int cancelID,
                            String listenerTag,
                            int contentLayout) {
        MessageChoiceDialog2 dialog = new MessageChoiceDialog2();
        dialog.title = title;
        dialog.message = message;
        dialog.acceptLabel = buttonAcceptLabel;
        dialog.acceptId = acceptID;
        dialog.cancelLabel = buttonCancelLabel;
        dialog.cancelId = cancelID;
        dialog.listenerTag = listenerTag;
        dialog.contentLayout = contentLayout;
        dialog.show(manager, "MessageChoiceDialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated dialog restores from the bundle; a fresh one keeps the values written
        // by show.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getCharSequence("message");
            acceptLabel = savedInstanceState.getString("buttonAcceptLabel");
            acceptId = savedInstanceState.getInt("acceptID");
            cancelLabel = savedInstanceState.getString("buttonCancelLabel");
            cancelId = savedInstanceState.getInt("cancelID");
            contentLayout = savedInstanceState.getInt("contentLayout");
            listenerTag = savedInstanceState.getString("listenerTag");
        }
    }

    @Override
    protected final int getLayoutId() {
        // -1 picks the plain layout, whose dialog_message view shows the message; any other value
        // picks the layout with a content holder that bindViews fills with contentLayout.
        return contentLayout == -1 ? R.layout.message_choice_dialog_plain : R.layout.message_choice_dialog;
    }

    @Override
    protected final void bindViews(View view) {
        final View contentView;

        if (contentLayout != -1) {
            RelativeLayout parent = view.findViewById(R.id.message_dialog_content_holder);
            // inflate with a non-null parent attaches the content to the holder and returns that
            // parent, so the lookup below searches the holder. The fragment must be attached here
            // for getActivity to return an activity.
            contentView = getActivity().getLayoutInflater().inflate(contentLayout, parent);
        } else {
            contentView = null;
        }

        TextView titleView = view.findViewById(R.id.dialog_message_title);
        titleView.setText(title);

        final TextView messageView;

        if (contentView != null) {
            // The custom content must contain a dialog_message_content view that is a
            // FontTextView, or the cast below fails.
            messageView = contentView.findViewById(R.id.dialog_message_content);
            ((FontTextView)messageView).setText(message);
        } else {
            messageView = view.findViewById(R.id.dialog_message);
            // The plain branch tolerates a layout without a message view and a null message by
            // skipping setText.
            if (messageView != null && message != null) {
                messageView.setText(message);
            }
        }

        TextView buttonCancel = view.findViewById(R.id.dialog_button_cancel);

        // A null label leaves the button text defined in the layout.
        if (cancelLabel != null) {
            buttonCancel.setText(cancelLabel);
        }

        buttonCancel.setOnClickListener(this);

        TextView buttonAccept = view.findViewById(R.id.dialog_button_accept);

        if (acceptLabel != null) {
            buttonAccept.setText(acceptLabel);
        }

        buttonAccept.setOnClickListener(this);

        // Back press and outside touch close the dialog only when no accept id was given (-1);
        // with an accept id the user must press a button.
        setCancelable(acceptId == -1);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The keys written here must match those read in onCreate.
        super.onSaveInstanceState(outState);

        outState.putString("title", title);
        outState.putCharSequence("message", message);
        outState.putString("buttonAcceptLabel", acceptLabel);
        outState.putInt("acceptID", acceptId);
        outState.putString("buttonCancelLabel", cancelLabel);
        outState.putInt("cancelID", cancelId);
        outState.putInt("contentLayout", contentLayout);
        outState.putString("listenerTag", listenerTag);
    }

    @Override
    public final void onClick(View v) {
        ActionListener actionListener = (ActionListener) TelenorUtils.findFragmentOfType(listenerTag, this, ActionListener.class);

        if (actionListener != null) {
            // The cancel view reports cancelId, the accept view acceptId, anything else -1; e.g.
            // show with acceptID 5 and cancelID 0 reports 5 for accept and 0 for cancel. The
            // listener is only called when the lookup finds one.
            int actionId = v.getId() == R.id.dialog_button_cancel ? cancelId : v.getId() == R.id.dialog_button_accept ? acceptId : -1;
            actionListener.onAction(actionId);
        }

        // Cancel always reaches dismiss(). Accept reaches it only when dismissOnClick is set.
        if (dismissOnClick || v.getId() == R.id.dialog_button_cancel) {
            dismiss();
        }
    }

}
