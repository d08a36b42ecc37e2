package hr.telleza.android.jimba.telenor.remittance;

import android.view.View;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DocumentFCYTN;

/**
 * Forwards a tap on the view button with holder.getAdapterPosition() and the document name. It does nothing while
 * no callback is set.
 */
final class DocumentClickListener implements View.OnClickListener {
    final DocumentAdapter adapter;
    final DocumentViewHolder holder;
    final DocumentFCYTN document;

    DocumentClickListener(DocumentAdapter adapter, DocumentViewHolder holder, DocumentFCYTN document) {
        this.adapter = adapter;
        this.holder = holder;
        this.document = document;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.callback != null) adapter.callback.onDocumentClick(holder.getAdapterPosition(), document.getName());
    }
}
