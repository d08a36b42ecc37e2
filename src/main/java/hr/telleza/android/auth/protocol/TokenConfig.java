/*
 * Marker interface with no methods; ProtocolRunner.execute accepts one but does not read it.
 */
package hr.telleza.android.auth.protocol;

public interface TokenConfig {
}
