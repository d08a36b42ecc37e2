package hr.telleza.android.captoken;

public final class ParityAdjuster {
	// sets the low bit of each byte so that the byte has odd parity
	public static void applyOddParity(final byte[] data) {
		for (int i = 0; i < data.length; i++) {
			int sum = 0;
			// Only bits 7 to 1 are counted. For example, 0x00 becomes 0x01 and 0x02 stays 0x02.
			int byte_i = (data[i] & 0xFF) >> 1;
			while (byte_i > 0) {
				if ((byte_i & 0x01) != 0) {
					sum ^= 0x01;
				}
				byte_i >>= 1;
			}
			if (sum != 0) {
				data[i] &= 0xfe;
			} else {
				data[i] |= 0x01;
			}
		}
	}

}
