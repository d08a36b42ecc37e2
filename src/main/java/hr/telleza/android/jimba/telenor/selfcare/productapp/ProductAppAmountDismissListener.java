/*
 * When the amount keypad closes, clamps the typed amount into the allowed range, flags the
 * activity to refresh its amount, and requests an installment plan for the result. The range comes
 * from the activity's requested and approved amounts when a proposal exists, and otherwise from
 * the host request's current and new amounts. Only in the second case is the clamped value written
 * back into the field.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.widget.PopupWindow;

import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstallmentPlanLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

import java.util.Calendar;

final class ProductAppAmountDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Gives access to the amount field and, through host, to the activity's proposal, request and
     * product data.
     */
    final ProductAppAmountController controller;

    ProductAppAmountDismissListener(ProductAppAmountController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        CurrencyTN amount = new CurrencyTN();
        // A missing requested or approved amount leaves that side unbounded. For example,
        // requested 10000, approved 50000 and typed 60000 send 50000 while the field keeps showing
        // 60000.
        if (controller.host.activity.requestAndProposal != null) {
            Double amountValue;
            if (controller.host.activity.requestAndProposal.getRequestedAmount() != null && controller.amountEdit.getAmountAsDouble(Double.valueOf("0")) < controller.host.activity.requestAndProposal.getRequestedAmount().getAmount()) {
                amountValue = controller.host.activity.requestAndProposal.getRequestedAmount().getAmount();
            } else if (controller.host.activity.requestAndProposal.getApprovedAmount() != null && controller.amountEdit.getAmountAsDouble(Double.valueOf("0")) > controller.host.activity.requestAndProposal.getApprovedAmount().getAmount()) {
                amountValue = controller.host.activity.requestAndProposal.getApprovedAmount().getAmount();
            } else {
                amountValue = controller.amountEdit.getAmountAsDouble(Double.valueOf("0"));
            }
            amount.setAmount(amountValue);
        } else if (controller.host.request != null) {
            // Here the clamped bound is also set on the field, so the field matches the amount
            // sent to the loader.
            if (controller.host.request.getCurrentAmount() != null && controller.amountEdit.getAmountAsDouble(Double.valueOf("0")) < controller.host.request.getCurrentAmount().getAmount()) {
                amount.setAmount(controller.host.request.getCurrentAmount().getAmount());
                controller.amountEdit.setAmount(controller.host.request.getCurrentAmount().getAmount().doubleValue());
            } else if (controller.host.request.getNewAmount() != null && controller.amountEdit.getAmountAsDouble(Double.valueOf("0")) > controller.host.request.getNewAmount().getAmount()) {
                amount.setAmount(controller.host.request.getNewAmount().getAmount());
                controller.amountEdit.setAmount(controller.host.request.getNewAmount().getAmount().doubleValue());
            } else {
                Double amountValue = controller.amountEdit.getAmountAsDouble(Double.valueOf("0"));
                amount.setAmount(amountValue);
            }
        } else {
            // With neither a proposal nor a request, the typed amount is sent unchanged.
            Double amountValue = controller.amountEdit.getAmountAsDouble(Double.valueOf("0"));
            amount.setAmount(amountValue);
        }
        String currencyRSD = "RSD";
        // The code is fixed to RSD, matching the currency label bindItem sets.
        amount.setCode(currencyRSD);
        ProductAppContinueProcessActivity.enableRefreshAmount(controller.host.activity, true);
        Calendar cal = Calendar.getInstance();
        SimpleTimePeriodTN term = null;
        String productCode = null;
        // The term is the loan request's term when one exists, else the product's maximal term,
        // and the campaign code comes from the product. For any other product type, both stay null
        // and are passed as null.
        if (controller.host.activity.productDetails instanceof OverdraftFacilityProductTN) {
            productCode = ((OverdraftFacilityProductTN) controller.host.activity.productDetails).getCampaignCode();
            if (controller.host.activity.loanRequest == null) {
                term = ((OverdraftFacilityProductTN) controller.host.activity.productDetails).getMaximalTermPeriod();
            } else {
                term = controller.host.activity.loanRequest.getTerm();
            }
        } else if (controller.host.activity.productDetails instanceof CreditFacilityProductTN) {
            productCode = ((CreditFacilityProductTN) controller.host.activity.productDetails).getCampaignCode();
            if (controller.host.activity.loanRequest == null) {
                term = ((CreditFacilityProductTN) controller.host.activity.productDetails).getMaximalTermPeriod();
            } else {
                term = controller.host.activity.loanRequest.getTerm();
            }
        }
        SimpleTimePeriodTN zeroDays;
        // Unlike the 0-day period in submitRequest, the last loader argument here is built with
        // the no-argument constructor.
        zeroDays = new SimpleTimePeriodTN();
        // The customer id fills both type arguments, as in the controller's submitRequest.
        new InstallmentPlanLoader().setParameters(amount, term, currencyRSD, cal, controller.host.activity.productApp.getCustomerId(), controller.host.activity.productApp.getCustomerId(), productCode, zeroDays)
                .execute(controller.host.activity.getSupportFragmentManager());
    }
}
