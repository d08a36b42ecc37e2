/*
 * Runs one card transactions search. The constructor keeps the seventeen filter, location, paging
 * and sorting values given by CardTransactionsRequest. fetchResult forwards them unchanged to
 * fetchTransactionResults on the service that connect returns for "getCardTransactionsTN". Either
 * outcome, a result or an Exception, is handed back inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;
import java.util.Calendar;

public final class CardTransactionsTask
    extends hr.telleza.android.stub.ClientLoader {
    
    private String cardNumber;
    
    private String direction;
    
    private ArrayList types;
    
    private Double amountFrom;
    
    private Double amountTo;
    
    private Calendar dateFrom;
    
    private Calendar dateTo;
    
    private ArrayList currencies;
    
    private String description;
    
    private String channel;
    
    /**
     * latitude, longitude and radius are passed through as given, including null, and are not
     * checked against each other here.
     */
    private Double latitude;
    
    private Double longitude;
    
    private Integer radius;
    
    private Integer pageSize;
    
    private Integer pageNumber;
    
    private String sortOrder;
    
    private String sortType;
    
    public CardTransactionsTask(Context context, String cardNumber, String direction, ArrayList types, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList currencies, String description, String channel, Double latitude, Double longitude, Integer radius, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.cardNumber = cardNumber;
        this.direction = direction;
        this.types = types;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.currencies = currencies;
        this.description = description;
        this.channel = channel;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }
    
    @Override
    public hr.telleza.android.stub.TaskResult fetchResult() {
        try {
                // The arguments follow fetchTransactionResults' positional order. Fields of the
                // same type, such as dateFrom and dateTo or pageSize and pageNumber, must not be
                // swapped.
                return new hr.telleza.android.stub.TaskResult((connect(TelenorClientService.class, "getCardTransactionsTN").fetchTransactionResults(cardNumber, direction, types, amountFrom, amountTo, dateFrom, dateTo, currencies, description, channel, latitude, longitude, radius, pageSize, pageNumber, sortOrder, sortType)));
        } catch (Exception e) {
            // Any Exception from connect or the call is returned inside a TaskResult instead of
            // being thrown.
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
