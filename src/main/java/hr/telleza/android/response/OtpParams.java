/*
 * Bundles an int value, a flag and an auxiliary int that OtpEngine passes to generator
 * initialisation.
 */
package hr.telleza.android.response;

public final class OtpParams {

    int value;
    boolean flag;
    int aux;

    public OtpParams(int value, boolean bool, int value2) {
        this.value = value;
        this.flag = bool;
        this.aux = value2;
    }

}
