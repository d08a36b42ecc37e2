/*
 * Handles the taps on the document and attachment rows of RemittanceDetailsActivity. A tap on a
 * document opens an image picker whose request code is the row position. A long press either calls
 * the activity's uploadDocument or opens CreateStatementDialog. A tap on an attachment either
 * downloads it through DownloadIntentService or opens it with openPdf. On API 23 and later both
 * document handlers first need WRITE_EXTERNAL_STORAGE; without it they request it with code 100
 * and return, so the user must repeat the gesture once it is granted. The listener writes the
 * activity's hasPendingUpload, downloadReceiver and contentItem fields directly.
 */
package hr.telleza.android.jimba.telenor.remittance;

import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.DownloadIntentService;
import hr.telleza.android.jimba.telenor.common.DownloadReceiver;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemTN;

import java.util.ArrayList;

final class AttachmentListener implements RemittanceCallback
{
    final RemittanceDetailsActivity activity;

    AttachmentListener(RemittanceDetailsActivity activity)
    {
        this.activity = activity;
    }

    private boolean hasWritePermission()
    {
        return ActivityCompat.checkSelfPermission(this.activity.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onDocumentClick(int position, String item)
    {
        // Both branches run the same picker code; only the API 23+ branch checks the runtime
        // permission first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            if (!hasWritePermission())
            {
                this.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return;
            }
            this.activity.hasPendingUpload = false;
            Intent intent = TelenorUtils.createPickImageIntent(this.activity.getString(R.string.select_picture));
            // The position travels both as the ADAPTER_POSITION extra and as the request code, so
            // the activity's result handler can find the row the picked file belongs to.
            intent.putExtra("ADAPTER_POSITION", position);
            this.activity.startActivityForResult(intent, position);
        } else {
            this.activity.hasPendingUpload = false;
            Intent intent = TelenorUtils.createPickImageIntent(this.activity.getString(R.string.select_picture));
            intent.putExtra("ADAPTER_POSITION", position);
            this.activity.startActivityForResult(intent, position);
        }
    }

    @Override
    public void onAttachmentClick(Uri attachmentId)
    {
        // While an upload is pending, any id takes the download path. Otherwise only ids starting
        // with one of the four listed prefixes do, and all others open through openPdf.
        if (this.activity.hasPendingUpload ||
                attachmentId.toString().startsWith("5239") ||
                attachmentId.toString().startsWith("5238") ||
                attachmentId.toString().startsWith("5237") ||
                attachmentId.toString().startsWith("5236"))
        {
            this.activity.downloadReceiver = new DownloadReceiver(new Handler());
            this.activity.contentItem = new ContentItemTN();
            // Scans every content item for a name equal to the Uri's encoded path. The last match
            // wins, and with no match contentItem stays the fresh item made above. The list must
            // hold only ContentItemTN, as the unchecked cast assumes.
            for (ContentItemTN item : (ArrayList<ContentItemTN>) this.activity.contentItems)
            {
                if (item.getName().equals(attachmentId.getEncodedPath()))
                {
                    this.activity.contentItem = item;
                }
            }
            // The download and its toast happen only when the chosen item has a path.
            if (this.activity.contentItem.getPath() != null)
            {
                DownloadIntentService.startDownload(this.activity, this.activity.contentItem.getPath(), this.activity.downloadReceiver);
                Toast.makeText(this.activity, R.string.downloading_attachment, Toast.LENGTH_SHORT).show();
            }
        } else {
            this.activity.openPdf(attachmentId);
        }
    }

    @Override
    public void onDocumentLongClick(int position, String item)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            if (!hasWritePermission())
            {
                this.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return;
            }

            String incomeId = this.activity.remittance.getIncomeId();
            DocumentItem documentItem = (DocumentItem) this.activity.attachmentAdapter.getItem(position);
            String documentCode = documentItem.getDocument().getDmsType();

            // Kinship-or-marriage statements upload straight away. Any other document code goes
            // through CreateStatementDialog with request type 1 and source "TelenorMenuActivity",
            // which the dialog later uses to look up its StatementCallback.
            if ("DevPPStatementOfKinshipOrMarriage".equals(documentCode))
            {
                this.activity.uploadDocument(incomeId, documentCode, position);
            } else {
                CreateStatementDialog.show(this.activity.getSupportFragmentManager(), position, incomeId, documentCode, 1, "TelenorMenuActivity");
            }
        } else {

            String incomeId = this.activity.remittance.getIncomeId();
            DocumentItem documentItem = (DocumentItem) this.activity.attachmentAdapter.getItem(position);
            String documentCode = documentItem.getDocument().getDmsType();

            if ("DevPPStatementOfKinshipOrMarriage".equals(documentCode))
            {
                this.activity.uploadDocument(incomeId, documentCode, position);
            } else {
                CreateStatementDialog.show(this.activity.getSupportFragmentManager(), position, incomeId, documentCode, 1, "TelenorMenuActivity");
            }
        }
    }
}
