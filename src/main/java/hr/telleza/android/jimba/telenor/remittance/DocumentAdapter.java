/*
 * Recycler adapter that shows one row per DocumentItem, with the document name, view and upload
 * buttons, and the item's attached files. Taps go through listener objects made at bind time to
 * the RemittanceCallback set by setCallback, and are ignored while none is set. Delete taps are
 * the exception: they edit the item's list and rebind the row. getAttachments gathers the
 * attachments of every item.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.ItemListAdapter;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DocumentFCYTN;

import java.util.ArrayList;
import java.util.List;

public final class DocumentAdapter extends ItemListAdapter {

    RemittanceCallback callback;

    DocumentAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the layout id as the view type lets onCreateViewHolder inflate viewType
        // directly, and every row uses this one layout.
        return R.layout.list_item_document;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new DocumentViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder documentHolder = (DocumentViewHolder) holder;
        // The item is looked up by the position argument.
        DocumentItem item = (DocumentItem) getItem(position);
        DocumentFCYTN document = item.getDocument();
        documentHolder.titleView.setText(document.getName());
        // Listeners are recreated on each bind because a recycled holder would otherwise keep the
        // listeners of the document it showed before.
        documentHolder.viewButton.setOnClickListener(new DocumentClickListener(this, documentHolder, document));
        documentHolder.uploadButton.setOnClickListener(new DocumentActionListener(this, documentHolder, document));

        // The upload button shows only for the two DMS type codes listed here and is set GONE
        // otherwise, which also resets a recycled row.
        if ("5238".equals(document.getDmsType()) || "5239".equals(document.getDmsType())) {
            documentHolder.uploadButton.setVisibility(View.VISIBLE);
        } else {
            documentHolder.uploadButton.setVisibility(View.GONE);
        }

        // Cleared first because a recycled holder still holds the attachment views of the row it
        // showed before.
        documentHolder.attachmentsLayout.removeAllViews();
        if (item.getAttachments() != null) {

            for (Uri uri : (ArrayList<Uri>) item.getAttachments()) {
                View attachView = View.inflate(context, R.layout.field_attachment, null);
                attachView.setOnClickListener(new AttachmentClickListener(this, uri));
                TextView fileName = (TextView) attachView.findViewById(R.id.tvFileName);
                String name = TelenorUtils.getFileName(context, uri);
                SpannableString content = new SpannableString(name);
                content.setSpan(new UnderlineSpan(), 0, name.length(), 0);

                fileName.setText(content);

                // The tag holds the attachment's index in the item's list, and
                // AttachmentRemoveListener reads the icon's copy of it to know which entry to
                // delete.
                attachView.setTag(item.getAttachments().indexOf(uri));
                ImageView close = (ImageView) attachView.findViewById(R.id.ivFileDelete);
                // Attachments whose URI string starts with any of these four prefixes get no
                // delete icon, so they cannot be removed from the row.
                if (uri.toString().startsWith("5239") || uri.toString().startsWith("5238") || uri.toString().startsWith("5237") || uri.toString().startsWith("5236")) {
                    close.setVisibility(View.GONE);
                }
                close.setTag(item.getAttachments().indexOf(uri));
                close.setOnClickListener(new AttachmentRemoveListener(this, item, close, documentHolder));
                documentHolder.attachmentsLayout.addView(attachView);
            }
        }
    }

    public void setCallback(RemittanceCallback callback) {
        this.callback = callback;
    }

    /**
     * Flattens the attachment lists of all items into a new list in row order, skipping null items
     * and null lists. Rows holding [a, b], null and [c] give [a, b, c], and an adapter with no
     * items gives an empty list.
     */
    public ArrayList getAttachments() {
        ArrayList attachments = new ArrayList();
        List<DocumentItem> items = (List<DocumentItem>) getItems();
        for (DocumentItem item : items) {
            if (item != null && item.getAttachments() != null) {
                attachments.addAll(item.getAttachments());
            }
        }
        return attachments;
    }
}
