package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.jimba.telenor.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Appends one attachment row labelled with label to the activity's attachments container when run.
 */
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
        View view = activity.getLayoutInflater().inflate(2131493242, activity.attachmentsContainer, false);

        // Bind data
        ((TextView) view.findViewById(2131296824)).setText(label);
        // The tag is the index of the last attachment URI, so the URI must be appended before this
        // runs; an empty list gives -1.
        view.setTag(activity.attachmentUris.size() - 1);
        ((ImageView) view.findViewById(2131296604)).setOnClickListener(activity);

        // Add view
        activity.attachmentsContainer.addView(view);
    }
}
