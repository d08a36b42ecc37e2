/*
 * Binds an OfferListItem into the holder_offer row. Image, title and price are filled on every
 * bind, while the promo flag or status label is handled only when the user session is initialized
 * and the status is non-empty. initView must be called first to look up the six views. In that
 * branch a non-empty promo label shows a language-specific flag and skips the status text;
 * otherwise the status code chooses the badge, text and color.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * Offer list item view binder.
 */
@SuppressWarnings("unused")
final class OfferViewHolder implements ItemViewHolder {

    /**
     * Offer list item instance.
     */
    final OfferListItem item;

    /**
     * Reference to {@link ImageView} for image.
     */
    private ImageView image;

    /**
     * Reference to {@link ImageView} for badge image.
     */
    private ImageView badgeImage;

    /**
     * Reference to {@link TextView} for title.
     */
    private TextView titleView;

    /**
     * Reference to {@link TextView} for status text view.
     */
    private TextView statusView;

    /**
     * Reference to {@link TextView} for price.
     */
    private TextView priceView;

    /**
     * Image flag for promo label.
     */
    private ImageView flagImage;

    /**
     * Creates new instance.
     *
     * @param item reference to current offer item instance.
     */
    OfferViewHolder(OfferListItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View convertView) {
        image = (ImageView) convertView.findViewById(R.id.holder_offer_image);
        badgeImage = (ImageView) convertView.findViewById(R.id.holder_offer_badge_image);
        titleView = (TextView) convertView.findViewById(R.id.recommended_title);
        statusView = (TextView) convertView.findViewById(R.id.recommended_status);
        priceView = (TextView) convertView.findViewById(R.id.holder_offer_price);
        flagImage = (ImageView) convertView.findViewById(R.id.product_promo_label);
    }

    @Override
    public final void bindItem(InflatingItem listItem) {
        OfferListItem thiz = (OfferListItem) listItem;
        // A null bitmap leaves whatever image the view already holds.
        if (thiz.image != null) {
            image.setImageBitmap(thiz.image);
        }
        titleView.setText(thiz.title);
        // A null price shows the _not_set string resource; otherwise the price is passed through
        // TelenorUtils.readFileContents before display.
        priceView.setText((thiz.price != null) ? TelenorUtils.readFileContents(thiz.price) : item.owner.getString(R.string._not_set));
        // UserSession.requireSession is queried on each bind, so the check reflects the session
        // state at bind time, not when the item was created.
        if (UserSession.requireSession().isInitialized() && thiz.status != null && thiz.status.length() > 0) {
            if (!TextUtils.isEmpty(thiz.promoLabel)) {
                // Any report language other than exactly "en-US" gets the offers_novo_hr drawable.
                if (TelenorUtils.getReportLanguage(item.owner.getActivity()).equals("en-US"))
                    flagImage.setImageResource(R.drawable.offers_new_en);
                else
                    flagImage.setImageResource(R.drawable.offers_novo_hr);
                flagImage.setVisibility(View.VISIBLE);
            } else {

                // Codes are compared case-insensitively with OfferStatus.toString, so
                // "Coming-Soon" matches COMMING_SOON and shows the badge with highlighted text;
                // RECOMMENDED or an unknown code leaves the status view untouched.
                if (item.status.equalsIgnoreCase(OfferStatus.COMMING_SOON.toString())) {
                    badgeImage.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.product_coming_soon);
                    statusView.setTextColor(item.owner.getResources().getColor(R.color.ac_highlighted_text));
                } else if (item.status.equalsIgnoreCase(OfferStatus.ALREADY_USED.toString())) {
                    statusView.setText(R.string.product_already_used);
                    statusView.setTextColor(item.owner.getResources().getColor(R.color.ac_positive));
                } else if (item.status.equalsIgnoreCase(OfferStatus.NOT_USED.toString())) {
                    statusView.setText(R.string.product_not_used);
                }
            }
        }
    }

}
