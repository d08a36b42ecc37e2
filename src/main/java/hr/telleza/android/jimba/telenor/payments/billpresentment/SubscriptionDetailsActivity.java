/*
 * Shows one bill subscription and lets the user end it through a chain of callbacks. initViews
 * starts the load and onResult fills five text fields. The unsubscribe button opens a confirmation
 * whose choice reaches onReplacementRequested, the unsubscribe loader's success arrives in
 * refresh, and onChoice answers the success message. The subscription id is read again from the
 * intent for each loader, so no field holds it between steps.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentSubscriptionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillPresentmentUnsubscribeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillSubscriptionListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillSubscriptionLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UnsubscribeResultHandler;

/**
 * Details of one bill subscription: loads it by the "EXTRA_SELECTED_SUBSCRIPTION_ID" extra and
 * shows issuer, paying account, issuer's account, period and status. Unsubscribe, once confirmed,
 * ends it (BillPresentmentUnsubscribeLoader); closing the success message returns RESULT_OK, so
 * the bills screen (SubscriptionClickListener's request 1) reloads.
 */
public class SubscriptionDetailsActivity extends TelenorMenuActivity implements BillSubscriptionListener,
        View.OnClickListener, ChoiceListener, ButtonListener, UnsubscribeResultHandler {

    @Override
    protected final int getLayoutId() {
        return R.layout.subscription_details_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.payments_subscription_details);
        findViewById(R.id.subscription_unsubscribe).setOnClickListener(this);
        BillSubscriptionLoader loader = new BillSubscriptionLoader();
        // The loader reads the id from its arguments under "subscription_id". getStringExtra gives
        // null when the caller sent no id.
        loader.getArguments().putString("subscription_id", getIntent().getStringExtra("EXTRA_SELECTED_SUBSCRIPTION_ID"));
        loader.execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(BillPresentmentSubscriptionTN subscription) {
        // A null result leaves every field empty and shows no message.
        if (subscription == null) {
            return;
        }
        ((TextView) findViewById(R.id.subscription_issuer)).setText(subscription.getBillIssuer() != null ? subscription.getBillIssuer().getName() : subscription.getNickname());
        ((TextView) findViewById(R.id.subscription_account)).setText(subscription.getOrderingPartyAccountNumber());
        ((TextView) findViewById(R.id.subscription_issuer_account)).setText(subscription.getBillIssuerAccountNumber());
        ((TextView) findViewById(R.id.subscription_period)).setText(FormatHelper.getPeriodLabel(this, subscription.getIssuingPeriod()));
        // "active" and "inactive" are shown as localized strings. Any other status text is shown
        // as it arrives, and a null status shows as empty.
        String status = subscription.getSubscriptionStatus();
        ((TextView) findViewById(R.id.subscription_status)).setText("active".equals(status) ? getString(R.string.bills_on_click_status_active)
                : "inactive".equals(status) ? getString(R.string.subscription_status_inactive) : status);
    }

    @Override
    public void onClick(View view) {
        // The confirm button carries choice 1 and cancel carries -1. These are the values
        // onReplacementRequested receives.
        MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.payments_confirm_unsubscribe),
                getString(R.string.payments_unsubscribe_confirm), getString(R.string.payments_subscription_unsubscribe), 1,
                getString(R.string.dialog_cancel), -1, null);
    }

    @Override
    public final void onReplacementRequested(int choice) {
        // 1 is the confirm button; cancel (-1) keeps the subscription.
        if (choice == 1) {
            // Uses the same intent extra as the load in initViews, so both loaders act on one
            // subscription.
            BillPresentmentUnsubscribeLoader loader = new BillPresentmentUnsubscribeLoader();
            loader.getArguments().putString("subscription_id", getIntent().getStringExtra("EXTRA_SELECTED_SUBSCRIPTION_ID"));
            loader.execute(getSupportFragmentManager());
        }
    }

    @Override
    public final void refresh() {
        // Code 2 is passed with the message, but onChoice ignores the value it gets.
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.payments_subscription_unsubscribe),
                getString(R.string.payments_unsubscribe_success), getString(R.string.dialog_ok_button_text), 2, null);
    }

    @Override
    public final void onChoice(int choice) {
        // Set before finish() so the result reaches the caller and its list can reload.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
