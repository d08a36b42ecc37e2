/*
 * Represents one entry of a dashboard widget's popup menu: a string resource shown as the row text
 * and an action id that click handlers read back to choose what to do.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

final class DashboardMenuItem implements ListItem
{

	final int actionId;
	final int textResId;

	DashboardMenuItem( int textResId, int actionId )
	{
		this.textResId = textResId;
		this.actionId = actionId;
	}

	@Override
	public final View bindView( Context context, View convertView, ViewGroup parent )
	{
		// A recycled row is reused when given and the layout is inflated only otherwise; the row's
		// root is then cast to TextView, so the layout must be one.
		if ( convertView == null )
		{
			convertView = LayoutInflater.from( context ).inflate( R.layout.dashbord_popup_menu_item, parent, false );
		}
		( (TextView) convertView ).setText( textResId );
		return convertView;
	}

	@Override
	public final boolean isEnabled()
	{
		return true;
	}
}
