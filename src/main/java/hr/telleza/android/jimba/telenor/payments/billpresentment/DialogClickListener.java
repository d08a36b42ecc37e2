/*
 * Receives the code that PayBillDialog maps from the clicked button.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

public interface DialogClickListener {

    void onReplacementRequested(int replacementCode);
}
