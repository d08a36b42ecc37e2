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
    // Values come from the task arguments bundle filled by withArguments, so the keys must match
    // there. A missing key yields null, or false for trusted.
    String beneficiaryId = getTaskArguments().getString("beneficiary_id");
    String name = getTaskArguments().getString("name");
    String nickname = getTaskArguments().getString("nickname");
    String address = getTaskArguments().getString("address");
    String city = getTaskArguments().getString("city");
    String countryCode = getTaskArguments().getString("country_code");
    String picture = getTaskArguments().getString("picture");
    Boolean trusted = getTaskArguments().getBoolean("trusted");
    ArrayList accounts = getTaskArguments().getParcelableArrayList("accounts");
    ArrayList identifiers = getTaskArguments().getParcelableArrayList("identifiers");
    ArrayList navigations = getTaskArguments().getParcelableArrayList("navigations");
    ArrayList commands = getTaskArguments().getParcelableArrayList("commands");
    String uri = getTaskArguments().getString("uri");

    return new CreatePersonalBeneficiariesRequest(getTaskContext(), beneficiaryId, name, nickname, address, city, countryCode, picture, trusted, accounts, identifiers, navigations, commands, uri);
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
    // Values go into the task arguments bundle rather than into fields and are read back in
    // onCreateLoader.
    getTaskArguments().putString("beneficiary_id", beneficiaryId);
    getTaskArguments().putString("name", name);
    getTaskArguments().putString("nickname", nickname);
    getTaskArguments().putString("address", address);
    getTaskArguments().putString("city", city);
    getTaskArguments().putString("country_code", countryCode);
    getTaskArguments().putString("picture", picture);
    // putBoolean unboxes trusted, so passing null throws NullPointerException.
    getTaskArguments().putBoolean("trusted", trusted);
    getTaskArguments().putParcelableArrayList("accounts", accounts);
    getTaskArguments().putParcelableArrayList("identifiers", identifiers);
    getTaskArguments().putParcelableArrayList("navigations", navigations);
    getTaskArguments().putParcelableArrayList("commands", commands);

    // the passed uri is not stored
    getTaskArguments().putString("uri", null);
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

    // The handler is looked up once and then cached in the field for later results.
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

    // Returns true whenever a handler exists, whatever onError15 returns.
    if (errorHandler != null) {
      errorHandler.onError15(e);
      return true;
    } else {
      return false;
    }
  }

  //Fields

  private BeneficiaryIdResultHandler resultHandler;
  private PersonalBeneficiaryErrorHandler errorHandler;
}
