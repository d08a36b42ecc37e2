package hr.telleza.android.jimba.telenor;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stands in for the one Play services check the app makes (GoogleApiAvailability), so that a test
 * or the start command runs as on a device with Play services: {@code @Config(shadows =
 * PlayServicesPresent.class)}. Robolectric's own shadows-playservices (4.9, the last one served)
 * does not load under Robolectric 4.18.1, and the real class's static initializer needs androidx
 * classes the app does not use.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesPresent {

	private static GoogleApiAvailability instance;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	public static GoogleApiAvailability getInstance() {
		if (instance == null) {
			instance = Shadow.newInstanceOf(GoogleApiAvailability.class);
		}
		return instance;
	}

	@Implementation
	public int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
