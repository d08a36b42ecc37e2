/*
 * Dialog fragment that asks for a PIN in a PinEditLayout, with accept and cancel buttons. The
 * button's result id, together with the entered PIN, goes to a PinListener found by listenerTag.
 * show fills the fields before showing, bindViews sets up the views, and onStart stretches the
 * window to full screen. The saved-state methods keep labels, ids and the tag across recreation.
 */
package hr.telleza.android.jimba.telenor.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.PinEditLayout;

public final class PinDialog extends TelenorDialogFragment implements View.OnClickListener {

    private String listenerTag;
    private String title;
    private CharSequence message;
    private String acceptLabel;
    /**
     * Result id for an accepted 4-character PIN; unlike in the other dialogs, bindViews here does
     * not tie cancelability to it.
     */
    private int acceptId = -1;
    private String cancelLabel;
    private int cancelId = -1;
    private PinEditLayout pinLayout;
    /**
     * No code here changes it from true, so a click on either button closes the dialog.
     */
    private boolean dismissOnAccept = true;

    @Override
    protected final int getLayoutId() {
        return R.layout.enter_pin_dialog;
    }

    @Override
    protected final void bindViews(View v) {
        // Kept so that onClick can read the PIN.
        pinLayout = (PinEditLayout) v.findViewById(R.id.pinEditLayout);
        ((TextView) v.findViewById(R.id.dialogTitle)).setText(title);

        TextView messageView = (TextView) v.findViewById(R.id.dialogMessage);
        if (messageView != null && message != null) {
            messageView.setText(message);
        }

        TextView cancelButton = (TextView) v.findViewById(R.id.dialogCancelButton);
        if (cancelLabel != null) {
            cancelButton.setText(cancelLabel);
        }
        cancelButton.setOnClickListener(this);

        TextView okButton = (TextView) v.findViewById(R.id.dialogAcceptButton);
        if (acceptLabel != null) {
            okButton.setText(acceptLabel);
        }
        okButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = -1;
        // Without a listener nothing is reported, but the dialog still closes.
        PinListener listener = (PinListener) TelenorUtils.findFragmentOfType(listenerTag, this, PinListener.class);
        if (listener != null) {
            if (v.getId() == R.id.dialogCancelButton) {
                id = cancelId;
                // Cancel passes the PIN entered so far along with cancelId.
                listener.onResult(id, pinLayout.getPin());
            } else if (v.getId() == R.id.dialogAcceptButton) {
                // Accept reports acceptId only for exactly 4 characters. '123' or '12345' report
                // -1 with the PIN, and the dialog closes anyway because dismissOnAccept is true.
                if (pinLayout.getPin().length() == 4) {
                    id = acceptId;
                }
                listener.onResult(id, pinLayout.getPin());
            }
        }

        if (dismissOnAccept || (v.getId() == R.id.dialogCancelButton)) {
            dismiss();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putCharSequence("message", message);
        outState.putString("buttonAcceptLabel", acceptLabel);
        outState.putInt("acceptID", acceptId);
        outState.putString("buttonCancelLabel", cancelLabel);
        outState.putInt("cancelID", cancelId);
        outState.putString("listenerTag", listenerTag);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart because the dialog's window exists by then; MATCH_PARENT in both
            // directions fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public static void show(androidx.fragment.app.FragmentManager fm, String title, CharSequence message, String acceptLabel, int acceptId, String cancelLabel, int cancelId, String listenerTag) {
        PinDialog pinDialog = new PinDialog();
        pinDialog.title = title;
        pinDialog.message = message;
        pinDialog.acceptLabel = acceptLabel;
        pinDialog.acceptId = acceptId;
        pinDialog.cancelLabel = cancelLabel;
        pinDialog.cancelId = cancelId;
        pinDialog.listenerTag = listenerTag;
        // Shown under the fragment tag 'EnterPinDialog'.
        pinDialog.show(fm, "EnterPinDialog");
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
            listenerTag = savedInstanceState.getString("listenerTag");
        }
    }
}
