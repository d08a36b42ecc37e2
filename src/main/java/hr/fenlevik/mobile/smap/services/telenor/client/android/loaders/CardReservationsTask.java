/*
 * Holds one card reservations query and runs it. The constructor keeps the card number, amount
 * range, currencies, paging and sorting values. fetchResult forwards them in that order to
 * fetchGeoResults on the service reached through connect with "getCardReservationsTN".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class CardReservationsTask
    extends hr.telleza.android.stub.ClientLoader {
    
    private String cardNumber;
    
    private Double amountFrom;
    
    private Double amountTo;
    
    private ArrayList currencies;
    
    private Integer pageSize;
    
    private Integer pageNumber;
    
    private String sortOrder;
    
    private String sortType;
    
    public CardReservationsTask(Context context, String cardNumber, Double amountFrom, Double amountTo, ArrayList currencies, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.cardNumber = cardNumber;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.currencies = currencies;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }
    
    @Override
    public hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            // The argument order must match fetchGeoResults' parameters. amountFrom and amountTo
            // are both Double, so swapping them would still compile but would flip the range.
            return new hr.telleza.android.stub.TaskResult((connect(TelenorClientService.class, "getCardReservationsTN").fetchGeoResults(cardNumber, amountFrom, amountTo, currencies, pageSize, pageNumber, sortOrder, sortType)));
        } catch (Exception e) {
            // Any Exception is wrapped in a TaskResult and returned, not thrown.
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
