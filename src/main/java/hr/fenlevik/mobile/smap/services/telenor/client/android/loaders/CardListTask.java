/*
 * Runs one card list query. The constructor keeps the kind, type, limits, currencies, paging and
 * sorting values. fetchResult passes them in that order to fetchCombinedResults on the service
 * that connect returns for "getCardListTN".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class CardListTask
    extends hr.telleza.android.stub.ClientLoader {
    
    private String kind;
    
    private String type;
    
    private ArrayList limits;
    
    private ArrayList currencies;
    
    private Integer pageSize;
    
    private Integer pageNumber;
    
    private String sortOrder;
    
    private String sortType;
    
    public CardListTask(Context context, String kind, String type, ArrayList limits, ArrayList currencies, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.kind = kind;
        this.type = type;
        this.limits = limits;
        this.currencies = currencies;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }
    
    @Override
    public hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            // The arguments are positional, so their order must match fetchCombinedResults'
            // parameters. Values are passed as given, nulls included.
            return new hr.telleza.android.stub.TaskResult((connect(TelenorClientService.class, "getCardListTN").fetchCombinedResults(kind, type, limits, currencies, pageSize, pageNumber, sortOrder, sortType)));
        } catch (Exception e) {
            // Any Exception from connect or the fetch is wrapped in a TaskResult and returned
            // instead of being thrown out of fetchResult.
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
