/*
 * Fills a template row. It attaches the row item as the listener for the create and delete buttons
 * and shows the edit icon only outside select mode. The avatar is either initials over a default
 * drawable or a profile bitmap. It then sets the template name, the creditor line and the
 * formatted creation date.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.graphics.Bitmap;
import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentTemplateTN;

final class TemplateItemViewHolder extends TemplateViewHolder
{

    final TemplateItem item;

    TemplateItemViewHolder(TemplateItem item)
    {
        super(item);
        this.item = item;
    }

    @Override
    public final void bindItem(InflatingItem item)
    {
        // Unlike the base holder, this binding leaves detailsView without a click listener.
        bindClicks((TemplateRowItem)item);
    }

    @Override
    public final void bindClicks(TemplateRowItem rowItem)
    {
        createPaymentButton.setOnClickListener(rowItem);
        deleteButton.setOnClickListener(rowItem);
        // Assumes every row bound here is a TemplateItem; any other TemplateRowItem subclass would
        // throw ClassCastException.
        PaymentTemplateTN template = ((TemplateItem)rowItem).template;
        byte editIconVisibility;
        String creditorName;
        // The edit icon is hidden in select mode.
        if(item.fragment.selectMode)
            editIconVisibility = View.GONE;
        else
            editIconVisibility = View.VISIBLE;
        editIcon.setVisibility(editIconVisibility);
        // The item data is either the initials text or a profile bitmap
        if(rowItem.data instanceof String)
        {
            titleText.setText((String)rowItem.data);
            titleText.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.template_item_view_holder_drawable);
        } else
        {
            // The text is emptied and hidden so only the bitmap shows in the avatar slot.
            titleText.setText("");
            titleText.setVisibility(View.GONE);
            iconView.setImageBitmap((Bitmap)rowItem.data);
        }
        nameText.setText(template.getName());
        // A missing creditor, or a creditor without a name, becomes an empty string, so the format
        // string still gets its one argument.
        if(template.getCreditor() != null && template.getCreditor().getName() != null)
            creditorName = template.getCreditor().getName();
        else
            creditorName = "";
        subtitleText.setText(item.fragment.getString(R.string.template_item_view_holder_text, new Object[] {
            creditorName
        }));
        // amountText here shows the template's creation date, passed through
        // FormatHelper.formatBelgradeDate.
        amountText.setText(item.fragment.getString(R.string.template_item_view_holder_text_2, new Object[] {
            FormatHelper.formatBelgradeDate(template.getDateCreated())
        }));
    }
}
