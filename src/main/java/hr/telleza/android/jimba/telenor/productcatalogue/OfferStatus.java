package hr.telleza.android.jimba.telenor.productcatalogue;

/**
 * Defines display strings for different offer statuses.
 */
public enum OfferStatus {

    /**
     * Offer coming soon.
     */
    COMMING_SOON("coming-soon"),

    /**
     * Offer is already used.
     */
    ALREADY_USED("already-used-by-client"),

    /**
     * Offer is not used.
     */
    NOT_USED("not-used-by-client"),

    /**
     * Offer is recommended,
     */
    RECOMMENDED("recommended");

    /**
     * Display text code.
     */
    private final String code;

    /**
     * @param code offer status code.
     */
    OfferStatus(String code) {
        // The code is what toString returns and what offer statuses are compared against.
        this.code = code;
    }

    /**
     * @return current offer status code.
     */
    @Override
    public final String toString() {
        // OfferViewHolder matches these codes case-insensitively, so changing one changes which
        // offers match.
        return code;
    }

}
