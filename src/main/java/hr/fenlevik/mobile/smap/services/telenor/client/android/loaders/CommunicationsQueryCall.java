/*
 * Runs one communications query against TelenorClientService. The constructor stores the filter,
 * paging and sorting values. fetchResult passes them, unchanged and in the same order, to
 * fetchScheduledResults on the service connected as queryCommunicationsTN, and wraps the outcome
 * in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;
import java.util.Calendar;

public final class CommunicationsQueryCall extends ClientLoader {

    private Calendar startTime;

    private Calendar endTime;

    private String contactMedium;

    /**
     * Raw list, like conversationType; CommunicationsLoader fills both from string array lists in
     * its arguments.
     */
    private ArrayList status;

    private String searchText;

    private String customerNumber;

    private ArrayList conversationType;

    private Integer pageSize;

    private Integer pageNumber;

    private String sortOrder;

    private String sortType;

    public CommunicationsQueryCall(Context context, Calendar startTime, Calendar endTime, String contactMedium, ArrayList status, String searchText, String customerNumber, ArrayList conversationType, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);

        this.startTime = startTime;

        this.endTime = endTime;

        this.contactMedium = contactMedium;

        this.status = status;

        this.searchText = searchText;

        this.customerNumber = customerNumber;

        this.conversationType = conversationType;

        this.pageSize = pageSize;

        this.pageNumber = pageNumber;

        this.sortOrder = sortOrder;

        this.sortType = sortType;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // The fields are read only here, so whatever was given to the constructor, nulls
            // included, is what the service receives.
            return new TaskResult(connect(TelenorClientService.class, "queryCommunicationsTN").fetchScheduledResults(startTime, endTime, contactMedium, status, searchText, customerNumber, conversationType, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception e) {
            // Any exception from connecting or from the call is caught and returned inside the
            // TaskResult instead of being thrown.
            return new TaskResult(e);
        }
    }
}
