/*
 * Lists the kinds of standing order the user can create and opens the matching form. The
 * ENTITY_STANDING_ORDER extra and the non-resident check decide which items appear, and each item
 * carries an integer code. Code 2 opens NewStandingOrderVariableRSD, and any other code opens
 * NewStandingOrderActivity with the code under STANDING_ORDER_TAG. When the started screen returns
 * RESULT_OK, this activity returns RESULT_OK to its own caller and closes.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class NewStandingOrderMenuActivity extends TelenorMenuActivity implements AdapterView.OnItemClickListener
{
    /**
     * Extra key that NewStandingOrderActivity reads to choose which form fragment to show.
     */
    public static final String STANDING_ORDER_TAG = "STANDING_ORDER_TAG";

    /**
     * Boolean extra that selects the entity item set. StandingOrdersActivity copies it in from its
     * own intent.
     */
    public static final String ENTITY_STANDING_ORDER = "ENTITY_STANDING_ORDER";

    /**
     * Request code that onActivityResult checks before it passes a success back to the caller.
     */
    private static final int REQUEST_NEW_STANDING_ORDER = 110;

    @Override
    protected final MenuSection getCurrentSection()
    {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_payments_new_standing_order;
    }

    @Override
    protected final void onReset()
    {
    }

    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        setTitle(R.string.new_standing_order_header);
        
        ListView lv = (ListView)findViewById(R.id.payments_pending_bill_lv_id);
        // The intent must carry extras. A missing flag key reads as false.
        boolean entityStandingOrderFlag = getIntent().getExtras().getBoolean(ENTITY_STANDING_ORDER);
        
        ItemAdapter adapter = new ItemAdapter(this);
        
        // The item sets by case are: entity and resident gives codes 2, 0, 1; not entity and
        // resident gives 0, 1, 3, 4; not entity and non-resident gives 3, 4; entity and
        // non-resident gives only 2.
        if(entityStandingOrderFlag)
        {
            adapter.addItem(new StandingOrderItem(getString(R.string.standing_order_pension), 2));
        }
        
        if(TelenorUtils.isNonResidentIndividual() == false)
        {
            adapter.addItem(new StandingOrderItem(getString(R.string.fixed_standing_order_in_rsd), 0));
            adapter.addItem(new StandingOrderItem(getString(R.string.variable_standing_order_in_rsd), 1));
        }
        
        if(entityStandingOrderFlag == false)
        {
            adapter.addItem(new StandingOrderItem(getString(R.string.variable_standing_order_in_rsd_foreign_currency), 3));
            adapter.addItem(new StandingOrderItem(getString(R.string.variable_standing_order_in_currency), 4));
        }

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        
        TelenorUtils.applyWindowInsets(findViewById(R.id.telenor_menu_activity_layout_id), this);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int which, long id)
    {
        StandingOrderItem item = (StandingOrderItem)adapterView.getItemAtPosition(which);
        Intent intent;
        
        // Code 2 starts a screen that has its own flow, so no code is passed to it. Every other
        // code is forwarded as is.
        if (item.getIndex() == 2)
        {
            intent = new Intent(this, NewStandingOrderVariableRSD.class);
        } else
        {
            intent = new Intent(this, NewStandingOrderActivity.class).putExtra(STANDING_ORDER_TAG, item.getIndex());
        }
        startActivityForResult(intent, REQUEST_NEW_STANDING_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both conditions must hold. A successful form closes this menu as well, so the user
        // returns to the list, and StandingOrdersActivity reloads it on RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NEW_STANDING_ORDER)
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
