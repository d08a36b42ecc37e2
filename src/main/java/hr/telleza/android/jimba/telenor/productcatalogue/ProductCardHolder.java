/*
 * Binds a ProductItem to a product card: it picks the picture, sets the name, then sets the status
 * text, its color and the badges from the product status, the recommendation flag and whether a
 * session exists. The owning catalogue fragment supplies the colors and the report language that
 * chooses the badge image.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

final class ProductCardHolder implements ItemViewHolder {
    final ProductItem outerItem;
    private ImageView recommendedIcon;
    private ImageView infoIcon;
    private ImageView comingSoonIcon;
    private ImageView productImage;
    private TextView titleText;
    private TextView statusText;

    ProductCardHolder(ProductItem outerItem) {
        this.outerItem = outerItem;
    }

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
        ProductItem item = (ProductItem) inflatingItem;
        // A supplied bitmap wins; otherwise the product number, compared ignoring case and so
        // required non-null, picks a drawable. The four refinancing codes give the refinancing
        // shape, the four cash-loan codes the cash shape, the overdraft and term-deposit codes
        // their own shapes, and every other number the credit card shape. Example: "sprclv"
        // without a bitmap matches "SprCLV" and gets the cash shape.
        if (item.image != null) {
            productImage.setImageBitmap(item.image);
        } else if (!item.productInfo.getProductNumber().equalsIgnoreCase("SprRLF") &&
                !item.productInfo.getProductNumber().equalsIgnoreCase("SprRLV") &&
                !item.productInfo.getProductNumber().equalsIgnoreCase("CashLoanRefinancingProduct") &&
                !item.productInfo.getProductNumber().equalsIgnoreCase("CashLoanRefinancingProductRefKam")) {
            if (!item.productInfo.getProductNumber().equalsIgnoreCase("SprCLF") &&
                    !item.productInfo.getProductNumber().equalsIgnoreCase("SprCLV") &&
                    !item.productInfo.getProductNumber().equalsIgnoreCase("CashLoanProductRefKam") &&
                    !item.productInfo.getProductNumber().equalsIgnoreCase("CashLoanProduct")) {
                if (item.productInfo.getProductNumber().equalsIgnoreCase(ProductType.OVERDRAFT_FACILITY.getCode()))
                    productImage.setImageResource(R.drawable.overdraftshape);
                else if (item.productInfo.getProductNumber().equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode()))
                    productImage.setImageResource(R.drawable.termdepositshape);
                else productImage.setImageResource(R.drawable.credit_cardshape);
            } else productImage.setImageResource(R.drawable.cashshape);
        } else {
            productImage.setImageResource(R.drawable.loanrefinacingshape);
        }
        titleText.setText(item.productInfo.getName());
        // This branch needs an initialized session and a non-empty status; no session, or a null
        // or empty status, falls to the recommendation-only branch at the end.
        if (UserSession.requireSession().isInitialized() && item.productInfo.getStatus() != null &&
                item.productInfo.getStatus().length() > 0) {
            // Coming soon shows its icon with the orange status text and hides both the info icon
            // and the recommended badge.
            if (item.productInfo.getStatus().equalsIgnoreCase(OfferStatus.COMMING_SOON.toString())) {
                comingSoonIcon.setVisibility(View.VISIBLE);
                statusText.setText(R.string.credit_card_status_text);
                statusText.setTextColor(outerItem.catalogue.getResources().getColor(R.color.textOrange));
                infoIcon.setVisibility(View.INVISIBLE);
                recommendedIcon.setVisibility(View.GONE);
            } else if (item.productInfo.getStatus().equalsIgnoreCase(OfferStatus.ALREADY_USED.toString())) {
                statusText.setText(R.string.already_used_text);
                statusText.setTextColor(outerItem.catalogue.getResources().getColor(R.color.textYellow));
                recommendedIcon.setVisibility(View.GONE);
            } else {
                // In this branch only a true recommendation shows the badge.
                // The branch without a session also requires it to be true.
                if (item.productInfo.getStatus().equalsIgnoreCase(OfferStatus.RECOMMENDED.toString()) ||
                        Boolean.parseBoolean(item.productInfo.getRecommendation())) {
                    // Reached for a RECOMMENDED status or a recommendation of "true" in any case;
                    // the English badge image is used only when the report language is exactly
                    // "en-US".
                    if (TelenorUtils.getReportLanguage((Context) outerItem.catalogue.getActivity()).equals("en-US"))
                        recommendedIcon.setImageResource(R.drawable.recommended_large);
                    else recommendedIcon.setImageResource(R.drawable.preporuceno);
                    recommendedIcon.setVisibility(View.VISIBLE);
                } else if (item.productInfo.getStatus().equalsIgnoreCase(OfferStatus.NOT_USED.toString())) {
                    statusText.setText(R.string.active_text);
                    statusText.setTextColor(outerItem.catalogue.getResources().getColor(R.color.textGreen));
                    recommendedIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // Without a session or status, a recommendation of "true" shows the badge, and
            // anything else, including null, shows the info icon instead.
            if (Boolean.parseBoolean(item.productInfo.getRecommendation())) {
                if (TelenorUtils.getReportLanguage((Context) outerItem.catalogue.getActivity()).equals("en-US"))
                    recommendedIcon.setImageResource(R.drawable.recommended_large);
                else recommendedIcon.setImageResource(R.drawable.preporuceno);
                recommendedIcon.setVisibility(View.VISIBLE);
            } else {
                infoIcon.setVisibility(View.VISIBLE);
                recommendedIcon.setVisibility(View.GONE);
            }
        }
    }
}
