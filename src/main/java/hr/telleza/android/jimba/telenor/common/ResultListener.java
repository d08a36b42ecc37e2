/*
 * Receives a text dialog's result id and its text, which is null on cancel.
 */
package hr.telleza.android.jimba.telenor.common;

public interface ResultListener {

    void onResult(int resultId, String result);
}
