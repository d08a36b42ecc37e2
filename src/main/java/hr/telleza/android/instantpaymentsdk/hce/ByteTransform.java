package hr.telleza.android.instantpaymentsdk.hce;

/**
 * Transforms a byte array into another byte array.
 */
public interface ByteTransform {

    /**
     * @param input is a byte array containing the input to be transformed.
     * @return is the resulting transformation of the input byte array.
     */
    byte[] transform(final byte[] input);

}
