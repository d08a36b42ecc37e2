/*
 * Dashboard widget that shows one tip as a title and a body. bindViews wires a popup menu with a
 * single hide entry, keeps the two text views, then starts a tip request on the child fragment
 * manager. The request answers through onResult, which fills the views. Choosing the menu entry
 * calls notifyParent.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.ItemSelectListener;
import hr.telleza.android.widget.MenuPopupImageView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TipOfTheDayTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TipOfTheDayErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TipOfTheDayRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TipOfTheDayResultHandler;

public final class TipOfTheDayWidget extends DashboardWidget
	implements
		ItemSelectListener,
		TipOfTheDayErrorHandler,
		TipOfTheDayResultHandler
{

	@Override
	public final void onItemClick( int id, AdapterView adapterview, View view, int position, long itemId )
	{
		// The menu holds only the hide entry, so every click means hide and the action id is not
		// checked.
		notifyParent();
		
	}

	TextView bodyView;

	TextView titleView;

	@Override
	public final void onResult( TipOfTheDayTN tod )
	{
		// A null tip leaves whatever text the views already show.
		if ( tod != null )
		{
			titleView.setText( tod.getTitle() );
			bodyView.setText( tod.getDescription() );
		}	
	}

	@Override
	protected final void bindViews( View parent )
	{
		MenuPopupImageView menuView = (MenuPopupImageView) parent.findViewById( R.id.topMenu );
		menuView.setAdapter( new ItemAdapter( getActivity() ).addItem( new DashboardMenuItem( R.string.dashboard_menu_hide, -1 ) ) );
		menuView.setItemClickListener( this );
		// The text views must be bound before the request below starts, because onResult writes
		// into them.
		titleView = (TextView) parent.findViewById( R.id.tipTitle );
		bodyView = (TextView) parent.findViewById( R.id.tipBody );
		( new TipOfTheDayRequest() ).execute( this.getChildFragmentManager() );
	}

	@Override
	public final DashboardWidgetType getWidgetType()
	{
		return DashboardWidgetType.tipOfTheDay;
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.dashboard_widget_tipotd;
	} 
	
}
