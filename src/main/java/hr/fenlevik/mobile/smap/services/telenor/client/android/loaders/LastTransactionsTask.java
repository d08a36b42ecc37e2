/*
 * Loader that runs one transaction overview query against TelenorClientService with 21 filter,
 * paging and sort values fixed at construction. It returns either the response or a caught
 * exception in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;
import java.util.Calendar;

public final class LastTransactionsTask extends ClientLoader {
    /**
     * These fields hold exactly the values given to the constructor and are not reassigned
     * afterwards.
     */
    private String accountNumber;
    private Double amountFrom;
    private Double amountTo;
    private ArrayList currency;
    private String beneficiary;
    private Calendar dateFrom;
    private Calendar dateTo;
    private String description;
    private String direction;
    private Double latitude;
    private Double longitude;
    private Integer pageNumber;
    private Integer pageSize;
    private Integer radius;
    private String relatedCardNumber;
    private String sortOrder;
    private String sortType;
    private String standingOrderId;
    /**
     * Passed to the service boxed, although LastTransactionsLoader always supplies a non-null
     * value read with getBoolean.
     */
    private Boolean skipDetails;
    private String status;
    private ArrayList types;

    /**
     * Parameter order differs from field order: description and types come before the amounts, and
     * currency follows the dates; LastTransactionsLoader relies on this order.
     */
    public LastTransactionsTask(Context context, String accountNumber, String description, ArrayList types, Double amountFrom, Double amountTo,
            Calendar dateFrom, Calendar dateTo, ArrayList currency, String direction, String status, String beneficiary,
            String relatedCardNumber, Double latitude, Double longitude, Integer radius,
            String standingOrderId, Integer pageSize, Integer pageNumber, String sortOrder, String sortType, Boolean skipDetails) {
        super(context);
        this.accountNumber = accountNumber;
        this.description = description;
        this.types = types;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.currency = currency;
        this.direction = direction;
        this.status = status;
        this.beneficiary = beneficiary;
        this.relatedCardNumber = relatedCardNumber;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.standingOrderId = standingOrderId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
        this.skipDetails = skipDetails;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Arguments follow the constructor's order, which must match the service method's
            // parameter list; swapping two values of the same type, such as amountFrom and
            // amountTo or dateFrom and dateTo, would still compile.
            return new TaskResult(connect(TelenorClientService.class, "getLastTransactionsTN").fetchTransactionsOverview(this.accountNumber,
                    this.description, this.types, this.amountFrom, this.amountTo,
                    this.dateFrom, this.dateTo, this.currency, this.direction, this.status, this.beneficiary, this.relatedCardNumber,
                    this.latitude, this.longitude, this.radius, this.standingOrderId, this.pageSize, this.pageNumber, this.sortOrder, this.sortType, this.skipDetails));
        } catch (Exception e) {
            // Any Exception, including runtime ones from the service, is returned instead of
            // thrown.
            return new TaskResult(e);
        }
    }
}
