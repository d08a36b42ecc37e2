package hr.telleza.android.instantpaymentsdk.qrcode;

import a.a.a.e_2;

import hr.telleza.android.instantpaymentsdk.callback.Listener;
import hr.telleza.android.instantpaymentsdk.parsing.TransactionParser;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.BarcodeView;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.DecodeParams;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.ResultPointListener;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class BarcodeScannerSetup {

	/**
	 * Configures the given {@link BarcodeView} to decode QR codes and starts decoding.
	 * Each result is parsed and given to the callback.
	 * @param barcodeView is the view which scans the barcode.
	 * @param callback is an object which handles the received barcode result.
	 */
	public static void startScanning(
			final BarcodeView barcodeView, final Listener callback) {
		c.c.b.b_2.b(barcodeView, "barcodeView");
		c.c.b.b_2.b(callback, "handleBarcodeResult");

		// Build decode object properties
		final EnumSet formats =
				EnumSet.of(a.a.a.a_2.QR_CODE);
		final ResultPointListener listener =
				new ResultPointListener();
		final Map hints =
				new HashMap();
		// One parser instance is shared by every result passed to this callback.
		final TransactionParser parser = new TransactionParser(null, 1, null);
		// The listener is given to the decoder through the result-point hint.
		hints.put(e_2.NEED_RESULT_POINT_CALLBACK, listener);

		// Set decode object properties and begin scanning
		barcodeView.setDecodeParams(new DecodeParams(formats, hints, null, 0));
		// Each decode result goes to ScanResultCallback, which parses it before calling the
		// listener.
		barcodeView.startDecoding(
				new ScanResultCallback(callback, parser));
	}

}
