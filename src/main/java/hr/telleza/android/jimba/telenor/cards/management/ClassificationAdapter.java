/*
 * Spinner adapter that shows ClassificationValueTN items by their literal text. It inflates the
 * spinner_row layout for both the closed spinner and its dropdown rows.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ClassificationValueTN;

import java.util.List;

public final class ClassificationAdapter extends ArrayAdapter {

    private Context context;
    /**
     * Must hold only ClassificationValueTN objects, or the casts in the view and item methods
     * fail.
     */
    private List items;

    public ClassificationAdapter(Context context, int resource, List items) {
        // The superclass always gets the spinner_item layout, whatever resource the caller passes.
        super(context, R.layout.spinner_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and a new one is inflated only when none is given.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.spinner_row, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        ClassificationValueTN object = (ClassificationValueTN) items.get(position);
        tv.setText(object.getLiteral());
        // Dropdown rows get 10 pixels of padding on every side, which the closed view does not
        // get.
        tv.setPadding(10, 10, 10, 10);

        return convertView;
    }

    @Override
    public final Object getItem(int position) {
        return (ClassificationValueTN) items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.spinner_row, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        ClassificationValueTN object = (ClassificationValueTN) items.get(position);
        tv.setText(object.getLiteral());

        return convertView;
    }
}
