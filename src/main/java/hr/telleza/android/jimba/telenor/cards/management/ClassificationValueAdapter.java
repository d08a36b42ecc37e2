/*
 * Spinner adapter over a list of ClassificationValueTN. It shows each value's description in the
 * spinner_item layout, both in the closed spinner and in its drop-down rows.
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

public final class ClassificationValueAdapter extends ArrayAdapter{
	
	private Context context;
	/**
	 * items is the same list object passed to the constructor, not a copy, so counts and lookups
	 * follow later changes to that list.
	 */
	private List items;

	public int getCount(){
		return items.size();
	}

	public View getDropDownView(int position, View view, ViewGroup parent) {
		TextView text1;
		// A recycled view is reused. Only a null view is inflated, and it is inflated without a
		// parent.
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.spinner_item, null);
		}
		text1 = (TextView) view.findViewById(android.R.id.text1);
		text1.setText(((ClassificationValueTN) items.get(position))
				.getDescription());
		// Drop-down rows get 10 pixels of padding on every side, which getView does not add to the
		// closed spinner.
		text1.setPadding(10, 10, 10, 10);
		return view;
	}

	public Object getItem(int position) {
		return (ClassificationValueTN) items.get(position);
	}

	public long getItemId(int position) {
		// The position is used as the id, so an id only stays matched to its item while the list
		// order is unchanged.
		return position;
	}
	
	public ClassificationValueAdapter(Context context, int textViewResourceId, List objects) {
		// The textViewResourceId argument is ignored, and the spinner_item layout is used in every
		// case.
		super(context, R.layout.spinner_item, objects);
		this.context = context;
		this.items = objects;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.spinner_item, null);
		}
		((TextView) view.findViewById(android.R.id.text1))
				.setText(((ClassificationValueTN) items
						.get(position)).getDescription());
		return view;
	}
}
