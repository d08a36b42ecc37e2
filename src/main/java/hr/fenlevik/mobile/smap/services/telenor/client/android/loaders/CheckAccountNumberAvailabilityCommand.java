/*
 * Background loader that checks one account number. fetchResult passes it to fetchRecordByKey on a
 * proxy from connect with "checkAccountNumberAvailabilityTN", and wraps the reply in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CheckAccountNumberAvailabilityCommand extends ClientLoader {
    private String accountNumber;

    public CheckAccountNumberAvailabilityCommand(Context context, String accountNumber) {
        super(context);
        this.accountNumber = accountNumber;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "checkAccountNumberAvailabilityTN");
            return new TaskResult(proxy.fetchRecordByKey(accountNumber));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
