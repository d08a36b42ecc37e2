/*
 * Click handler for an attachment's delete icon that removes the attachment at the index stored in
 * the icon's tag from the item's list, then asks the adapter to rebind that row.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

final class AttachmentRemoveListener implements View.OnClickListener {
    final DocumentAdapter adapter;
    final DocumentItem item;
    final ImageView image;
    final DocumentViewHolder holder;

    AttachmentRemoveListener(DocumentAdapter adapter, DocumentItem item, ImageView image, DocumentViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ArrayList attachments = item.getAttachments();
        // Unboxing the tag to int selects ArrayList.remove(int), so the entry is removed by index
        // rather than by an equal object.
        attachments.remove(((Integer) image.getTag()).intValue());
        item.setAttachments(attachments);
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
