/*
 * A row reported as disabled that shows a bill issuer's address line, name and logo in the
 * list_item_twoline_bill layout. The constructor computes all three values once, and bindView
 * copies them into a newly inflated view.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentIssuerTN;

public final class TwoLineIssuerRowItem implements ListItem {
    private String subtitle;
    private String title;
    private Object logo;

    TwoLineIssuerRowItem(BillPresentmentIssuerTN issuer) {
        title = issuer.getName();
        StringBuilder sb = new StringBuilder();
        sb.append(issuer.getAddress());
        // The city is appended after ", " only when present: address "Main St 1" with city
        // "Springfield" gives "Main St 1, Springfield", and a null city gives just "Main St 1".
        sb.append(issuer.getCity() != null ? ", " + issuer.getCity() : "");
        subtitle = sb.toString();
        // A Bitmap when the issuer's picture loads, otherwise up to two initials of its name.
        logo = BillPresentmentItem.getProfileImageOrInitials(issuer.getPicture(), issuer.getName());
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup viewGroup) {
        // The first row gets the address subtitle and the second row the issuer name.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_twoline_bill, viewGroup, false);
        ((TextView) view.findViewById(R.id.first_row)).setText(subtitle);
        ((TextView) view.findViewById(R.id.second_row)).setText(title);
        View separator = view.findViewById(R.id.separator);
        ImageView logoView = (ImageView) view.findViewById(R.id.bill_logo);
        TextView logoInitials = (TextView) view.findViewById(R.id.bill_logo_initial);
        separator.setVisibility(View.VISIBLE);
        // Initials are drawn over the circle drawable, and a Bitmap logo hides and clears them.
        if (logo instanceof String) {
            logoInitials.setText((String) logo);
            logoInitials.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.drawable_logo_circle);
        } else {
            logoInitials.setText("");
            logoInitials.setVisibility(View.GONE);
            logoView.setImageBitmap((Bitmap) logo);
        }
        return view;
    }
}
