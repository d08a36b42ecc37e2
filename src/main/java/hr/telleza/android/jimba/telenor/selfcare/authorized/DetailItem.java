/*
 * Describes a detail row for the person-details screen: a title resource, subtitle text, an
 * optional action icon and a highlight flag, bound by a DetailItemHolder. The item also listens
 * for clicks on its own action icon. On such a click it replaces the screen content with the
 * authorization intro fragment and pushes the change onto the owner fragment's back stack.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

class DetailItem extends InflatingItem implements View.OnClickListener {

    final AuthorizedPersonDetailsFragment owner;
    /**
     * Zero means no title; the holder then hides the title view.
     */
    final int titleResId;
    final String subtitle;
    /**
     * Zero means no icon; the holder then hides the icon and attaches no click listener.
     */
    final int iconResId;
    final boolean highlighted;

    public DetailItem(
            AuthorizedPersonDetailsFragment owner,
            int titleResId, String subtitle,
            int iconResId, boolean highlighted) {

        this.owner = owner;
        this.titleResId = titleResId;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
        this.highlighted = highlighted;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.list_item_authorized_person_detail;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new DetailItemHolder(this);
    }

    @Override
    public void onClick(View v) {
        // The holder wires only the action icon to this listener, and the id check limits
        // navigation to that view.
        if (v.getId() == R.id.button_detail_action) {
           owner.getFragmentManager().beginTransaction()
                    .replace(R.id.host_fragment_content, new AuthorizationIntroFragment(), "EnvelopsFragment")
                    .addToBackStack((String) null)
                    .commit();
        }
    }
}
