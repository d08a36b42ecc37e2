package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ResultHolderExtendedTN;

import java.util.Calendar;

/**
 * Holds the case list filter criteria and keeps them through recreation via onSaveInstanceState and
 * onCreate. The result goes to a CaseListResultHandler found under "resultHanlder".
 */
public final class CaseListLoader extends TaskFragment {

  /**
   * Case type.
   */
  private String caseType;

  /**
   * ID of the customer bound to the cases which are to be returned.
   */
  private String customerId;

  /**
   * Case ID.
   */
  private String caseId;

  /**
   * Agent ID.
   */
  private String agentId;

  /**
   * Date filter ("from" value).
   */
  private Calendar dateFrom;

  /**
   * Date filter ("to" value).
   */
  private Calendar dateTo;

  /**
   * Current state of the case.
   */
  private String state;

  /**
   * Reason of a state change
   */
  private String stateReason;

  /**
   * Title filter.
   */
  private String title;

  /**
   * Query filter.
   */
  private String query;

  /**
   * Case subtype.
   */
  private String caseSubtype;

  /**
   * ID of the case related to the case requested.
   */
  private String relatedCaseId;

  /**
   * Number of records per result page
   */
  private String pageSize;

  /**
   * Number of requested result page.
   */
  private String pageNumber;

  /**
   * List sort order.
   */
  private String sortOrder;

  /**
   * Case parameter used to sort returned data.
   */
  private String sortType;

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    // Every field is passed as it stands. The id and args parameters are not used.
    return new CaseListTask(getContext(), this.caseType, this.customerId, this.caseId, this.agentId, this.dateFrom, this.dateTo, this.state, this.stateReason, this.title, this.query,
        this.caseSubtype, this.relatedCaseId, this.pageSize, this.pageNumber, this.sortOrder, this.sortType);
  }

  /**
   * Sets the params.
   * 
   * @param theCaseTypeParamObject
   *          Object with data.
   * @param theCustomerIdParamObject
   *          Object with data.
   * @param theCaseIdParamObject
   *          Object with data.
   * @param theAgentIdParamObject
   *          Object with data.
   * @param theDateFromParamObject
   *          Object with data.
   * @param theDateToParamObject
   *          Object with data.
   * @param theStateParamObject
   *          Object with data.
   * @param theStateReasonParamObject
   *          Reason for the state change.
   * @param theTitleParamObject
   *          Object with data.
   * @param theQueryParamObject
   *          Object with data.
   * @param theCaseSubtypeParamObject
   *          Object with data.
   * @param theRelatedCaseIdParamObject
   *          Object with data.
   * @param thePageSizeParamObject
   *          Number of records per result page.
   * @param thePageNumberParamObject
   *          Number of requested result page.
   * @param theSortOrderParamObject
   *          Object with data.
   * @param theSortTypeParamObject
   *          Object with data.
   * @return This instance.
   */
  public final CaseListLoader setCriteria(String theCaseTypeParamObject, String theCustomerIdParamObject, String theCaseIdParamObject, String theAgentIdParamObject, Calendar theDateFromParamObject,
      Calendar theDateToParamObject, String theStateParamObject, String theStateReasonParamObject, String theTitleParamObject, String theQueryParamObject, String theCaseSubtypeParamObject,
      String theRelatedCaseIdParamObject, String thePageSizeParamObject, String thePageNumberParamObject, String theSortOrderParamObject, String theSortTypeParamObject) {
    // Every criterion is copied as given. Calling this again replaces all previous values, nulls
    // included.
    this.caseType = theCaseTypeParamObject;
    this.customerId = theCustomerIdParamObject;
    this.caseId = theCaseIdParamObject;
    this.agentId = theAgentIdParamObject;
    this.dateFrom = theDateFromParamObject;
    this.dateTo = theDateToParamObject;
    this.state = theStateParamObject;
    this.stateReason = theStateReasonParamObject;
    this.title = theTitleParamObject;
    this.query = theQueryParamObject;
    this.caseSubtype = theCaseSubtypeParamObject;
    this.relatedCaseId = theRelatedCaseIdParamObject;
    // Page size and number stay strings; nothing here checks that they hold numbers.
    this.pageSize = thePageSizeParamObject;
    this.pageNumber = thePageNumberParamObject;
    this.sortOrder = theSortOrderParamObject;
    this.sortType = theSortTypeParamObject;
    return this;
  }

  /*
   * (non-Javadoc)
   * @see hr.telleza.android.stub.TaskFragment#onCreate(android.os.Bundle)
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A null bundle leaves the current criteria untouched. A bundle missing a key sets that field
    // to null.
    if (savedInstanceState != null) {
      this.caseType = savedInstanceState.getString("case_type");
      this.customerId = savedInstanceState.getString("customer_id");
      this.caseId = savedInstanceState.getString("case_id");
      this.agentId = savedInstanceState.getString("agent_id");
      // The dates are stored as Serializable. Class.cast lets null through and throws if the
      // stored value is not a Calendar.
      this.dateFrom = Calendar.class.cast(savedInstanceState.getSerializable("date_from"));
      this.dateTo = Calendar.class.cast(savedInstanceState.getSerializable("date_to"));
      this.state = savedInstanceState.getString("state");
      this.stateReason = savedInstanceState.getString("state_reason");
      this.title = savedInstanceState.getString("title");
      this.query = savedInstanceState.getString("query");
      this.caseSubtype = savedInstanceState.getString("case_subtype");
      this.relatedCaseId = savedInstanceState.getString("related_case_id");
      this.pageSize = savedInstanceState.getString("page_size");
      this.pageNumber = savedInstanceState.getString("page_number");
      this.sortOrder = savedInstanceState.getString("sort_order");
      this.sortType = savedInstanceState.getString("sort_type");
    }
  }

  /*
   * (non-Javadoc)
   * @see hr.telleza.android.stub.TaskFragment#handleResult(java.lang.Object)
   */
  @Override
  protected final void handleResult(final Object result) {
    ResultHolderExtendedTN data = ResultHolderExtendedTN.class.cast(result);
    // With no listener registered the case list is dropped.
    CaseListResultHandler listener = (CaseListResultHandler) findInstance("resultHanlder", CaseListResultHandler.class);
    if (listener != null) {
      listener.onResultHolder(data);
    }
  }

  /*
   * (non-Javadoc)
   * @see hr.telleza.android.stub.TaskFragment#handleError(hr.telleza.android.stub.ClientException)
   */
  @Override
  protected final boolean handleError(ClientException error) {
    findInstance("errorHandler", CaseListErrorHandler.class);
    return false;
  }

  /*
   * (non-Javadoc)
   * @see hr.telleza.android.stub.TaskFragment#onSaveInstanceState(android.os.Bundle)
   */
  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    // Each key here must equal the one read in onCreate; a mismatch restores that criterion as
    // null.
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putString("case_type", this.caseType);
    savedInstanceState.putString("customer_id", this.customerId);
    savedInstanceState.putString("case_id", this.caseId);
    savedInstanceState.putString("agent_id", this.agentId);
    // Calendar is Serializable, so the dates are stored with putSerializable rather than as
    // strings.
    savedInstanceState.putSerializable("date_from", this.dateFrom);
    savedInstanceState.putSerializable("date_to", this.dateTo);
    savedInstanceState.putString("state", this.state);
    savedInstanceState.putString("state_reason", this.stateReason);
    savedInstanceState.putString("title", this.title);
    savedInstanceState.putString("query", this.query);
    savedInstanceState.putString("case_subtype", this.caseSubtype);
    savedInstanceState.putString("related_case_id", this.relatedCaseId);
    savedInstanceState.putString("page_size", this.pageSize);
    savedInstanceState.putString("page_number", this.pageNumber);
    savedInstanceState.putString("sort_order", this.sortOrder);
    savedInstanceState.putString("sort_type", this.sortType);
  }
}
