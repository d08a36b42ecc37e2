/*
 * Performs one incomes query. The constructor keeps the account, status, date range, debtor name,
 * paging and sorting values. fetchResult hands them, in that order, to
 * fetchReducedByStatusForPeriod on the service connected as queryFCYIncomesTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.Calendar;

public final class FcyIncomesQueryCall extends ClientLoader {

    private String accountNumber;

    private String status;

    private Calendar dateFrom;

    private Calendar dateTo;

    private String debtorName;

    /**
     * Boxed, like pageNumber, so null can be passed through to the service unchanged.
     */
    private Integer pageSize;

    private Integer pageNumber;

    private String sortOrder;

    private String sortType;

    public FcyIncomesQueryCall(Context context, String accountNumber, String status, Calendar dateFrom, Calendar dateTo, String debtorName, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);

        this.accountNumber = accountNumber;

        this.status = status;

        this.dateFrom = dateFrom;

        this.dateTo = dateTo;

        this.debtorName = debtorName;

        this.pageSize = pageSize;

        this.pageNumber = pageNumber;

        this.sortOrder = sortOrder;

        this.sortType = sortType;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // The service's return value becomes the TaskResult content as it is.
            return new TaskResult(connect(TelenorClientService.class, "queryFCYIncomesTN").fetchReducedByStatusForPeriod(accountNumber, status, dateFrom, dateTo, debtorName, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception e) {
            // Any exception is caught and carried in the TaskResult instead of propagating.
            return new TaskResult(e);
        }
    }
}
