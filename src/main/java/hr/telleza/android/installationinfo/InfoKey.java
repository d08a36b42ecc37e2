/*
 * Maps each field of the collected info, and each field of its encrypted wrapper, to the JSON key
 * string used when those objects are built.
 */
package hr.telleza.android.installationinfo;

/**
 * Enum containing all the JSON keys that are used.
 */
enum InfoKey {

    KEY_ID("keyId"),
    INFO_KEY("infoKey"),
    INFO_IV("infoIV"),
    INFO("info"),

    PLATFORM("platform"),
    SIGNING_INFO("signingInfo"),
    INSTALLATION_SOURCE("installationSource"),
    VERSION("version"),
    TIMESTAMP("timestamp"),

    DEX_INFO("dexInfo"),
    DEX_LIST("dexList"),
    DEX_CHECK_SUM("dexChecksum");

    /**
     * The literal key that is written into the JSON; the constant's own name is never emitted.
     */
    final String jsonKey;

    InfoKey(String jsonKey) {
        this.jsonKey = jsonKey;
    }

}
