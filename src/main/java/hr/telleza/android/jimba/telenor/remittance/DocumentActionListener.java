package hr.telleza.android.jimba.telenor.remittance;

import android.view.View;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DocumentFCYTN;

/**
 * Handles the upload button by reporting onDocumentLongClick with holder.getAdapterPosition() and the document
 * name. It is a no-op without a callback.
 */
final class DocumentActionListener implements View.OnClickListener {
    final DocumentAdapter adapter;
    final DocumentViewHolder holder;
    final DocumentFCYTN document;

    DocumentActionListener(DocumentAdapter adapter, DocumentViewHolder holder, DocumentFCYTN document) {
        this.adapter = adapter;
        this.holder = holder;
        this.document = document;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.callback != null) adapter.callback.onDocumentLongClick(holder.getAdapterPosition(), document.getName());
    }
}
