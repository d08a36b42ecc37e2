/*
 * Handles clicks on menu pane buttons by view id. The avatar runs a LogoutFragment for the
 * signed-in profile's party id, and the logout button toggles the menu through logoutAndReset.
 */
package hr.telleza.android.jimba.telenor.base.menu;

import android.view.View;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LogoutFragment;

import rs.brarilor.R;

final class MenuButtonListener implements View.OnClickListener {
	final TelenorMenuActivity activity;

	MenuButtonListener(TelenorMenuActivity host) {
		this.activity = host;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.avatar_button) {
			// This needs a non-null profile in the current session.
			new LogoutFragment().setCustomerId(UserSession.requireSession().getProfile().getPartyId()).execute(activity.getSupportFragmentManager());
		}
		else if (id == R.id.logout_button) {
			activity.logoutAndReset();
		}
	}
}
