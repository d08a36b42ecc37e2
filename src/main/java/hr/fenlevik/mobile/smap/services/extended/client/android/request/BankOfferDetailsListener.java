/*
 * Callback that receives the BankOfferDetailsTN produced by a bank-offer-details request.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.BankOfferDetailsTN;

public interface BankOfferDetailsListener
{
   
   public void onResult(BankOfferDetailsTN bankOfferDetailsTN);
   
}
