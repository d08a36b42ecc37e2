/*
 * Fills a document row. The name goes through the shared label lookup. The date shown is the
 * last-changed date or, when that is missing, the creation date. The icon is chosen from the file
 * name, and clicks on the container go to the bound DocumentItem.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.StringUtils;

import java.util.Calendar;

import rs.brarilor.R;

final class DocumentViewHolder implements ItemViewHolder {

    final DocumentItem item;
    TextView nameView;
    TextView subtitleView;
    TextView dateView;
    ImageView iconView;
    View container;

    DocumentViewHolder(DocumentItem item) {
        this.item = item;
    }

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        dateView = (TextView) view.findViewById(R.id.date);
        iconView = (ImageView) view.findViewById(R.id.icon);
        container = view.findViewById(R.id.document_container);
    }

    @Override
    public void bindItem(InflatingItem anItem) {
        final DocumentItem documentItem = (DocumentItem) anItem;

        nameView.setText(TelenorUtils.getPaymentCodeLabel(item.activity,
                documentItem.content.getName()));
        // Cleared on every bind, so a reused view keeps no earlier subtitle.
        subtitleView.setText(null);
        Calendar date = documentItem.content.getChangedOn();
        // Falls back to the creation date; if both are null the date view is cleared instead of
        // keeping an old value.
        if(date == null) {
            date = documentItem.content.getCreatedOn();
        }
        dateView.setText(date != null ? FormatHelper.formatBelgradeDate(
                date) : null);
        String name = StringUtils.trimOrEmpty(documentItem.content.getName(),
                true);
        int iconResource;
        // For example, "report.pdf" gets the PDF icon and "a.xlsx" matches the spreadsheet
        // pattern. The pattern needs at least one character before ".xls" and allows any suffix,
        // so a bare ".xls" gets the generic icon.
        if (name.endsWith(".pdf")) {
            iconResource = R.drawable.ic_pdf;
        } else if (name.matches(".+?\\.xls.*")) {
            iconResource = R.drawable.ic_xls;
        } else {
            iconResource = R.drawable.ic_doc;
        }
        iconView.setImageResource(iconResource);

        container.setOnClickListener(documentItem);
    }
}
