package hr.telleza.android.jimba.telenor.remittance;

/**
 * Status of {@link hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN}
 */
public enum RemittanceStatus {
    COMPLETED("Credited"),
    IN_PROGRESS("In process"),
    DOCUMENT_NEEDED("Document needed");

    private final String label;

    RemittanceStatus(String label) {
        this.label = label;
    }

    /**
     * Returns the label, which list rows compare with the FCYIncomeTN status string. Changing a
     * label therefore changes which rows match.
     */
    @Override
    public final String toString() {
        return label;
    }
    /** The status text of an income: its label matched ignoring case, an unknown status as in process. */
    public static int getIncomeStatusResId(hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN income) {
        if (COMPLETED.toString().equalsIgnoreCase(income.getStatus())) {
            return hr.telleza.android.jimba.telenor.R.string.state_done;
        } else if (DOCUMENT_NEEDED.toString().equalsIgnoreCase(income.getStatus())) {
            return hr.telleza.android.jimba.telenor.R.string.remittance_waiting_for_documents;
        }
        return hr.telleza.android.jimba.telenor.R.string.state_in_process;
    }
}
