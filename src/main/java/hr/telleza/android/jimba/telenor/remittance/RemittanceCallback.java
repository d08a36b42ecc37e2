package hr.telleza.android.jimba.telenor.remittance;

import android.net.Uri;

/**
 * Receives row events from DocumentAdapter. Positions come from holder.getAdapterPosition().
 */
interface RemittanceCallback {
    void onDocumentClick(int position, String documentName);

    void onAttachmentClick(Uri uri);

    void onDocumentLongClick(int position, String documentName);
}
