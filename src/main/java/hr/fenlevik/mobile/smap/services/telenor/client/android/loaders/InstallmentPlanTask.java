/*
 * Holds the eight installment inputs passed by InstallmentPlanLoader. In fetchResult it connects
 * to TelenorClientService under calculateInstallmentPlanTN and calls calculateInstallments with
 * them in constructor order. The returned calculation, or any exception thrown by the connection
 * or the call, is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

import java.util.Calendar;

public final class InstallmentPlanTask extends ClientLoader {
    private CurrencyTN amount;
    private SimpleTimePeriodTN term;
    private String currency;
    private Calendar maturityDate;
    private String product;
    private String customer;
    private String campaignCode;
    private SimpleTimePeriodTN gracePeriod;

    public InstallmentPlanTask(
            final Context context,
            final CurrencyTN amount,
            final SimpleTimePeriodTN term,
            final String currency,
            final Calendar maturityDate,
            final  String product,
            final String customer,
            final String campaignCode,
            final SimpleTimePeriodTN gracePeriod
    ) {
        super(context);
        // References are stored without copying, so a CurrencyTN or Calendar the caller changes
        // before fetchResult runs is sent in its changed form.
        this.amount = amount;
        this.term = term;
        this.currency = currency;
        this.maturityDate = maturityDate;
        this.product = product;
        this.customer = customer;
        this.campaignCode = campaignCode;
        this.gracePeriod = gracePeriod;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // No input is validated here. Nulls and out-of-range values reach
            // calculateInstallments as given, and its failures come back through the catch below.
            return new TaskResult(connect(TelenorClientService.class, "calculateInstallmentPlanTN").calculateInstallments(
                            amount,
                            term,
                            currency,
                            maturityDate,
                            product,
                            customer,
                            campaignCode,
                            gracePeriod
                    )
            );
        } catch (final Exception ex) {
            return new TaskResult(ex);
        }
    }
}
