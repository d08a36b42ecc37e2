/*
 * Receives the String that BillPaymentTask returned when a payment succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface BillPaymentResultHandler {
    public void onSuccess(String billId);
}
