/*
 * Submits notification preferences from a task fragment. Three numbers and a parcelable list are
 * read from the fragment arguments and passed to ChangeNotificationPreferencesCommand. The String
 * result goes to a NotificationPreferencesResultHandler, and any ClientException goes to a
 * NotificationPreferencesErrorHandler. Each is found by findInstance on first use and cached in
 * its field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import java.util.ArrayList;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class NotificationPreferencesLoader extends TaskFragment<String> {
    private NotificationPreferencesResultHandler resultHandler;
    private NotificationPreferencesErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        // The fragment needs an argument Bundle; any key that is missing gives null here.
        String customerNumber = getArguments().getString("customer_number");
        String preferenceCustomerNumber = getArguments().getString("preference_customer_number");
        String preferenceUserNumber = getArguments().getString("preference_user_number");
        // getParcelableArrayList returns null when "service_preferences" is absent, and that null
        // reaches submitDocuments unchanged.
        ArrayList servicePreferences = getArguments().getParcelableArrayList("service_preferences");
        return new ChangeNotificationPreferencesCommand(getContext(), customerNumber, preferenceCustomerNumber, preferenceUserNumber, servicePreferences);
    }

    @Override
    protected final void handleResult(String result) {
        if (resultHandler == null) {
            // A null lookup is retried on later results; a found handler is reused.
            resultHandler = (NotificationPreferencesResultHandler) findInstance("resultHanlder", NotificationPreferencesResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (errorHandler == null) {
            errorHandler = (NotificationPreferencesErrorHandler) findInstance("errorHandler", NotificationPreferencesErrorHandler.class);
        }
        // False when no handler exists, otherwise the handler's own boolean.
        return errorHandler != null && errorHandler.handleError(ex);
    }
}
