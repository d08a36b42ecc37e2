package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ResultHolderExtendedTN;

import java.util.Calendar;

/**
 * Executes request for a list of cases.
 */
public final class CaseListTask extends ClientLoader {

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
     * Date from.
     */
    private Calendar dateFrom;

    /**
     * Date to.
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

    /**
     * Constructs a list of cases request task with given context and parameters.
     *
     * @param context:         Client context
     * @param caseType:        Case type.
     * @param customerId:      ID of the customer bound to the cases which are to be returned.
     * @param caseId:          Case ID.
     * @param agentId:         Agent ID.
     * @param dateFrom:        Date from.
     * @param dateTo:          Date to.
     * @param state:           Current state of the case.
     * @param stateReason:     Reason of a state change
     * @param title:           Title filter.
     * @param query:           Query filter.
     * @param caseSubtype:     Case subtype.
     * @param relatedCaseId:   ID of the case related to the case requested.
     * @param pageSize:        Number of records per result page
     * @param pageNumber:      Number of requested result page.
     * @param sortOrder:       List sort order.
     * @param sortType:        Case parameter used to sort returned data.
     */
    public CaseListTask(Context context, String caseType, String customerId, String caseId, String agentId, Calendar dateFrom, Calendar dateTo, String state,
            String stateReason, String title, String query, String caseSubtype, String relatedCaseId, String pageSize, String pageNumber, String sortOrder, String sortType) {
        // All sixteen criteria are stored as given, without checks, and a null is sent to the
        // service as null. The Calendar objects are kept by reference, so the request sees changes
        // the caller makes to them before fetchResult runs.
        super(context);
        this.caseType = caseType;
        this.customerId = customerId;
        this.caseId = caseId;
        this.agentId = agentId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.state = state;
        this.stateReason = stateReason;
        this.title = title;
        this.query = query;
        this.caseSubtype = caseSubtype;
        this.relatedCaseId = relatedCaseId;
        // Page size and number are strings; nothing here checks that they hold numbers.
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    /*
     * @see hr.telleza.android.stub.ClientLoader#fetchResult()
     */
    @Override
    public final TaskResult fetchResult() {
        // Any exception from connecting or from the call is returned inside the TaskResult instead
        // of being thrown.
        try {
            ExtendedService extService = connect(ExtendedService.class, "getListOfCasesNewTN");
            // Argument order must match the service method's parameters. All arguments except the
            // dates are strings, so swapping two of them still compiles but sends the wrong
            // criterion.
            ResultHolderExtendedTN result = extService.getFilteredResultHolderTN(caseType, customerId, caseId, agentId, this.dateFrom, dateTo, state, stateReason, title, query,
                    caseSubtype, relatedCaseId, pageSize, pageNumber, sortOrder, sortType);
            return new TaskResult(result);
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }

}
