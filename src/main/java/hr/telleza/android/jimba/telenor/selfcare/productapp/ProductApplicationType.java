/*
 * Names the kinds of product application, each paired with a lowercase type string that toString
 * returns. They cover opening, changing and closing accounts, and requesting, proposing, raising,
 * lowering or closing overdrafts, credit limits and cash loans.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

public enum ProductApplicationType {
    CURRENT_ACC_OPEN("depositapplication"),
    CURRENT_ACC_CLOSE("terminationrequest"),
    CURRENT_ACC_TARIF_CHANGE("depositamendmentrequest"),
    TRANSACTION_ENVELOPE_OPEN("envelopeapplication"),
    CREDIT_LIMIT_PROPOSAL("creditlineproductproposalapplication"),
    CREDIT_LIMIT_INCREASE("creditlimitincrease"),
    CREDIT_LIMIT_DECREASE("creditlimitdecrease"),
    CREDIT_LIMIT_CLOSE("creditlineproducttermination"),
    OVERDRAFT_INCREASE("overdraftincrease"),
    OVERDRAFT_DECREASE("overdraftdecrease"),
    OVERDRAFT_PROPOSAL("overdraftfacilityproductproposalapplication"),
    OVERDRAFT_REQUEST("overdraftfacilityproductrequestapplication"),
    OVERDRAFT_CLOSE("overdraftfacilityproducttermination"),
    CASH_LOAN_PROPOSAL("termloanproductproposalapplication"),
    CASH_LOAN_REQUEST("termloanproductrequestapplication"),
    CREDIT_LIMIT_REQUEST("creditlineproductrequestapplication");
    
    private final String value;

    private ProductApplicationType(String str) {
        this.value = str;
    }

    /**
     * Returns the type string rather than the constant name.
     */
    @Override
    public final String toString() {
        return this.value;
    }
}
