/*
 * Starts the personal beneficiary creation and delivers its outcome to handlers found by name.
 * withArguments writes the thirteen values into the arguments bundle under snake_case keys.
 * onCreateLoader reads them back by the same keys to build a CreatePersonalBeneficiariesRequest,
 * so the values live in the bundle rather than in fields. handleResult passes the returned String
 * to a BeneficiaryIdResultHandler, and handleError passes a ClientException to a
 * PersonalBeneficiaryErrorHandler. Each handler is looked up with findInstance and kept in a field
 * once it is found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import androidx.loader.content.Loader;

import java.util.ArrayList;

public final class CreatePersonalBeneficiaryTask extends TaskFragment {
  /**
   * Creates an instance of loader responsible for current method
   * execution.
   */

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // Values are read back by key each time a loader is built; a key that was never written gives
    // null.
    String beneficiaryId = getArguments().getString("beneficiary_id");
    String name = getArguments().getString("name");
    String nickname = getArguments().getString("nickname");
    String address = getArguments().getString("address");
    String city = getArguments().getString("city");
    String countryCode = getArguments().getString("country_code");
    String picture = getArguments().getString("picture");
    // getBoolean yields a primitive, false when the key is missing, which is boxed here, so
    // trusted reaches the request as TRUE or FALSE and never as null.
    Boolean trusted = getArguments().getBoolean("trusted");
    ArrayList accounts = getArguments().getParcelableArrayList("accounts");
    ArrayList identifiers = getArguments().getParcelableArrayList("identifiers");
    ArrayList navigations = getArguments().getParcelableArrayList("navigations");
    ArrayList commands = getArguments().getParcelableArrayList("commands");
    String uri = getArguments().getString("uri");

    return new CreatePersonalBeneficiariesRequest(getContext(), beneficiaryId, name, nickname, address, city, countryCode, picture, trusted, accounts, identifiers, navigations, commands, uri);
  }

  public CreatePersonalBeneficiaryTask withArguments(
    String beneficiaryId,
    String name,
    String nickname,
    String address,
    String city,
    String countryCode,
    String picture,
    Boolean trusted,
    ArrayList accounts,
    ArrayList identifiers,
    ArrayList navigations,
    ArrayList commands,
    String uri
  ) {
    // Writes into the bundle returned by getArguments(), so that bundle must already exist when
    // this is called.
    getArguments().putString("beneficiary_id", beneficiaryId);
    getArguments().putString("name", name);
    getArguments().putString("nickname", nickname);
    getArguments().putString("address", address);
    getArguments().putString("city", city);
    getArguments().putString("country_code", countryCode);
    getArguments().putString("picture", picture);
    // trusted is unboxed for putBoolean, so it must not be null.
    getArguments().putBoolean("trusted", trusted);
    getArguments().putParcelableArrayList("accounts", accounts);
    getArguments().putParcelableArrayList("identifiers", identifiers);
    getArguments().putParcelableArrayList("navigations", navigations);
    getArguments().putParcelableArrayList("commands", commands);

    getArguments().putString("uri", uri);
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

    // The handler is looked up only while the field is null. After a failed lookup the field stays
    // null, and the next result tries again.
    if (resultHandler == null) {
      resultHandler = (BeneficiaryIdResultHandler) findInstance ("resultHanlder", BeneficiaryIdResultHandler.class);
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
      errorHandler = (PersonalBeneficiaryErrorHandler) findInstance ("errorHandler", PersonalBeneficiaryErrorHandler.class);
    }

    // The value returned by onError15 is ignored: the error is reported as handled whenever a
    // handler exists, and as not handled only when none is found.
    if (errorHandler != null) {
      errorHandler.onError15(e);
      return true;
    } else {
      return false;
    }
  }

  //Fields

  private BeneficiaryIdResultHandler resultHandler;
  /**
   * Cached handlers are not written to any bundle, so they start as null again on every new
   * instance.
   */
  private PersonalBeneficiaryErrorHandler errorHandler;
}
