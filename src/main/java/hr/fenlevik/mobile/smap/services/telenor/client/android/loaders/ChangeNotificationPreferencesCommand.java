/*
 * Background loader that submits notification preferences. It holds the customer number, the
 * preference customer and user numbers, and a list of service preferences. fetchResult passes all
 * four to submitDocuments on a proxy from connect with "changeNotificationPreferencesTN", and
 * wraps the reply in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import java.util.ArrayList;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ChangeNotificationPreferencesCommand extends ClientLoader {
    private String customerNumber, preferenceCustomerNumber, preferenceUserNumber;
    /**
     * This is a raw ArrayList as received from NotificationPreferencesLoader. The field keeps the
     * caller's list reference, so changes made to that list before fetchResult runs are what gets
     * submitted.
     */
    private ArrayList servicePreferences;

    public ChangeNotificationPreferencesCommand(Context context, String customerNumber, String preferenceCustomerNumber, String preferenceUserNumber, ArrayList servicePreferences) {
        super(context);
        this.customerNumber = customerNumber;
        this.preferenceCustomerNumber = preferenceCustomerNumber;
        this.preferenceUserNumber = preferenceUserNumber;
        this.servicePreferences = servicePreferences;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "changeNotificationPreferencesTN");
            return new TaskResult(proxy.submitDocuments(customerNumber, preferenceCustomerNumber, preferenceUserNumber, servicePreferences));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
