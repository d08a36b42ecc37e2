/*
 * When a download finishes, this points the activity at "indicativeOffer.pdf" inside the directory
 * given as fileName. It then dismisses the loading dialog and displays the file.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import java.io.File;

final class PdfDownloadListener implements com.downloader.OnDownloadListener {

    final OpenPDFDocumentActivity activity;
    final String fileName;

    PdfDownloadListener(OpenPDFDocumentActivity a, String f) {
        activity = a;
        fileName = f;
    }

    @Override
    public void onDownloadComplete() {
        activity.pdfFile = new File(fileName, "indicativeOffer.pdf");
        activity.loadingDialog.dismiss();
        activity.showPdf(activity.pdfFile);
    }
}
