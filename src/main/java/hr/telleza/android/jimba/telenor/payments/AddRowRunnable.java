/*
 * Appends one row showing the label to the activity's attachment container, and makes the activity
 * the click listener for the row's icon.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.jimba.telenor.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AddRowRunnable implements Runnable {
    final DomesticPaymentNonResidentsActivity activity;
    final String label;

    AddRowRunnable(DomesticPaymentNonResidentsActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void run() {
        // Create view
        View view = activity.getLayoutInflater().inflate(R.layout.add_row_runnable, activity.attachmentsContainer, false);

        // Bind data
        ((TextView) view.findViewById(R.id.add_info_row_task_view)).setText(label);
        // The tag is the index of the last entry in attachmentUris, so the matching URI must be
        // added to that list before this runs. Otherwise the tag points at the previous
        // attachment.
        view.setTag(activity.attachmentUris.size() - 1);
        ((ImageView) view.findViewById(R.id.linked_devices_activity_view_4)).setOnClickListener(activity);

        // Add view
        activity.attachmentsContainer.addView(view);
    }
}
