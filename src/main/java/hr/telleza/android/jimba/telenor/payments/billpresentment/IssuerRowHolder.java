/*
 * Fills one issuer search row from its IssuerListItem: logo or initials, issuer name, a fixed
 * label text and the upper-cased address line.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentIssuerTN;

import java.util.Locale;

final class IssuerRowHolder implements ItemViewHolder {
    final IssuerListItem owner;

    private ImageView logoView;
    private TextView nameView;
    private TextView subtitleView;
    private TextView labelView;
    private TextView amountView;

    IssuerRowHolder(IssuerListItem owner) {
        this.owner = owner;
    }

    @Override
    public final void initView(View rootView) {
        logoView = (ImageView)rootView.findViewById(R.id.issuer_logo_view);
        nameView = (TextView)rootView.findViewById(R.id.issuer_name_view);
        subtitleView = (TextView)rootView.findViewById(R.id.subtitle_view);
        labelView = (TextView)rootView.findViewById(R.id.issuer_acquired_by_label);
        amountView = (TextView)rootView.findViewById(R.id.amount_view);
    }

    @Override
    public final void bindItem(InflatingItem item) {
        IssuerListItem rowItem = (IssuerListItem)item;
        // A String logo is shown as text over the template drawable; anything else, null included,
        // takes the Bitmap branch and hides the text.
        if (rowItem.logo instanceof String) {
            nameView.setText((String)rowItem.logo);
            nameView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.template_item_view_holder_drawable);
        } else {
            nameView.setText("");
            nameView.setVisibility(View.GONE);
            logoView.setImageBitmap((Bitmap)rowItem.logo);
        }

        BillPresentmentIssuerTN issuerInfo = rowItem.issuer.getIssuer();

        // The city is added after a comma only when present: "Street 1" and "Town" give "STREET 1,
        // TOWN", and a missing city gives "STREET 1".
        String subtitle = issuerInfo.getAddress();
        subtitle += (issuerInfo.getCity() != null)
            ? ", " + issuerInfo.getCity() : "";

        // The name goes into subtitle_view and the address line into amount_view; the label text
        // is read through the owning fragment, which must be attached.
        subtitleView.setText(issuerInfo.getName());
        labelView.setText(owner.owner.getString(R.string.bill_on_click__purpose_desc));
        amountView.setText(subtitle.toUpperCase(Locale.getDefault()));
    }
}
