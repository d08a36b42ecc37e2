/*
 * Fetches one page of banks matching the given criteria from the Telenor client service. The
 * constructor only stores the values, and fetchResult passes them unchanged to
 * fetchResultsByCriteria and wraps the outcome in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BankListTask extends ClientLoader {

    private String swiftCode;
    private String bankName;
    private String bankCountry;
    private String inoOrDomestic;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    public BankListTask(Context context, String swiftCode, String bankName, String bankCountry, String inoOrDomestic,
            Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.swiftCode = swiftCode;
        this.bankName = bankName;
        this.bankCountry = bankCountry;
        this.inoOrDomestic = inoOrDomestic;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // Arguments go in constructor order. Swapping two String arguments, for example
            // sortOrder and sortType, would still compile but send the wrong criteria. Any
            // Exception from connecting or fetching becomes a TaskResult carrying that exception
            // instead of being thrown.
            return new TaskResult(connect(TelenorClientService.class, "getBanksTN").fetchResultsByCriteria(swiftCode,
                    bankName, bankCountry, inoOrDomestic, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
