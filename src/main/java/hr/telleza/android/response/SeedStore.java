/*
 * Keeps eight seed bytes for a ResponseGenerator: indices 0–3 form the lower half and 4–7 the
 * upper half, reached through offset accessors.
 */
package hr.telleza.android.response;

public final class SeedStore
{
    public SeedStore(ResponseGenerator generator)
    {
        this.owner = generator;

        this.seeds = new byte[8];
    }

    final byte getSeed(int index)
    {
        return this.seeds[index];
    }

    final void setSeed(int index, byte value)
    {
        this.seeds[index] = value;
    }

    final byte getSeedUpper(int index)
    {
        return this.seeds[index + 4];
    }

    final void setSeedUpper(int index, byte value)
    {
        this.seeds[index + 4] = value;
    }

    final void setSeedLower(int index, byte value)
    {
        this.seeds[index] = value;
    }

    /**
     * Offset 3 places index 1 at seeds[4], so indices 0–4 reach seeds[3]–seeds[7], across both
     * halves.
     */
    final void setSeedShifted(int index, byte value)
    {
        this.seeds[index + 3] = value;
    }

    private byte[] seeds;
    final ResponseGenerator owner;
}
