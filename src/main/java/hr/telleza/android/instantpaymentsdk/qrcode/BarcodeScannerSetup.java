package hr.telleza.android.instantpaymentsdk.qrcode;

import kotlin.jvm.internal.Intrinsics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoderResultPointCallback;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import hr.telleza.android.instantpaymentsdk.callback.Listener;
import hr.telleza.android.instantpaymentsdk.parsing.TransactionParser;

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
		Intrinsics.checkParameterIsNotNull(barcodeView, "barcodeView");
		Intrinsics.checkParameterIsNotNull(callback, "handleBarcodeResult");

		// Build decode object properties
		final EnumSet formats =
				EnumSet.of(BarcodeFormat.QR_CODE);
		final DecoderResultPointCallback listener =
				new DecoderResultPointCallback();
		final Map hints =
				new HashMap();
		// One parser instance is shared by every result passed to this callback.
		final TransactionParser parser = new TransactionParser(null, 1, null);
		// The listener is given to the decoder through the result-point hint.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, listener);

		// Set decode object properties and begin scanning
		barcodeView.setDecoderFactory(new DefaultDecoderFactory(formats, hints, null, 0));
		// Each decode result goes to ScanResultCallback, which parses it before calling the
		// listener.
		barcodeView.decodeContinuous(
				new ScanResultCallback(callback, parser));
	}

}
