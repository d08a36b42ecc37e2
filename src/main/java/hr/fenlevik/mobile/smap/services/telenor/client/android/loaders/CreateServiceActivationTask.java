package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import androidx.loader.content.Loader;

public final class CreateServiceActivationTask extends TaskFragment {
  /**
   * Creates an instance of loader responsible for current method
   * execution.
   */

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // Keys must match those written in withArguments; a missing key yields null.
    String sessionId = getArguments().getString("session_id");
    String nickname = getArguments().getString("nickname");

    return new ServiceActivationRequest(getContext(), sessionId, nickname);
  }

  public CreateServiceActivationTask withArguments(
    String sessionId,
    String nickname
  ) {
    getArguments().putString("session_id", sessionId);
    getArguments().putString("nickname", nickname);

    return this;
  }

  /**
   * Notifies UI result handler, whose name is passed as parameter to
   * task (or null).
   * 
   * @param value Unchecked callback return value.
   */

  @Override
  protected final void handleResult(Object value) {
    String nonNullValue = (String) value;

    // Once found, the handler is cached, and later results reuse it.
    if (resultHandler == null) {
      resultHandler = (ServiceActivationResultHandler) findInstance ("resultHanlder", ServiceActivationResultHandler.class);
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
      errorHandler = (ServiceActivationErrorHandler) findInstance ("errorHandler", ServiceActivationErrorHandler.class);
    }

    // The handler's return value decides whether the error counts as handled. Without a handler,
    // it does not.
    if (errorHandler != null) {
      return errorHandler.onError(e);
    } else {
      return false;
    }
  }

  /**
   * Stores the name under the same key string that handleResult passes to findInstance, so both
   * spellings must stay identical.
   */
  public CreateServiceActivationTask setResultHandler (String resultHandlerName) {
    getArguments().putString("resultHanlder", resultHandlerName);
    return this;
  }

  //Fields

  private ServiceActivationResultHandler resultHandler;
  private ServiceActivationErrorHandler errorHandler;
}
