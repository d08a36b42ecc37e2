/*
 * View holder for a document row that looks up the title, the view button, the upload button and
 * the attachment container once, when the row view is created. Each bind in DocumentAdapter then
 * only sets their contents and listeners.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontTextView;

final class DocumentViewHolder extends RecyclerView.ViewHolder {

    FontTextView titleView;
    FontTextView viewButton;
    FontTextView uploadButton;
    LinearLayout attachmentsLayout;
    final DocumentAdapter adapter;

    public DocumentViewHolder(DocumentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.viewButton = itemView.findViewById(R.id.btnView);
        this.uploadButton = itemView.findViewById(R.id.btnUpload);
        this.attachmentsLayout = itemView.findViewById(R.id.attachmentsLayout);
    }
}
