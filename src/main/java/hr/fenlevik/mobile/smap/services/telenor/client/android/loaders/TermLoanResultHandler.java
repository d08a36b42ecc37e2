/*
 * Callback that receives the TermLoanProductTN loaded for a TermLoanProductRequest.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;

public interface TermLoanResultHandler {
    public void onResult(TermLoanProductTN result);
}
