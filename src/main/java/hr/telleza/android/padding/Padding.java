package hr.telleza.android.padding;

/**
 * Block padding scheme.
 */
public abstract class Padding {
	
	/**
	 * Pads data from offset up to the block boundary; may return a new, longer array.
	 */
	public abstract byte[] pad(byte[] data, int offset);
}
