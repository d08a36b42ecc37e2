/*
 * Catalogue section of the menu that chooses, from the launching intent, which fragment fills
 * frame_container. Non-empty productId and EXTRA_PRODUCT_KIND strings open the detail fragment for
 * that id. With no product parcel, the product groups list opens with the campaign and logged-in
 * flag. Otherwise the detail fragment opens for the parcel's product number and kind. Each start
 * of the activity is reported to PiwikTracker.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.jimba.telenor.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;

/** Activity showing list of products that can be bought. **/
public class ProductCatalogueActivity extends TelenorMenuActivity {

    /**
     * Product parcel from the intent; whether it is null decides between the list and the detail
     * view.
     */
    private ProductMatchingProductInfoTN product;

    private CampaignOfferInfoTN campaignOffer;
    private boolean loggedIn;
    private String productKind;
    private String productId;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_eservice;
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.CATALOGUE;
    }

    /**
     * Left empty; resetting has no state to clear in this activity.
     */
    @Override
    protected void onReset() {

    }

    @Override
    protected void onStart() {

        // onStart runs each time the activity becomes visible, so returning to it is tracked too.
        PiwikTracker piwikTracker = PiwikTracker.getInstance();
        piwikTracker.trackActivity(this.getApplication(), this);

        super.onStart();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.product_catalogue_title);

        Intent intent = getIntent();
        campaignOffer = intent.getParcelableExtra("campaign");
        loggedIn = intent.getBooleanExtra("logged_in", false);
        product = intent.getParcelableExtra("EXTRA_PRODUCT");
        productId = getIntent().getStringExtra("productId");
        productKind = getIntent().getStringExtra("EXTRA_PRODUCT_KIND");
        Bundle arguments;

        // Both strings must be non-empty. With only one of them, control falls through to the
        // product checks below, and this branch does not forward the campaign or logged-in flag.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(productKind)) {
            final ProductDetailFragment detailFragment = new ProductDetailFragment();
            arguments = new Bundle();
            arguments.putString("productId", productId);
            arguments.putString("EXTRA_PRODUCT_KIND", productKind);

            detailFragment.setArguments(arguments);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, detailFragment, "ProductFragment").commit();
            }

        }
        else if (product == null) {
            final ProductGroupsFragment fragment = new ProductGroupsFragment();
            arguments = new Bundle();
            arguments.putParcelable("campaign", campaignOffer);
            arguments.putBoolean("logged_in", loggedIn);
            // product is always null in this branch, so the fragment receives a null
            // EXTRA_PRODUCT.
            arguments.putParcelable("EXTRA_PRODUCT", product);
            fragment.setArguments(arguments);

            // Every branch checks savedInstanceState, so a recreated activity keeps its restored
            // fragment and adds none.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, "ProductsListFragment").commit();
            }

        }
        else {
            final ProductDetailFragment detailFragment = new ProductDetailFragment();
            arguments = new Bundle();
            arguments.putParcelable("campaign", campaignOffer);
            // Read straight from the intent and may be null.
            arguments.putString("EXTRA_PRODUCT_CAMPAIGN_ID", getIntent().getStringExtra("EXTRA_PRODUCT_CAMPAIGN_ID"));
            // Under this key the fragment gets the product number as a String, while the intent
            // carried the product parcel under the same key.
            arguments.putString("EXTRA_PRODUCT", product.getProductNumber());
            arguments.putString("EXTRA_PRODUCT_KIND", product.getKind());
            arguments.putBoolean("logged_in", loggedIn);
            detailFragment.setArguments(arguments);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, detailFragment, "ProductFragment").commit();
            }

        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.frame_container), this);
    }

}
