/*
 * Shows one standing order, taken from the launching Intent, as a list of detail rows, and lets
 * the user open the debtor account, list the order's transactions, skip its next payment or delete
 * it. initViews builds the rows once, and onItemClick maps a row's status to a screen or a
 * confirmation dialog. A confirmed dialog comes back through onReplacementRequested, which starts
 * the skip fragment or the termination task. Their outcomes return through the handler callbacks,
 * which either show a message or call refresh to close the screen with RESULT_OK. The
 * standingOrder and account fields are set in initViews and used by the later click and dialog
 * handling, so initViews must have run first.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.EditFieldDialog;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.ResultListener;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipStandingOrderErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipStandingOrderFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipStandingOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderPreferencesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderPreferencesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderTerminationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderTerminationTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StandingOrderDetailsTN;

/**
 * Detail screen for one standing order, built as a list of rows. The last StandingOrderDetailItem
 * argument is the row's action status, read in onItemClick: 0 opens the debtor account, 2 lists
 * its transactions, 3 asks to skip the next payment, 4 asks to delete. Rows with -1 do nothing
 * when clicked.
 */
public class StandingOrdersDetailsActivity extends TelenorMenuActivity
    implements AdapterView.OnItemClickListener, ResultListener, ButtonListener, ChoiceListener, 
    SkipStandingOrderErrorHandler, SkipStandingOrderResultHandler, StandingOrderTerminationResultHandler, StandingOrderPreferencesResultHandler {

    private ListView listView;

    /**
     * Parsed from the "standingOrder" extra in initViews; its arrangement number identifies the
     * order in the rename, skip and termination requests.
     */
    private StandingOrderDetailsTN standingOrder;
    
    /**
     * Debtor account looked up from the order's debtor account number; it is passed to
     * AccountDetailsActivity and TransactionsListActivity, and in demo mode it is replaced by a
     * lookup by number before the transactions are listed.
     */
    private AccountTN account;

    /**
     * Common exit for handleResult, handleResponse and the deletion-success dialog: it reports
     * RESULT_OK to the starting activity and then closes this one.
     */
    private void refresh() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Tag 102 belongs to the rename EditFieldDialog opened for status 1. The text entered there
     * becomes the nickname sent for this order's arrangement number.
     */
    @Override
    public void onResult(int tag, String data) {
        // result of the rename dialog
        if (tag == 102) {
            // Both arguments are put into the loader's bundle before execute hands it the fragment
            // manager.
            StandingOrderPreferencesLoader callPreferencesLoader = new StandingOrderPreferencesLoader();
            callPreferencesLoader.getArguments().putString("arrangement_number", standingOrder.getArrangementNumber());
            callPreferencesLoader.getArguments().putString("nickname", data);
            callPreferencesLoader.execute(getSupportFragmentManager());
        }
    }

    /**
     * Adds rows in display order, so the order of the addItem calls is the order on screen. The
     * amount, group and code of the order decide which optional rows appear.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.menu_item_payments_standing_orders);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        // A zero height together with a null divider removes the separators between rows.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        
        // Precondition: the Intent extras must be present and hold a StandingOrderDetailsTN under
        // "standingOrder"; otherwise the lookup or the getters below throw.
        standingOrder = (StandingOrderDetailsTN) getIntent().getExtras().getParcelable("standingOrder");
        ItemAdapter adapter = new ItemAdapter(this);
        
        int group = standingOrder.getGroup();
        int code = standingOrder.getCode();
        
        // Matched by arrangement id using the debtor account number and kept for the status 0 and
        // 2 clicks.
        account = AccountHelper.findAccountByArrangementId(standingOrder.getDebtorAccountNumber()); 
        
        String title, subtitle, value, value2, value3;
        // Trajni nalog
                title = getString(R.string.payments_text_nickname);
                subtitle = null;
                value = standingOrder.getNickname();
                value2 = null;                
        // A drawable and status of -1 mark a plain row; its status falls to the default branch of
        // onItemClick, so clicking it does nothing.
        adapter.addItem(new StandingOrderDetailItem(this, title, subtitle, value, value2, -1, -1));
        // Iznos
                double money = standingOrder.getAmountAmount();
                // A zero amount hides this row and the valid-to row further down, and blanks the
                // subtitle and second value of the dynamics row. For example, 0.0 gives a dynamics
                // row that shows only the next payment date.
                if (money != 0.0) {
                    title = getString(R.string.payments_text_amount);
                    subtitle = null;
                    value = FormatHelper.formatAmount(standingOrder.getAmountAmount(), false).toString();
                    value2 = standingOrder.getAmountCode();                    
                    adapter.addItem(new StandingOrderDetailItem(this, title, subtitle, value, value2, -1, -1));
                }
                title = getString(R.string.sto_text_dynamics);
                subtitle = money == 0.0 ? "" : getString(R.string.sto_text_next_payment);                
                // The next payment date is the main value and the first payment date is the second
                // value, which shows only when the amount is nonzero.
                value = FormatHelper.formatBelgradeDate(standingOrder.getNextPaymentDate());  
                value2 = money == 0.0 ? "" : FormatHelper.formatBelgradeDate(standingOrder.getFirstPaymentDate());                  
                adapter.addItem(new StandingOrderDetailItem(this, title, subtitle, value, value2, -1, -1));                
        
        // Status / motiv
                title = getString(R.string.sto_text_payment_position);
                value = "";
                // Code 1 compares the creditor and debtor currencies (same currency gives group1,
                // different gives group2). Code 2 checks the amount currency (RSD gives group3,
                // any other gives group4). Code 6 gives group6, and any other code leaves the
                // value empty.
                switch (code) {
                    case 1:
                        value = standingOrder.getCreditorAccountCurrencyCode().equalsIgnoreCase(standingOrder.getDebtorAccountCurrencyCode()) ? getString(R.string.sto_text_group1) : getString(R.string.sto_text_group2);
                        break;
                    case 2:
                        value = standingOrder.getAmountCode().equalsIgnoreCase("RSD") ? getString(R.string.sto_text_group3) : getString(R.string.sto_text_group4);
                        break;
                    case 6:
                        value = getString(R.string.sto_text_group6);
                        break;
                }                 
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));  
        
        // Nalogodavac
                title = getString(R.string.paymens_text_payer);
                value = standingOrder.getDebtorName();
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
                
        // Adresa nalogodavca 
                title = getString(R.string.paymens_text_address);
                // A null address gives an empty value. Otherwise the city is appended after a
                // comma, so "Main 1" with a null city shows as "Main 1, ".
                value = standingOrder.getDebtorAddress() != null ? standingOrder.getDebtorAddress() + ", " + (standingOrder.getDebtorCity() != null ? standingOrder.getDebtorCity() : "") : "";                                      
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
                
        // Računi nalogodavca
                title = getString(R.string.sto_text_debtor_account);
                value = standingOrder.getDebtorAccountNumber();                
        // The only row with status 0; clicking it opens the debtor account details.
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, R.drawable.ic_details, 0)); 
        
        // Primalac plaćanja
                title = getString(R.string.payments_text_receiver);
                value = standingOrder.getCreditorName();
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
                
        // Adresa primaoca plaćanja
                title = getString(R.string.payments_text_address_of_receiver);
                value = FormatHelper.joinAddress(standingOrder.getCreditorAddress(), null, standingOrder.getCreditorCity());
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
                
        // Računi primaoca plaćanja
                title = getString(R.string.reciver_text_account);
                value = standingOrder.getCreditorAccountNumber();                
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1)); 
        
        // Group 1 orders skip the reference model, reference and purpose code rows; every other
        // group shows all three.
        if (group != 1) {
            // Referenca modela
                    title = getString(R.string.payments_text_inner_refernece_model);
                    value = standingOrder.getCreditorReferenceModel();                
            adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
            
            // Poziv na broj
                    title = getString(R.string.sto_text_kvalifikator);
                    value = standingOrder.getCreditorReference();                
            adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
            
            // Šifra namene
                    title = getString(R.string.sto_text_naplate_jfi);
                    value = standingOrder.getPurposeCode();                
            adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
        }
        // Opis plaćanja
                title = getString(R.string.reciver_text_ispay_description);
                value = standingOrder.getPaymentDescription();                
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));

        // Interval izvršenja
                int period = standingOrder.getFrequencyPeriod();
                // The unit and period pick the text. "M" with period 1 gives freq_1, and "M" with
                // any other period gives freq_M. "D" with 7 gives freq_D_7, and "D" with any other
                // period gives freq_D. "Y" gives freq_Y. An unknown or null unit falls back to
                // freq_1.
                if (standingOrder.getFrequencyPeriodUnitOfTime() != null) {
                    if (standingOrder.getFrequencyPeriodUnitOfTime().equals("M")) {
                        if( standingOrder.getFrequencyPeriod() != 1 ) 
                            value = getString(R.string.sto_text_freq_M);
                        else
                            value = getString(R.string.sto_text_freq_1);
                    } else if (standingOrder.getFrequencyPeriodUnitOfTime().equals("D")) {                        
                        value = standingOrder.getFrequencyPeriod() == 7 ? getString(R.string.sto_text_freq_D_7) : getString(R.string.sto_text_freq_D);
                    } else if (standingOrder.getFrequencyPeriodUnitOfTime().equals("Y")) {
                        value = getString(R.string.sto_text_freq_Y);
                    } else {
                        value = getString(R.string.sto_text_freq_1);
                    }
                } else {
                    value = getString(R.string.sto_text_freq_1);
                }
                title = getString(R.string.sto_text_periodic);
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
        
        // Period do
                if (money != 0.0) {
                    title = getString(R.string.payment_text_valid_to);
                    value = FormatHelper.formatBelgradeDate(standingOrder.getEndDate());                    
                    adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));                
                }
                
        // Usluge
                title = getString(R.string.sto_text_services);
                value = getString(R.string.sto_text_services_check);                
        adapter.addItem(new StandingOrderDetailItem(this, title, null, value, null, -1, -1));
        
        value = getString(R.string.menu_item_main_my_transactions);
        // A section header row of a different item type, placed between the details and the action
        // rows.
        adapter.addItem(new TextItem(value));
        
                value = getString(R.string.sto_text_all);                
        // Status 2 lists this order's transactions.
        adapter.addItem(new StandingOrderDetailItem(this, null, null, value, null, R.drawable.ic_details, 2));
        
                value = getString(R.string.sto_menu_change_subtitle);                
        // Status 3 asks to skip the next payment.
        adapter.addItem(new StandingOrderDetailItem(this, null, null, value, null, R.drawable.ic_details, 3));
        
        value = getString(R.string.str_menu_delete);                
        // Status 4 asks to delete the order.
        adapter.addItem(new StandingOrderDetailItem(this, null, null, value, null, R.drawable.ic_details, 4));
        
        listView.setAdapter(adapter);

        TelenorUtils.applyWindowInsets(findViewById(R.id.layout_content), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payments_standingorders_details;
    }

    /**
     * Account and transaction rows start activities directly. Skip and delete rows only open
     * dialogs, whose tags continue the flow in onReplacementRequested.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long Id) {
    	// Every clicked item is cast to StandingOrderDetailItem so its status can pick the action.
    	StandingOrderDetailItem item = (StandingOrderDetailItem) adapter.getItemAtPosition(position);
    	
    	switch(item.getStatus()) {
    	case 0:
    		Intent intent = new Intent(this, AccountDetailsActivity.class);
    		intent.putExtra(".ARGUMENT_ACCOUNT", this.account);
    		startActivity(intent);
    		break;
    	case 1:
            // Tag 102 sends the entered name to onResult(int, String).
            EditFieldDialog.show(getSupportFragmentManager(), getString(R.string.sto_text_rename_title), getString(R.string.sto_text_rename_subtitle), getString(R.string.sto_text_rename_save), 102, null, -1, "StandingOrdersDetailsActivity", "");
            break;
    	case 2:
    		// demo option
	        if (AppPreferences.isInDemo(this)){
	            // In demo mode the account is looked up by number instead of by arrangement id.
	            // The Intent is the same as in the normal path below.
	            this.account = AccountHelper.findAccountByNumber(standingOrder.getDebtorAccountNumber());
	            
	            startActivity(
	            	new Intent(this, TransactionsListActivity.class)
	            		.putExtra("rs.brarilor.ACCOUNT", this.account)
	    				.putExtra("rs.brarilor.EXTRA_STANDING_ORDER_ID", standingOrder.getArrangementNumber())
	    				.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
	            );
	            
	            return;
	        }			
			
            startActivity(
            	new Intent(this, TransactionsListActivity.class)
            		.putExtra("rs.brarilor.ACCOUNT", this.account)
    				.putExtra("rs.brarilor.EXTRA_STANDING_ORDER_ID", standingOrder.getArrangementNumber())
    				.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            );
            
    		break;
    	case 3:
    		// Tag 101 is paired with the OK label and tag 1 with the cancel label.
    		// onReplacementRequested acts on 101 and lets 1 fall to its default.
    		MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.sto_menu_change_title), getString(R.string.sto_menu_change), getString(R.string.sto_alert_btn_ok), 101, getString(R.string.sto_alert_btn_cancel), 1,"StandingOrdersDetailsActivity");
    		break;
    	case 4:
    		// Tag 100 is paired with the OK label and leads to the termination task.
    		MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.sto_miks_delete_title), getString(R.string.sto_miks_delete_message), getString(R.string.sto_alert_btn_ok), 100, getString(R.string.sto_alert_btn_cancel), 1,"StandingOrdersDetailsActivity");
    		break;
    	default:
    		break;
    	}
    }

    @Override
    public void onReplacementRequested(int tag) {
        // Dispatches the button tags from the choice dialogs: 0 closes the screen, 100 terminates
        // the order and 101 skips its next payment. Any other tag is ignored.
        switch (tag) {
            case 0:
                finish();
                return;
            case 100:
                // The order is terminated by its arrangement number with an empty description. The
                // result arrives through the termination result handler.
                StandingOrderTerminationTask callTask = new StandingOrderTerminationTask();
                String arrangementNumber = standingOrder.getArrangementNumber();
                callTask.getArguments().putString("standing_order_id", arrangementNumber);
                callTask.getArguments().putString("description", "");
                callTask.execute(getSupportFragmentManager());
                return;
            case 101:
                // Skip standing order loader
                SkipStandingOrderFragment loader = new SkipStandingOrderFragment();
                String standingOrderId = standingOrder.getArrangementNumber();
                // Drops the last four characters of the arrangement number, so "1234567890" is
                // sent as "123456". Precondition: the number must have at least four characters,
                // or substring throws.
                String finalId = standingOrderId.substring(0, standingOrderId.length() - 4);
                // The skip request names the payment to skip by the next payment date, formatted
                // by formatDateReversed.
                String referenceDate = FormatHelper.formatDateReversed(standingOrder.getNextPaymentDate());

                loader.getArguments().putString("standing_order_id", finalId);
                loader.getArguments().putString("reference_date", referenceDate);
                loader.execute(getSupportFragmentManager());
                return;
            default:
                return;
        }
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected void onReset() {
    }

	@Override
	protected void onStart() {
		// Tracks this screen on every start, before the superclass start runs.
		PiwikTracker.getInstance();
		PiwikTracker.trackActivity(getApplication(), this);
		super.onStart();
	}

	@Override
	public void handleResult(String result) {
		// A successful callback needs no message here and closes the screen through refresh.
		refresh();		
	}

	@Override
	public boolean handleStandingOrderError(ClientException e) {
        // Server errors keep the screen open with an internal-error dialog; any other error code
        // closes the screen. Both paths return true.
        if (ErrorCodes.isServerError(e.getErrorCode()))
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.str_title_mistake), getString(R.string.str_internal_server_error));
        else
        	finish();
        return true;
	}

	@Override
	public void onResult(String result) {
		// Tag 110 on this success dialog is what onChoice waits for before closing the screen.
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.sto_miks_delete_title), getString(R.string.sto_miks_delete_success), getString(R.string.alert_ok), 110, "StandingOrdersDetailsActivity");
	}

	@Override
	public void onChoice(int tag) {
		// Only the success dialog's tag 110 is acted on; other tags are ignored.
		switch (tag) {
		case 110:
		    refresh();
		    
		    return;
		}
	}

    @Override
    public void handleResponse(String result) {
        // Closes the screen through refresh once a response arrives, like handleResult.
        refresh();
    }
}
