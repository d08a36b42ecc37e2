/*
 * Handles the alternative apply button of an OfferInfoItem by working on the enclosing fragment
 * reached through owner.owner. Each click first records an analytics event, then routes by product
 * kind: term and demand deposits open NewSavingCalculatorActivity, credit facilities and term
 * loans do nothing, and every other kind starts an AmendmentRequestsLoader targeted at the
 * fragment.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingCalculatorActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingCalculatorActivity;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrentAccountProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmendmentRequestsLoader;

/**
 * {@link OfferInfoItem} alternative product apply button click listener.
 */
@SuppressWarnings("unused")
final class ProductApplyAltClickListener implements View.OnClickListener {

    /**
     * Reference to outer {@link OfferInfoItem} instance.
     */
    final OfferInfoItem owner;

    /**
     * Creates new instance.
     *
     * @param owner reference to outer {@link OfferInfoItem} instance.
     */
    ProductApplyAltClickListener(OfferInfoItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The found event is stored on the fragment before tracking; a null lookup skips tracking,
        // but the click still goes on.
        owner.owner.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PRODUCT_CATALOGUE.toString(), "ApplyForTheProductName");
        if (null != owner.owner.piwikEvent) {
            PiwikTracker.getInstance().trackEvent(owner.owner.getActivity().getApplication(), owner.owner.piwikEvent.getLevel1(), owner.owner.piwikEvent.getLevel2());
        }
        // Kind matching relies on ProductType.equals, which is true only when productKind is a
        // String equal to the type's code, e.g. "current-account".
        if (ProductType.CURRENT_ACCOUNT.equals(owner.owner.productKind)) {
            UserSession session = UserSession.requireSession();
            if (session.hasNoPrimaryAccount()) {
                // Without a primary account a current-account click ends here after the error
                // dialog, so no loader is started.
                MessageDialog.show(owner.owner.getFragmentManager(), owner.owner.getString(R.string.error), owner.owner.getString(R.string.error_primary_account_not_loaded));
                return;
            }
        }
        if (ProductType.TERM_DEPOSIT.equals(owner.owner.productKind) || ProductType.DEMAND_DEPOSIT.equals(owner.owner.productKind)) {
            Intent intent;
            if (UserSession.requireSession().isInitialized()) {
                intent = new Intent(owner.owner.getActivity(), NewSavingCalculatorActivity.class);
            } else {
                intent = new Intent(owner.owner.getActivity(), NewSavingCalculatorActivity.class);
            }
            // Extras are keyed by string literals, so the receiving activity must read exactly the
            // same keys.
            intent.putExtra("EXTRA_PRODUCT_KIND", owner.owner.productKind);
            intent.putExtra("EXTRA_PRODUCT", owner.owner.product);
            intent.putExtra("logged_in", owner.owner.loggedIn);
            intent.putExtra("campaign", owner.owner.campaign);
            intent.putExtra("EXTRA_PRODUCT_CAMPAIGN_ID", owner.owner.campaignId);
            owner.owner.startActivity(intent);
        } else if (ProductType.CREDIT_FACILITY.equals(owner.owner.productKind) || ProductType.TERM_LOAN.equals(owner.owner.productKind)) {
            // noop for loans
        } else {
            // Reached for current accounts and any kind not matched above; the product is cast to
            // CurrentAccountProductTN, so any other product type throws ClassCastException here.
            AmendmentRequestsLoader loader = new AmendmentRequestsLoader();
            loader.setTargetFragment(owner.owner, -1);
            // The loader is executed on the fragment's own FragmentManager, not its child manager.
            loader.setArguments(owner.owner.sessionToken,
                    ((CurrentAccountProductTN) owner.owner.product).getProductNumber(), 50, 1, null, null)
                    .execute(owner.owner.getFragmentManager());
        }
    }

}
