/*
 * Maps a device status string to one of four states, ignoring case, with any other value,
 * including null, falling back to unknown.
 */
package hr.telleza.android.jimba.telenor.selfcare;

enum DeviceTypeResolver {
    activated, blocked, suspended, unknown;
    
    static DeviceTypeResolver fromString(String s) {
        if ("activated".equalsIgnoreCase(s)) {
            return activated;
        } else if ("blocked".equalsIgnoreCase(s)) {
            return blocked;
        } else if ("suspended".equalsIgnoreCase(s)) {
            return suspended;
        } else {
            return unknown;
        }
    }

    final boolean isActivated() {
        return this == DeviceTypeResolver.activated;
    }
}
