/*
 * Lets the user withdraw a pending product application, with an optional comment. initViews reads
 * the wrapped application and an annex flag from the launching intent, sets the status text and
 * wires both buttons. The confirm branch of onClick picks one of five cancel tasks from the
 * application type and runs it through the support fragment manager. Each result callback shown
 * here ignores the result's content and goes through openStatusAndFinish, so any completed cancel
 * returns to ProductApplicationStatusActivity.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontEditText;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelAccountTerminationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelAccountTerminationTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelAmendmentResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelAmendmentTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCreditLimitTerminationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCreditLimitTerminationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCreditLimitTerminationTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCustomerOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCustomerOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelRequestOrProposalResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelRequestOrProposalTask;

public class ProductAppCancelRequestActivity extends TelenorActivity implements View.OnClickListener, CancelAccountTerminationResultHandler, CancelAmendmentResultHandler, CancelCreditLimitTerminationErrorHandler, CancelCreditLimitTerminationResultHandler, CancelCustomerOrderResultHandler, CancelRequestOrProposalResultHandler {
    /**
     * Read from the "annexreject" extra, false when the extra is absent; it only chooses which
     * pending-status text is shown.
     */
    private boolean annexReject;

    private FontEditText commentField;

    /**
     * Application passed as the "productapp" parcelable. Its customer id gives the application
     * type and its request id names what is cancelled. initViews dereferences it at once, so the
     * extra must be present.
     */
    private IProductAppWrapper productApp;

    private FontTextView statusText;
    private FontButton cancelButton;
    private FontButton confirmButton;

    /**
     * Shared end of every cancel callback. FLAG_ACTIVITY_CLEAR_TOP brings an existing status
     * screen to the top and removes the screens above it. finish() drops this screen so back
     * cannot return to a request that was just cancelled.
     */
    private void openStatusAndFinish() {
        Intent intent = new Intent(ProductAppCancelRequestActivity.this, ProductApplicationStatusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        finish();
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        productApp = intent.getParcelableExtra("productapp");
        annexReject = intent.getBooleanExtra("annexreject", false);

        String productId = productApp.getCustomerId();
        if (productId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_CLOSE.toString()) || productId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())
                || productId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
        }

        setTitle(R.string.title_cancel_request);

        statusText = (FontTextView) findViewById(R.id.productapp_cancel_txt_status);
        // With annexReject true the text reads as pending annex validation, otherwise as a pending
        // order.
        statusText.setText(annexReject ? R.string.productapp_status_pending_annex_validation : R.string.productapp_status_pending_order);

        cancelButton = (FontButton) findViewById(R.id.productapp_cancel_btn_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (FontButton) findViewById(R.id.productapp_cancel_btn_confirm);
        confirmButton.setOnClickListener(this);

        commentField = (FontEditText) findViewById(R.id.productapp_cancel_txt_comment);

        // SHOW_FORCED opens the soft keyboard right away for the comment field, without waiting
        // for a tap on it.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        TelenorUtils.applyWindowInsets(findViewById(R.id.productapp_cancel_root), ProductAppCancelRequestActivity.this);
    }

    /**
     * Cancel-task callbacks end the same way and never inspect the CommandResultTN they receive.
     */
    @Override
    public final void onAccountTerminationCancelled(CommandResultTN result) {
        openStatusAndFinish();
    }

    @Override
    public final void onAmendmentCancelled(hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN result) {
        openStatusAndFinish();
    }

    @Override
    public final void onCreditLimitTerminationCancelled(CommandResultTN result) {
        openStatusAndFinish();
    }

    @Override
    public final void onCustomerOrderCancelled(hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN result) {
        openStatusAndFinish();
    }

    /**
     * handleResult ends the same way as the named callbacks above.
     */
    @Override
    public final void handleResult(hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN result) {
        openStatusAndFinish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.telenor_productapp_cancel_request;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Leaves without sending anything and without reopening the status screen.
        case R.id.productapp_cancel_btn_cancel:
            finish();
            break;
        case R.id.productapp_cancel_btn_confirm:
            // TextUtils.isEmpty only tests for zero length. The message stays "" when nothing was
            // typed, and otherwise holds the text exactly as typed, spaces included.
            String message = "";
            if (!TextUtils.isEmpty(commentField.getText().toString())) {
                message = commentField.getText().toString();
            }
            // The customer id carries the product application type and is matched
            // case-insensitively against ProductApplicationType names. A type matching no branch sends
            // nothing and leaves the screen open.
            String productId = productApp.getCustomerId();
            // The party id of the current session's profile is sent as the account id on every
            // path that takes one.
            String accountId = UserSession.requireSession().getProfile().getPartyId();
            String requestId = productApp.getRequestId();
            // Proposals and requests share one task, told apart only by the product string. For
            // example, a customer id equal to CASH_LOAN_REQUEST's name, in any case, skips this
            // branch and the next one, then sends CancelRequestOrProposalTask with "cash-loan",
            // the request id, the message and the party id.
            if (productId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString()) || productId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
                new CancelRequestOrProposalTask().withArguments("credit-limit", requestId, message, accountId).execute(getSupportFragmentManager());
            } else if (productId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_CLOSE.toString())) {
                // Closing a credit limit uses the termination task, which the overdraft close
                // branch below also uses with "overdraft".
                new CancelCreditLimitTerminationTask().setParameters("credit-limit", requestId, message, accountId).execute(getSupportFragmentManager());
            } else if (productId.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString()) || productId.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
                new CancelRequestOrProposalTask().withArguments("cash-loan", requestId, message, accountId).execute(getSupportFragmentManager());
            } else if (productId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString()) || productId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
                new CancelRequestOrProposalTask().withArguments("overdraft", requestId, message, accountId).execute(getSupportFragmentManager());
            } else if (productId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_CLOSE.toString())) {
                new CancelCreditLimitTerminationTask().setParameters("overdraft", requestId, message, accountId).execute(getSupportFragmentManager());
            } else if (productId.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_TARIF_CHANGE.toString())) {
                // Tariff changes, like account closes further down, are cancelled by work item
                // number alone, so the comment and account id are not sent.
                new CancelAmendmentTask().setWorkItemNumber(requestId).execute(getSupportFragmentManager());
            } else if (productId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) || productId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
                // Increases and decreases of a limit are cancelled as customer orders, with the
                // same four arguments as the request branches.
                new CancelCustomerOrderTask().setParameters("overdraft", requestId, message, accountId).execute(getSupportFragmentManager());
            } else if (productId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString()) || productId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())) {
                new CancelCustomerOrderTask().setParameters("credit-limit", requestId, message, accountId).execute(getSupportFragmentManager());
            } else if (productId.equalsIgnoreCase(ProductApplicationType.CURRENT_ACC_CLOSE.toString())) {
                new CancelAccountTerminationTask().setWorkItemNumber(requestId).execute(getSupportFragmentManager());
            }
            break;
        default:
            break;
        }
    }
}
