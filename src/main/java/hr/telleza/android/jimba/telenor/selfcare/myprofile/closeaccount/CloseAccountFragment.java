/*
 * Shows the figures of a deposit termination calculation and lets the user close the deposit and
 * get a termination document. bindViews reads the account and calculation from the fragment
 * arguments, chooses a report template and arrangement number by account kind, and fills the
 * views. The close button leads through a confirmation to DepositTerminationTask, whose onResult
 * builds an upload request and calls submitDocumentRequest. The document button calls
 * submitDocumentRequest with uploadRequest cleared. When onCommunicationRendered arrives, a null
 * uploadRequest means the file is offered for download, and a set one means it is reported as
 * uploaded.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DepositTerminationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DepositTerminationTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;

import java.util.Objects;

public final class CloseAccountFragment extends CloseAccountBaseFragment implements View.OnClickListener, ChoiceListener,
        ButtonListener, UploadFileResultHandler, DepositTerminationResultHandler {

    private TextView totalAmountView;
    private TextView adjustedInterestView;
    private TextView feeView;
    private TextView ibanView;
    private TextView nameView;
    private TextView accountView;

    /**
     * Hides the inherited arrangementNumber; every method in this class reads this copy, which
     * bindViews fills from the account argument.
     */
    private String arrangementNumber;
    private String reportLanguage;
    /**
     * The account argument as received: a SavingsAccountTN, an EnvelopeTN, or otherwise treated as
     * an AccountTN. Its type decides the template, the parameters and the kind of upload request.
     */
    private Object extraAccount;

    /**
     * Null means the next rendered file is offered for download; non-null means it was uploaded
     * after a termination, and only a success message is shown.
     */
    private UploadFileRequestTN uploadRequest;
    /**
     * Stays empty except for term deposits, where bindViews fills it; submitDocumentRequest builds
     * default parameters whenever it is empty.
     */
    private String parametersXml = "";
    private String templateName;

    /**
     * True only when the last permission result came while a rationale could still be shown;
     * onResume consumes the flag and clears it.
     */
    private boolean permissionGranted;
    /**
     * Kept from onRequestPermissionsResult so onResume can scan it later; it is stored even when
     * the arrays are empty.
     */
    private int[] grantResults;
    private boolean requestSent = false;
    /**
     * Set when the document button is tapped on Android M or later; onChoice uses it to absorb one
     * choice instead of closing the screen.
     */
    private boolean awaitingDialog = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_close_account;
    }

    @Override
    public int getLayoutResId() {
        return 2;
    }

    @Override
    protected void bindViews(View contentView) {
        // Read once here and reused by the template choice and by submitDocumentRequest; onResult
        // reads the language again on its own for the type id.
        reportLanguage = TelenorUtils.getReportLanguage(getActivity());
        extraAccount = getArguments().getParcelable("ExtraAccount");
        // The calculation must be present, because its amounts are read below without a null
        // check.
        DepositTerminationCalculationTN calculation = getArguments().getParcelable("ExtraCalculation");
        totalAmountView = (TextView) contentView.findViewById(R.id.totalAmountTextView);
        adjustedInterestView = (TextView) contentView.findViewById(R.id.adjustedInterestTextView);
        feeView = (TextView) contentView.findViewById(R.id.feeTextView);
        ibanView = (TextView) contentView.findViewById(R.id.ibanTextView);
        nameView = (TextView) contentView.findViewById(R.id.titleTextView);
        accountView = (TextView) contentView.findViewById(R.id.subtitleTextView);

        contentView.findViewById(R.id.documentButton).setOnClickListener(this);

        // Savings accounts label the balance as total available and show their nickname; term
        // deposits among them also get a prepared parameter string carrying the product code of
        // the matching arrangement.
        if (extraAccount instanceof SavingsAccountTN) {
            TextView balanceLabel = (TextView) contentView.findViewById(R.id.balanceLabel);
            balanceLabel.setText(R.string.accountinfo_total_availableBalance);
            accountView.setText(((SavingsAccountTN) extraAccount).getNickname());
            arrangementNumber = ((SavingsAccountTN) extraAccount).getAccountNumber();

            if (((SavingsAccountTN) extraAccount).getKind().equalsIgnoreCase(ProductScope.DEPOSIT_TERM.toString())) {
                templateName = "en-US".equals(reportLanguage) ?
                        "TermDepositZahtevZaZatvaranjeENG" : "TermDepositZahtevZaZatvaranje";
                // The arrangement must be found, because its product code is read without a null
                // check.
                PartyProfileArrangementInfoTN arrangementInfo = AccountHelper.findArrangementByAccountNumber(((SavingsAccountTN) extraAccount).getAccountNumber());
                parametersXml = "<parameters><ArrangementNumber>" + ((SavingsAccountTN) extraAccount).getAccountNumber() +
                        "</ArrangementNumber><ProductCode>" + arrangementInfo.getActualProductCode() + "</ProductCode></parameters>";
            } else {
                templateName = "en-US".equals(reportLanguage) ?
                        "FEAVistaTerminationRequestENG" : "FEAVistaTerminationRequest";
            }
        } else {
            // Envelopes and all other accounts share one template pair, and their subtitle is the
            // display name of the matching arrangement rather than a nickname.
            templateName = "en-US".equals(reportLanguage) ?
                    "DepositTerminationRequest_ENG_Telenor" : "DepositTerminationRequest_SRB_Telenor";
            PartyProfileArrangementInfoTN info;
            if (extraAccount instanceof EnvelopeTN) {
                info = AccountHelper.findArrangementByAccountNumber(((EnvelopeTN) extraAccount).getAccountNumber());
                arrangementNumber = ((EnvelopeTN) extraAccount).getAccountNumber();
            } else {
                info = AccountHelper.findArrangementByAccountNumber(((AccountTN) extraAccount).getAccountNumber());
                arrangementNumber = ((AccountTN) extraAccount).getAccountNumber();
            }
            String subtitle = AccountHelper.getArrangementDisplayName(info, getActivity());
            accountView.setText(subtitle);
        }

        // All three amounts use the calculation's currency; a new CurrencyTN is built for each
        // amount and formatted with the same flag.
        CurrencyTN currencyValue = new CurrencyTN(calculation.getCurrency(), calculation.getAdjustedInterest());
        adjustedInterestView.setText(FormatHelper.formatCurrency(currencyValue, true));
        currencyValue = new CurrencyTN(calculation.getCurrency(), calculation.getTotalAmount());
        totalAmountView.setText(FormatHelper.formatCurrency(currencyValue, true));
        currencyValue = new CurrencyTN(calculation.getCurrency(), calculation.getTotalFee());
        feeView.setText(FormatHelper.formatCurrency(currencyValue, true));
        // If the settlement account is not among the known arrangements, the name and IBAN views
        // keep what the layout gives them.
        PartyProfileArrangementInfoTN calculationAccount = AccountHelper.findArrangementByAccountNumber(calculation.getSettlementAccount());
        if (calculationAccount != null) {
            String name = calculationAccount.getNickname();
            // A null or empty nickname shows the no_name string, so a found account never has a
            // blank name line.
            if (TextUtils.isEmpty(name))
                name = getString(R.string.no_name);
            nameView.setText(name);
            ibanView.setText(calculationAccount.getBban());
        }
        View downloadButton = contentView.findViewById(R.id.downloadButton);

        downloadButton.setOnClickListener(this);

        Button resultActionButton = (Button) contentView.findViewById(R.id.resultButton);
        resultActionButton.setText(R.string.close_account_button);
        resultActionButton.setBackgroundResource(R.drawable.view_phone_result_csr_button);
        resultActionButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferred to onResume so the dialog is shown on a resumed fragment. Only the first denied
        // entry produces a message.
        if (permissionGranted) {
            for (int intResult : grantResults) {
                if (intResult == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(getChildFragmentManager(), getString(R.string.app_name), getString(R.string.permission_reason), getString(R.string.close), 0, "AccountBalanceFragment", 0);
                    break;
                }
            }
            // Cleared so that the message appears once per result and not on every later resume.
            permissionGranted = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // While a rationale may still be shown, the explanation waits for onResume. Otherwise a
        // denial is reported at once with the denied message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                shouldShowRequestPermissionRationale(permissions[0])) {
            permissionGranted = true;
        } else {
            permissionGranted = false;
            // Only the first entry is checked, since onClick requests the single
            // WRITE_EXTERNAL_STORAGE permission.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.app_name), getString(R.string.permission_reason_denied), getString(R.string.close), 0, "AccountBalanceFragment", 0);
            }
        }
    }

    @Override
    public void onClick(View sourceView) {
        switch (sourceView.getId()) {
            case R.id.downloadButton:
                // The ids given here, -1 for yes and 0 for no, come back to the choice callbacks,
                // where onReplacementRequested closes the screen for -1.
                MessageChoiceDialog.show(getChildFragmentManager(),
                        getString(R.string.report_download_confirm), getString(R.string.report_download_message),
                        getString(R.string.yes), -1, getString(R.string.no),
                        0, "AccountBalanceFragment");
                break;
            case R.id.resultButton:
                // A yes returns id 1, which makes onReplacementRequested run
                // DepositTerminationTask; the no id -1 closes the screen there.
                MessageChoiceDialog.show(getFragmentManager(), getString(R.string.app_name), getString(R.string.transaction_confirm_deposit_termination),
                        getString(R.string.yes), 1, getString(R.string.no), -1,
                        "AccountBalanceFragment");
                break;
            case R.id.documentButton:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    awaitingDialog = true;
                    boolean hasPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (!hasPermission) {
                        // Nothing is submitted on this path; after granting, the user must tap the
                        // button again, because onRequestPermissionsResult only reports denials.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        // A null uploadRequest makes onCommunicationRendered download the file instead of
                        // reporting an upload.
                        uploadRequest = null;
                        submitDocumentRequest();
                    }
                } else {
                    uploadRequest = null;
                    submitDocumentRequest();
                }
                break;
        }
    }

    @Override
    public void onChoice(int requestId) {
        // While awaitingDialog is set, any choice other than 3, the id of the upload-success
        // message, only clears the flag. For example, after a document tap a choice of 0 clears
        // the flag, and a second choice of 0 then finishes the activity with RESULT_OK.
        if (awaitingDialog && requestId != 3) {
            awaitingDialog = false;
            return;
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onReplacementRequested(int actionId) {
        // Ids -1 and 3 close the screen with RESULT_OK; 1, the yes of the termination prompt,
        // sends the arrangement number to DepositTerminationTask; other ids such as 0 do nothing.
        switch (actionId) {
            case -1:
            case 3:
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
                Objects.requireNonNull(getActivity()).finish();
                break;
            case 1:
                DepositTerminationTask terminationTask = new DepositTerminationTask();
                terminationTask.getArguments().putString("arrangement_number", arrangementNumber);
                terminationTask.enablePrehandle(false);
                terminationTask.execute(getChildFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(DepositTerminationTN terminationTN) {
        // Starts a refresh of the cached accounts, then prepares an upload request so that the
        // termination document is stored in the arrangement's folder.
        AccountHelper.startAccountCacheTask(getActivity());
        if (extraAccount instanceof SavingsAccountTN
                && ((SavingsAccountTN) extraAccount).getKind().equalsIgnoreCase(ProductScope.DEPOSIT_TERM.toString())) {
            // Term deposits fill the request field by field, with the session's party id and a
            // type id chosen by report language; other accounts use the constructor with the
            // stored customer id.
            uploadRequest = new UploadFileRequestTN();
            uploadRequest.setFolderKind("savings-arrangement-folder");
            uploadRequest.setPath(arrangementNumber + ".pdf");
            uploadRequest.setRepositoryId(arrangementNumber);
            uploadRequest.setTypeId(TelenorUtils.getReportLanguage(getActivity()).equalsIgnoreCase("en-US") ? "5176" : "5175");
            uploadRequest.setUploadContextName(UserSession.requireSession().getProfile().getPartyId());
        } else {
            uploadRequest = new UploadFileRequestTN(arrangementNumber, arrangementNumber + ".pdf",
                    "en-US".equals(reportLanguage) ? "2113" : "2112",
                    "savings-arrangement-folder", AppPreferences.getCustomerId(getActivity()));
        }

        // With uploadRequest now set, onCommunicationRendered reports an upload instead of
        // offering a download.
        submitDocumentRequest();
    }

    private void submitDocumentRequest() {
        requestSent = false;

        UploadFileTask task = new UploadFileTask();
        // Term deposits use the prepared parametersXml. Otherwise, for example, arrangement 123 and
        // language en-US give
        // "<parameters><ArrangementNumber>123</ArrangementNumber><ReportLanguage>en-US</ReportLanguage></parameters>".
        String parameters = !TextUtils.isEmpty(parametersXml) ? parametersXml
                : "<parameters><ArrangementNumber>" + arrangementNumber + "</ArrangementNumber><ReportLanguage>"
                + reportLanguage + "</ReportLanguage></parameters>";
        // When uploadRequest is null, a new empty request is passed, so the task always gets a
        // request object.
        task.setUploadData(parameters, "pdf", templateName,
                uploadRequest != null ? uploadRequest : new UploadFileRequestTN());
        task.enablePrehandle(false);
        task.execute(getChildFragmentManager());
    }

    @Override
    public void onCommunicationRendered(String fileId) {
        // A null file id leaves the screen unchanged and shows no message.
        if (fileId != null) {
            if (uploadRequest == null) {
                //download file
                FileDownloadFragment fileDownloadFragment = new FileDownloadFragment();
                // The file is named after the template; for example, an English envelope report
                // becomes DepositTerminationRequest_ENG_Telenor.pdf.
                fileDownloadFragment.setFileData(templateName + ".pdf",
                        fileId);
                fileDownloadFragment.show(getFragmentManager(), "GenericTNExecutor");
            } else {
                // Uses id 3, which both onChoice and onReplacementRequested treat as the signal to
                // finish the activity.
                MessageDialog.show(getFragmentManager(), getString(R.string.request_uploaded),
                        getString(R.string.fileupload_success),
                        getString(R.string.close), 3, "AccountBalanceFragment");
            }
        }

    }
}
