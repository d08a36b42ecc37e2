/*
 * Holds the scratch buffers of one ResponseGenerator: a 10-byte data block and up to 8
 * carried-over challenge bytes.
 */
package hr.telleza.android.response;

public final class ResponseState
{
    public ResponseState(ResponseGenerator generator)
    {
        this.owner = generator;

        this.data = new byte[10];
        this.pending = new byte[8];
    }

    byte[] data;
    short pendingCount;
    boolean padded;
    byte[] pending;
    final ResponseGenerator owner;
}
