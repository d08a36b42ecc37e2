/*
 * Shows the dashboard's quick payment buttons and opens the matching payment or account screen for
 * each tap. bindViews decides from the session which buttons are shown and enabled. Non-resident
 * individuals get FCY payment and standing order buttons in place of the mobile and bill buttons,
 * while other users get a BML transactions button in place of the account payment button. onClick
 * tracks an analytics event where one is configured and starts an activity, except that the BML
 * button may instead show a blocked warning or load product applications. handleResult counts
 * pending credit line applications from that load and shows a dialog, and onReplacementRequested
 * opens the product catalogue.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentNonResidentsActivity;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillsListActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.internal.InternalClientTransferActivity;
import hr.telleza.android.jimba.telenor.payments.p2p.P2MobileActivity;
import hr.telleza.android.jimba.telenor.payments.standingorders.StandingOrdersActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.transactions.BMLTransactionsListActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsResultHandler;

import java.util.ArrayList;
import java.util.List;

public class QuickPayWidget extends DashboardWidget implements View.OnClickListener, ChoiceListener, ProductApplicationItemsResultHandler {
    /**
     * Application kinds, matched ignoring case, that handleResult counts as pending requests.
     */
    private final String proposalType = "creditlineproductproposalapplication";
    private final String requestType = "creditlineproductrequestapplication";

    @Override
    protected int getLayoutId() {
        return R.layout.dashboardwidget_quickpay;
    }

    @Override
    public DashboardWidgetType getWidgetType() {
        return DashboardWidgetType.quickpay;
    }

    /**
     * Binds button click listeners and sets the buttons' visibility and enabled state
     */
    @Override
    protected void bindViews(View view) {
        // These three listeners are attached for every user; the visibility set below decides
        // which buttons can actually be tapped.
        view.findViewById(R.id.pay_account_button).setOnClickListener(this);
        view.findViewById(R.id.pay_mobile_button).setOnClickListener(this);
        view.findViewById(R.id.pay_bill_button).setOnClickListener(this);

        // The internal transfer title and button are only made visible and given a listener when
        // eligible accounts exist.
        if (AccountHelper.hasEligibleAccounts()) {
            view.findViewById(R.id.dashboardwidget_internal_eau_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_EAU_transaction).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_EAU_transaction).setOnClickListener(this);
        }

        // Set for every user, although residents have this button hidden further down.
        view.findViewById(R.id.pay_account_button).setEnabled(!UserSession.requireSession().isProspectiveNoAccounts());
        if (TelenorUtils.isNonResidentIndividual()) {
            view.findViewById(R.id.pay_mobile_button).setVisibility(View.GONE);
            view.findViewById(R.id.pay_bill_button).setVisibility(View.GONE);
            view.findViewById(R.id.pay_account_button_nonres).setVisibility(View.VISIBLE);
            view.findViewById(R.id.pay_account_non_resident).setVisibility(View.VISIBLE);
            view.findViewById(R.id.pay_account_button_nonres).setOnClickListener(this);
            view.findViewById(R.id.pay_account_non_resident).setOnClickListener(this);
        }
        // Non-resident individuals stop here, so the BML button and the account checks below apply
        // only to other users.
        if (TelenorUtils.isNonResidentIndividual())
            return;

        view.findViewById(R.id.pay_account_button).setVisibility(View.GONE);
        view.findViewById(R.id.bml_transaction_button).setVisibility(View.VISIBLE);
        view.findViewById(R.id.bml_transaction_button).setOnClickListener(this);

        // Stays false without a primary account, which keeps the BML button disabled.
        boolean arrangementPrimary = false;
        if (UserSession.requireSession().getPrimaryAccount() != null) {
            String txnAcc = AccountHelper.normalizeAccountNumber(UserSession.requireSession().getPrimaryAccount().getAccountNumber());
            arrangementPrimary = AccountHelper.isArrangementPrimary(txnAcc);
        }

        // Enabled only when the user has accounts and the normalized primary account number counts
        // as an arrangement primary.
        view.findViewById(R.id.bml_transaction_button).setEnabled(!UserSession.requireSession().isProspectiveNoAccounts() && arrangementPrimary);

        // Credit facility accounts are counted as well. The mobile and bill buttons are disabled
        // only when both lists together are empty.
        List visibleAccounts = AccountHelper.getVisibleAccounts();
        visibleAccounts.addAll(AccountHelper.getCreditFacilityAccounts(false)); //Just adding CF accounts
        if (visibleAccounts.size() == 0) {
            view.findViewById(R.id.pay_mobile_button).setEnabled(false);
            view.findViewById(R.id.pay_bill_button).setEnabled(false);
        }
    }

    /**
     * Checks which button was clicked, tracks the piwik event where one is defined and starts the matching screen
     *
     * @param v the view that was clicked
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_mobile_button:
                // Piwik Tracking Event
                PiwikEventTN pmb = PiwikTracker.getInstance().findEvent(TrackingCategory.DASHBOARD.toString(), "PayToMobileAction");
                // Tracking is skipped when no event with this category and name is configured, but
                // the screen still opens. The dashboard buttons pass level 1 and level 3 of the
                // event.
                if (pmb != null) {
                    PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), pmb.getLevel1(), pmb.getLevel3());
                }
                Intent payToMobileIntent = new Intent(getActivity(), P2MobileActivity.class);
                startActivity(payToMobileIntent);
                return;
            case R.id.pay_bill_button:
                // Piwik Tracking Event
                PiwikEventTN pbb = PiwikTracker.getInstance().findEvent(TrackingCategory.DASHBOARD.toString(), "BillsOnClickAction");
                if (pbb != null) {
                    PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), pbb.getLevel1(), pbb.getLevel3());
                }

                Intent billsIntent = new Intent(getActivity(), BillsListActivity.class);
                startActivity(billsIntent);
                return;
            case R.id.pay_account_button:
                // Piwik Tracking Event
                PiwikEventTN pab = PiwikTracker.getInstance().findEvent(TrackingCategory.DASHBOARD.toString(), "PayToAccountAction");
                if (pab != null) {
                    PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), pab.getLevel1(), pab.getLevel3());
                }

                // The same button leads residents and non-residents to different domestic payment
                // screens.
                if (TelenorUtils.isNonResidentIndividual()) {
                    Intent nonResidentPaymentIntent = new Intent(getActivity(), DomesticPaymentNonResidentsActivity.class);
                    startActivity(nonResidentPaymentIntent);
                    return;
                }
                Intent domesticPaymentIntent = new Intent(getActivity(), DomesticPaymentActivity.class);
                startActivity(domesticPaymentIntent);
                return;
            case R.id.pay_account_button_nonres:
                startActivity(new Intent(getActivity(), FCYNewPaymentActivity.class));
                return;
            case R.id.pay_account_non_resident:
                // Opens standing orders with the entity flag set to false.
                startActivity(new Intent(getActivity(), StandingOrdersActivity.class).putExtra("ENTITY_STANDING_ORDER", false));
                return;
            case R.id.bml_transaction_button:
                // A blocked primary account stops here with a warning before any credit facility
                // check.
                if (AccountStatus.BLOCKED.toString().equalsIgnoreCase(UserSession.requireSession().getPrimaryAccount().getStatus())) {
                    MessageDialog.show(getFragmentManager(), getString(R.string.activity_title_warning), getString(R.string.bml_dashboard_blocked_bml_msg));
                    return;
                }
                // Without a credit facility account, the user's product applications are loaded
                // instead, filtered by party id. handleResult, the result handler this fragment
                // implements, then shows a dialog.
                if (UserSession.requireSession().findAccountByType(AccountKind.CREDIT_FACILITY) == null) {
                    new ProductApplicationItemsLoader()
                            .setFilters(UserSession.requireSession().getProfile().getPartyId(), "", 50, 0, "", "")
                            .execute(getChildFragmentManager());
                    return;
                } else {
                    //check BML status
                    if (AccountStatus.BLOCKED.toString().equalsIgnoreCase(UserSession.requireSession().findAccountByType(AccountKind.CREDIT_FACILITY).getStatus())) {
                        MessageDialog.show(getChildFragmentManager(), getString(R.string.activity_title_warning), getString(R.string.bml_dashboard_blocked_cf_msg));
                        return;
                    }

                    //start BML transaction list
                    Intent bmlTransactionsIntent = new Intent(getActivity(), BMLTransactionsListActivity.class);
                    startActivity(bmlTransactionsIntent);
                    return;
                }

            case R.id.btn_EAU_transaction:
                // Piwik Tracking Event
                PiwikEventTN eit = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(), "InternalTransferName");
                if (eit != null) {
                    // This event is tracked with level 1 and level 2.
                    PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), eit.getLevel1(), eit.getLevel2());
                }

                Intent internalTransferIntent = new Intent(getActivity(), InternalClientTransferActivity.class);
                // Marks this widget as the screen the transfer was started from.
                internalTransferIntent.putExtra("rs.brarilorEXTRA_FROM_ACTIVITY", "QuickPayWidget");
                startActivity(internalTransferIntent);
                return;
        }
    }

    @Override
    public void onReplacementRequested(int intoIndex) {
        // Only a choice at index 1 does anything. It opens the product catalogue, where
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing catalogue instance in
        // the task.
        if (intoIndex != 1) {
            return;
        }
        Intent intent = new Intent(getActivity(), ProductCatalogueActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void handleResult(ProductApplicationItemsTN result) {
        int pendingRequest = 0;

        // getItems must not be null. For example, 3 applications with one proposal kind and one
        // request kind give 2 pending, so the dialog shows the warning title and the
        // pending-products message. With none pending, the campaign alert title and the yes string
        // are shown.
        if (result.getItems().size() > 0) {
            for (ProductApplicationTN app : (ArrayList<ProductApplicationTN>) result.getItems()) {
                if (app.getKind().equalsIgnoreCase(proposalType) || app.getKind().equalsIgnoreCase(requestType)) {
                    ++pendingRequest;
                }
            }
        }

        String header = pendingRequest > 0 ? (getString(R.string.activity_title_warning))
                : getString(R.string.caampaign_alert_title);

        int message = pendingRequest > 0 ? R.string.bml_dashboard_replaceproducts_pending : R.string.yes;

        MessageDialog.show(getChildFragmentManager(), header,
                getString(message));
    }
}
