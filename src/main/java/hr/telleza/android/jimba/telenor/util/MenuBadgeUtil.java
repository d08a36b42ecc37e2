/*
 * Shows a count badge in a menu item's custom action view and routes taps on it back to the owning
 * activity's or fragment's menu handler. Both overloads expect the action view to hold a text view
 * with id menu_text_view and differ only in the listener they attach.
 */
package hr.telleza.android.jimba.telenor.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import rs.brarilor.R;

public final class MenuBadgeUtil {

	public static void setMenuBadge(Activity activity, MenuItem menuItem, String menuLabel){
		TextView textView = (TextView)menuItem.getActionView().findViewById(R.id.menu_text_view);
		// An empty label or "0" clears the text and shows the off background instead of a zero
		// badge.
		if (TextUtils.isEmpty(menuLabel) || "0".equals(menuLabel)) {
			textView.setText(null);
			textView.setBackgroundResource(R.drawable.msg_bull_off);
		} else {
			textView.setText(menuLabel);
			textView.setBackgroundResource(R.drawable.msg_bull_on);
		}

		textView.setOnClickListener(new ActivityMenuClickListener(activity, menuItem));
	}

	public static void setMenuBadge(Fragment fragment, MenuItem menuItem, String menuLabel) {
		TextView textView = (TextView)menuItem.getActionView().findViewById(R.id.menu_text_view);
		if (TextUtils.isEmpty(menuLabel) || "0".equals(menuLabel)) {
			textView.setText(null);
			textView.setBackgroundResource(R.drawable.msg_bull_off);
		} else {
			textView.setText(menuLabel);
			textView.setBackgroundResource(R.drawable.msg_bull_on);
		}

        textView.setOnClickListener(new FragmentMenuClickListener(fragment, menuItem));
	}

}
