/*
 * Lists the user's effective standing orders and leads to their details and to creating new ones.
 * initViews wires up the views and calls refresh, which runs a StandingOrdersLoader; results
 * arrive in onResult and errors in onStandingOrdersError. Tapping a row opens
 * StandingOrdersDetailsActivity, and the options menu opens NewStandingOrderMenuActivity. Any
 * RESULT_OK from a started screen posts a reload through StandingOrdersRefresher.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.tipsandtricks.ScrollHideListener;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StandingOrderDetailsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrdersErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrdersLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrdersResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandingOrdersActivity extends TelenorMenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener, StandingOrdersErrorHandler, StandingOrdersResultHandler
{
    /**
     * Request code for the new-order menu. onActivityResult does not tell it apart from the edit
     * request.
     */
    private static final int REQUEST_CREATE_STANDING_ORDERS = 0;
    private static final int REQUEST_EDIT_STANDING_ORDER = 110;
    /**
     * Holds the event last looked up in onOptionsItemSelected. It is null when the tracker has no
     * matching event.
     */
    private PiwikEventTN piwikEvent;
    private TextView emptyView;
    private ListView listView;

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_payments_standing_orders;
    }

    @Override
    protected final void onReset()
    {

    }

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        setTitle(R.string.monit_refine);
        
        findViewById(R.id.single_button_lower_table_layout_add_button_id).setOnClickListener(this);
        findViewById(R.id.single_button_lower_table_layout_add_button_id).setVisibility(View.VISIBLE);
        
        // Passes tips id 3, the same id the add button opens in onClick.
        TipsAndTricksActivity.showOnce(this, 3);
        
        emptyView = (TextView)findViewById(R.id.activity_payments_pending_bills_empty_textview_id);
        emptyView.setText(R.string.standing_order_feed_no_data);
        
        listView = (ListView)findViewById(R.id.payments_pending_bill_lv_id);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new ScrollHideListener(R.id.single_button_lower_table_layout_add_button_id));

        // The list is loaded on every initViews call, and the empty view is only set up when a
        // result or error comes back.
        refresh();
        
        TelenorUtils.applyWindowInsets(findViewById(R.id.telenor_menu_activity_layout_id), this);
    }
    
    final void refresh()
    {
        // Asks for orders with status "Effective", ordered by "CreationTime" in "DESC" order,
        // passing Integer.MAX_VALUE and 1 as the two counts. The local sort in onResult then sets
        // the order that is shown.
        new StandingOrdersLoader()
            .setParameters(null, "Effective", Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(1), "CreationTime", "DESC")
            .execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(ResultHolderTN result)
    {
        List<StandingOrderDetailsTN> rawData = result.getItems();
        // Collections.sort needs a modifiable list, and toArrayList supplies an ArrayList.
        ArrayList<StandingOrderDetailsTN> standingOrders = TelenorUtils.toArrayList(rawData);
        // StandingOrderDateComparator decides the display order. Collections.sort is stable, so
        // orders it ranks equal keep the order the loader returned.
        Collections.sort(standingOrders, new StandingOrderDateComparator(this));
        ItemAdapter adapter = new ItemAdapter(this);
        
        for(StandingOrderDetailsTN details : standingOrders)
        {
            // Every logo is decoded and scaled with 150 before the adapter is set, so a long list
            // costs one bitmap per row up front.
            adapter.addItem(new StandingOrderRowItem(this, TelenorUtils.loadScaledBitmap(details.getBeneficiaryLogo(), 150), details));
        }
        
        // A new adapter replaces the old one on each reload, so the rows never build up across
        // refreshes.
        listView.setAdapter(adapter);
        
        // An empty result makes the empty view visible and attaches it to the list.
        if(standingOrders.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public final boolean onStandingOrdersError(ClientException clientException)
    {
        // An expired token only shows the session message. Any other error shows the empty view,
        // and both branches return true.
        if (ErrorCodes.isTokenExpired(clientException.getErrorCode()))
        {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.information_title), getString(R.string.monit_session_expired));
            return true;
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        }
        
        return true;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The request code is not checked, so a RESULT_OK from either the create or the edit
        // screen reloads the list. The reload is posted to a Handler, so it runs after
        // onActivityResult returns rather than inside it.
        if(resultCode == Activity.RESULT_OK)
        {
            Handler handler = new Handler();
            handler.post(new StandingOrdersRefresher(this));
        }
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.single_button_lower_table_layout_add_button_id:
                // The add button opens tips page 3, while new orders are started from the options
                // menu.
                startActivity(TipsAndTricksActivity.createIntent(this, 3));
                break;
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The base class can add its own items before this menu is inflated.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_payments_new_standing_order, menu);
        
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        // Items are always StandingOrderRowItem, because onResult adds only that type.
        StandingOrderRowItem item = (StandingOrderRowItem)parent.getItemAtPosition(index);
        // The details object is passed on unchanged under "standingOrder".
        StandingOrderDetailsTN details = item.details;
        
        Intent intent = new Intent(this, StandingOrdersDetailsActivity.class).putExtra("standingOrder", details);
        // This uses request code 110, and onActivityResult reloads the list on RESULT_OK whatever
        // the code.
        startActivityForResult(intent, REQUEST_EDIT_STANDING_ORDER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The base class gets the first chance to handle the item, so its items take priority over
        // this menu.
        if(super.onOptionsItemSelected(item))
        {
            return true;
        }
        else if(item.getItemId() == R.id.activity_payments_new_standing_order_id)
        {
            // Passes on this activity's own ENTITY_STANDING_ORDER flag, so the new-order menu
            // shows the matching item set. A missing key reads as false.
            Intent intent = new Intent(this, NewStandingOrderMenuActivity.class).putExtra(NewStandingOrderMenuActivity.ENTITY_STANDING_ORDER, getIntent().getExtras().getBoolean(NewStandingOrderMenuActivity.ENTITY_STANDING_ORDER));
            startActivityForResult(intent, REQUEST_CREATE_STANDING_ORDERS);
            // Tracking runs after the screen is started, and only when the tracker has an event
            // for this category and action.
            piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PAYMENTS.toString(), "NewStandingOrderAction");
            
            if (piwikEvent != null)
            {
                PiwikTracker.getInstance();
                PiwikTracker.trackEvent(getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected final MenuSection getCurrentSection()
    {
        return MenuSection.PAYMENTS;
    }
}
