/*
 * Shows the product catalogue before login by hosting ProductGroupsFragment in the shared eservice
 * layout under the tag "ProductsListFragment", with no up button in the action bar.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.jimba.telenor.R;

import android.os.Bundle;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class PreloginProductCatalogueActivity extends TelenorPreloginActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eservice;
    }

    @Override
    protected boolean showsHomeAsUp() {
        // Returning false leaves out the up arrow, since this screen is reached before login.
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.product_catalogue_title);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new ProductGroupsFragment(), "ProductsListFragment")
                                       .commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.frame_container), this);
    }
}
