/*
 * Dashboard widget holding a tabbed pager: the first tab is a transaction list filtered to all
 * payments, and a bills tab is added only outside simple mode and for sessions without limited
 * access. A popup menu is rebuilt on each page change and offers hide, filter on the first two
 * pages, future and rejected. Each entry carries an action id that onItemClick turns into a list
 * screen for the default account. The view-all button opens the full list for the current page,
 * and restartLoaders lets the parent reload list tabs whose loaders were destroyed.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import hr.telleza.android.jimba.telenor.transactions.TransactionHelper;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillsListActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.ItemSelectListener;
import hr.telleza.android.widget.MenuPopupImageView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

public final class TransactionOverviewWidget extends DashboardWidget
	implements
		View.OnClickListener,
		ViewPager.OnPageChangeListener,
		ItemSelectListener
{

	private ViewPager pager;
	private FragmentTabAdapter pagerAdapter;
	private ItemAdapter menuAdapter;
	private MenuPopupImageView menuButton;
	private PiwikEventTN piwikEvent;

	/**
	 * Clears and refills the menu for the given page; for example, page 0 yields hide, filter,
	 * future, rejected, while page 2 would get hide, future, rejected. The ids -1, 1, 2 and 3 must
	 * match the cases in onItemClick.
	 */
	private void buildMenu( int page )
	{
		menuAdapter.clear();
		menuAdapter.addItem( new DashboardMenuItem( R.string.dashboard_menu_hide, -1 ) );
		switch ( page )
		{
		case 0:
		case 1:
			menuAdapter.addItem( new DashboardMenuItem( R.string.dashboard_menu_filter, 1 ) );
			break;
		}
		menuAdapter.addItem( new DashboardMenuItem( R.string.dashboard_menu_future, 2 ) );
		menuAdapter.addItem( new DashboardMenuItem( R.string.dashboard_menu_rejected, 3 ) );
		menuButton.setAdapter( menuAdapter );		
	}

	@Override
	public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
	{
	}

	@Override
	public final void onItemClick( int id, AdapterView adapterview, View view, int position, long itemId )
	{
		// The default account is read once; the filter, future and rejected actions do nothing
		// when it is null, while hide works regardless.
		AccountTN acc = AccountHelper.getDefaultAccount();
		// The clicked entry is read from the adapter by position, and its action id picks the
		// branch.
		switch ( ( (DashboardMenuItem) adapterview.getItemAtPosition( position ) ).actionId )
		{
		case -1:
			notifyParent();
			break;
		case 1: // '\001'
			if ( acc == null )
			{
				break;
			}
			else
			{
				Intent intent = ( new Intent( getActivity(), TransactionsListActivity.class ) ).putExtra( "showFilter", true );
				pager.getCurrentItem();
				// The filter action always opens the executed filter, whatever page is showing.
				startActivity( intent.putExtra( "rs.brarilor.FILTER_TRANSACTION_TYPE", TransactionFilter.executed.toString() ).putExtra( "rs.brarilor.ACCOUNT", acc ) );
				break;
			}
		case 3: // '\003'
			if ( acc == null )
			{
				break;
			}
			else
			{
				// Rejected and future pass the filter enum itself under the shownTab key, while
				// the filter action passes a string form under a different key.
				startActivity( ( new Intent( getActivity(), TransactionsListActivity.class ) ).putExtra( "shownTab", TransactionFilter.rejected ).putExtra( "rs.brarilor.ACCOUNT", acc ) );
				break;
			}
		case 2: // '\002'			
			if ( acc == null )
			{
				break;
			}
			else
			{
				startActivity( ( new Intent( getActivity(), TransactionsListActivity.class ) ).putExtra( "shownTab", TransactionFilter.future ).putExtra( "rs.brarilor.ACCOUNT", acc ) );
				break;
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged( int state )
	{
	}

	@Override
	protected final void bindViews( View parent )
	{
		pager = (ViewPager) parent.findViewById( R.id.dashboard_transactions_pager );
		pagerAdapter = new FragmentTabAdapter( getActivity(), getChildFragmentManager() );
		TabPageIndicator indicator = (TabPageIndicator) parent.findViewById( R.id.dashboard_transactions_indicator );
		
		// Tab order fixes the page indexes used by buildMenu and onClick: 0 is the transaction
		// list, and 1 is bills when that tab is present.
		pagerAdapter.addTab( getString( R.string.dashboard_transactions_title ), TransactionListFragment.class, TransactionListFragment.createArguments( TransactionFilter.allPayments ) );
		
		if ( !TransactionHelper.isSimpleMode() && !UserSession.requireSession().hasLimitedAccess() )
		{
			pagerAdapter.addTab( getString( R.string.dashboard_bills_due_title ), BillsWidget.class, null );
		}
		
		pager.setAdapter( pagerAdapter );
		indicator.setViewPager(pager);
		// Page changes are observed through the indicator rather than on the pager directly.
		indicator.setOnPageChangeListener(this );
		indicator.setAllCaps(false);

		menuAdapter = new ItemAdapter( getActivity() );
		menuButton = (MenuPopupImageView) parent.findViewById( R.id.topMenu );
		// The menu starts in its page 0 form before any page change is reported.
		buildMenu( 0 );

		menuButton.setItemClickListener( this );
		parent.findViewById( R.id.btnDoViewAll ).setOnClickListener( this );
	}

	@Override
	public final void onPageSelected( int position )
	{
		// Each page change logs a tracking event when one is configured, then rebuilds the menu.
		piwikEvent = PiwikTracker.getInstance().findEvent( TrackingCategory.DASHBOARD.toString(), "TransactionOverviewAction" );
		if ( piwikEvent != null )
		{
			PiwikTracker.getInstance();
			PiwikTracker.trackEvent(this.getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2() );
		}
		buildMenu( position );
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.dashboard_widget_transview;
	}

	@Override
	public final DashboardWidgetType getWidgetType()
	{
		return DashboardWidgetType.transactionOverview;
	}

	/**
	 * For each tab whose fragment is attached and is a transaction list, starts loader 0 only if
	 * it is absent, the same check as in that fragment's onResume; a fragment not yet created is
	 * skipped and loads on its own when resumed.
	 */
	public final void restartLoaders()
	{
		int i = 0;
		for ( int max = pagerAdapter.getCount(); i < max; i++ )
		{
			String tag = pagerAdapter.getFragmentTag( i );
			Fragment fragment = getChildFragmentManager().findFragmentByTag( tag );
			if ( fragment != null && fragment instanceof TransactionListFragment )
			{
				TransactionListFragment transFrag = (TransactionListFragment) fragment;
				LoaderManager loaderManager = LoaderManager.getInstance( transFrag );
				if ( loaderManager.getLoader( 0 ) == null )
				{
					loaderManager.initLoader( 0, null, transFrag );
				}
			}
		}

	}

	@Override
	public final void onClick( View view )
	{
		AccountTN acc = AccountHelper.getDefaultAccount();
		if (view.getId() == R.id.btnDoViewAll)
		{
			piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.DASHBOARD.toString(), "ViewAllAction");

			if (piwikEvent != null)
			{
				PiwikTracker.getInstance();
				PiwikTracker.trackEvent(this.getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
			}

			// Page 0 opens all payments for the default account and does nothing without one; page
			// 1 opens the bills list, which needs no account.
			int position = this.pager.getCurrentItem();

			switch (position)
			{
				case 0:
					if (acc != null)
					{
						startActivity((new Intent(getActivity(), TransactionsListActivity.class))
								.putExtra("shownTab", TransactionFilter.allPayments).putExtra("rs.brarilor.ACCOUNT", acc));
					}

					break;

				case 1:
					startActivity((new Intent(getActivity(), BillsListActivity.class)));
					break;
			}
		}		
	}

}
