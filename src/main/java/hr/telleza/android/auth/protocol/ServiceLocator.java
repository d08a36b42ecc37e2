package hr.telleza.android.auth.protocol;

import android.content.Context;

public final class ServiceLocator {

	/**
	 * vraca application context ili context ako implementira trazeni tip,
	 * inace null
	 */
	public static Object findService(Context context, Class<?> interfaze) {
		Object ret;
		final Context appContext = context.getApplicationContext();
		if (interfaze.isInstance(appContext)) {
			ret = interfaze.cast(appContext);
		} else if (interfaze.isInstance(context)) {
			ret = interfaze.cast(context);
		} else {
			ret = null;
		}
		return ret;
	}
}
