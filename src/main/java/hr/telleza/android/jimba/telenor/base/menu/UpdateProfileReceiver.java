/*
 * Redraws the host's menu header and pane background when the package's updateProfile broadcast
 * arrives; sendProfileUpdate sends that broadcast.
 */
package hr.telleza.android.jimba.telenor.base.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateProfileReceiver extends BroadcastReceiver {
	final TelenorMenuActivity activity;

	UpdateProfileReceiver(TelenorMenuActivity host) {
		this.activity = host;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.refreshBackground();
	}
}
