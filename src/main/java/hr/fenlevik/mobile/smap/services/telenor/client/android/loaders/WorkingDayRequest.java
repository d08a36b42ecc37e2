/*
 * Asks the service for a working-day calculation. The nine inputs given to the constructor are
 * passed, in the same order, to calculateDueDate under the getWorkingDayTN operation. The reply is
 * wrapped in a TaskResult as an Object, and any Exception becomes an error TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.Calendar;

/**
 *
 * Request for getting data about working day
 *
 */
public final class WorkingDayRequest extends ClientLoader {
    /**
     * Boxed Integer and Boolean fields accept null, which is passed to the service as it stands.
     */
    private Integer workingDayYear;
    private Integer workingDayMonth;
    private Integer workingDayDay;
    private Integer workingDayCount;
    private String workingDayCountry;
    private String workingDayRegion;
    private Calendar workingDayDate;
    private Boolean workingDayHolidays;
    private String workingDayDescription;

    public WorkingDayRequest(Context c, Integer workingDayYear, Integer workingDayMonth, Integer workingDayDay,
            Integer workingDayCount, String workingDayCountry, String workingDayRegion, 
            Calendar workingDayDate, Boolean workingDayHolidays, String workingDayDescription)
    {
        super(c);
        this.workingDayYear = workingDayYear;
        this.workingDayMonth = workingDayMonth;
        this.workingDayDay = workingDayDay;
        this.workingDayCount = workingDayCount;
        this.workingDayCountry = workingDayCountry;
        this.workingDayRegion = workingDayRegion;
        this.workingDayDate = workingDayDate;
        this.workingDayHolidays = workingDayHolidays;
        this.workingDayDescription = workingDayDescription;
    }

    @Override
    public final TaskResult fetchResult()
    {
        try
        {
            // Kept as Object with no cast, so the TaskResult holds whatever type calculateDueDate
            // returns.
            Object workingDay = this.connect(TelenorClientService.class, "getWorkingDayTN")
                    .calculateDueDate(this.workingDayYear, this.workingDayMonth, this.workingDayDay, this.workingDayCount,
                                    this.workingDayCountry, this.workingDayRegion, this.workingDayDate, this.workingDayHolidays,
                                    this.workingDayDescription);
            return new TaskResult(workingDay);
        }
        catch (Exception e) {
            // Both connection and calculation failures end here as an error result.
            return new TaskResult(e);
        }
    }
}
