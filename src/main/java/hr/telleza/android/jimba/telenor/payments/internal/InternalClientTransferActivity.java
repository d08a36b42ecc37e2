/*
 * Lets the user move money between two of their own accounts. initViews fills a source pager and a
 * destination pager with one fragment per account, applies any page, amount or order extras, and
 * builds the currency spinner from the source account's balances. A click on the transfer button
 * checks the account pair and the amount, then either loads the source account's details or runs
 * the transaction list loader. The callback methods carry the flow on through the confirmation
 * dialog, bank time, the transfer or fee loaders, and finally start a confirm or done screen with
 * the form state. fromAccount, toAccount, transferDate and confirmMessage are shared by these
 * callbacks, and each callback reads the current pager and spinner state when it runs.
 */
package hr.telleza.android.jimba.telenor.payments.internal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.fragment.TabPagerAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.loans.LoanAccountsFragment;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.myaccounts.BaseAccountTypeActivity;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BankTimeListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalancesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Implements the handler and listener interfaces so the loaders started here report back into this
 * activity, which then continues the transfer flow from its fields.
 */
public class InternalClientTransferActivity extends BaseAccountTypeActivity	implements View.OnClickListener, ChoiceListener, BalanceTransferErrorHandler, BalanceTransferResultHandler, 
						ServiceFeeResultHandler, AccountDetailsResultHandler, TransactionListErrorHandler, BankTimeListener, TransferResultListener, TransferErrorListener
{
	/**
	 * Pager positions forwarded to the confirm and done screens, in the same page index extras
	 * that initViews reads for its starting pages.
	 */
	int toPageIndex = 0;
	int fromPageIndex = 0;
	TabPagerAdapter fromPagerAdapter;
	TabPagerAdapter toPagerAdapter;
	private ViewPager fromPager, toPager;
	/**
	 * Selected source and destination accounts. initViews seeds them from the first tab of each
	 * pager, and onClick and the transfer callbacks read them to validate and build the transfer.
	 */
	AccountTN fromAccount, toAccount;
	private CoolAmountLabelEdit amountEdit;
	Spinner currencySpinner;
	private Drawable spinnerBackground;
	private ArrayAdapter spinnerAdapter;
	Calendar transferDate;
	/**
	 * An empty value means onBalanceTransferValidated builds its own text. handleResult fills it
	 * for RSD transfers the source can cover, and any choice other than 1 in
	 * onReplacementRequested clears it.
	 */
	private String confirmMessage = "";
	private ITransactionWrapper transactionWrapper;
	/**
	 * Read from the intent and forwarded to the next screens; when it is set, onResult(String)
	 * also finishes this activity.
	 */
	private boolean repay;
	ArrayAdapter currencyAdapter;
	/**
	 * Destination account passed in by the caller. It gets its own tab when it is not already
	 * listed, and it is forwarded to the confirm and done screens.
	 */
	private AccountTN extraToAccount;
	/**
	 * Returns true only when the first ledger-kind balance is in EUR. For example, with balances
	 * [available EUR, ledger RSD, ledger EUR] the result is false. A list with no ledger entry
	 * also gives false.
	 */
	private static boolean hasEurLedgerBalance(final ArrayList<BalanceTN> balances){		
		boolean result = false;		
		BalanceTN balance;
		for( Iterator<BalanceTN> iterator = balances.iterator(); iterator.hasNext(); ) {	
			balance = iterator.next();
			// only the first ledger balance decides
			if( balance.getKind().equalsIgnoreCase( BalanceType.LEDGER_BALANCE.toString() ) ){
				result = balance.getCurrency().getCode().equalsIgnoreCase( "EUR" );
				break;
			}
		}		
		return result;
	}	
	/**
	 * Two accounts match when their numbers are equal with dashes stripped and their kinds are
	 * equal, so the same number under another kind does not count. Null entries are skipped. This
	 * keeps the extra destination account from getting a duplicate tab.
	 */
	private static boolean containsAccount(final List<AccountTN> accounts, final AccountTN account) {
		for (AccountTN existingAccount : accounts) {
			if (existingAccount == null) {
				continue;
			}

			if (!AccountHelper.stripDashes(existingAccount
					.getAccountNumber()).equals(
					AccountHelper.stripDashes(account.getAccountNumber()))) {
				continue;
			}

			if (!existingAccount.getKind().equals(
					account.getKind()))
				continue;

			return true;
		}
		return false;
	}
	/**
	 * Runs the transaction list loader on the support fragment manager. onClick calls it for
	 * non-transactional sources, and handleResult calls it once account details have arrived.
	 */
	private void refresh() 
	{				
		new TransactionListLoader2().execute( getSupportFragmentManager() );
	}	
	/**
	 * The order of steps matters here. The pagers are filled before their adapters are set. The
	 * first tab of each pager seeds fromAccount and toAccount. The spinner is built from that
	 * first source account. Only then are the page and order extras applied, because the order's
	 * currency lookup needs currencyAdapter.
	 */
	@Override
	protected final void initViews( final Bundle savedInstanceState ) 
	{
		super.initViews(savedInstanceState);			
		
		findViewById(R.id.password_edit).requestFocus();
		transactionWrapper = getIntent().getParcelableExtra( "EXTRA_TRANSACTION" );
		repay = getIntent().getBooleanExtra( "repay", false );
		fromPager = (ViewPager)findViewById( R.id.source_pager );
		toPager = (ViewPager)findViewById( R.id.destination_pager );		
		currencySpinner = (Spinner)findViewById( R.id.type_spinner );
		spinnerBackground = currencySpinner.getBackground();		
		amountEdit = (CoolAmountLabelEdit)findViewById( R.id.amount_edit );	
		fromPagerAdapter = new TabPagerAdapter( this, getSupportFragmentManager() );
		toPagerAdapter = new TabPagerAdapter( this, getSupportFragmentManager() );
		CirclePageIndicator fromIndicator = (CirclePageIndicator) findViewById( R.id.source_page_indicator );
		CirclePageIndicator toIndicator = (CirclePageIndicator) findViewById( R.id.destination_page_indicator );
		
		// Starts as the device time; onTimeReceived replaces it with the bank time before
		// BalanceTransferLoader2 uses it.
		transferDate = Calendar.getInstance();
		// Source tabs cover current, savings demand and credit facility accounts. Each tab title
		// is the account number without dashes, and indexOfTitle later matches page titles against
		// that number.
		final List<AccountTN> fromAccounts = AccountHelper.getAccountsForKinds( new AccountKind[]{ AccountKind.CURRENT_ACCOUNT, AccountKind.SAVINGS_DEMAND_ACCOUNT, AccountKind.CREDIT_FACILITY } );		
		for( AccountTN account : fromAccounts )
		{			
			if( account != null )
			{
				Bundle bundle = new Bundle();
				bundle.putParcelable( ".ARGUMENT_ACCOUNT", account );
				bundle.putInt( ".ARGUMENT_WHERE", R.string.internal_client_transfer_header_tab_from_account );
				bundle.putBoolean( ".ARGUMENT_IS_FROM_ACCOUNT", true );								
				fromPagerAdapter.addTab( null, AccountDetailsFragment.class, AccountHelper.stripDashes(account.getAccountNumber()), bundle );				
			}
		}				
		
		
	    // The destination list takes only visible accounts and also includes term loans. Term
	    // loans get a LoanAccountsFragment with its listener and clickability turned off instead
	    // of the details fragment.
	    final List<AccountTN> toAccounts = AccountHelper.getVisibleAccountsOfKinds( AccountKind.CURRENT_ACCOUNT, AccountKind.SAVINGS_DEMAND_ACCOUNT, AccountKind.TERM_LOAN, AccountKind.CREDIT_FACILITY );	    
		for( AccountTN account : toAccounts )
		{			
			if( account != null )
			{
				Bundle bundle = new Bundle();
				boolean isTermLoanAccount = AccountKind.TERM_LOAN.toString().equals( account.getKind() );
				bundle.putParcelable( ".ARGUMENT_ACCOUNT", account );
				bundle.putInt( ".ARGUMENT_WHERE", R.string.internal_client_transfer_header_tab_to_account );
				if( isTermLoanAccount )
				{
					bundle.putBoolean( ".ARGUMENT_SET_LISTENER", false );
					bundle.putBoolean( ".ARGUMENT_IS_FROM_ACCOUNT", false );
					bundle.putBoolean( ".ARGUMENT_SET_CLICKABLE", false );					
					toPagerAdapter.addTab( null, LoanAccountsFragment.class, 	AccountHelper.stripDashes(account.getAccountNumber()),bundle );
				}
				else
				{
					bundle.putBoolean( ".ARGUMENT_IS_FROM_ACCOUNT", false );
					toPagerAdapter.addTab( null, AccountDetailsFragment.class, AccountHelper.stripDashes(account.getAccountNumber()), bundle );
				}				
			}
		}		
		// The caller's destination account is added only when containsAccount finds no listed
		// account with the same number and kind. Its title also drops the dashes.
		if( ( extraToAccount = getIntent().getParcelableExtra( "rs.brarilorEXTRA_TO_ACCOUNT" ) ) != null )
		{
			if( !containsAccount( toAccounts, extraToAccount ) )
			{
				Bundle bundle = new Bundle();
				bundle.putParcelable( ".ARGUMENT_ACCOUNT", extraToAccount );
				bundle.putInt( ".ARGUMENT_WHERE", R.string.internal_client_transfer_header_tab_to_account );
				bundle.putBoolean( ".ARGUMENT_IS_FROM_ACCOUNT", false );					
				toPagerAdapter.addTab( null, AccountDetailsFragment.class,extraToAccount.getAccountNumber().replace("-", ""), bundle );				
			}
		}
		
		
		fromPager.setAdapter( fromPagerAdapter );
		fromIndicator.setViewPager( fromPager );
		fromIndicator.setOnPageChangeListener( new SourceAccountPageListener( this ) );		
		// getItem(0) needs at least one source tab. The account stored in that fragment's
		// arguments becomes the starting selection.
		final Fragment fromFragment = fromPagerAdapter.getItem( 0 );	
		fromAccount = fromFragment.getArguments().getParcelable( ".ARGUMENT_ACCOUNT" );		
		
		toPager.setAdapter( toPagerAdapter );
		toIndicator.setViewPager( toPager );
		toIndicator.setOnPageChangeListener( new TargetAccountPageListener( this ) );		
		final Fragment toFragment = toPagerAdapter.getItem( 0 );
		toAccount = toFragment.getArguments().getParcelable( ".ARGUMENT_ACCOUNT" );
			
		// Must run after fromAccount is set, since the spinner's currencies come from its
		// balances.
		updateBalanceSpinner();		
		findViewById( R.id.transfer_button ).setOnClickListener( this );		
		// A transaction passed in selects pages by title: its counterparty IBAN picks the source
		// and its own IBAN picks the destination. Otherwise the page index extras are used,
		// defaulting to page 0, and the amount extra defaults to 0.
		if( transactionWrapper != null )
		{
			fromPager.setCurrentItem( fromPagerAdapter.indexOfTitle( transactionWrapper.getCounterpartyIban() ) );
			toPager.setCurrentItem( toPagerAdapter.indexOfTitle( transactionWrapper.getIban() ) );
		}
		else
		{
			fromPager.setCurrentItem( getIntent().getIntExtra( "rs.brarilor.EXTRA_PAGE_FROM_INDEX", 0 ) );
			toPager.setCurrentItem( getIntent().getIntExtra( "rs.brarilor.EXTRA_PAGE_TO_INDEX", 0 ) );
			amountEdit.setAmount( getIntent().getDoubleExtra( "rs.brarilor.EXTRA_TRANSFER_AMOUNT" , 0d ));
		}				
		// An order extra is applied last and overrides the earlier page selection. setCurrentItem
		// with false jumps without animation. A zero amount leaves the field empty, and the
		// currency is selected only when the adapter, the spinner and the currency all exist.
		if( getIntent().hasExtra( "rs.brarilor.EXTRA_ORDER" ) )
		{
			InternalTransferOrder order =  getIntent().getParcelableExtra( "rs.brarilor.EXTRA_ORDER" );
			int index = -1;
			if( order.getFromAccount() != null )
			{				 
				index = fromPagerAdapter.indexOfTitle(order.getFromAccount());
				fromPager.setCurrentItem(index, false);
			}
			if( order.getToAccount() != null )
			{				 
				index = toPagerAdapter.indexOfTitle(order.getToAccount());
				toPager.setCurrentItem(index, false);
			}
			
			amountEdit.setText(  order.getAmount() != 0.0 ? FormatHelper.formatAmount( order.getAmount()) : "" );
			String type =  order.getCurrency();
			
			if( currencyAdapter != null && currencySpinner != null && type != null )
			{
				final int selection = currencyAdapter.getPosition( type );
				currencySpinner.setSelection(selection);					
			}			
		}		
		TelenorUtils.setupHideKeyboard(findViewById( R.id.internal_client_transfer_root ), this );		
	}	
	@Override
	protected final int getLayoutId() 
	{
		return R.layout.activity_internal_transfer;
	}	
	/**
	 * Validation is a single else-if chain, so only the first rule that fails shows a message. The
	 * rules run in this order: same account, credit facility pairing, empty amount, zero amount,
	 * then the nickname rules.
	 */
	@Override
	public void onClick( final View v ) 
	{
		if ( v.getId() == R.id.transfer_button )
		{
			// The nicknames are looked up before any check because the last three branches depend
			// on them.
			final String fromNickname = AccountHelper.getNickname( fromAccount.getAccountNumber() );
			final String toNickname = AccountHelper.getNickname( toAccount.getAccountNumber() );
			
			// Check whether the source account and destination account are the same
			boolean valid = true;
			if (fromAccount == toAccount) 
			{
				Toast.makeText( this, R.string.no_support_same_account_error, Toast.LENGTH_LONG ).show();
				valid = false;
			} 
			else if ( (toAccount.getKind().equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString()) && !fromAccount.getKind().equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString())) || 
					(fromAccount.getKind().equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString()) && !toAccount.getKind().equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString())) ) 
			{
				// A credit facility may only be paired with a transactional account on the other
				// side. For example, credit facility to savings, or savings to credit facility, is
				// refused here.
				Toast.makeText( this, R.string.not_allowed_transfer_info, Toast.LENGTH_LONG ).show();
				valid = false;
			}
			else if (amountEdit.getText().length() == 0) 
			{
				amountEdit.setError( getString( R.string.fill_amount_error ) );
				amountEdit.requestFocus();
				valid = false;
			} 
			else if( amountEdit.getAmountAsDouble( 0d ) == 0d )
			{
				// The amount is read with 0 as its default, so a value that reads as zero is
				// refused here even though the field is not empty.
				amountEdit.setError( getString( R.string.cant_be_0_hint ) );
				amountEdit.requestFocus();
				valid = false;
			}
			else if (TelenorUtils.equalsByString(fromNickname, toNickname))
			{				
				// When both nicknames are equal, a term loan destination also needs every
				// remaining-debt currency to equal the selected one. For example, EUR selected
				// with remaining debts in EUR and RSD is refused.
				if( toAccount.getKind().equalsIgnoreCase( AccountKind.TERM_LOAN.toString() ) )
				{						
					// every remaining debt currency has to match the selected one
					boolean currencyMatches = true;
					final String selectedCurrency = currencySpinner.getSelectedItem().toString();
					for( Object currencyType : AccountHelper.getAvailableCurrencies( toAccount.getBalances(), BalanceType.REMAINING_DEBT.toString() ) )
					{
						if( !selectedCurrency.equalsIgnoreCase( (String) currencyType ) )
						{
							currencyMatches = false;
							break;
						}
					}
					if( !currencyMatches )
					{							
						MessageDialog.show( getSupportFragmentManager(), getString( R.string.not_allowed_transfer ), 
								getString( R.string.payment_order_not_allowed_remaining_debt ) );
						valid = false;
					}
				}
			}			
			else if( fromNickname != null && toNickname != null )
			{
				// Both nicknames exist and differ. The toast text depends on whether the source is
				// one of the user's own accounts.
				final boolean myAccount = AccountHelper.isMyAccount( AccountHelper.findAccountByNumber( AccountHelper.stripDashes( fromAccount.getAccountNumber() ) ) );
				// Check if it's a nickname transfer				
				if (fromNickname != null && toNickname != null && !fromNickname.equalsIgnoreCase(toNickname)) 
				{
					Toast.makeText( this, myAccount ? R.string.not_allowed_nickname_transfer_my_accounts : R.string.not_allowed_nickname_transfer, Toast.LENGTH_LONG ).show();
					valid = false;
				}
			}
			else
			{
				// Reached when the nicknames are not equal and at least one of them is null.
				MessageDialog.show( getSupportFragmentManager(), getString( R.string.not_allowed_transfer ), 
								 getString( R.string.not_allowed_transfer_error ) );
				valid = false;
			}
									
			if( valid ) 
			{				
				// For a valid transfer from a transactional source, a blocked status only shows a
				// dialog and the flow stops. Otherwise the source's details are loaded. Any other
				// source kind goes straight to refresh.
				if( fromAccount.getKind().equalsIgnoreCase( AccountKind.TRANSACTIONAL.toString() ) )
				{						
					if( fromAccount.getStatus().equalsIgnoreCase( AccountStatus.BLOCKED.toString() ) )
					{
						MessageDialog.show( 
								getSupportFragmentManager(), 
								getString( R.string.blocked_account_title ),
								getString( R.string.blocked_account_message ) );
					}
					else
					{												
						// Queries the source account by its number without dashes, passing two
						// empty lists.
						new AccountDetailsLoader().setAccountQuery( 
								AccountHelper.stripDashes( fromAccount.getAccountNumber() ),
								new ArrayList(), 
						new ArrayList() ).execute( getSupportFragmentManager() );
					}
				}
				else
				{
					refresh();
				}
				
			}
		} 
		else 
		{
			super.onClick( v );
		}
	}			
	/**
	 * A null result does nothing, not even a refresh. For RSD, the amount text loses its dots and
	 * its comma becomes the decimal point, so 1.234,50 becomes 1234.50. If the details show that
	 * amount can be covered, confirmMessage gets the confirm text plus the activation warning;
	 * otherwise it is cleared.
	 */
	@Override
	public final void handleResult(final AccountTN result) 
	{
		if( result != null )
		{
			if( "RSD".equalsIgnoreCase( currencySpinner.getSelectedItem().toString() ) )
			{
				double amount = Double.parseDouble(amountEdit.getText().toString().trim().replace(".", "").replace(",", "."));
				if( AccountHelper.canCoverAmount(result, amount) )
					confirmMessage = String.format( getString( R.string.transfer_internal_client_confirm_message ), AccountHelper.getAccountLabel( fromAccount.getAccountNumber(), this ),
																								   AccountHelper.getAccountLabel( toAccount.getAccountNumber(), this ) ) + "\n" + getString( R.string.payment_confirm_warning_activated );
				else confirmMessage = "";
			}
			else confirmMessage = "";
			refresh();				
		}		
	}	
	/**
	 * Starts the confirm screen with the fee result and the current form. The user name is cut to
	 * 30 characters, so a 42-character name keeps its first 30, and a null name becomes empty.
	 * Creditor and debtor are both the user, with the same identifier, name and formatted address.
	 */
	@Override
	public final void onResult( final ServiceFeeCalculationTN serviceFeeCalc ) 
	{
		final CurrencyTN balance = new CurrencyTN( String.valueOf(currencySpinner.getSelectedItem()), amountEdit.getAmountAsDouble( 0d ) );		
		final Postal_AddressTN myAddress = TelenorUtils.getUserAddress();
		String myAddressGream = TelenorUtils.getUserName();
		if (myAddressGream != null)
		{
			if(myAddressGream.length() > 30)
				myAddressGream = myAddressGream.substring(0, 30);			
		}
		else
			myAddressGream = "";
		
		CreditorTN creditor_name = new CreditorTN(TelenorUtils.getClientIdentifier(), myAddressGream, FormatHelper.formatAddress(myAddress), "");
		DebtorTN debtor_name = new DebtorTN(TelenorUtils.getClientIdentifier(), myAddressGream, FormatHelper.formatAddress(myAddress), "");
		final Intent confirmIntent = new Intent( this, ConfirmInternalClientTransferActivity.class );
		confirmIntent.putExtra( "creditor", creditor_name );
		confirmIntent.putExtra( "debtor", debtor_name );																	
		confirmIntent.putExtra( "amount", balance );													
		confirmIntent.putExtra( "source", fromAccount );
		confirmIntent.putExtra( "destination", toAccount );		
		confirmIntent.putExtra( "fee", serviceFeeCalc );
		confirmIntent.putExtra( "rs.brarilor.EXTRA_PAGE_FROM_INDEX", fromPageIndex );
		confirmIntent.putExtra( "rs.brarilor.EXTRA_PAGE_TO_INDEX", toPageIndex );
		confirmIntent.putExtra( "rs.brarilor.EXTRA_TRANSFER_AMOUNT", amountEdit.getAmountAsDouble(0d) );
		confirmIntent.putExtra( "repay", repay );
		confirmIntent.putExtra(".ARGUMENT_ACCOUNT", extraToAccount);
		startActivity( confirmIntent );					
	}
	/**
	 * Shows the confirm choice dialog, tagged with this class's simple name. A non-empty
	 * confirmMessage is used as is. Otherwise high value mode shows a fixed message, and normal
	 * mode formats the message with both account labels.
	 */
	@Override
	public final void onBalanceTransferValidated( final Boolean result ) 
	{
		if (TextUtils.isEmpty( confirmMessage )) 
		{
			if( AppPreferences.isHighValueMode( this ) )
			{
				MessageChoiceDialog.show( getSupportFragmentManager(), getString( R.string.confirm_title ), 
								   getString( R.string.transfer_internal_client_confirm_highvalue_message ), getString( R.string.ok ),1, null, -1, InternalClientTransferActivity.class.getSimpleName() );
			}
			else
			{
				MessageChoiceDialog.show( getSupportFragmentManager(), getString( R.string.confirm_title ), 
								   String.format( getString( R.string.transfer_internal_client_confirm_message ), 
									AccountHelper.getAccountLabel( fromAccount.getAccountNumber(), this ),AccountHelper.getAccountLabel( toAccount.getAccountNumber(), this ) ), getString( R.string.ok ),1, null, -1, InternalClientTransferActivity.class.getSimpleName() );				
			}			
		}
		else 
		{
			MessageChoiceDialog.show( getSupportFragmentManager(), getString( R.string.confirm_title ), confirmMessage,getString( R.string.ok ), 1, null, -1, InternalClientTransferActivity.class.getSimpleName());
		}							
	}
	@Override
	public final boolean onBalanceTransferValidationError( final ClientException e ) 
	{
		// Only biometry errors show a dialog here and return true; all other errors return false
		// and are left to the default handling.
		if( ErrorCodes.isBiometryError( e.getErrorCode() ) )
		{
			MessageDialog.show( getSupportFragmentManager(), getString( R.string.biometry_title ), getString( R.string.biometry_processing_failure_message ) );			
		}
		return ErrorCodes.isBiometryError( e.getErrorCode() );		
	}
	@Override
	public final void onResult( final String transferId ) 
	{
		// The order is rebuilt from the current form so the done screen can send it back through
		// the "rs.brarilor.EXTRA_ORDER" extra, which initViews applies.
		InternalTransferOrder order = new 	InternalTransferOrder();
		order.setFromAccount( fromAccount.getAccountNumber() );
		order.setToAccount( toAccount.getAccountNumber() );
		order.setAmount( amountEdit.getAmountAsDouble( 0d ).doubleValue() );
		order.setCurrency( String.valueOf(currencySpinner.getSelectedItem()));		
		// The originating activity extra is passed through to the done screen unchanged; with no
		// intent it becomes empty.
		final String fromActivity = ( getIntent() != null ) ?  getIntent().getStringExtra("rs.brarilorEXTRA_FROM_ACTIVITY") : "";		
		final Intent confirmIntent = new Intent( this, InterClientTransferDoneActivity.class )
			.putExtra( "rs.brarilor.EXTRA_TRANSFER_ID", transferId )
			.putExtra( "rs.brarilor.EXTRA_ORDER", order )
			.putExtra( "rs.brarilor.EXTRA_PAGE_FROM_INDEX", fromPageIndex )
			.putExtra( "rs.brarilor.EXTRA_PAGE_TO_INDEX", toPageIndex )
			.putExtra( "rs.brarilor.EXTRA_TRANSFER_AMOUNT", order.getAmount() )
			.putExtra( "repay", repay )
			.putExtra(".ARGUMENT_ACCOUNT", extraToAccount)
		    .putExtra("rs.brarilorEXTRA_FROM_ACTIVITY", fromActivity);
		startActivity( confirmIntent );
		// In repay mode this activity finishes after starting the done screen; otherwise it stays
		// on the back stack.
		if( repay )
		{
			finish();
		}				
	}
	@Override
	public final void onTimeReceived( final Calendar cal ) 
	{
		// The received time is kept in transferDate, which BalanceTransferLoader2 later uses as
		// the transfer date. Destination comes before source in the loader arguments.
		transferDate = cal;
		// Each request gets a fresh random UUID as its identifier.
		new BalanceTransferLoader().setParameters( UUID.randomUUID().toString(), 					
									   toAccount.getAccountNumber(), 
									   fromAccount.getAccountNumber(),
									   "balance",		
									   new CurrencyTN( String.valueOf(currencySpinner.getSelectedItem()), amountEdit.getAmountAsDouble( 0d ) ), 
									   cal ).execute( getSupportFragmentManager() );		
	}
	@Override
	public final void onChoice( final int id ) 
	{
		super.onChoice(id);
	}
	/**
	 * When the bank time cannot be fetched, the same loader still runs with the device's current
	 * time, and returning true marks the error as handled. transferDate is not updated here, so it
	 * keeps its earlier value.
	 */
	@Override
	public final boolean handleBankTimeError( final ClientException e ) 
	{
		new BalanceTransferLoader().setParameters( UUID.randomUUID().toString(), 					
				   toAccount.getAccountNumber(), 
				   fromAccount.getAccountNumber(),
				   "balance",		
				   new CurrencyTN( String.valueOf(currencySpinner.getSelectedItem()), amountEdit.getAmountAsDouble(0d)), 
				   Calendar.getInstance() ).execute( getSupportFragmentManager() );
		return true;
	}
	/**
	 * Choice 1 goes ahead with the transfer. A credit facility source (kind "credit-facility")
	 * goes through the service fee calculation, whose result reaches
	 * onResult(ServiceFeeCalculationTN). Any other source starts BalanceTransferLoader2 directly.
	 * Any other choice clears confirmMessage so the next validation builds fresh text.
	 */
	@Override
	public final void onReplacementRequested( final int which ) 
	{
		if( which == 1 )		
		{						
			final Postal_AddressTN myAddress = TelenorUtils.getUserAddress();
			String myAddressGream = TelenorUtils.getUserName();
			if (myAddressGream != null)
			{
				if(myAddressGream.length() > 30)
					myAddressGream = myAddressGream.substring(0, 30);			
			}
			else
				myAddressGream = "";
			
			// The name is cut to 30 characters as in onResult; the creditor and debtor built here
			// are used only by the BalanceTransferLoader2 branch.
			CreditorTN creditor_name = new CreditorTN(TelenorUtils.getClientIdentifier(), myAddressGream, FormatHelper.formatAddress(myAddress), "");
			DebtorTN debtor_name = new DebtorTN(TelenorUtils.getClientIdentifier(), myAddressGream, FormatHelper.formatAddress(myAddress), "");			
			if(fromAccount.getKind().equalsIgnoreCase("credit-facility")){
				new CalculateServiceFeeTask().setParameters(
						TelenorUtils.getClientIdentifier(),
						"", "balance-transfer",
						"mobile",
						new CurrencyTN(String.valueOf(currencySpinner.getSelectedItem()),amountEdit.getAmountAsDouble(0d)),
						null, null, null, null, 
						fromAccount.getAccountNumber().replace("-", ""),(byte) 0, 0, null, null, null).execute(getSupportFragmentManager());	
			}else{
				// Account numbers are sent without dashes, destination before source, and the
				// transfer date is the bank time kept in transferDate.
				new BalanceTransferLoader2().setTransferParams( UUID.randomUUID().toString(), 					
						  AccountHelper.stripDashes( toAccount.getAccountNumber() ),creditor_name,				  
						  AccountHelper.stripDashes( fromAccount.getAccountNumber() ),debtor_name,
						  "balance",
						  "Internal transfer",
						  "220", 
						  new CurrencyTN( String.valueOf(currencySpinner.getSelectedItem()), amountEdit.getAmountAsDouble(0d)), 
						  transferDate, 
						  "", 
						  null,
						  new GeolocationTN(null, null, null) ).execute( getSupportFragmentManager() );
			}
									
			
		}
		else 
		{
			confirmMessage = "";
		}
	}
	/**
	 * Maps known error codes to a message dialog and returns true. It returns false only for codes
	 * not matched below, leaving them to the default handling.
	 */
	@Override
	public final boolean onTransferError( final ClientException e ) 
	{
		String message = "";
		if( e.getErrorCode() != 50027 )
		{
			if( e.getErrorCode() == 55618 )
			{
				// For deposit destinations the message depends on two things: whether the
				// destination's first ledger balance is EUR, and the selected currency. EUR with
				// an EUR ledger, or RSD with a non-EUR ledger, gives the euro transfer info; other
				// pairings get the euro description. Other destination kinds get the decimals
				// message.
				if( toAccount.getKind().equalsIgnoreCase( AccountKind.DEPOSIT.toString() ) )
				{
					if( hasEurLedgerBalance( toAccount.getBalances().getBalances() ) )
					{
						if( currencySpinner.getSelectedItem().toString().equalsIgnoreCase("EUR") )
						{
							message = getString( R.string.deposit_euro_transfer_info );
						}
						else
						{
							message = getString( R.string.deposit_transfer_info_euro_description );
						}
					}
					else
					{
						if( currencySpinner.getSelectedItem().toString().equalsIgnoreCase("RSD") )
						{
							message = getString( R.string.deposit_euro_transfer_info );
						}
						else
						{
							message = getString( R.string.deposit_transfer_info_euro_description );
						}						
					}					
				}
				else
				{
					message = getString( R.string.allowed_number_of_decimals );	
				}				
			}
			else if( e.getErrorCode() == 50024 )
			{
				message = getString( R.string.deposit_transfer_info_euro_description );
			}
			else if( e.getErrorCode() == 55657 )
			{
				message = getString( R.string.invalid_balance_type );
			}
			else if( e.getErrorCode() == 55658 )
			{
				message = getString( R.string.invalid_debt_operation );
			}
			else if( e.getErrorCode() == 55659 )
			{
				message = getString( R.string.insufficient_funds );
			}
			else if( e.getErrorCode() == 50023 )
			{
				// This code and biometry errors show their own dialog and return early instead of
				// falling through to the shared dialog below.
				message = currencySpinner.getSelectedItem().toString().equals("EUR") ? getString( R.string.feature_not_supported_eur ) : getString( R.string.feature_not_supported_dinar );
				MessageDialog.show( getSupportFragmentManager(), getString( R.string.error_title ), message );
				return true;
			}
			else if( e.getErrorCode() == 8114 )
			{
				message = getString( R.string.unsuported_session_currency );
			}
			else if( ErrorCodes.isBiometryError( e.getErrorCode() ) )
			{
				MessageDialog.show( getSupportFragmentManager(), getString( R.string.biometry_title ), getString( R.string.biometry_processing_failure_message ) );
				return true;
			}		
			else return false;
		}
		else if( !toAccount.getKind().equalsIgnoreCase( AccountKind.DEPOSIT.toString() ) )
		{
			// For the first code checked, destinations that are not deposits always get the euro
			// transfer info. Deposits use the same currency pairing as the branch above.
			message = getString( R.string.deposit_euro_transfer_info );
		}
		else
		{
			final boolean hasEurBalance = hasEurLedgerBalance( toAccount.getBalances().getBalances() );		
			final String selectedCurrency = currencySpinner.getSelectedItem().toString();
			if( ( hasEurBalance && selectedCurrency.equalsIgnoreCase("EUR") ) || 
					( !hasEurBalance && selectedCurrency.equalsIgnoreCase("RSD") ) )
			{
				message = getString( R.string.deposit_euro_transfer_info );	
			}		
			else
			{
				message = getString( R.string.deposit_transfer_info_euro_description );
			}
		}
		// Every matched code that did not return early ends here with one error dialog and true.
		MessageDialog.show( getSupportFragmentManager(), getString( R.string.error_title ), message );
		return true;		
	}	
	/**
	 * Spinner currencies come from one balance kind of the source account: remaining debt for term
	 * loans, ledger for deposits, and available balance for every other kind. For example, a
	 * current account with available EUR and RSD offers both. The new adapter replaces
	 * currencyAdapter, which initViews then uses to select the order's currency.
	 */
	final void updateBalanceSpinner() 
	{				
		final BalancesTN balances;
		final BalanceType fromBalanceType;		
		if( AccountKind.TERM_LOAN.toString().equalsIgnoreCase( fromAccount.getKind() ) )
		{
			fromBalanceType = BalanceType.REMAINING_DEBT;
			balances = fromAccount.getBalances(); 
		}
		else if( AccountKind.DEPOSIT.toString().equalsIgnoreCase( fromAccount.getKind() ) )
		{
			fromBalanceType = BalanceType.LEDGER_BALANCE;
			balances = fromAccount.getBalances(); 
		}
		else
		{
			balances = fromAccount.getBalances();
			fromBalanceType = BalanceType.AVAILABLE_BALANCE;			
		}
		final ArrayList<String> fromList = AccountHelper.getAvailableCurrencies( balances, fromBalanceType.toString() );		
		currencyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, fromList);
		currencyAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		currencySpinner.setAdapter(currencyAdapter);
	}
}
