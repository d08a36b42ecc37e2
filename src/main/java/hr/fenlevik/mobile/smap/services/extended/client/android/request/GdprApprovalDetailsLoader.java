/*
 * Keeps one product ID and passes it to a GdprApprovalDetailsTask when the loader is created. The
 * resulting GDPRApprovalDetailsTN goes to a GdprApprovalResultHandler found under "resultHanlder".
 * The ID survives recreation because onSaveInstanceState writes it and onCreate reads it back
 * under the same "product_id" key.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalDetailsTN;

public final class GdprApprovalDetailsLoader extends TaskFragment {

  /** The product ID. */
  private String productId;

  /*
   * (non-Javadoc)
   * @see hr.telleza.android.stub.TaskFragment#onCreateLoader(int, android.os.Bundle)
   */
  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // productId holds whatever setProductId or the restored bundle left, or null if neither has
    // run.
    return new GdprApprovalDetailsTask(getContext(), productId);
  }

  /**
   * Sets the product ID.
   * 
   * @param theProductIdParamObject
   *          Object with data.
   * @return This instance.
   */
  public final GdprApprovalDetailsLoader setProductId(String theProductIdParamObject) {
    // Returning this lets the call be chained onto the new fragment.
    productId = theProductIdParamObject;
    return this;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a recreated fragment gets a bundle; on first creation the value from setProductId is
    // kept.
    if (savedInstanceState != null) {
      productId = savedInstanceState.getString("product_id");
    }
  }

  @Override
  protected final void handleResult(Object result) {
    // A non-null result of another type makes the cast throw ClassCastException; a null result
    // reaches the listener as null.
    GDPRApprovalDetailsTN data = GDPRApprovalDetailsTN.class.cast(result);
    GdprApprovalResultHandler listener = (GdprApprovalResultHandler) findInstance("resultHanlder", GdprApprovalResultHandler.class);
    if (listener != null) {
      listener.onGdprApprovalDetails(data);
    }
  }

  @Override
  protected final boolean handleError(ClientException error) {
    findInstance("errorHandler", GdprApprovalErrorHandler.class);
    return false;
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // This key must match the one read in onCreate.
    savedInstanceState.putString("product_id", productId);
  }
}
