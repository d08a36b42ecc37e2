package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import java.util.Calendar;

/**
 * Implement this interface to handle asynchronous operation result
 */
public interface BankTimeListener {

    /**
     * Receives the server time as a Calendar.
     */
    void onTimeReceived(Calendar bankTime);
}
