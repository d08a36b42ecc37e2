/*
 * Holds the names of the dex entries read from the APK and the Base64 SHA-256 of their contents.
 */
package hr.telleza.android.installationinfo;

import java.util.List;

final class DexInfo {
    final List dexNames;
    final String checksum;

    DexInfo(final List dexNames, final String checksum) {
        this.dexNames = dexNames;
        this.checksum = checksum;
    }
}
