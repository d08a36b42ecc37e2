package pair;

public final class PairFactory {
    /**
     * Every call builds a new Pair, and nothing is cached or shared.
     */
    public static final Pair of(Object first, Object second) {
        return new Pair(first, second);
    }
}
