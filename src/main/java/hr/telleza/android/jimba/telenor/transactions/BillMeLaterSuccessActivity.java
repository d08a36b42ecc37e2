/*
 * Shows the outcome of a bill-me-later order and routes the user onward. It reads the extras
 * BillMeLaterConfirmActivity sends. It picks a status message from checkedOption, the related card
 * and whether the transaction is pending, and hides the status, timing and reference views. Done,
 * the details link and Back each return to the details screen chosen by TransactionHelper. The
 * next-step button loads account details, and their result opens LoanAccountDetailsActivity.
 */
package hr.telleza.android.jimba.telenor.transactions;

import androidx.core.app.ActivityCompat;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.loans.LoanAccountDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;

import java.util.ArrayList;

public class BillMeLaterSuccessActivity extends TelenorActivity implements View.OnClickListener, AccountDetailsResultHandler {

    private ITransactionWrapper transaction;
    protected IDataObject dataObject;

    private String transactionType = "";
    /**
     * Sent as EXTRA_FINISHED_BML to the details screen; no code here changes it from true.
     */
    Boolean finishedBml = true;
    /**
     * Starts as the EXTRA_CL_BML_ACCOUNT extra and is replaced by the loaded account in
     * handleResult. The next-step click reads its number, so it must be non-null whenever that
     * button is shown.
     */
    private AccountTN account;
    private boolean checkedOption;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bml_success;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.conversion_order));

        Intent intent = getIntent();
        checkedOption = intent.getBooleanExtra("EXTRA_CHECKED_OPTION",false);
        transaction = intent.getParcelableExtra("EXTRA_TRANSACTION");
        account = intent.getParcelableExtra("EXTRA_CL_BML_ACCOUNT");
        transactionType = intent.getStringExtra("rs.brarilor.TRANSACTION_TYPE");
        dataObject = getIntent().getParcelableExtra("rs.brarilor.ACCOUNT");


        FontTextView statusView = findViewById(R.id.tv_transfer_status);
        statusView.setText(getString(R.string.order_status_received));

        FontTextView messageView = findViewById(R.id.tv_transfer_status_message);
        // The status comes from the transfer status code, else from the location. A value equal to
        // TransactionFilter.pending's string, ignoring case, counts as pending; null never does.
        String location = transaction.getTransferStatus() == null ? transaction.getLocation() :  transaction.getTransferStatus().getCode();
        boolean transactionPending = location != null && location.equalsIgnoreCase(TransactionFilter.pending.toString());
        // There are three message cases: checkedOption, a debit related card, or anything else.
        // The first two insert a second string into the pending or processing text; the third uses
        // the installment-pending or executed text alone.
        if(checkedOption){
            messageView.setText(getString(transactionPending ? R.string.transaction_pending_text_1 : R.string.transaction_status_processing, getString(R.string.bill_me_later__revolving_addition)));
        }else{
            if (transaction.getRelatedCard() != null && transaction.getRelatedCard().getKind().toLowerCase().contains("debit")) {
                messageView.setText(getString(transactionPending ? R.string.transaction_pending_text_1 : R.string.transaction_status_processing, getString(R.string.one_time_payment)));
            } else {
                messageView.setText(getString(transactionPending ? R.string.bill_me_later__success_pending_note_installments : R.string.transaction_status_executed));
            }
        }

        findViewById(R.id.tv_transfer_status).setVisibility(View.GONE);
        findViewById(R.id.cbi_status).setVisibility(View.GONE);
        findViewById(R.id.cbi_status_done).setVisibility(View.GONE);
        findViewById(R.id.tv_estimated_processing_time).setVisibility(View.GONE);
        findViewById(R.id.tv_estimated_processing_time_caption).setVisibility(View.GONE);
        findViewById(R.id.tv_transaction_reference).setVisibility(View.GONE);
        findViewById(R.id.ll_estimated_processing_time).setVisibility(View.GONE);

        FontTextView doneButton = findViewById(R.id.btn_done);
        doneButton.setText(getString(R.string.done));
        doneButton.setOnClickListener(this);

        // With checkedOption the next-step button and its section are hidden and get no listener;
        // otherwise the button starts the account-details load.
        if(checkedOption){
            findViewById(R.id.btn_pay_in_4_installments).setVisibility(View.GONE);
            findViewById(R.id.bill_me_later_success_activity_view).setVisibility(View.GONE);
        }else{
            FontTextView nextStepButton = findViewById(R.id.btn_pay_in_4_installments);
            nextStepButton.setText(getString(R.string.buy_next_step));
            nextStepButton.setOnClickListener(this);
        }

        findViewById(R.id.tv_nav_btn_details).setOnClickListener(this);

        TelenorUtils.applyWindowInsets(findViewById(R.id.bill_me_later_success_activity_view_2), this);
    }


    @Override
    public void handleResult(AccountTN clBmlAccount) {
        account = clBmlAccount;
        startActivity(new Intent(this, LoanAccountDetailsActivity.class)
                .putExtra(".ARGUMENT_ACCOUNT", clBmlAccount)
                .putExtra("rs.brarilor.SHOW_FRAGMENT", 2
        ));
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(BillMeLaterSuccessActivity.this, TransactionHelper.getTransactionDetailsActivity(transaction, transactionType));
        intent.putExtra("rs.brarilor.ACCOUNT", dataObject);
        intent.putExtra("EXTRA_FINISHED_BML",finishedBml);
        intent.putExtra("rs.brarilor.TRANSACTION", transaction);
        intent.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
        // CLEAR_TOP returns to an existing details activity in the task, if there is one, and
        // closes the screens above it, including the confirmation screen, which was left running.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityCompat.finishAfterTransition(this);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click but used only by the done and details buttons, which
        // fill it exactly as onBackPressed does.
        Intent intent = new Intent(this, TransactionHelper.getTransactionDetailsActivity(transaction, transactionType));
        switch (v.getId()) {
            case R.id.btn_done:
                intent.putExtra("rs.brarilor.ACCOUNT", dataObject);
                intent.putExtra("EXTRA_FINISHED_BML",finishedBml);
                intent.putExtra("rs.brarilor.TRANSACTION", transaction);
                intent.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ActivityCompat.finishAfterTransition(this);
                startActivity(intent);
                break;
            case R.id.tv_nav_btn_details:
                intent.putExtra("rs.brarilor.ACCOUNT", dataObject);
                intent.putExtra("EXTRA_FINISHED_BML",finishedBml);
                intent.putExtra("rs.brarilor.TRANSACTION", transaction);
                intent.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAfterTransition(this);
                startActivity(intent);
                break;
            case R.id.btn_pay_in_4_installments:
                // Sends the account number without dashes and two empty lists; the loaded account
                // arrives in handleResult.
                new AccountDetailsLoader()
                        .setAccountQuery(account.getAccountNumber().replace("-",""),
                                new ArrayList<String>(),
                                new ArrayList<String>()).execute(getSupportFragmentManager());
                break;
        }
    }

}
