package hr.telleza.android.remoting;

/**
 * Utility class for dealing with status results.
 */
public final class ResultCodes
{

    public static final int DEFAULT_STATUS =
        hr.telleza.android.auth.protocol.ResultCodes.CODE_100000006;

    /**
     * Checks if response status represents successful execution. We consider
     * two statuses as success: <code>0</code> and <code>113</code>.
     *
     * @param status => item to be checked
     * @return true if the status is <code>0</code> or <code>113</code>
     */
    public static final boolean isSuccessStatus(int status)
    {
        // Every other value, including negative codes, counts as failure.
        return (status == 0)
            || (status == 113);
    }
}
