/*
 * Holds four bank offer criteria, builds a BankOfferDetailsTask from them when the loader is
 * created, and hands the resulting BankOfferDetailsTN to a BankOfferDetailsListener found under
 * "resultHanlder". The criteria are set through setCriteria, and onCreateLoader reads the fields
 * as they stand at that moment, so any field not yet set reaches the task as null.
 * onSaveInstanceState writes the four values, and onCreate reads them back under the same Bundle
 * keys, so they survive recreation.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.BankOfferDetailsTN;

public final class BankOfferDetailsLoader extends TaskFragment {

  /**
   * The product code.
   */
  private String productCode;

  /**
   * Customer number.
   */
  private String customerNumber;

  /**
   * Preferred client culture.
   */
  private String preferredClientCulture;

  /**
   * Channel code.
   */
  private String channelCode;

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // The id and args parameters are not used; the task gets the current field values, null for
    // any never set or restored.
    return new BankOfferDetailsTask(getContext(), this.productCode, this.customerNumber, this.preferredClientCulture, this.channelCode);
  }

  /**
   * Sets the params.
   * 
   * @param theProductCodeParamObject
   *          Object with data.
   * @param theCustomerNumberParamObject
   *          Object with data.
   * @param thePreferredClientCultureParamObject
   *          Object with data.
   * @param theChannelCodeParamObject
   *          Object with data.
   * @return This instance.
   */
  public final BankOfferDetailsLoader setCriteria(String theProductCodeParamObject, String theCustomerNumberParamObject, String thePreferredClientCultureParamObject,
      String theChannelCodeParamObject) {
    // All four values are replaced on every call, nulls included, and returning this lets the call
    // be chained onto the new fragment.
    this.productCode = theProductCodeParamObject;
    this.customerNumber = theCustomerNumberParamObject;
    this.preferredClientCulture = thePreferredClientCultureParamObject;
    this.channelCode = theChannelCodeParamObject;
    return this;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A null bundle means a first creation, so values set earlier through setCriteria are kept
    // rather than cleared.
    if (savedInstanceState != null) {
      this.productCode = savedInstanceState.getString("product_code");
      this.customerNumber = savedInstanceState.getString("customer_number");
      this.preferredClientCulture = savedInstanceState.getString("preferred_client_culture");
      this.channelCode = savedInstanceState.getString("channel_code");
    }
  }

  @Override
  protected final void handleResult(final Object result) {
    // A null result passes through to the listener as null; a non-null result of another type
    // makes the cast throw ClassCastException.
    BankOfferDetailsTN data = BankOfferDetailsTN.class.cast(result);
    BankOfferDetailsListener listener = (BankOfferDetailsListener) findInstance("resultHanlder", BankOfferDetailsListener.class);
    // With no listener found, the result is dropped without notice.
    if (listener != null) {
      listener.onResult(data);
    }
  }

  @Override
  protected final boolean handleError(ClientException error) {
    findInstance("errorHandler", BankOfferErrorHandler.class);
    return false;
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    // These keys must equal the ones read in onCreate.
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putString("product_code", this.productCode);
    savedInstanceState.putString("customer_number", this.customerNumber);
    savedInstanceState.putString("preferred_client_culture", this.preferredClientCulture);
    savedInstanceState.putString("channel_code", this.channelCode);
  }

}
