package hr.telleza.android.instantpaymentsdk.data.config;

/**
 * Held by InstantPayment as its configuration store; nothing reads from it yet.
 */
public final class ConfigLoader {
}
