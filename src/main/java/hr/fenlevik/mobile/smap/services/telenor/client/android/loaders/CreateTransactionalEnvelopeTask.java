package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

import androidx.loader.content.Loader;

public final class CreateTransactionalEnvelopeTask extends TaskFragment {
  /**
   * Creates an instance of loader responsible for current method
   * execution.
   */

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // These keys are read from the task arguments. The caller must fill them under the same names,
    // and a missing key yields null.
    String transactionalAccount = getArguments().getString("transactional_account");
    CurrencyTN amount = (CurrencyTN) getArguments().getParcelable ("amount");
    String customerNumber = getArguments().getString("customer_number");
    String picture = getArguments().getString("picture");
    String nickname = getArguments().getString("nickname");

    return new TransactionalEnvelopeRequest(getContext(), transactionalAccount, amount, customerNumber, picture, nickname);
  }

  /**
   * Notifies UI result handler, whose name is passed as parameter to
   * task (or null).
   * 
   * @param value Unchecked callback return value.
   */

  @Override
  protected final void handleResult(Object value) {
    // The cast lets null through but throws ClassCastException if the loader returned another
    // type.
    AccountTN nonNullValue = (AccountTN) value;

    // The handler is cached after the first successful lookup.
    if (resultHandler == null) {
      resultHandler = (AccountResultHandler) findInstance ("resultHanlder", AccountResultHandler.class);
    }

    if (resultHandler != null) {
      resultHandler.onResult(nonNullValue);
    }
  }

  /**
   * Passes client exception to UI error handler if one was provided.
   * 
   * @param e Unchecked client exception.
   */

  @Override
  protected final boolean handleError(ClientException e) {
    if (errorHandler == null) {
      errorHandler = (TransactionalEnvelopeErrorHandler) findInstance ("errorHandler", TransactionalEnvelopeErrorHandler.class);
    }

    // Returns the handler's own verdict, or false when no handler is found.
    if (errorHandler != null) {
      return errorHandler.handleError(e);
    } else {
      return false;
    }
  }

  //Fields

  private AccountResultHandler resultHandler;
  private TransactionalEnvelopeErrorHandler errorHandler;
}
