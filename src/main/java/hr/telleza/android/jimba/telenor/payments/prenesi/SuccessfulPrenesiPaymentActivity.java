/*
 * Shows the result of a completed alias payment and lets the user finish, start a new payment, or
 * download a document of the order. The DomesticPaymentOrder arrives as an intent extra in
 * initViews and is the only payment data used. A download turns it into payment XML and uploads it
 * for PDF rendering, and onCommunicationRendered hands the returned data to a file-download
 * fragment. Storage permission is checked before the upload, with denial handling split between
 * onRequestPermissionsResult and onResume.
 */
package hr.telleza.android.jimba.telenor.payments.prenesi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.PaymentReportXml;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

public class SuccessfulPrenesiPaymentActivity extends TelenorMenuActivity implements View.OnClickListener, UploadFileResultHandler {

    private int [] grantResults;
    private boolean needsPermissionRationale;
    private String pendingPermission = "";

    private DomesticPaymentOrder paymentOrder;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_successful_prenesi_payment;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.payment_completed);
        // Read once here; the download path later builds its XML from this object.
        paymentOrder = getIntent().getParcelableExtra("EXTRA_PAYMENT_ORDER");
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.download_document).setOnClickListener(this);
        findViewById(R.id.order_new_payment).setOnClickListener(this);
        TelenorUtils.applyWindowInsets(findViewById(R.id.coordinator_layout), this);
    }

    @Override
    public final void onCommunicationRendered(String pdf) {
        // A null result is ignored; otherwise the data is offered through the download fragment
        // under the file name PrenesiPaymentOrder.pdf.
        if(pdf != null) {
            new FileDownloadFragment()
                    .setFileData("PrenesiPaymentOrder.pdf", pdf)
                    .show(getSupportFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.done) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.download_document) {
            // On API 23 and up, a missing storage permission leads to a request and an early
            // return, so the user taps again after granting. Older versions upload directly
            // through an identical request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean perm = ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;

                if (!perm) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    return;
                }
                UploadFileTask uploadFileRequest = new UploadFileTask();
                uploadFileRequest.setCancelable(false);
                // The order is sent as XML with "pdf" as the requested type, and the rendered
                // result comes back in onCommunicationRendered.
                uploadFileRequest.setUploadData(
                        PaymentReportXml.buildDomesticPaymentXmlV2(this, paymentOrder),
                        "pdf",
                        "PaymentsOrder",
                        new UploadFileRequestTN()
                ).execute(getSupportFragmentManager());
            } else {
                UploadFileTask uploadFileRequest = new UploadFileTask();
                uploadFileRequest.setCancelable(false);
                uploadFileRequest.setUploadData(
                        PaymentReportXml.buildDomesticPaymentXmlV2(this, paymentOrder),
                        "pdf",
                        "PaymentsOrder",
                        new UploadFileRequestTN()
                ).execute(getSupportFragmentManager());
            }
        } else if (id == R.id.order_new_payment) {
            // Finishes with a result code different from the RESULT_OK that the done button sets.
            setResult(-3);
            finish();
        }
    }

    @Override
    protected final void onReset() {
        // Intentionally left blank
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Below API 23 the flag stays true. Otherwise, if no rationale is to be shown, a storage
        // denial opens a dialog with a settings button at once; if one is, the rationale waits for
        // onResume.
        boolean alwaysDeny = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alwaysDeny = !shouldShowRequestPermissionRationale(permissions[0]);
        }
        if (alwaysDeny) {
            needsPermissionRationale = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_dialog_title),
                            getString(R.string.permission_write_storage), getString(R.string.settings), 0, "TelenorMenuActivity", 0);
                }
            }
        } else {
            needsPermissionRationale = true;
            pendingPermission = permissions[0];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsPermissionRationale) {
            // Shows the storage rationale only if some result was a denial and the pending
            // permission is WRITE_EXTERNAL_STORAGE. The flag is cleared either way.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    if (pendingPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_dialog_title),
                                getString(R.string.permission_write_rationale), getString(R.string.settings), 0, "TelenorMenuActivity", 0);
                    }
                    break;
                }
            }
            needsPermissionRationale = false;
        }
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

}
