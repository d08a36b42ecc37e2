/*
 * Refreshes the menu's messages label and unread badge from the session's index whenever a
 * broadcast arrives; it reaches straight into the owning TelenorMenuActivity's views.
 */
package hr.telleza.android.jimba.telenor.base.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;

import java.util.Locale;

final class MenuBadgeReceiver extends BroadcastReceiver {
    final TelenorMenuActivity activity;

    MenuBadgeReceiver(TelenorMenuActivity mActivity) {
        super();
        activity = mActivity;
    }

    @Override
    public final void onReceive(Context context,Intent intent) {
        activity.messagesLabel.setText(this.activity.getString(R.string.menu_messages,UserSession.requireSession().getIndex()));
        // A positive index shows the badge with its number in ASCII digits (Locale.US), e.g. 3
        // gives "3"; zero or below hides it but keeps its space with INVISIBLE.
        if (UserSession.requireSession().getIndex() > 0) {
            activity.unreadCountView.setVisibility(View.VISIBLE);
            activity.unreadCountView.setText(String.format(Locale.US,"%d",UserSession.requireSession().getIndex()));
        } else {
            activity.unreadCountView.setVisibility(View.INVISIBLE);
        }
    }

}
