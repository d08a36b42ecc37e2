/*
 * Appends a text row to the activity's attachments layout, built the same way as the info row. Its
 * image hands clicks to the activity, and its tag points at an entry in attachmentUris.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import hr.telleza.android.jimba.telenor.R;

final class AddNoteRowTask implements Runnable {

    final FCYNewPaymentActivity activity;
    final String rowText;

    AddNoteRowTask(FCYNewPaymentActivity fcyNewPaymentActivity, String s) {
        this.activity = fcyNewPaymentActivity;
        this.rowText = s;
    }

    @Override
    public final void run() {
        View row = activity.getLayoutInflater().inflate(R.layout.add_row_runnable, activity.attachmentsLayout, false);
        ((TextView) row.findViewById(R.id.add_info_row_task_view)).setText(rowText);
        // The tag holds the last index of attachmentUris, so the URI has to be added before this
        // task runs. With no URIs the tag is -1.
        row.setTag(Integer.valueOf(activity.attachmentUris.size() - 1));
        ((ImageView) row.findViewById(R.id.linked_devices_activity_view_4)).setOnClickListener(activity);
        activity.attachmentsLayout.addView(row);
    }
}
