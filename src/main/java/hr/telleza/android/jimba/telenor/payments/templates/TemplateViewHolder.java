/*
 * Holds the views of one template_item row. initView looks them up once, then bindItem wires the
 * row item as the click listener. getPrimaryView and getSecondaryView return the outer root view
 * and the inner row view for PickerViews users.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.PickerViews;

class TemplateViewHolder
    implements ItemViewHolder, PickerViews
{

    View createPaymentButton;
    View deleteButton;
    View detailsView;
    TextView amountText;
    View rootView;
    View rowView;
    ImageView iconView;
    TextView nameText;
    ImageView editIcon;
    final TemplateRowItem owner;
    TextView subtitleText;
    TextView titleText;

    TemplateViewHolder(TemplateRowItem rowItem)
    {
        owner = rowItem;
    }

    @Override
    public final View getPrimaryView()
    {
        return rootView;
    }

    @Override
    public void initView(View view)
    {
        // Ids map to fields by role: the create-payment button is template_item_view, the delete
        // button template_item_view_2, and the name text status_view_2. TemplateItem.onClick
        // compares clicked view ids against the same two button ids.
        rootView = view.findViewById(R.id.root_view_2);
        rowView = view.findViewById(R.id.row_view);
        detailsView = view.findViewById(R.id.details_view);
        createPaymentButton = view.findViewById(R.id.template_item_view);
        deleteButton = view.findViewById(R.id.template_item_view_2);
        iconView = (ImageView)view.findViewById(R.id.flag_view);
        titleText = (TextView)view.findViewById(R.id.title_text_2);
        nameText = (TextView)view.findViewById(R.id.status_view_2);
        amountText = (TextView)view.findViewById(R.id.amount_text);
        editIcon = (ImageView)view.findViewById(R.id.edit_icon);
        subtitleText = (TextView)view.findViewById(R.id.subtitle_text);
    }

    @Override
    public void bindItem(InflatingItem item)
    {
        bindClicks((TemplateRowItem)item);
    }

    /**
     * Subclasses may replace this. TemplateItemViewHolder's version sets listeners on the two
     * buttons only, not on detailsView.
     */
    public void bindClicks(TemplateRowItem rowItem)
    {
        detailsView.setOnClickListener(rowItem);
        createPaymentButton.setOnClickListener(rowItem);
        deleteButton.setOnClickListener(rowItem);
    }

    @Override
    public final View getSecondaryView()
    {
        return rowView;
    }
}
