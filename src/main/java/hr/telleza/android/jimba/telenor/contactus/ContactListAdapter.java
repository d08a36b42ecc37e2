/*
 * ItemAdapter for the contact list that reports that not all items are enabled, so the ListView
 * checks each position's enabled state rather than treating every row as clickable.
 */
package hr.telleza.android.jimba.telenor.contactus;

import android.content.Context;

import hr.telleza.android.adapter.ItemAdapter;

final class ContactListAdapter extends ItemAdapter {

    final ContactListFragment fragment;

    ContactListAdapter(ContactListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }
}
