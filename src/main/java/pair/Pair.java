/*
 * Holds two arbitrary values fixed at construction, and compares, hashes and prints them by value.
 * getLeft and getRight return the same fields as getFirst and getSecond.
 */
package pair;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class Pair implements Serializable {
    private final Object first;
    private final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final Object getFirst() {
        return first;
    }

    public final Object getSecond() {
        return second;
    }

    public final Object getLeft() {
        return first;
    }

    public final Object getRight() {
        return second;
    }

    /**
     * Identity is checked first, and only another Pair can compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Pair) {
                Pair other = (Pair) obj;
                // Intrinsics.areEqual treats two nulls as equal, so a pair holding null matches
                // another pair holding null in the same position.
                if (Intrinsics.areEqual(first, other.first) && Intrinsics.areEqual(second, other.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj;
        // A null component hashes as 0. For component hashes 2 and 5 the result is 2 * 31 + 5 =
        // 67, and a large result wraps on int overflow.
        int result = ((obj = first) != null ? obj.hashCode() : 0) * 31;
        Object obj2;
        return result + ((obj2 = second) != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A null component prints as "null", so Pair("a", null) gives "(a, null)".
        return ("(" + first) + ", " + second + ")";
    }
}
