package hr.telleza.android.jimba.telenor.productcatalogue;

import java.io.File;

final class PdfDownloadListener implements com.downloader.c_2 {

    final OpenPDFDocumentActivity activity;
    final String fileName;

    PdfDownloadListener(OpenPDFDocumentActivity a, String f) {
        activity = a;
        fileName = f;
    }

    @Override
    public void a() {
        activity.pdfFile = new File(fileName, "indicativeOffer.pdf");
        activity.loadingDialog.dismiss();
        OpenPDFDocumentActivity.access$300(activity, activity.pdfFile);
    }
}
