/*
 * Finishes its host menu activity on any broadcast it receives; TelenorMenuActivity registers it
 * for the package-scoped finishActivity action.
 */
package hr.telleza.android.jimba.telenor.base.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver extends BroadcastReceiver {
	final TelenorMenuActivity activity;

	FinishActivityReceiver(TelenorMenuActivity host) {
		this.activity = host;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
