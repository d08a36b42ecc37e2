/*
 * Resizes the activity's container whenever a message arrives, ignoring the message itself. The
 * container is shown at its natural height while one of five form controls has focus, and
 * collapsed to zero height otherwise.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import hr.telleza.android.jimba.telenor.R;

final class LayoutResizeHandler extends Handler {
    final DomesticPaymentActivity activity;

    LayoutResizeHandler(DomesticPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        final View focused = activity.getCurrentFocus();
        // With nothing focused the id is 0, which falls to the default case and collapses the
        // container.
        final int focusId = focused != null ? focused.getId() : 0;
        final int height;
        switch (focusId)
        {
            case R.id.rememberBeneficiarySwitch:
            case R.id.referenceNumberEditPicker:
            case R.id.chooseBeneficiaryButton:
            case R.id.paymentCodePickerField:
            case R.id.purposeCodePickerField:
                height = LinearLayout.LayoutParams.WRAP_CONTENT;
                break;
            default:
                height = 0;
        }

        activity.containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

}
