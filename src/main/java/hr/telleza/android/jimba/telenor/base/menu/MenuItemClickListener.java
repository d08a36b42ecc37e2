/*
 * Sends a tap on a menu grid row to its screen, using the row's extraResId code (0 to 7) that
 * TelenorMenuActivity assigns when it fills the grid. Every tap first toggles the menu and resets
 * the host. Most targets then broadcast finishActivity, so the open menu activities close (the
 * host among them), and start the target with CLEAR_TOP.
 */
package hr.telleza.android.jimba.telenor.base.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;
import hr.telleza.android.jimba.telenor.contactus.SupportActivity;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.myaccounts.MyAccountsActivity;
import hr.telleza.android.jimba.telenor.payments.PaymentMenuActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.selfcare.SelfcareActivity;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyRatesLoader;

import java.util.ArrayList;
import java.util.Calendar;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final TelenorMenuActivity activity;

	MenuItemClickListener(TelenorMenuActivity host) {
		this.activity = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Runs for every row, so a row whose case starts nothing still toggles the menu and calls
		// onReset.
		activity.logoutAndReset();
		MenuRowItem mri = (MenuRowItem) parent.getItemAtPosition(position);
		switch (mri.extraResId) {
			case 0:
				// The dashboard starts without the finish broadcast; CLEAR_TOP alone removes the
				// activities that sit above an existing dashboard instance.
				activity.startActivity(new Intent(activity, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
			case 1:
				// restricted is true only when the session is not a prospective one without
				// accounts; otherwise this row, like the cards row, just toggles the menu.
				if (activity.restricted) {
					activity.sendBroadcast(new Intent(activity.getPackageName() + ".finishActivity"));
					activity.startActivity(new Intent(activity, MyAccountsActivity.class).putExtra("refresh_accounts", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			break;
			case 2:
				activity.sendBroadcast(new Intent(activity.getPackageName() + ".finishActivity"));
				activity.startActivity(new Intent(activity, PaymentMenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
			case 3:
				if (activity.restricted) {
					activity.sendBroadcast(new Intent(activity.getPackageName() + ".finishActivity"));
					activity.startActivity(new Intent(activity, CardsListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			break;
			case 4:
				// Starts no activity directly; it only runs the currency rates loader for the
				// stored customer id on the host's fragment manager.
				new CurrencyRatesLoader()
				.withRateParameters(Calendar.getInstance(), new ArrayList<>(), 
									 AppPreferences.getCustomerId(activity), 50, Integer.valueOf(1), "", "")
				.execute(activity.getSupportFragmentManager());
			break;
			case 5:
				activity.sendBroadcast(new Intent(activity.getPackageName() + ".finishActivity"));
				activity.startActivity(new Intent(activity, ProductCatalogueActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));		
			break;
			case 6:
				activity.sendBroadcast(new Intent(activity.getPackageName() + ".finishActivity"));
				activity.startActivity(new Intent(activity, SelfcareActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));		
			break;
			case 7:
				activity.sendBroadcast(new Intent(activity.getPackageName() + ".finishActivity"));
				activity.startActivity(new Intent(activity, SupportActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		// An unknown code does nothing beyond the toggle and reset above.
		default:
			break;
		}
	}
}
