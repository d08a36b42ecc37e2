/*
 * Opens the virtual inbox from the menu's messages label, with no intent flags.
 * TelenorMenuActivity attaches it only when the session is not a prospective one without accounts.
 */
package hr.telleza.android.jimba.telenor.base.menu;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;

final class MessagesClickListener implements View.OnClickListener {
	final TelenorMenuActivity activity;

	MessagesClickListener(TelenorMenuActivity host) {
		this.activity = host;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, VirtualInboxActivity.class));
	}
}
