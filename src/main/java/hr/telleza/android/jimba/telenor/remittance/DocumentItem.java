/*
 * Holds one document together with its attachment list, which DocumentAdapter reads as URIs and
 * AttachmentRemoveListener edits and sets back.
 */
package hr.telleza.android.jimba.telenor.remittance;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DocumentFCYTN;

import java.util.ArrayList;
import java.util.Objects;

public final class DocumentItem {
    private DocumentFCYTN document;
    private ArrayList attachments;
    private ArrayList selectedAttachments;

    public DocumentItem(DocumentFCYTN document, ArrayList attachments, ArrayList selectedAttachments) {
        this.document = document;
        this.attachments = attachments;
        this.selectedAttachments = selectedAttachments;
    }

    public final DocumentFCYTN getDocument() { return document; }

    public final void setAttachments(ArrayList attachments) { this.attachments = attachments; }

    public final ArrayList getAttachments() { return attachments; }

    /**
     * Equality and hash use only the document and the attachments, so two items that differ only
     * in selectedAttachments are equal. Because attachments is compared, editing that list changes
     * both results.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DocumentItem item = (DocumentItem) o;
        return Objects.equals(document, item.document) && Objects.equals(attachments, item.attachments);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(document, attachments);
    }

}
