package hr.telleza.android.remoting.open;

import hr.telleza.android.token2.Token;

/**
 * Holds the token of a request until it is released.
 */
public final class RequestSession
{

    /**
     * Token of the session; <code>null</code> after {@link #release}.
     */
    private Token request;

    private String label;

    private long elapsed;

    /**
     * Constructor derived from the token-based request.
     *
     * @param newRequest => Token based request.
     */
    public RequestSession(Token newRequest)
    {
        // The token is held until release clears it.
        request = newRequest;
    }

    /**
     * Releases the token of the session.
     *
     * @param token => not used
     */
    public final void release(Token token)
    {
        // Clears the reference whatever argument is passed. Calling this again leaves it null.
        request = null;
    }
}
