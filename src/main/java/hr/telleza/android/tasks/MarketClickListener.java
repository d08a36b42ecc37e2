/*
 * Upgrade button of mandatory upgrade dialog 6. It opens the store page for
 * AppConstants.PACKAGE_NAME through a market URI and then ends with RESULT_CANCELED.
 */
package hr.telleza.android.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import hr.telleza.android.AppConstants;

final class MarketClickListener implements DialogInterface.OnClickListener {
	
	final TaskExecutor executor;

	MarketClickListener(TaskExecutor executor) {
		this.executor = executor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent market = new Intent(Intent.ACTION_VIEW);
		market.setData(Uri.parse("market://details?id="+AppConstants.PACKAGE_NAME));
		try {
			// A failed launch, such as no app handling market URIs, is only printed, and the
			// activity still finishes.
			executor.startActivity(market);
		} catch (Exception e) {
			e.printStackTrace();
		}
		executor.setResult(android.app.Activity.RESULT_CANCELED);
		executor.finish();
	}

}
