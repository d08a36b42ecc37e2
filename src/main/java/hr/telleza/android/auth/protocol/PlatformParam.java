/*
 * Copies the five platform values from a PlatformInfoProvider into a KeyValueStore, using each
 * constant's name() as the key, so renaming or adding a constant changes the field names written.
 */
package hr.telleza.android.auth.protocol;

import hr.telleza.android.stub.KeyValueStore;

public enum PlatformParam {
	lang, version, platformInfo, branchInfo, platform;

	/**
	 * upisuje podatke o platformi u state
	 */
	public static void writeTo(KeyValueStore state, PlatformInfoProvider platformProvider) {
		if (platformProvider != null) {
			state.putValue(lang.name(), platformProvider.getLang());
			state.putValue(version.name(), platformProvider.getVersion());
			state.putValue(platformInfo.name(), platformProvider.getPlatformInfo());
			state.putValue(branchInfo.name(), platformProvider.getBranchInfo());
			state.putValue(platform.name(), platformProvider.getPlatform());
		}
	}
}
