/*
 * One tappable issuer in the search list, holding the BillIssuerTN that the search fragment passes
 * on when the row is tapped, and the logo its holder shows.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentIssuerTN;

import hr.telleza.android.jimba.telenor.R;
import java.util.List;

public final class IssuerListItem extends InflatingItem implements FilterableItem {
    final IssuerSearchFragment owner;
    BillIssuerTN issuer;
    // Either the issuer's initials (String) or its picture (Bitmap)
    Object logo;

    public IssuerListItem(IssuerSearchFragment owner, BillIssuerTN issuer, Object logo) {
        this.owner = owner;
        this.issuer = issuer;
        this.logo = logo;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * The word list is ignored; the row matches when containsAny finds the typed text in the
     * issuer's name, address or city, and the issuer info must not be null.
     */
    @Override
    public final boolean matches(CharSequence constraint, List words) {
        BillPresentmentIssuerTN issuerInfo = issuer.getIssuer();
        return FilterableAdapter.containsAny(constraint, issuerInfo.getName(),
            issuerInfo.getAddress(), issuerInfo.getCity());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.issuer_list_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new IssuerRowHolder(this);
    }
}
