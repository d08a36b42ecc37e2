package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.os.Bundle;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentSubscriptionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillSubscriptionListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillSubscriptionLoader;

/**
 * Details of one bill subscription: loads it by the "EXTRA_SELECTED_SUBSCRIPTION_ID" extra and
 * shows issuer, paying account, issuer's account, period and status.
 */
public class SubscriptionDetailsActivity extends TelenorMenuActivity implements BillSubscriptionListener {

    @Override
    protected final int getLayoutId() {
        return R.layout.subscription_details_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        BillSubscriptionLoader loader = new BillSubscriptionLoader();
        loader.getArguments().putString("subscription_id", getIntent().getStringExtra("EXTRA_SELECTED_SUBSCRIPTION_ID"));
        loader.execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(BillPresentmentSubscriptionTN subscription) {
        if (subscription == null) {
            return;
        }
        ((TextView) findViewById(R.id.subscription_issuer)).setText(subscription.getBillIssuer() != null ? subscription.getBillIssuer().getName() : subscription.getNickname());
        ((TextView) findViewById(R.id.subscription_account)).setText(subscription.getOrderingPartyAccountNumber());
        ((TextView) findViewById(R.id.subscription_issuer_account)).setText(subscription.getBillIssuerAccountNumber());
        ((TextView) findViewById(R.id.subscription_period)).setText(subscription.getIssuingPeriod());
        ((TextView) findViewById(R.id.subscription_status)).setText(subscription.getSubscriptionStatus());
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
