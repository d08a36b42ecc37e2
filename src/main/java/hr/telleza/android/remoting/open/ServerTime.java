/*
 * Server clock data carried by an OpenResponse and flattened to an array for its parcel form.
 */
package hr.telleza.android.remoting.open;

import hr.telleza.android.AppConstants;

public final class ServerTime
{
    /**
     * The server date.
     */
    private String currentDate;

    /**
     * The server time in milliseconds.
     */
    private Long currentTimeMillis;

    /**
     * Server time zone raw offset in ms.
     */
    private Long rawOffset;

    private Long offset;

    /**
     * Accepts arrays of two to four entries; missing trailing entries leave rawOffset or offset
     * null, e.g. a three-entry array sets rawOffset but not offset, and fewer than two entries
     * throws ArrayIndexOutOfBoundsException.
     */
    ServerTime(Object[] arg)
    {
        currentDate = (String) arg[0];
        currentTimeMillis = (Long) arg[1];
        if (arg.length >= 3) {
            rawOffset = (Long) arg[2];
        }
        if (arg.length >= 4) {
            offset = (Long) arg[3];
        }
    }

    /**
     * Always four entries, so a round trip through the array constructor keeps every field.
     */
    public final Object[] toArray()
    {
        return new Object[] {
            currentDate, currentTimeMillis, rawOffset, offset
        };
    }

    @Override
    public final String toString()
    {
        if (AppConstants.DEBUG) {
            return "ServerTime[currentDate " + currentDate
                + ",currentTimeMills " + currentTimeMillis + ",rawOffset " + rawOffset
                + ",offset " + offset + "]";
        }
        else {
            return super.toString();
        }
    }
}
