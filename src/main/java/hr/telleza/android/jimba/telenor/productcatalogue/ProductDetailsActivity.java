/*
 * Hosts a ProductDetailFragment in the shared eservice layout and passes it only the intent's
 * "campaign" offer, which may be null.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.jimba.telenor.R;

import android.content.Intent;
import android.os.Bundle;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;

/** Activity showing product details. **/
public class ProductDetailsActivity extends TelenorActivity {

    private CampaignOfferInfoTN campaignOffer;
    /**
     * Kept as a field but used only within initViews.
     */
    private Intent intent;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_eservice;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.product_catalogue_title));

        intent = getIntent();
        campaignOffer = intent.getParcelableExtra("campaign");

        // On recreation the restored fragment is kept and no second one is added; the title and
        // window insets are still applied every time.
        if (savedInstanceState == null) {
            final Bundle arguments = new Bundle();
            arguments.putParcelable("campaign", campaignOffer);
            final ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, "ProductFragment").commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.frame_container), this);


    }

}
