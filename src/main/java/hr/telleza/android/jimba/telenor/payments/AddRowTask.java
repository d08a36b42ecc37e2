/*
 * Builds an attachment row: the label, a tag holding the latest attachment index, and the activity
 * as click listener for the icon.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.jimba.telenor.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AddRowTask implements Runnable {
    final DomesticPaymentNonResidentsActivity activity;
    final String label;

    AddRowTask(DomesticPaymentNonResidentsActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void run() {
        View view = activity.getLayoutInflater().inflate(R.layout.add_row_runnable, activity.attachmentsContainer, false);
        ((TextView) view.findViewById(R.id.add_info_row_task_view)).setText(this.label);
        // Run this only after the matching URI is in attachmentUris; with an empty list the tag
        // would be -1.
        view.setTag(activity.attachmentUris.size() - 1);
        ((ImageView) view.findViewById(R.id.linked_devices_activity_view_4)).setOnClickListener(activity);
        activity.attachmentsContainer.addView(view);
    }
}
