/*
 * Carries one payment templates search to the server. The constructor stores the search, amount,
 * currency, paging and sorting values. fetchResult passes them, in that order, to
 * fetchArrangementResults on the service connected as queryPaymentTemplatesTN and wraps the return
 * value in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class PaymentTemplatesQueryCall extends ClientLoader {

    private String searchParam;

    private String searchType;

    /**
     * Boxed, so null is allowed and is passed on to the service as it is.
     */
    private Double amountFrom;

    private Double amountTo;

    private Integer amountCondition;

    private String currencyCode;

    private Integer pageSize;

    private Integer pageNumber;

    private String sortOrder;

    private String sortType;

    public PaymentTemplatesQueryCall(Context context, String searchParam, String searchType, Double amountFrom, Double amountTo, Integer amountCondition, String currencyCode, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);

        this.searchParam = searchParam;

        this.searchType = searchType;

        this.amountFrom = amountFrom;

        this.amountTo = amountTo;

        this.amountCondition = amountCondition;

        this.currencyCode = currencyCode;

        this.pageSize = pageSize;

        this.pageNumber = pageNumber;

        this.sortOrder = sortOrder;

        this.sortType = sortType;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // The fields are read only here, when the result is fetched.
            return new TaskResult(connect(TelenorClientService.class, "queryPaymentTemplatesTN").fetchArrangementResults(searchParam, searchType, amountFrom, amountTo, amountCondition, currencyCode, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception e) {
            // Any exception, from connect or from the service call, becomes the TaskResult's
            // content instead of propagating.
            return new TaskResult(e);
        }
    }
}
