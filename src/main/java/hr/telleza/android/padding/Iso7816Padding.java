package hr.telleza.android.padding;

/**
 * Pads with a single 0x80 byte followed by zero bytes up to the end of the block. Block size is
 * always 8 and full data always gets padded.
 */
public final class Iso7816Padding extends Padding {
	private int blockSize = 8;
	private boolean padWhenFull = true;

	// The arguments are ignored; block size and padding of full data stay fixed.
	public Iso7816Padding(int blockSize, boolean alwaysPad) {
	}

	// Writes the 0x80 marker at offset and zero-fills up to the block boundary.
	public final byte[] pad(byte[] data, int offset) {
		// A new array is made only when offset is at the end with no room for the marker, or the
		// length is not a whole number of blocks. Otherwise the array passed in is written in
		// place.
		if ((data.length == offset && padWhenFull) || 
				(data.length % blockSize != 0)) {
			// Rounds up to the next block: a length of 10 gives 8 * (1 + 1) = 16, and a length of
			// 8 also gives 16.
			byte[] dataLocal = new byte[blockSize * ((data.length / blockSize) + 1)];
			System.arraycopy(data, 0, dataLocal, 0, data.length);
			data = dataLocal;
		}

		// The offset must be less than the resulting length. Every byte after the marker is
		// zeroed, through the end of the array.
		data[offset] = (byte) 0x80;
		for (int iter = offset + 1; iter < data.length; iter++) {
			data[iter] = 0;
		}
		return data;
	}
}
