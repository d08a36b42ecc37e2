/*
 * Maps execution status codes, in word and numeric form, to string resources for their labels.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import hr.telleza.android.jimba.telenor.R;

public enum ExecutionStatus {
    modification("modification", R.string.execution_status_text),
    rejected("rejected", R.string.state_rejected),
    /**
     * The numeric codes 55 and 60 share labels with their word forms, as in
     * TransactionStatusLabels.getStatusText.
     */
    modification_code_num("55", R.string.execution_status_text),
    rejected_code_num("60", R.string.state_rejected),
    canceled("canceled", R.string.state_canceled)
    ;

    final private String code;
    final private int labelRes;

    ExecutionStatus(String code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public String getCode() {
        return code;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
