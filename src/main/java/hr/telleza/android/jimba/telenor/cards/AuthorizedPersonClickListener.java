/*
 * Passes a row click to the adapter's current callback. It sends the row's adapter position at
 * click time and the bound person's name.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;

final class AuthorizedPersonClickListener implements View.OnClickListener {
    final AuthorizedPersonAdapter adapter;
    final AuthorizedPersonViewHolder holder;
    final AuthorizedPerson person;

    AuthorizedPersonClickListener(AuthorizedPersonAdapter adapter, AuthorizedPersonViewHolder holder, AuthorizedPerson person) {
        this.adapter = adapter;
        this.holder = holder;
        this.person = person;
    }

    @Override
    public final void onClick(View view) {
        // If no callback has been set, the click is ignored.
        if (adapter.listener2 == null) return;
        adapter.listener2.onDocumentItemClick(holder.getAdapterPosition(), person.getName());
    }
}
