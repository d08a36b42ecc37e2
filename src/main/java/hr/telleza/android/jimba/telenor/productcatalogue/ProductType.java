package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.jimba.telenor.R;

/**
 * Defines product kinds.
 */
public final class ProductType {

    /**
     * Type {@link #NONE} represents no product kind.
     */
    public static final ProductType NONE = new ProductType(R.string.tn_product_none, null);

    /**
     * Type {@link #CURRENT_ACCOUNT} represents current account product kind.
     */
    public static final ProductType CURRENT_ACCOUNT = new ProductType(R.string.tn_product_current_account, "current-account");

    /**
     * Type {@link #TERM_DEPOSIT} represents term deposit product kind.
     */
    public static final ProductType TERM_DEPOSIT = new ProductType(R.string.tn_product_term_deposit, "term-deposit");

    /**
     * Type {@link #DEMAND_DEPOSIT} represents demand deposit product kind.
     */
    public static final ProductType DEMAND_DEPOSIT = new ProductType(R.string.tn_product_demand_deposit, "demand-deposit");

    /**
     * Type {@link #CREDIT_FACILITY} represents credit facility product kind.
     */
    public static final ProductType CREDIT_FACILITY = new ProductType(R.string.tn_product_credit_facility, "credit-facility");

    /**
     * Type {@link #TERM_LOAN} represents term loan product kind.
     */
    public static final ProductType TERM_LOAN = new ProductType(R.string.tn_product_term_loan, "term-loan");

    /**
     * Type {@link #OVERDRAFT_FACILITY} represents overdraft product kind.
     */
    public static final ProductType OVERDRAFT_FACILITY = new ProductType(R.string.tn_product_overdraft_facility, "overdraft-facility");

    /**
     * Type {@link #RECOMMENDED} represents recommended products product kind.
     */
    public static final ProductType RECOMMENDED = new ProductType(R.string.tn_recommended_products, "recommended");
    /**
     * String resource id for label.
     */
    private int titleRes;
    /**
     * String label of a type.
     */
    private String label;
    /**
     * Code for category.
     */
    private String code;

    /**
     * Creates new instance of product type {@code ProductType}.
     *
     * @param titleRes String resource id for category label.
     * @param code     Code for category.
     */
    private ProductType(int titleRes, String code) {
        // Private, so the set of types is fixed to the constants above. NONE has a null code and
        // no string matches it.
        this.titleRes = titleRes;
        this.code = code;
        this.label = code != null ? code : "";
    }

    /**
     * @return Code for category.
     */
    public final String getCode() {
        // Code as used by product kinds, e.g. "term-deposit" for TERM_DEPOSIT.
        return code;
    }

    @Override
    public boolean equals(Object o) {
        // Only a String equal to this type's code is equal. Any other object, including a
        // ProductType, gives false. For example, TERM_DEPOSIT.equals("term-deposit") is true, and
        // case matters.
        if (o instanceof String) {
            String thizString = (String) o;
            if (thizString.equals(this.code)) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    public final String toString() {
        return label;
    }
}
