package hr.telleza.android.instantpaymentsdk.qrcode;

import a.a.a.a.a.o;
import a.a.a.f_2;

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
	 * Renders input as a QR code of at least 300 by 300 pixels, centred, with whole-pixel modules.
	 * Throws IllegalArgumentException on empty input.
	 */
	public static Bitmap encodeQrCode(
			final String input, final int qrSize, final int padding) {
		c.c.b.b_2.b(input, "input");
		new a.a.a.a.b_2();

		final int width;
		final int height;

		/*
		 * Type of barcode, only QR code is supported.
		 */
		final a.a.a.a_2 format = a.a.a.a_2.QR_CODE;
		final c.a_2 pair =
				c.b_2.a(f_2.CHARACTER_SET, "utf-8");
		c.c.b.b_2.b(pair, "pair");
		/*
		 * Encoding hints; only the character set is given, so the error correction level
		 * and margin keep their defaults.
		 */
		final Map hints =
				Collections.singletonMap(pair.a(), pair.b());
		c.c.b.b_2.a(hints, "java.util.Collections.si\u2026(pair.first, pair.second)");

		/*
		 * This block encodes the input.
		 */
		if (input.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}
		if (format != a.a.a.a_2.QR_CODE) {
			throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
		}
		// These stay in force unless the hints carry error-correction or margin keys.
		o correctionLevel = o.L;
		int quietZone = 4;
		if (hints != null) {
			if (hints.containsKey(f_2.ERROR_CORRECTION)) {
				correctionLevel =
						o.valueOf(hints.get(f_2.ERROR_CORRECTION).toString());
			}
			if (hints.containsKey(f_2.MARGIN)) {
				quietZone = Integer.parseInt(hints.get(f_2.MARGIN).toString());
			}
		}

		final a.a.a.a.c.b_2 input_matrix =
				a.a.a.a.c.c_2.a(input, correctionLevel, hints).a();
		if (input_matrix == null) {
			throw new IllegalStateException();
		} else {
			// The quiet zone only enlarges the size used to pick the scale, and centring sets the
			// real padding. Example: 25 modules plus 2×4 gives 33. The multiple is 300/33 = 9, and
			// leftPadding is (300 − 225)/2 = 37.
			int codeWidth = input_matrix.b() + (quietZone << 1);
			int codeHeight = input_matrix.a() + (quietZone << 1);
			int outputWidth = Math.max(300, codeWidth);
			int outputHeight = Math.max(300, codeHeight);
			// Integer division keeps every module a whole number of pixels, and the remainder
			// becomes border.
			int multiple = Math.min(outputWidth / codeWidth, outputHeight / codeHeight);
			int leftPadding = (outputWidth - input_matrix.b() * multiple) / 2;
			int topPadding = (outputHeight - input_matrix.a() * multiple) / 2;
			a.a.a.c.b_2 output = new a.a.a.c.b_2(outputWidth, outputHeight);
			int inputY = 0;

			for(int outputY = topPadding; inputY < input_matrix.a(); ++inputY) {
				int inputX = 0;

				for(int outputX = leftPadding; inputX < input_matrix.b(); ++inputX) {
					// Each set module fills a multiple-by-multiple square at its scaled position.
					if (input_matrix.a(inputX, inputY) == 1) {
						output.a(outputX, outputY, multiple, multiple);
					}
					outputX += multiple;
				}
				outputY += multiple;
			}
			final a.a.a.c.b_2 matrix = output;

			c.c.b.b_2.a(matrix, "bitMatrix");

			/*
			 * This block creates a bitmap from input.
			 */
			width = matrix.f();
			height = matrix.e();
			// Pixels are written one at a time. RGB_565 has no alpha, which suffices for black and
			// white.
			final Bitmap bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.RGB_565);
			int i = 0;
			if (i < height) {
				do {
					final int x = i;
					++i;
					int j = 0;
					if (j < width) {
						do {
							final int y = j;
							++j;
							bitmap.setPixel(x, y,
									matrix.a(x, y) ? BLACK : WHITE);
						} while (j < width);
					}
				} while (i < height);
			}

			c.c.b.b_2.a(bitmap, "bitmap");
			return bitmap;
		}
	}

}
