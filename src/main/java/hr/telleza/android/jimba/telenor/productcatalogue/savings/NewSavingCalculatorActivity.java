/*
 * Hosts SavingCalculatorFragment under the catalogue menu section, building it from the intent's
 * product kind, product, logged-in flag (false when absent), campaign and campaign id extras.
 */
package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.os.Bundle;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.IDataObject;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;

public class NewSavingCalculatorActivity extends TelenorMenuActivity {

    @Override
    protected final void initViews(final Bundle savedInstanceState) {
        final SavingCalculatorFragment savingCalculatorFragment =
                        SavingCalculatorFragment.newInstance(getIntent().getStringExtra("EXTRA_PRODUCT_KIND"),
                        (IDataObject) getIntent().getParcelableExtra("EXTRA_PRODUCT"), getIntent().getBooleanExtra("logged_in", false),
                        (CampaignOfferInfoTN) getIntent().getParcelableExtra("campaign"),getIntent().getStringExtra("EXTRA_PRODUCT_CAMPAIGN_ID"));

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, savingCalculatorFragment,
                            "NewSavingCalculatorFragment").commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.fragment_container), this);
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected final MenuSection getCurrentSection() {
        // Marks this screen as part of the catalogue section of the shared menu.
        return MenuSection.CATALOGUE;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_layout_new_calculator;
    }


}
