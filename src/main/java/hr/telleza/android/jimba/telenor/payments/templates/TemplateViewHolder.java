package hr.telleza.android.jimba.telenor.payments.templates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.widget.PickerViews;

/**
 * Holds the views of one template row; the primary view is the root and the secondary view is the
 * row.
 */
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

    TemplateViewHolder(TemplateRowItem templaterowitem)
    {
        owner = templaterowitem;
    }

    @Override
    public final View getPrimaryView()
    {
        return rootView;
    }

    /**
     * Must run before bindClicks, which sets listeners on these fields.
     */
    @Override
    public void initView(View view)
    {
        rootView = view.findViewById(2131296718);
        rowView = view.findViewById(2131296703);
        detailsView = view.findViewById(2131296584);
        createPaymentButton = view.findViewById(2131296546);
        deleteButton = view.findViewById(2131296550);
        iconView = (ImageView)view.findViewById(2131297128);
        titleText = (TextView)view.findViewById(2131297154);
        nameText = (TextView)view.findViewById(2131297913);
        amountText = (TextView)view.findViewById(2131297865);
        editIcon = (ImageView)view.findViewById(2131296994);
        subtitleText = (TextView)view.findViewById(2131297855);
    }

    @Override
    public void bindItem(InflatingItem inflatingitem)
    {
        bindClicks((TemplateRowItem)inflatingitem);
    }

    /**
     * The row item itself listens to the details view and to the create-payment and delete
     * buttons.
     */
    public void bindClicks(TemplateRowItem templaterowitem)
    {
        detailsView.setOnClickListener(templaterowitem);
        createPaymentButton.setOnClickListener(templaterowitem);
        deleteButton.setOnClickListener(templaterowitem);
    }

    @Override
    public final View getSecondaryView()
    {
        return rowView;
    }
}
