/*
 * Binds a ProductBitmapItem to a product card: it shows the item's bitmap and product name and,
 * with a session, a used or active status taken from the product's in-use flag.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;

final class ProductBitmapHolder implements ItemViewHolder {
    final ProductBitmapItem outerItem;
    private ImageView comingSoonIcon;
    private ImageView infoIcon;
    private ImageView productImage;
    private ImageView recommendedIcon;
    private TextView statusText;
    private TextView titleText;

    ProductBitmapHolder(ProductBitmapItem outerItem) {this.outerItem = outerItem;}

    @Override
    public final void initView(View view) {
        comingSoonIcon = view.findViewById(R.id.comingSoonImage);
        productImage = view.findViewById(R.id.imgProduct);
        titleText = view.findViewById(R.id.txtProduct);
        infoIcon = view.findViewById(R.id.exclamationMarkImage);
        recommendedIcon = view.findViewById(R.id.recommendedImage);
        statusText = view.findViewById(R.id.statusText);
    }

    @Override
    public final void bindItem(InflatingItem inflatingItem) {
        ProductBitmapItem item = (ProductBitmapItem) inflatingItem;
        // When the bitmap is null the image view keeps its previous image.
        if (item.image != null)
            productImage.setImageBitmap(item.image);
        titleText.setText(item.product.getName());
        // The status is set only with an initialized session and a non-null in-use flag; otherwise
        // the status text and badge stay as the layout or the previous bind left them. Example:
        // in-use true gives the already-used text in yellow, false gives the active text in green,
        // and both hide the recommended badge.
        if (UserSession.requireSession().isInitialized() && item.product.getInUse() != null) {
            if (item.product.getInUse()) {
                statusText.setText(R.string.already_used_text);
                statusText.setTextColor(outerItem.owner.getResources().getColor(R.color.textYellow));
                recommendedIcon.setVisibility(View.GONE);
            } else {
                statusText.setText(R.string.active_text);
                statusText.setTextColor(outerItem.owner.getResources().getColor(R.color.textGreen));
                recommendedIcon.setVisibility(View.GONE);
            }
        }
    }
}
