package pair;

public final class PairFactory {
    /**
     * Every call builds a new Pair2, and nothing is cached or shared.
     */
    public static final Pair2 of(Object first, Object second) {
        return new Pair2(first, second);
    }
}
