/*
 * Non-clickable list row that shows a string-resource label beside a text value.
 * ExchangeRateDetailsFragment builds one per rate field. bindView reuses the given view when it is
 * not null and otherwise inflates item_exchange_details.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;

import rs.brarilor.R;

final class ExchangeRateDetailRow implements ListItem {

    int textResId;

    String text;

    ExchangeRateDetailRow(final int textResId, final String text) {
        this.textResId = textResId;
        this.text = text;
    }

    @Override
    public View bindView(final Context context, final View view, final ViewGroup parent) {
        // A reused view must still contain the key and value TextViews, or the casts below fail.
        final View result = view == null
                ? LayoutInflater.from(context).inflate(R.layout.item_exchange_details, parent, false)
                : view;
        ((TextView) result.findViewById(R.id.key)).setText(textResId);
        ((TextView) result.findViewById(R.id.value)).setText(text);
        return result;
    }

    @Override
    public boolean isEnabled() {
        // Returning false keeps the rows from reacting to taps.
        return false;
    }
}
