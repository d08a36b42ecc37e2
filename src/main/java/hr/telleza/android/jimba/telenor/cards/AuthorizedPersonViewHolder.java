/*
 * Keeps the name text view and the clickable row container of one inflated authorized-person row,
 * so binding does not have to look them up again.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontTextView;

public final class AuthorizedPersonViewHolder extends RecyclerView.ViewHolder {
    final AuthorizedPersonAdapter adapter;
    final FontTextView nameView;
    final View rowView;

    public AuthorizedPersonViewHolder(AuthorizedPersonAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        // The cast assumes that name_view in the row layout is a FontTextView.
        nameView = ((FontTextView) view.findViewById(R.id.name_view));
        rowView = view.findViewById(R.id.layout_row);
    }
}
