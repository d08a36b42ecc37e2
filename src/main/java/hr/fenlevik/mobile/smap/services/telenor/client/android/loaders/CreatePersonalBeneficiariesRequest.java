/*
 * Loader that performs one remote call to create a personal beneficiary. The constructor keeps the
 * thirteen values it is given. fetchResult connects to TelenorClientService under the name
 * createPersonalBeneficiariesTN and passes the values, in the same order, to submitPersonalData.
 * The returned String, or any exception thrown by connect or by the call, is wrapped in a
 * TaskResult rather than thrown.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class CreatePersonalBeneficiariesRequest extends ClientLoader {
  public CreatePersonalBeneficiariesRequest(
    Context context,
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
    super(context);
    this.beneficiaryId = beneficiaryId;
    this.name = name;
    this.nickname = nickname;
    this.address = address;
    this.city = city;
    this.countryCode = countryCode;
    this.picture = picture;
    this.trusted = trusted;
    this.accounts = accounts;
    this.identifiers = identifiers;
    this.navigations = navigations;
    this.commands = commands;
    this.uri = uri;
  }

  /**
   * Executes remote Java method by using generated client class for
   * specific service.
   */

  @Override
  public final TaskResult fetchResult() {
    try {
      TelenorClientService client = (TelenorClientService) connect (TelenorClientService.class, "createPersonalBeneficiariesTN"
      );
      // No value is checked before the call: nulls, the boxed trusted flag and the raw lists are
      // all forwarded exactly as stored.
      String methodResult = client.submitPersonalData(beneficiaryId, name, nickname, address, city, countryCode, picture, trusted, accounts, identifiers, navigations, commands, uri);
      return new TaskResult(methodResult);
    } catch (Exception e) {
      // Wrapping the exception makes a failure part of the result, so fetchResult does not throw
      // for it.
      return new TaskResult (e);
    }
  }

  //Fields

  private String beneficiaryId;
  private String name;
  private String nickname;
  private String address;
  private String city;
  private String countryCode;
  private String picture;
  private Boolean trusted;
  private ArrayList accounts;
  private ArrayList identifiers;
  private ArrayList navigations;
  private ArrayList commands;
  private String uri;
}
