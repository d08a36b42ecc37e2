package rs.brarilor;

import android.content.pm.SigningInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * TelenorApp as a real installation has it; Robolectric uses Test<AppClass> for every test. It
 * leaves the app's own signing info empty, which TelenorApp.onCreate reads to build the
 * installation info.
 */
public class TestTelenorApp extends TelenorApp {

	@Override
	public void onCreate() {
		shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signingInfo = new SigningInfo();
		super.onCreate();
	}
}
