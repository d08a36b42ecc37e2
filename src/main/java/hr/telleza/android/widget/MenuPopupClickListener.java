package hr.telleza.android.widget;

import android.view.View;

/**
 * Forwards every click to MenuPopupImageView.showPopup for its view.
 */
final class MenuPopupClickListener implements android.view.View.OnClickListener {

	MenuPopupClickListener(MenuPopupImageView imageView1) {
		view = imageView1;
	}

	final MenuPopupImageView view;

	@Override
	public final void onClick(View v) {
		view.showPopup();
	}
}
