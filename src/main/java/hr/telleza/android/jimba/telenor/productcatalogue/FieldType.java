/*
 * Field templates as the strings the server sends; toString returns that string, which
 * TextboxRowFactory compares ignoring case.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

enum FieldType {

    MOBILE("mobile-phone"),
    JMBG("jmbg"),
    EMAIL("email"),
    AMOUNT("amount");

    private final String value;

    FieldType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
