/*
 * Reacts to the apply button of an OfferInfoItem, acting on the fragment at owner.owner. Each
 * click logs the ApplyForTheProductName analytics event when one is configured and checks the
 * primary account for current-account products. It then opens NewSavingCalculatorActivity for term
 * and demand deposits, does nothing for credit facilities and term loans, or runs an
 * AmendmentRequestsLoader for any other kind.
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
 * {@link OfferInfoItem} product apply button click listener.
 */
@SuppressWarnings("unused")
final class ProductApplyClickListener implements View.OnClickListener {

    /**
     * Reference to outer {@link OfferInfoItem} instance.
     */
    final OfferInfoItem owner;

    /**
     * Creates new instance.
     *
     * @param owner reference to outer {@link OfferInfoItem} instance.
     */
    ProductApplyClickListener(OfferInfoItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The lookup result overwrites the fragment's piwikEvent field on every click; tracking is
        // skipped when no event is found.
        owner.owner.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PRODUCT_CATALOGUE.toString(), "ApplyForTheProductName");
        if (null != owner.owner.piwikEvent) {
            PiwikTracker.getInstance().trackEvent(owner.owner.getActivity().getApplication(), owner.owner.piwikEvent.getLevel1(), owner.owner.piwikEvent.getLevel2());
        }
        // Only current-account products need a primary account, and the check reads the live
        // UserSession.
        if (ProductType.CURRENT_ACCOUNT.equals(owner.owner.productKind)) {
            UserSession session = UserSession.requireSession();
            if (session.hasNoPrimaryAccount()) {
                // Returning after the dialog means neither the calculator nor the loader is
                // started.
                MessageDialog.show(owner.owner.getFragmentManager(), owner.owner.getString(R.string.error), owner.owner.getString(R.string.error_primary_account_not_loaded));
                return;
            }
        }
        // ProductType.equals is true only for a String equal to the type's code, so a productKind
        // of "term-deposit" or "demand-deposit" takes this branch.
        if (ProductType.TERM_DEPOSIT.equals(owner.owner.productKind) || ProductType.DEMAND_DEPOSIT.equals(owner.owner.productKind)) {
            Intent intent;
            if (UserSession.requireSession().isInitialized()) {
                intent = new Intent(owner.owner.getActivity(), NewSavingCalculatorActivity.class);
            } else {
                intent = new Intent(owner.owner.getActivity(), NewSavingCalculatorActivity.class);
            }
            // The five extras carry kind, product, login flag, campaign and campaign id under
            // literal keys that the calculator activity must read with the same spelling.
            intent.putExtra("EXTRA_PRODUCT_KIND", owner.owner.productKind);
            intent.putExtra("EXTRA_PRODUCT", owner.owner.product);
            intent.putExtra("logged_in", owner.owner.loggedIn);
            intent.putExtra("campaign", owner.owner.campaign);
            intent.putExtra("EXTRA_PRODUCT_CAMPAIGN_ID", owner.owner.campaignId);
            owner.owner.startActivity(intent);
        } else if (ProductType.CREDIT_FACILITY.equals(owner.owner.productKind) || ProductType.TERM_LOAN.equals(owner.owner.productKind)) {
            // noop for loans
        } else {
            // Current accounts and unmatched kinds arrive here; the cast requires product to be a
            // CurrentAccountProductTN and throws ClassCastException otherwise.
            AmendmentRequestsLoader loader = new AmendmentRequestsLoader();
            loader.setTargetFragment(owner.owner, -1);
            loader.setArguments(owner.owner.sessionToken,
                    ((CurrentAccountProductTN) owner.owner.product).getProductNumber(), 50, 1, null, null)
                    .execute(owner.owner.getFragmentManager());
        }
    }
}
