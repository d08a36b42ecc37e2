/*
 * Turns typed text into bank suggestions: computeMatches sends the query to the getBanksTN
 * service, filtered as domestic or foreign, and toLabel shows each returned PaymentOrderBankTN by
 * its SWIFT code.
 */
package hr.telleza.android.jimba.telenor.common.adapter;

import android.content.Context;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankTN;

import java.util.ArrayList;

import rs.brarilor.TelenorApp;

public final class BankSearch extends SuggestionAdapter {
  
  /**
   * False until setDomestic(true) is called, so queries search foreign banks by default.
   */
  private boolean domestic;
  
  public BankSearch(Context context, int limit, int resource) {
    // Passes resource before limit, the reverse of this constructor's own parameter order.
    super(context, resource, limit);
  }
  
  @Override
  protected String toLabel(Object object) {
    return ((PaymentOrderBankTN)object).getSwiftCode();
  }
  
  public void setDomestic(boolean domestic) {
    this.domestic = domestic;
  }
  
  @Override
  protected ArrayList computeMatches(String query) {
    ArrayList result = new ArrayList();
    TelenorApp app = TelenorUtils.getTelenorApp(getContext());
    try {
      String status;
      TelenorClientService service = (TelenorClientService)app.openStore(TelenorClientService.class, "getBanksTN");
      if (domestic) {
        status = "domestic";
      } else {
        status = "foreign";
      }
      // Requests page 1 with at most limit items, and sends the other criteria as empty strings.
      ArrayList rawItems = service.fetchResultsByCriteria(
        query, 
          "", 
          "", 
          status, 
          Integer.valueOf(limit), 
          Integer.valueOf(1), 
          "", 
          "").getItems();
      // A null item list gives an empty result rather than an error.
      if (rawItems != null) {
        int i = 0;
        while (i < rawItems.size()) {
          PaymentOrderBankTN s = (PaymentOrderBankTN)rawItems.get(i);
         
          result.add(s);
          
          i++;
        }
      }
    } catch (Exception e) {}
    // Any failed call leaves this list empty, since the service call throws before anything is
    // added.
    return result;
  }
}
