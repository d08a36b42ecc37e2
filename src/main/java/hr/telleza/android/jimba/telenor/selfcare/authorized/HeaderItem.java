/*
 * A DetailItem with no title, the unlock icon as its action and no highlight, and enabled for
 * selection unlike its parent.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import hr.telleza.android.jimba.telenor.R;

final class HeaderItem extends DetailItem {

    final AuthorizedPersonDetailsFragment headerOwner;

    HeaderItem(AuthorizedPersonDetailsFragment owner, String subtitle) {
        super(owner, 0, subtitle, R.drawable.icon_svg_unlock, false);
        this.headerOwner = owner;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
