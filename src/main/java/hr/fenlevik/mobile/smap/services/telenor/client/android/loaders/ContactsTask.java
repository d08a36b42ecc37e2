/*
 * Runs one contact list query. The constructor keeps the kinds, usages, party id, paging and
 * sorting values. fetchResult passes them in that order to fetchContactList on the service that
 * connect returns for "getContactsTN".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class ContactsTask
    extends hr.telleza.android.stub.ClientLoader {
    
    private ArrayList kinds;
    
    private ArrayList usages;
    
    private String partyId;
    
    private Integer pageSize;
    
    private Integer pageNumber;
    
    private String sortOrder;
    
    private String sortType;
    
    public ContactsTask(Context context, ArrayList kinds, ArrayList usages, String partyId, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.kinds = kinds;
        this.usages = usages;
        this.partyId = partyId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }
    
    @Override
    public hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            // Both list arguments are passed as the ArrayList references given, null included.
            return new hr.telleza.android.stub.TaskResult((connect(TelenorClientService.class, "getContactsTN").fetchContactList(kinds, usages, partyId, pageSize, pageNumber, sortOrder, sortType)));
        } catch (Exception e) {
            // Any Exception is returned inside a TaskResult instead of being thrown.
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
