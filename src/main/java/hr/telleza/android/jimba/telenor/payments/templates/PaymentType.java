/*
 * Enum of the two payment kinds; toString returns the command name, which TemplateItem compares
 * against a template's category.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

public enum PaymentType {

    DOMESTIC_PAYMENT("InitiateCreditTransferCommand"),
    CROSSBOARDER_PAYMENT("InitiateCrossBorderTransferCommand");

    private final String commandName;

    PaymentType(String value) {
        this.commandName = value;
    }

    @Override
    public final String toString() {
        return commandName;
    }
}
