/*
 * Spinner adapter that shows ChannelType labels. Both view methods reuse convertView when it is
 * given; otherwise they inflate a grey-arrow row for the drop-down or a plain row for the closed
 * spinner. Each then sets text1 to the item's label resource. getCount and getItem read the list
 * passed in directly, and getItemId returns the position. The constructor ignores its layout
 * argument and always hands spinner_item_disabled to the superclass.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;

import java.util.List;

public final class ChannelTypeAdapter extends ArrayAdapter
{

    final CardTransactionsFilterActivity activity;
    private List items;
    private Context context;

    public ChannelTypeAdapter(CardTransactionsFilterActivity activity, Context context, int textViewResourceId, List objects)
    {
        super(context, R.layout.spinner_item_disabled, objects);
        this.activity = activity;
        this.context = context;
        this.items = objects;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // Each element is cast to ChannelType, so a list holding any other type throws
        // ClassCastException here.
        return (ChannelType) items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;

        // A recycled row is reused as is, and only its text is reset below.
        if (row == null)
        {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(R.layout.list_item_drop_down_grey_arrow, parent, false);
        }

        ((TextView) row.findViewById(android.R.id.text1)).setText(((ChannelType) items.get(position)).getLabelResId());


        return row;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if(row == null){
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(R.layout.list_item_drop_down, parent, false);
        }

        ((TextView)row.findViewById(android.R.id.text1)).setText(((ChannelType) items.get(position)).getLabelResId());


        return row;
    }
}
