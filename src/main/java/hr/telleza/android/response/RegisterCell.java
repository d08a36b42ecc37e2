/*
 * One register slot holding a value, an auxiliary int and a flag, bound to the register file that
 * owns it.
 */
package hr.telleza.android.response;

final class RegisterCell {

    private final RegisterFile owner;
    int value;
    int aux;
    boolean flag;

    RegisterCell(RegisterFile owner) {
        this.owner = owner;
    }
}
