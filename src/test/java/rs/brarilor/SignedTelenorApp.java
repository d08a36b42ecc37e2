package rs.brarilor;

import android.content.pm.SigningInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * TelenorApp as a real installation has it: Robolectric leaves the app's own signing info empty,
 * which TelenorApp.onCreate reads to build the installation info.
 */
public class SignedTelenorApp extends TelenorApp {

	@Override
	public void onCreate() {
		shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signingInfo = new SigningInfo();
		super.onCreate();
	}
}
