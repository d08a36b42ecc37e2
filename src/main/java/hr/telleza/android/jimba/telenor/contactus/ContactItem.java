/*
 * One row of the contact list. It holds icon, label and detail string resources, plus a type that
 * ContactListFragment uses to choose what a tap does. Rows of type 0 and 2 report themselves
 * disabled, and ContactItemHolder binds the resources into the contact_item layout.
 */
package hr.telleza.android.jimba.telenor.contactus;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public final class ContactItem extends InflatingItem {

    final ContactListFragment fragment;

    int iconResId;

    int detailResId;

    int labelResId;

    private int type;

    public ContactItem(ContactListFragment fragment, int iconResId,
            int labelResId, int detailResId, int type) {
        super();
        this.fragment = fragment;
        this.iconResId = iconResId;
        this.detailResId = detailResId;
        this.labelResId = labelResId;
        this.type = type;
    }

    @Override
    public final boolean isEnabled() {
        return type != 2 && type != 0;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.contact_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ContactItemHolder(this);
    }

    public final int getType() {
        return type;
    }

    /**
     * Resolves labelResId through the fragment's resources, so the fragment must be attached.
     * ContactListFragment feeds this text to its dial, e-mail and web intents.
     */
    public final String getDetailText() {
        return fragment.getString(labelResId);
    }

}
