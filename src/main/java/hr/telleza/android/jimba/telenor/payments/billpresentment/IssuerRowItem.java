/*
 * A non-clickable list row showing one issuer's name, address line and logo or initials, built
 * without a view holder.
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
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentIssuerTN;

public final class IssuerRowItem implements ListItem {
    private String title;
    private String subtitle;
    // Either the issuer's initials (String) or its picture (Bitmap)
    private Object image;

    /**
     * Name and address line are computed once here; a present city is appended after a comma, so
     * "Street 1" and "Town" give "Street 1, Town".
     */
    IssuerRowItem(BillPresentmentIssuerTN issuer, Object image) {
        title = issuer.getName();
        subtitle = issuer.getAddress();
        subtitle += (issuer.getCity() != null)
            ? ", " + issuer.getCity() : "";
        this.image = image;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored; the address line goes
        // into title_view and the name into text_view.
        View rootView = LayoutInflater.from(context).inflate(
            R.layout.issuer_row_item, parent, false);
        ((TextView)rootView.findViewById(R.id.title_view)).setText(subtitle);
        ((TextView)rootView.findViewById(R.id.text_view)).setText(title);
        View bottomHr = rootView.findViewById(R.id.bottom_hr);
        ImageView imageView = (ImageView)rootView.findViewById(R.id.logo_view);
        TextView labelView = (TextView)rootView.findViewById(R.id.name_view);

        bottomHr.setVisibility(View.VISIBLE);
        // A String image is shown as text over the template drawable; anything else is cast to
        // Bitmap and the text view is hidden.
        if (image instanceof String) {
            labelView.setText((String)image);
            labelView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.template_item_view_holder_drawable);
        } else {
            labelView.setText("");
            labelView.setVisibility(View.GONE);
            imageView.setImageBitmap((Bitmap)image);
        }

        return rootView;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
