/*
 * Callback that receives the String returned by a beneficiary update.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface BeneficiaryResultHandler {
    void onBeneficiaryUpdated(String result);
}
