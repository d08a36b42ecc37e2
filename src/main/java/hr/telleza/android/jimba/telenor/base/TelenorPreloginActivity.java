package hr.telleza.android.jimba.telenor.base;

/**
 * A subclass of TelenorActivity for screens that don't require a logged-in user.
 */
public abstract class TelenorPreloginActivity extends TelenorActivity {

	/**
	 * No session check, no timeout monitor and no demo note for these screens.
	 */
	@Override
	protected boolean requiresLogin() {
		return false;
	}

	@Override
	protected boolean showsHomeAsUp() {
		return false;
	}

}
