/*
 * Drives the amount seek bar on a product application form. The bar's progress is an offset added
 * to the activity's creditAmount. While the user drags, onProgressChanged turns the progress into
 * an amount, clamps it to the proposal's minimal amount in some states, keeps it in currency and
 * shows it in the amount field. Releasing the bar sends that stored amount to an
 * InstallmentPlanLoader, which recalculates the installment plan.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.widget.SeekBar;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstallmentPlanLoader;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.util.Calendar;

final class AmountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the last amount picked by dragging, always with code RSD. onStopTrackingTouch passes
     * this same object to the loader, so a release sends whatever the last drag wrote here.
     */
    CurrencyTN currency;
    final ProductAppAmountController owner;

    AmountSeekBarListener(ProductAppAmountController controller) {
        owner = controller;
        currency = new CurrencyTN();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Calendar.getInstance();
        if ((owner.host.activity.productDetails instanceof OverdraftFacilityProductTN) || (owner.host.activity.productDetails instanceof CreditFacilityProductTN)) {
            Object product = owner.host.activity.productDetails;
        }
        // Progress is counted from creditAmount: with creditAmount 10000 and progress 2500, amount
        // is 12500.
        double amount = (double) (progress + owner.host.activity.creditAmount);
        // Thumb moves made by setProgress, here or in AmountTextWatcher, report fromUser false.
        // They therefore skip this block and do not overwrite the amount field, which prevents a
        // feedback loop.
        if (fromUser) {
            Double selectedAmount;
            // At progress 0 without a pending request, the minimal amount is always chosen. With a
            // pending request, an amount under the minimum snaps the thumb up to it.
            if (progress == 0) {
                if (owner.host.activity.pendingRequest) {
                    if (amount < owner.host.activity.requestAndProposal.getMinimalAmount().getAmount()) {
                        // Moves the thumb to minimal minus creditAmount: with minimum 5000 and
                        // creditAmount 2000, progress becomes 3000.
                        seekBar.setProgress((int) (owner.host.activity.requestAndProposal.getMinimalAmount().getAmount() - owner.host.activity.creditAmount));
                        selectedAmount = owner.host.activity.requestAndProposal.getMinimalAmount().getAmount();
                    } else {
                        selectedAmount = Double.valueOf(amount);
                    }
                } else {
                    selectedAmount = owner.host.activity.requestAndProposal.getMinimalAmount().getAmount();
                }
            } else if (progress != seekBar.getMax()) {
                // After a calculation, an amount exactly equal to the minimum also takes the
                // snapping branch, because the test is strictly greater.
                if (owner.host.activity.calcDone) {
                    if (amount > owner.host.activity.requestAndProposal.getMinimalAmount().getAmount()) {
                        selectedAmount = Double.valueOf(amount);
                    } else {
                        seekBar.setProgress((int) (owner.host.activity.requestAndProposal.getMinimalAmount().getAmount() - owner.host.activity.creditAmount));
                        selectedAmount = owner.host.activity.requestAndProposal.getMinimalAmount().getAmount();
                    }
                } else if (!owner.host.activity.pendingRequest) {
                    selectedAmount = Double.valueOf(amount);
                } else if (amount < owner.host.activity.requestAndProposal.getMinimalAmount().getAmount()) {
                    seekBar.setProgress((int) (owner.host.activity.requestAndProposal.getMinimalAmount().getAmount() - owner.host.activity.creditAmount));
                    selectedAmount = owner.host.activity.requestAndProposal.getMinimalAmount().getAmount();
                } else {
                    selectedAmount = Double.valueOf(amount);
                }
            } else {
                selectedAmount = owner.host.activity.limitAmount;
            }
            currency.setAmount(selectedAmount);
            currency.setCode("RSD");
            String num = String.format("%s", FormatHelper.formatAmount((Number) selectedAmount));
            owner.amountEdit.setText(num);
            owner.currencyText.setText("RSD");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Ending any drag recalculates; the result refreshes the amounts.
        ProductAppContinueProcessActivity.enableRefreshAmount(owner.host.activity, true);
        // The current date and time are passed to the loader.
        Calendar instance = Calendar.getInstance();
        SimpleTimePeriodTN maximalTermPeriod = null;
        String campaignCode = null;
        // Campaign code and term come only from overdraft or credit facility products. For any
        // other product both stay null when passed to the loader.
        if (owner.host.activity.productDetails instanceof OverdraftFacilityProductTN) {
            campaignCode = ((OverdraftFacilityProductTN) owner.host.activity.productDetails).getCampaignCode();
            // An existing loan request's term takes precedence over the product's maximal term.
            maximalTermPeriod = owner.host.activity.loanRequest == null ? ((OverdraftFacilityProductTN) owner.host.activity.productDetails).getMaximalTermPeriod() : owner.host.activity.loanRequest.getTerm();
        } else if (owner.host.activity.productDetails instanceof CreditFacilityProductTN) {
            campaignCode = ((CreditFacilityProductTN) owner.host.activity.productDetails).getCampaignCode();
            maximalTermPeriod = owner.host.activity.loanRequest == null ? ((CreditFacilityProductTN) owner.host.activity.productDetails).getMaximalTermPeriod() : owner.host.activity.loanRequest.getTerm();
        }
        // The currency code and status come from productApp, and the last argument is an empty
        // SimpleTimePeriodTN. The loader is run through the activity's support fragment manager.
        new InstallmentPlanLoader().setParameters(currency, maximalTermPeriod, "RSD", instance, owner.host.activity.productApp.getCurrencyCode(), owner.host.activity.productApp.getStatus(), campaignCode, new SimpleTimePeriodTN()).execute(owner.host.activity.getSupportFragmentManager());
    }
}
