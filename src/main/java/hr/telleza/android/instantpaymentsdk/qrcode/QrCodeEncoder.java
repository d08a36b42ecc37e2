package hr.telleza.android.instantpaymentsdk.qrcode;

import kotlin.jvm.internal.Intrinsics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import kotlin.Pair;
import kotlin.TuplesKt;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Map;

public final class QrCodeEncoder {

	/**
	 * ARGB ints: 0xFF000000 is opaque black and 0xFFFFFFFF is white.
	 */
	private static final int BLACK = -16777216;
	private static final int WHITE = -1;

	public QrCodeEncoder() {
	}

	/**
	 * Renders input as a QR code of at least qrWidth by qrHeight pixels, centred, with whole-pixel
	 * modules.
	 * Throws IllegalArgumentException on empty input.
	 */
	public static Bitmap encodeQrCode(
			final String input, final int qrWidth, final int qrHeight) throws WriterException {
		Intrinsics.checkParameterIsNotNull(input, "input");
		new QRCodeWriter();

		final int width;
		final int height;

		/*
		 * Type of barcode, only QR code is supported.
		 */
		final BarcodeFormat format = BarcodeFormat.QR_CODE;
		final Pair pair =
				TuplesKt.to(EncodeHintType.CHARACTER_SET, "utf-8");
		Intrinsics.checkParameterIsNotNull(pair, "pair");
		/*
		 * Encoding hints; only the character set is given, so the error correction level
		 * and margin keep their defaults.
		 */
		final Map hints =
				Collections.singletonMap(pair.getFirst(), pair.getSecond());
		Intrinsics.checkExpressionValueIsNotNull(hints, "java.util.Collections.si\u2026(pair.first, pair.second)");

		/*
		 * This block encodes the input.
		 */
		if (input.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}
		if (format != BarcodeFormat.QR_CODE) {
			throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
		}
		// These stay in force unless the hints carry error-correction or margin keys.
		ErrorCorrectionLevel correctionLevel = ErrorCorrectionLevel.L;
		int quietZone = 4;
		if (hints != null) {
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
				correctionLevel =
						ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
			}
			if (hints.containsKey(EncodeHintType.MARGIN)) {
				quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
			}
		}

		final ByteMatrix input_matrix =
				Encoder.encode(input, correctionLevel, hints).getMatrix();
		if (input_matrix == null) {
			throw new IllegalStateException();
		} else {
			// The quiet zone only enlarges the size used to pick the scale, and centring sets the
			// real padding. Example: at 300 by 300, 25 modules plus 2×4 gives 33. The multiple is
			// 300/33 = 9, and leftPadding is (300 − 225)/2 = 37.
			int codeWidth = input_matrix.getWidth() + (quietZone << 1);
			int codeHeight = input_matrix.getHeight() + (quietZone << 1);
			int outputWidth = Math.max(qrWidth, codeWidth);
			int outputHeight = Math.max(qrHeight, codeHeight);
			// Integer division keeps every module a whole number of pixels, and the remainder
			// becomes border.
			int multiple = Math.min(outputWidth / codeWidth, outputHeight / codeHeight);
			int leftPadding = (outputWidth - input_matrix.getWidth() * multiple) / 2;
			int topPadding = (outputHeight - input_matrix.getHeight() * multiple) / 2;
			BitMatrix output = new BitMatrix(outputWidth, outputHeight);
			int inputY = 0;

			for(int outputY = topPadding; inputY < input_matrix.getHeight(); ++inputY) {
				int inputX = 0;

				for(int outputX = leftPadding; inputX < input_matrix.getWidth(); ++inputX) {
					// Each set module fills a multiple-by-multiple square at its scaled position.
					if (input_matrix.get(inputX, inputY) == 1) {
						output.setRegion(outputX, outputY, multiple, multiple);
					}
					outputX += multiple;
				}
				outputY += multiple;
			}
			final BitMatrix matrix = output;

			Intrinsics.checkExpressionValueIsNotNull(matrix, "bitMatrix");

			/*
			 * This block creates a bitmap from input.
			 */
			width = matrix.getWidth();
			height = matrix.getHeight();
			// Pixels are written one at a time. RGB_565 has no alpha, which suffices for black and
			// white.
			final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			int i = 0;
			if (i < width) {
				do {
					final int x = i;
					++i;
					int j = 0;
					if (j < height) {
						do {
							final int y = j;
							++j;
							bitmap.setPixel(x, y,
									matrix.get(x, y) ? BLACK : WHITE);
						} while (j < height);
					}
				} while (i < width);
			}

			Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
			return bitmap;
		}
	}

}
