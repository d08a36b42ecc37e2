/*
 * Draws a payment request as a QR bitmap, reads it back with ZXing's QRCodeReader, and feeds the
 * text to ScanResultCallback as a scanner result would. Recorder captures what the callback
 * reports: either a parsed Transaction, or a BarcodeException with the scanned text. Native
 * graphics mode makes the bitmap hold real pixels for the reader.
 */
package hr.telleza.android.instantpaymentsdk.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.InstantPayment;
import hr.telleza.android.instantpaymentsdk.callback.Listener;
import hr.telleza.android.instantpaymentsdk.model.Transaction;
import hr.telleza.android.instantpaymentsdk.parsing.TransactionParser;

/**
 * The payment QR code: a transaction drawn by InstantPayment.createQrCode and read back by the
 * scanner's result callback, as BarcodeScannerSetup joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrPaymentTest {

    /** Records what the scanner hands to the app. */
    static final class Recorder implements Listener {
        Transaction transaction;
        BarcodeException error;
        String scanned;

        /**
         * Keeps both the exception and the raw text that was refused, so a test can check which
         * input failed.
         */
        @Override
        public void onError(BarcodeException exception, String value) {
            error = exception;
            scanned = value;
        }

        @Override
        public void onSuccess(Transaction value) {
            transaction = value;
        }
    }

    private static Recorder scan(String text) {
        Recorder recorder = new Recorder();
        // The text is wrapped in a ZXing Result with no raw bytes, points or format, and a
        // BarcodeResult with no source image, so only the text reaches the callback.
        new ScanResultCallback(recorder, new TransactionParser(null, 1, null))
                .barcodeResult(new BarcodeResult(new Result(text, null, null, null), null));
        return recorder;
    }

    private static String readQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // RGBLuminanceSource takes the pixels as one int array, row by row with stride w.
        // HybridBinarizer turns them into black and white, and decode throws if no code is found.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static int errorCode(BarcodeException exception) throws Exception {
        Field field = BarcodeException.class.getDeclaredField("errorCode");
        field.setAccessible(true);
        return field.getInt(exception);
    }

    @Test
    public void paymentRequestQrCodeScansBackToTheSameTransaction() throws Exception {
        // Only the fields that are not empty appear in the QR text below, each as key:value
        // separated by bars, in the order K, V, C, R, N, I, SF, S, RO.
        Transaction request = new Transaction("PR", "01", "1", "845000000040484987", "JP EPS Beograd",
                "Balkanska 13", "Niš", "RSD3596,13", "", "", "", "", "189", "Uplata po računu", "", "", "",
                "97163220000111111111000", "", "");

        // The code is requested at 300 by 300, and the bitmap width must match exactly.
        Bitmap image = InstantPayment.createQrCode(request, 300, 300);
        assertEquals(300, image.getWidth());
        String text = readQr(image);
        // The name and the two address lines share the single N field, joined with newlines.
        assertEquals("K:PR|V:01|C:1|R:845000000040484987|N:JP EPS Beograd\nBalkanska 13\nNiš|I:RSD3596,13"
                + "|SF:189|S:Uplata po računu|RO:97163220000111111111000", text);

        Recorder recorder = scan(text);
        assertNull(recorder.error);
        // The scanned result must equal the original, so fields missing from the text must parse
        // back as the empty strings given to the constructor.
        assertEquals(request, recorder.transaction);
    }

    @Test
    public void accountNumberOfWrongLengthIsRefusedWithCodeMinusThree() throws Exception {
        // R must hold exactly 18 digits; this one has 17.
        String text = "K:PR|V:01|C:1|R:84500000004048498|N:JP EPS Beograd|I:RSD3596,13|SF:189";

        // This R value has 17 digits, one short of the 18 digits in the valid code above.
        Recorder recorder = scan(text);
        assertNull(recorder.transaction);
        // No Transaction is delivered, and the error carries code -3.
        assertEquals(-3, errorCode(recorder.error));
        // The refused text reaches onError unchanged.
        assertEquals(text, recorder.scanned);
    }
}
