/*
 * Holds timing and count fields carried by an OpenRequest; toString lists them only in debug
 * builds, labelling the last one cummulativeFCN.
 */
package hr.telleza.android.remoting.open;

import hr.telleza.android.AppConstants;

public final class RequestStatistics
{
    private String lastRequestId;

    /**
     * The duration of the last request.
     */
    private Long lastRequestDuration;

    private Long totalLoginTime;

    private Integer cumulativeFcn;

    @Override
    public final String toString()
    {
        if (AppConstants.DEBUG) {
            return "RequestStatistics[lastRequestId " + lastRequestId
                + ",lastRequestDuration " + lastRequestDuration
                + ",totalLoginTime " + totalLoginTime + ",cummulativeFCN " + cumulativeFcn + "]";
        }
        else {
            return super.toString();
        }
    }
}
