/*
 * Receives each decoded barcode from the scanner view, parses its text with TransactionParser, and
 * reports the outcome to the Listener. On success, onSuccess gets the parsed value. On failure,
 * onError gets a BarcodeException along with the raw scanned text.
 */
package hr.telleza.android.instantpaymentsdk.qrcode;

import kotlin.jvm.internal.Intrinsics;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.callback.Listener;
import hr.telleza.android.instantpaymentsdk.parsing.TransactionParser;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

public final class ScanResultCallback
		implements BarcodeCallback {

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
	public final void barcodeResult(final BarcodeResult result) {
		Intrinsics.checkParameterIsNotNull(result, "result");
		// Starts empty, so a failure while reading the text still leaves a non-null string for
		// parsing and error reporting.
		String scannedData = "";
		try {
			scannedData = result.getResult().getText();
		} catch (final Throwable ignore) {
		}
		try {
			Intrinsics.checkExpressionValueIsNotNull(scannedData, "scannedData");
			handler.onSuccess(resultParser.parse(scannedData));
		} catch (final BarcodeException exception) {
			Intrinsics.checkExpressionValueIsNotNull(scannedData, "scannedData");
			// BarcodeExceptions thrown by the parser pass through unchanged, keeping their own
			// error code.
			handler.onError(exception, scannedData);
		} catch (final Exception ignore) {
			// Any other Exception becomes code -1, including one thrown by handler.onSuccess, in
			// which case onError follows onSuccess. Errors are not caught and still propagate.
			final BarcodeException defaultException = new BarcodeException(-1);
			Intrinsics.checkExpressionValueIsNotNull(scannedData, "scannedData");
			handler.onError(defaultException, scannedData);
		}
	}

}
