package hr.telleza.android.instantpaymentsdk.hce

/**
 * Maps one received command APDU to the response bytes returned.
 */
fun interface ByteTransform {

  fun transform(commandApdu: ByteArray): ByteArray
}
