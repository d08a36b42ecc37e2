/*
 * Downloads a PDF from the URL in the intent's "pdfURLExtra" extra, shows it, and lets the user
 * export a copy to the public Downloads folder. initViews shows a non-cancelable progress dialog
 * and starts a PRDownloader download into the app's external files directory, or its internal
 * files directory when external storage is not mounted. The download is handed to
 * PdfDownloadListener together with this activity and the directory. showPdf renders a file in the
 * PDFView. The export menu item copies pdfFile and posts a notification that opens the copy in a
 * PDF viewer, so pdfFile must point at the downloaded file before export is used.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.jimba.telenor.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.downloader.PRDownloader;
import com.github.barteksc.pdfviewer.PDFView;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.gcm.GCMDelegateActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class OpenPDFDocumentActivity extends TelenorActivity {

    /**
     * Package-private, like pdfFile and loadingDialog, so code in the same package that holds this
     * activity can reach it.
     */
    PDFView pdfView;
    /**
     * Source file for export; its length is compared with the copy to detect a failed copy.
     */
    File pdfFile;

    ProgressDialog loadingDialog = null;



    /**
     * Copies in 4096-byte chunks until read returns -1, and try-with-resources closes both
     * streams. dst is opened first, so a missing src still leaves an empty or truncated dst, and
     * all exceptions are swallowed.
     */
    private static void copyFile(File src, File dst) {
        try (OutputStream out = new FileOutputStream(dst);
             InputStream in = new FileInputStream(src)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        }
        catch (Exception e) {
            // copy errors are ignored
        }
    }


    /**
     * Shows the downloaded PDF file in the viewer.
     */
    void showPdf(File file) {
        // Loads from the first page with no password, vertical swiping and double-tap zoom.
        pdfView.fromFile(file).password(null).defaultPage(0).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).load();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The downloader is initialized before the download call below.
        PRDownloader.initialize(getApplicationContext());
        setTitle("");
        pdfView = findViewById(R.id.pdfView);

        loadingDialog = new ProgressDialog(
                OpenPDFDocumentActivity.this, R.style.QualificationDialogStyle);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setIndeterminateDrawable(ContextCompat.getDrawable(OpenPDFDocumentActivity.this, R.drawable.progress_style));
        // Being non-cancelable, the dialog stays until code elsewhere dismisses it.
        loadingDialog.show();

        String fileURL = getIntent().getStringExtra("pdfURLExtra");

        // A missing URL extra throws NullPointerException here, before any download starts.
        fileURL = Objects.requireNonNull(fileURL);

        String dirPath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Index 0 of getExternalFilesDirs is the primary external storage; files there need no
            // storage permission.
            dirPath =
                    ContextCompat.getExternalFilesDirs(getApplicationContext(), null)[0].getAbsolutePath();
        }
        else {
            dirPath = getApplicationContext()
                    .getFilesDir()
                    .getAbsolutePath();
        }


        // The file name is fixed, so each download targets the same "indicativeOffer.pdf" in
        // dirPath.
        PRDownloader.download(fileURL, dirPath, "indicativeOffer.pdf").build()
                .start(new PdfDownloadListener(OpenPDFDocumentActivity.this, dirPath));


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_indicative_offer, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.export_pdf) {
            // The copy also uses the fixed name, in the public Downloads directory.
            File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "indicativeOffer.pdf");
            copyFile(this.pdfFile, pdfFile);
            // copyFile reports nothing, so a missing copy or a size mismatch ends the export with
            // no notification.
            if (!pdfFile.isFile() || pdfFile.length() != this.pdfFile.length()) {
                return true;
            }


            final boolean isNougatAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            final String pdfFileName = "indicativeOffer.pdf";

            final NotificationManager manager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                CharSequence name = "Some Channel";
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel("some_channel_id", name, importance);

                // Configure the notification channel.
                mChannel.enableLights(true);

                // Sets the notification light color for notifications posted to this
                // channel, if the device supports this feature.
                mChannel.setLightColor(Color.RED);

                mChannel.enableVibration(false);

                if (manager != null) {
                    manager.createNotificationChannel(mChannel);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);

                // getUriForFile needs a FileProvider declared with this authority whose paths
                // cover the Downloads file; otherwise it throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(
                        OpenPDFDocumentActivity.this, "rs.brarilor", pdfFile);
                intent.setDataAndType(uri, "application/pdf");
                grantUriPermission("rs.brarilor", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                PendingIntent pendingIntent = PendingIntent.getActivity(
                        OpenPDFDocumentActivity.this, 0, intent, 16);


                Notification notification = new Notification.Builder(OpenPDFDocumentActivity.this)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(pdfFileName)
                        .setSmallIcon(R.drawable.download_icon)
                        .setChannelId("some_channel_id")
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent).build();

                if (manager != null) {
                    // Notification id 1 here and id 0 on older versions; posting again with the
                    // same id replaces the earlier notification.
                    manager.notify(1, notification);
                }
            }
            else {

                final Uri uri;


                // The branch below API 26 builds the notification without a channel.
                androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(
                        OpenPDFDocumentActivity.this)
                        .setSmallIcon(isNougatAbove ? R.drawable.download_icon : R.drawable.open_pdf_document_activity_drawable)
                        .setContentTitle((CharSequence) getString(R.string.app_name))
                        .setContentText(pdfFileName)
                        .setAutoCancel(true);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (isNougatAbove) {
                    uri = FileProvider.getUriForFile(
                            OpenPDFDocumentActivity.this, "rs.brarilor", pdfFile);
                    intent.setData(uri);
                    grantUriPermission("rs.brarilor", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                else {
                    // substring(16) of "indicativeOffer.pdf" is "pdf", since "indicativeOffer."
                    // has 16 characters, so the type is the MIME type for "pdf".
                    intent.setDataAndType(Uri.fromFile(pdfFile),
                            MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(pdfFileName.substring(
                                            16)));
                }

                // When no app can open the intent, the notification opens GCMDelegateActivity
                // instead, so tapping it still does something.
                boolean handlerResolved = intent.resolveActivity(getPackageManager()) != null;
                if (handlerResolved) {
                    builder.setContentIntent(PendingIntent.getActivity(OpenPDFDocumentActivity.this, 0, intent, 0));
                }

                if (!handlerResolved) {
                    builder.setContentIntent(PendingIntent.getActivity(OpenPDFDocumentActivity.this, 0,
                            GCMDelegateActivity.createIntent(OpenPDFDocumentActivity.this, 0), 0));
                }

                if (manager != null) {
                    manager.notify(0, builder.build());
                }
            }
            // Returning true marks the menu item as handled, even when the copy check failed.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
