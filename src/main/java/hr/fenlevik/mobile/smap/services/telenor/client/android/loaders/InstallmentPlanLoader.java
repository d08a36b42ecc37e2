/*
 * Calculates an installment plan from eight inputs held in fields. setParameters fills them,
 * onSaveInstanceState writes them to the saved-state bundle, and onCreate reads them back, so a
 * recreated fragment rebuilds the same InstallmentPlanTask in onCreateLoader. The
 * InstallmentCalculationTN result and any ClientException go to handlers that are looked up by key
 * on every call rather than cached. setParameters must run before the loader is created, or the
 * task receives nulls.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.TaskFragment;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

import java.util.Calendar;

public final class InstallmentPlanLoader extends TaskFragment {
    /**
     * All eight fields stay null until setParameters or a state restore assigns them.
     */
    private CurrencyTN amount;
    private SimpleTimePeriodTN term;
    private String currency;
    private Calendar maturityDate;
    private String product;
    private String customer;
    private String campaignCode;
    private SimpleTimePeriodTN gracePeriod;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(final int id, final Bundle bundle) {
        // Arguments follow the task constructor's order. currency, product, customer and
        // campaignCode are all Strings, and term and gracePeriod are both SimpleTimePeriodTN, so a
        // misordering still compiles.
        return new InstallmentPlanTask(
                getContext(),
                amount,
                term,
                currency,
                maturityDate,
                product,
                customer,
                campaignCode,
                gracePeriod
        );
    }

    /**
     * Overwrites every field, nulls included, and returns this so it can be chained while the
     * fragment is being built.
     */
    public final InstallmentPlanLoader setParameters(
            final CurrencyTN amount,
            final SimpleTimePeriodTN term,
            final String currency,
            final Calendar maturityDate,
            final String product,
            final String customer,
            final String campaignCode,
            final SimpleTimePeriodTN gracePeriod
    ) {
        this.amount = amount;
        this.term = term;
        this.currency = currency;
        this.maturityDate = maturityDate;
        this.product = product;
        this.customer = customer;
        this.campaignCode = campaignCode;
        this.gracePeriod = gracePeriod;
        return this;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh start, so the fields keep whatever setParameters put there.
        if (bundle != null) {
            // Each key read here must match the key written in onSaveInstanceState, or that field comes
            // back null.
            amount = bundle.getParcelable("amount");
            term = bundle.getParcelable("term");
            currency = bundle.getString("currency");
            // getSerializable returns Object, hence the cast; a missing key yields null.
            maturityDate = (Calendar)bundle.getSerializable("maturity_date");
            product = bundle.getString("product");
            customer = bundle.getString("customer");
            campaignCode = bundle.getString("campaign_code");
            gracePeriod = bundle.getParcelable("grace_period");
        }
    }

    @Override
    protected final void handleResult(final Object result) {
        final InstallmentCalculationTN calculation = (InstallmentCalculationTN)result;
        final InstallmentPlanResultHandler resultHandler = (InstallmentPlanResultHandler)findInstance("resultHanlder", InstallmentPlanResultHandler.class);
        if (resultHandler != null) {
            // Delivered only when a handler is found under resultHanlder; otherwise the
            // calculation is dropped.
            resultHandler.onResult(calculation);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        final InstallmentPlanErrorHandler errorHandler = (InstallmentPlanErrorHandler)findInstance("errorHandler", InstallmentPlanErrorHandler.class);
        if (errorHandler != null) {
            errorHandler.onInstallmentPlanError(ex);
            // The handler's boolean is ignored. Having any handler is enough to report the error
            // as handled.
            return true;
        }
        return false;
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // amount, term and gracePeriod are stored as Parcelables and maturityDate as Serializable,
        // matching how onCreate reads them.
        bundle.putParcelable("amount", amount);
        bundle.putParcelable("term", term);
        bundle.putString("currency", currency);
        bundle.putSerializable("maturity_date", maturityDate);
        bundle.putString("product", product);
        bundle.putString("customer", customer);
        bundle.putString("campaign_code", campaignCode);
        bundle.putParcelable("grace_period", gracePeriod);
    }
}
