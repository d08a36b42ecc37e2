/*
 * Loader that fetches one page of personal beneficiaries through the client service, holding its
 * six search, paging and sort values in fields fixed at construction.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class PersonalBeneficiariesTask extends hr.telleza.android.stub.ClientLoader {

  private String searchParam;

  private String searchType;

  private Integer pageSize;

  private Integer pageNumber;

  private String sortOrder;

  private String sortType;

  public PersonalBeneficiariesTask(final Context context, final String searchParam, final String searchType, final Integer pageSize, final Integer pageNumber, final String sortOrder, final String sortType) {
    super(context);
    this.searchParam = searchParam;
    this.searchType = searchType;
    this.pageSize = pageSize;
    this.pageNumber = pageNumber;
    this.sortOrder = sortOrder;
    this.sortType = sortType;
  }

  @Override
  public final TaskResult fetchResult() {
    try {
      // Any exception from connect or the call is wrapped in a TaskResult instead of thrown, so
      // failure travels the same return path as data.
      return new TaskResult(connect(TelenorClientService.class, "getPersonalBeneficiariesTN").fetchResultsByKey(searchParam, searchType, pageSize, pageNumber, sortOrder, sortType));
    } catch(Exception exception) {
      return new TaskResult(exception);
    }
  }
}
