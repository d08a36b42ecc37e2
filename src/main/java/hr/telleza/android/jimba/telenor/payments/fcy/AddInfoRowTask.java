package hr.telleza.android.jimba.telenor.payments.fcy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AddInfoRowTask implements Runnable {

    final FCYNewPaymentActivity activity;
    final String rowText;

    AddInfoRowTask(FCYNewPaymentActivity fcyNewPaymentActivity, String s) {
        this.activity = fcyNewPaymentActivity;
        this.rowText = s;
    }

    @Override
    public final void run() {
        View row = activity.getLayoutInflater().inflate(2131493242, activity.attachmentsLayout, false);
        ((TextView) row.findViewById(2131296824)).setText(rowText);
        // The tag is the index of the last entry in attachmentUris, so the URI must be added
        // before this runs; an empty list gives -1.
        row.setTag(Integer.valueOf(activity.attachmentUris.size() - 1));
        ((ImageView) row.findViewById(2131296604)).setOnClickListener(activity);
        activity.attachmentsLayout.addView(row);
    }
}
