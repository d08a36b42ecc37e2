/*
 * Spinner adapter for ClassificationValueTN items that shows each item's literal, both in the
 * closed spinner and in its drop-down list. It starts empty and its owner adds items later, as
 * CreateStatementDialog does when classifications arrive.
 */
package hr.telleza.android.jimba.telenor.remittance;

import hr.telleza.android.jimba.telenor.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ClassificationValueTN;

import java.util.ArrayList;

public final class ClassificationSpinnerAdapter extends ArrayAdapter {
	private Activity activity;

	ClassificationSpinnerAdapter(Activity act) {
		super(act, android.R.layout.simple_spinner_item, new ArrayList());
		this.activity = act;
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		ClassificationValueTN classification = (ClassificationValueTN) getItem(position);
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, null);
		}

		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		if (classification != null) {
			text.setText(classification.getLiteral());
		}
		return convertView;
	}

	/**
	 * Ids are plain positions, so an id follows the row's place in the list rather than the item.
	 */
	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ClassificationValueTN classification = (ClassificationValueTN) getItem(position);
		if (convertView == null) {
			// The base adapter builds the row with the item's toString(); the text is then
			// overwritten with the literal, and a recycled view is refilled the same way.
			convertView = super.getView(position, null, parent);
		}

		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		if (classification != null) {
			text.setText(classification.getLiteral());
		}
		return convertView;
	}
}
