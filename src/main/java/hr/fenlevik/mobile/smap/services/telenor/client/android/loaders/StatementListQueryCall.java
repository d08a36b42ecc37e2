/*
 * Runs one statement list query. The constructor stores the account number, the list of years, and
 * the paging and sorting values. fetchResult passes them to fetchResultByRange on the service
 * connected as queryStatementListTN, wrapping the return value or any caught exception in a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class StatementListQueryCall extends ClientLoader {

    private String accountNumber;

    /**
     * Raw list; StatementListLoader fills it from the years string array list in its arguments.
     */
    private ArrayList years;

    private Integer pageSize;

    private Integer pageNumber;

    private String sortOrder;

    private String sortType;

    public StatementListQueryCall(Context context, String accountNumber, ArrayList year, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);

        this.accountNumber = accountNumber;

        this.years = year;

        this.pageSize = pageSize;

        this.pageNumber = pageNumber;

        this.sortOrder = sortOrder;

        this.sortType = sortType;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "queryStatementListTN").fetchResultByRange(accountNumber, years, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
