package hr.telleza.android.instantpaymentsdk.qrcode;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.callback.Listener;
import hr.telleza.android.instantpaymentsdk.parsing.TransactionParser;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.BarcodeResult;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.BarcodeResultCallback;

/**
 * Bridges scanner results to Listener and turns every failure into onError with the raw scanned
 * text.
 */
public final class ScanResultCallback
		implements BarcodeResultCallback {

	final Listener handler;
	final TransactionParser resultParser;

	ScanResultCallback(
			final Listener handler, final TransactionParser resultParser) {
		this.handler = handler;
		this.resultParser = resultParser;
	}

	/**
	 * Parses each barcode result and passes either the parsed payload or an exception
	 * to the handler.
	 * @param result is the {@link BarcodeResult} received from the scanner view.
	 */
	@Override
	public final void onBarcodeResult(final BarcodeResult result) {
		c.c.b.b_2.b(result, "result");
		// Stays empty if reading the text throws, so parsing still runs and its failure is
		// reported.
		String scannedData = "";
		try {
			scannedData = result.getResult().a();
		} catch (final Throwable ignore) {
		}
		try {
			c.c.b.b_2.a((Object) scannedData, "scannedData");
			// An exception thrown by onSuccess itself is also caught below and reported through
			// onError.
			handler.onSuccess(resultParser.parse(scannedData));
		} catch (final BarcodeException exception) {
			c.c.b.b_2.a((Object) scannedData, "scannedData");
			handler.onError(exception, scannedData);
		} catch (final Exception ignore) {
			final BarcodeException defaultException = new BarcodeException(-1);
			c.c.b.b_2.a((Object) scannedData, "scannedData");
			handler.onError(defaultException, scannedData);
		}
	}

}
