/*
 * A confirmation dialog with an issuer logo or initials, a title, a message and confirm and cancel
 * buttons. show() fills the fields directly and shows the dialog under the tag "PayBillDialog".
 * onSaveInstanceState and onCreate carry the fields across recreation. A click looks up the
 * DialogClickListener named by listenerTag and hands it the code of the pressed button.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public final class PayBillDialog extends TelenorDialogFragment implements View.OnClickListener {
    /**
     * -1 means no code; acceptId also decides in bindViews whether the dialog is cancelable.
     */
    private int acceptId = -1;
    private int cancelId = -1;
    /**
     * Starts true and is never changed here, so onClick dismisses after either button.
     */
    private boolean cancelable = true;
    private CharSequence message;
    /**
     * A String of initials or a Bitmap logo, as built by
     * BillPresentmentItem.getProfileImageOrInitials.
     */
    private Object content;
    private String title;
    private String listenerTag;

    /**
     * The fields are set on the new instance rather than through arguments, so after recreation
     * they come only from the state saved in onSaveInstanceState.
     */
    public static void show(FragmentManager fragmentManager, Object content, String title, CharSequence message, int acceptButtonId, String listenerTag, int cancelButtonId) {
        PayBillDialog dialog = new PayBillDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.message = message;
        dialog.acceptId = acceptButtonId;
        dialog.cancelId = cancelButtonId;
        dialog.listenerTag = listenerTag;
        dialog.show(fragmentManager, "PayBillDialog");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stub_layout;
    }

    @Override
    public void onCreate(Bundle buddle) {
        super.onCreate(buddle);
        // The bundle is null on first creation, so the values set by show() stay. If neither
        // content key was saved, content ends up null.
        if (buddle != null) {
            this.title = buddle.getString("title");
            this.message = buddle.getCharSequence("message");
            this.acceptId = buddle.getInt("acceptID");
            this.cancelId = buddle.getInt("cancelID");
            this.listenerTag = buddle.getString("listenerTag");
            if (buddle.containsKey("contentInitials")) {
                this.content = buddle.getString("contentInitials");
            } else {
                this.content = (Bitmap) buddle.getParcelable("contentLogo");
            }
        }
    }

    @Override
    protected void bindViews(View view) {
        RelativeLayout frame = view.findViewById(R.id.stub_frame_layout);
        // The dialog body is inflated into the stub's frame, so the lookups below search that
        // inflated layout.
        getActivity().getLayoutInflater().inflate(R.layout.layout_pay_dialog, frame);
        ImageView logo = view.findViewById(R.id.dialogLogo);
        TextView initials = view.findViewById(R.id.dialogLogoInitials);
        TextView title = view.findViewById(R.id.dialogTitle);
        TextView message = view.findViewById(R.id.dialogMessage);
        TextView cancel = view.findViewById(R.id.buttonCancel);
        TextView accept = view.findViewById(R.id.buttonAccept);
        title.setText(this.title);
        message.setText(this.message);
        accept.setText(R.string.dialog_button_confirm);
        accept.setOnClickListener(this);
        cancel.setText(R.string.dialog_button_cancel);
        cancel.setOnClickListener(this);
        // A null content takes the Bitmap branch and sets a null image.
        if (content instanceof String) {
            initials.setText((String) content);
            logo.setImageResource(R.drawable.drawable_logo_circle);
        } else {
            logo.setImageBitmap((Bitmap)content);
        }
        // Back and outside taps close the dialog only when no accept code was given (an
        // acceptButtonId of -1); any other value makes it non-cancelable.
        setCancelable(acceptId == -1);
    }

    @Override
    public void onSaveInstanceState(Bundle buddle) {
        super.onSaveInstanceState(buddle);
        buddle.putString("title", title);
        buddle.putCharSequence("message", message);
        buddle.putInt("acceptID", acceptId);
        buddle.putInt("cancelID", cancelId);
        buddle.putString("listenerTag", listenerTag);
        // Nothing is saved when content is null.
        if (content instanceof String) {
            buddle.putString("contentInitials", (String) content);
        } else if (content instanceof Bitmap) {
            buddle.putParcelable("contentLogo", (Bitmap) content);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up by tag on each click rather than stored. When none is found,
        // the dismiss below still runs.
        DialogClickListener listener = (DialogClickListener) TelenorUtils.findFragmentOfType(listenerTag, this, DialogClickListener.class);
        if (listener != null) {
            // Cancel sends cancelId, accept sends acceptId, and any other view sends -1.
            listener.onReplacementRequested(v.getId() == R.id.buttonCancel ? cancelId :
                    v.getId() == R.id.buttonAccept ? acceptId : -1);
        }
        // Cancel always runs dismiss(); accept does so only while cancelable is set.
        if (cancelable || v.getId() == R.id.buttonCancel) {
            dismiss();
        }
    }
}
