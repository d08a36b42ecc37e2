/*
 * Serves as the base for account-type screens that share a row of navigation buttons for current
 * account, savings, loans and internal transfers. initViews wires the current-account button
 * unconditionally. It shows and wires each of the other three only when the account helper reports
 * matching data. This activity handles all the clicks. onClick navigates first and then reports a
 * tracking event if one is configured for that target, keeping it in the public piwikEvent field
 * that subclasses and listeners also write.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.loans.LoansActivity;
import hr.telleza.android.jimba.telenor.payments.internal.InternalClientTransferActivity;
import hr.telleza.android.jimba.telenor.savings.SavingsActivity;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

public abstract class BaseAccountTypeActivity extends TelenorMenuActivity implements View.OnClickListener {
  
  @Override
  protected final void onReset() {
    
  }
  
  /**
   * Holds the tracking event last looked up. It is shared with subclasses and overwritten on each
   * handled click.
   */
  public PiwikEventTN piwikEvent;
  
  @Override
  protected MenuSection getCurrentSection() {
    return MenuSection.ACCOUNTS;
  }
  
  @Override
  protected void initViews(Bundle savedInstanceState) {
    setTitle(R.string.menu_accounts);
    
    // Unlike the buttons below, this one gets its listener with no condition on account data.
    Button currentAccount = (Button) findViewById(R.id.telenor_my_accounts_activity);
    // Lets a long label run past the button width on one line instead of wrapping.
    currentAccount.setHorizontallyScrolling(true);
    if (currentAccount != null) {
      currentAccount.setOnClickListener(this);
    }
    
    // The savings button is shown only when a savings arrangement exists. Loans and transfers
    // follow the same pattern with their own checks.
    if (AccountHelper.hasSavingsArrangement()) {
      Button savingsButton = (Button) findViewById(R.id.telenor_savings_activity);
      savingsButton.setHorizontallyScrolling(true);
      if (savingsButton != null) {
        savingsButton.setVisibility(View.VISIBLE);
        savingsButton.setOnClickListener(this);
      }
    }
    
    if (AccountHelper.hasLoanOrCreditAccounts()) {
      Button loansButton = (Button) findViewById(R.id.telenor_loans_activity);
      loansButton.setHorizontallyScrolling(true);
      if (loansButton != null) {
        loansButton.setVisibility(View.VISIBLE);
        loansButton.setOnClickListener(this);
      }
    }
    
    // Internal transfers are offered only when the helper reports eligible accounts.
    if (AccountHelper.hasEligibleAccounts()) {
      Button internalTransfersButton = (Button) findViewById(R.id.telenor_internal_payments_activity);
      internalTransfersButton.setHorizontallyScrolling(true);
      if (internalTransfersButton != null) {
        internalTransfersButton.setVisibility(View.VISIBLE);
        internalTransfersButton.setOnClickListener(this);
      }
    }
  }
  
  @Override
  public void onClick(View v) {
    // Each tracked case navigates before it looks up its event, so a missing event still leaves
    // the navigation done and only skips tracking. The tips case and unknown ids return without
    // tracking.
    switch (v.getId()) {
      case R.id.telenor_tips_icon:
        // launches Tips and Tricks screen
        startActivity(TipsAndTricksActivity.createIntent(this, 5));
        return;
      case R.id.telenor_my_accounts_activity:
        ActivityNavigator.navigateTo(this, MyAccountsActivity.class);
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
            "CurrentAccountName");
        if (piwikEvent == null)
          return;
        break;
      case R.id.telenor_internal_payments_activity:
        ActivityNavigator.navigateTo(this, InternalClientTransferActivity.class);
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
            "InternalTransferName");
        if (piwikEvent == null)
          return;
        break;
      case R.id.telenor_loans_activity:
        ActivityNavigator.navigateTo(this, LoansActivity.class);
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
            "LoansName");
        if (piwikEvent == null)
          return;
        break;
      case R.id.telenor_savings_activity:
        ActivityNavigator.navigateTo(this, SavingsActivity.class);
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
            "SavingsName");
        if (piwikEvent == null)
          return;
        break;
      default:
        return;
    }
    
    // This is reached only through a break, which each case takes only after a non-null lookup, so
    // piwikEvent is set here.
    PiwikTracker piwikTracker = PiwikTracker.getInstance();
    piwikTracker.trackEvent(getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
    
  }
}
