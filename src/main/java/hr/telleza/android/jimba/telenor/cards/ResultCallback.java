/*
 * Reports a single boolean outcome back to a waiting caller.
 */
package hr.telleza.android.jimba.telenor.cards;

public interface ResultCallback {
    void onResult(boolean firstPassed);
}
