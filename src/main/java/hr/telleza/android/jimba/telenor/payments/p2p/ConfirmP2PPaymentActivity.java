/*
 * Shows a confirmation screen for a peer-to-peer payment order taken from the intent, fetches its
 * fee and creditor data, and submits the payment when the pay button is tapped. The work runs as a
 * chain of request fragments whose callbacks land on this activity. The fee response fills the
 * screen and may start an account-details lookup, and the pay tap sends the payment. Its result
 * either starts a second transfer for current-account creditors or goes on to refresh the account
 * list and open the success screen. When no transfer id comes back, pending transactions are
 * searched for the stored id so that transfer can be accepted; confirmInProgress blocks duplicate
 * submissions and is cleared by each of the five error handlers and on resume.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.myaccounts.MyAccountsActivity;
import hr.telleza.android.jimba.telenor.payments.model.P2PPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.P2PPaymentFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.P2PPaymentErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.P2PPaymentResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PeerToPeerLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PeerToPeerErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PeerToPeerResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionSummaryResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PeerToPeerPaymentFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PeerToPeerErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PeerToPeerResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.P2PPaymentDataTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.UUID;

public class ConfirmP2PPaymentActivity extends TelenorMenuActivity
      implements View.OnClickListener, ButtonListener, P2PPaymentErrorHandler, P2PPaymentResultHandler,
      AcceptFastCashResultHandler, PeerToPeerErrorHandler, PeerToPeerResultHandler, AccountDetailsErrorHandler,
      AccountDetailsResultHandler, CustomerAccountErrorHandler, CustomerAccountResultHandler,
      TransactionSummaryResultHandler, PeerToPeerErrorListener, PeerToPeerResultListener {

   /**
    * Order read from the intent in initViews; later callbacks fill in its fee, creditor account,
    * payment method and creditor before it is sent on to the success screen.
    */
   private P2PPaymentOrder paymentOrder;
   /**
    * Debit account, copied from the order once the fee response arrives; it stays null until then,
    * and the pay button is wired only when it is set.
    */
   private AccountTN debitAccount;
   /**
    * Index of the account chosen on the previous screen; it is not used here and is only handed on
    * to the success screen.
    */
   private int selectedAccountPosition = 0;
   private ImageView iconView;
   private TextView nameView;
   private TextView feeView;
   /**
    * RSD available balance of the debit account, found in the fee-response handler; its currency
    * code is the one used for every amount sent in the payment and transfer requests.
    */
   private CurrencyTN availableBalance;
   private CompoundButton instantSwitch;
   private IndividualProfileTN creditorInfo = null;
   /**
    * True for a phone-number creditor and false for a reference; it picks the icon and label and
    * is passed on to the success screen.
    */
   private boolean isMobile;
   /**
    * Id returned by the payment step; it is matched against pending transactions and passed to the
    * success screen.
    */
   private String transferId = "";
   private boolean confirmInProgress = false; // Prevent multiple calls

   /**
    * Asks for up to 5 pending transactions of the debit account, page 1, newest valueDate first,
    * with both date bounds set to now; the reply arrives in onResult(TransactionListResponseTN).
    */
   private void requestTransactionList() {
      ArrayList storageTypes = new ArrayList<>();
      String statusStr = TransactionFilter.pending.toString();
      TransactionListRequest request = new TransactionListRequest();
      request.setParameters(this.debitAccount.getAccountNumber(), "", storageTypes, null, null, Calendar.getInstance(),
            Calendar.getInstance(), new ArrayList(), null, statusStr, null, null, null, null, null, null, 5, 1, "DESC",
            "valueDate", false);
      request.setCancelable(false);
      request.setShowsDialog(false);
      request.execute(this.getSupportFragmentManager());
   }

   /**
    * RESULT_OK is set before finishing, so the screen that started this one sees the payment as
    * done even though the success screen takes over.
    */
   private void goToSuccess() {
      setResult(RESULT_OK);
      Intent intent = new Intent(this, SuccessfulP2PPaymentActivity.class);
      intent.putExtra("rs.brarilor.EXTRA_TRANSFER_ID", this.transferId);
      intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", this.paymentOrder);
      intent.putExtra("selectedAccPos", this.selectedAccountPosition);
      intent.putExtra("rs.brarilor.IS_MOBILE", this.isMobile);
      intent.putExtra("rs.brarilor.KEY_CREDITOR_INFO", this.creditorInfo);
      this.startActivity(intent);
      this.finish();
   }

   /**
    * Both this callback and the account-lock branches of the error handlers end in the same
    * technical-problem dialog with contact details.
    */
   @Override
   public final void onSuccess() {
      MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.technical_problem),
            this.getString(R.string.contact_us));
   }

   @Override
   protected final void onReset() {
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.activity_confirm_p2p_payment;
   }

   /**
    * Reads the order, creditor profile, account position and instant flag from the intent, then
    * sends the fee request at once; the rest of the screen is filled only when that request
    * answers.
    */
   @Override
   protected final void initViews(Bundle state) {
      this.setTitle(R.string.p2p_new_payment);
      this.selectedAccountPosition = this.getIntent().getIntExtra("selectedAccPos", 0);
      this.feeView = ((TextView)this.findViewById(R.id.tvProvizija));
      this.instantSwitch = (CompoundButton)this.findViewById(R.id.cbInstant);
      boolean isInstant = this.getIntent().getBooleanExtra("EXTRA_IS_INSTANT", false);
      this.instantSwitch.setChecked(isInstant);
      this.paymentOrder = (P2PPaymentOrder)this.getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
      this.creditorInfo = (IndividualProfileTN)this.getIntent().getParcelableExtra("rs.brarilor.KEY_CREDITOR_INFO");
      ((Button)this.findViewById(R.id.bCancel)).setOnClickListener(this);
      // The fee request runs with no dialog and cannot be cancelled, so the user cannot dismiss it
      // halfway.
      P2PPaymentFragment feeRequest = new P2PPaymentFragment();
      feeRequest.getArguments().putBoolean("cancelable", false);
      feeRequest.setShowsDialog(false);
      String identificationType = this.paymentOrder.getPaymentMethod();
      String identification = this.paymentOrder.getCreditorIdentifier();
      Double amount = this.paymentOrder.getAmount();
      // Dashes are removed from the debtor account number before it is sent, e.g. "123-456-78"
      // becomes "12345678".
      String debtorAccountNumber = this.paymentOrder.getAccount().getAccountNumber().replace("-", "");
      feeRequest.getArguments().putString("identification_type ", identificationType);
      feeRequest.getArguments().putString("identification", identification);
      feeRequest.getArguments().putSerializable("amount", amount);
      feeRequest.getArguments().putString("debtor_account_number", debtorAccountNumber);
      feeRequest.execute(this.getSupportFragmentManager());
      TelenorUtils.applyWindowInsets(findViewById(R.id.topBar), this);
   }

   @Override
   protected final MenuSection getCurrentSection() {
      return MenuSection.PAYMENTS;
   }

   /**
    * Answers the account-details lookup started for transactional accounts, and shows balanceInfo
    * or hides it depending on whether the balance covers the amount; a null result leaves the view
    * as it was.
    */
   @Override
   public final void handleResult(AccountTN result) {
      if (result != null) {
         Iterator balanceIterator = TelenorUtils
               .filterBalancesByCurrency(result.getBalances().getBalances(), BalanceType.LEDGER_BALANCE.toString())
               .iterator();

         // Walks the ledger balances up to the RSD one; the match itself is not used
         while(balanceIterator.hasNext()) {
            BalanceTN balance = (BalanceTN)balanceIterator.next();
            if (balance.getCurrency().getCode().equalsIgnoreCase("RSD")) {
               break;
            }
         }

         TextView amountView = (FontTextView)this.findViewById(R.id.amount);
         Double amount;
         // Without an amount view on this layout, the amount comes from the intent extra, which
         // defaults to 0.
         if (amountView == null) {
            amount = Double.valueOf(this.getIntent().getDoubleExtra("rs.brarilor.PAYMENT_AMOUNT", 0.0D));
         } else {
            // Turns a formatted amount into a parseable number: "1.234,56" drops the dot to
            // "1234,56", then the comma becomes a point, giving "1234.56".
            String amountText = amountView.getText().toString().trim().replace(".", "").replace(",", ".");
            amount = Double.valueOf(Double.parseDouble(amountText));
         }

         // Demo mode always shows balanceInfo, whatever the balance.
         if (AppPreferences.isInDemo(this) || AccountHelper.canCoverAmount(result, amount)) {
            this.findViewById(R.id.balanceInfo).setVisibility(View.VISIBLE);
            return;
         }

         this.findViewById(R.id.balanceInfo).setVisibility(View.GONE);
      }

   }

   /**
    * Answers the fee request. It stores the creditor account number and fee on the order, fills
    * the confirmation views, and wires the pay button only when the order carries a debit account.
    */
   @Override
   public final void handleResult(P2PPaymentDataTN result) {
      if (result != null && this.paymentOrder != null) {
         String creditorAccountNumber = result.getAccountNumber();
         this.paymentOrder.setCreditorAccountNumber(creditorAccountNumber);
         // A creditor account number in the response switches the order to "curracc", which later
         // makes the string result handler run a second transfer request.
         if (creditorAccountNumber != null) {
            this.paymentOrder.setPaymentMethod("curracc");
         }

         ServiceFeeCalculationTN feeCalculation = result.getCalculation();
         this.paymentOrder.setFee(feeCalculation.getCharge());
         this.feeView.setText(FormatHelper.formatAmount((Number)feeCalculation.getCharge().getAmount()));
      }

      if (this.paymentOrder != null) {
         this.debitAccount = this.paymentOrder.getAccount();
      }

      // Only accounts whose kind matches TRANSACTIONAL, ignoring case, get the details lookup that
      // drives the balance check in handleResult(AccountTN).
      if (this.debitAccount != null && this.debitAccount.getKind() != null
            && this.debitAccount.getKind().equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString())) {
         AccountDetailsLoader accountDetailsLoader = new AccountDetailsLoader();
         accountDetailsLoader.getArguments().putBoolean("cancelable", false);
         accountDetailsLoader.setShowsDialog(false);
         accountDetailsLoader.setAccountQuery(AccountHelper.stripDashes(this.debitAccount.getAccountNumber()),
               new ArrayList(), new ArrayList());
         accountDetailsLoader.execute(this.getSupportFragmentManager());
      }

      // A missing extra counts as a mobile (phone-number) creditor.
      this.isMobile = this.getIntent().getBooleanExtra("rs.brarilor.IS_MOBILE", true);
      if (this.debitAccount != null) {
         this.availableBalance = TelenorUtils.getCurrencyForBalance(
               this.debitAccount.getBalances() != null ? this.debitAccount.getBalances().getBalances() : null,
               BalanceType.AVAILABLE_BALANCE.toString(), "RSD");
         String accountNumber = this.debitAccount.getAccountNumber();
         // Balance left after paying amount and fee, with a missing balance or fee counting as 0;
         // e.g. 1000.00 available minus 250.00 minus a 15.00 fee shows 735.00.
         double remaining = (this.availableBalance.getAmount() != null
               ? this.availableBalance.getAmount().doubleValue() : 0.0D)
               - this.paymentOrder.getAmount()
               - (this.paymentOrder.getFee() != null && this.paymentOrder.getFee().getAmount() != null
                     ? this.paymentOrder.getFee().getAmount().doubleValue() : 0.0D);

         ((TextView)this.findViewById(R.id.tvNazivTRRacuna))
               .setText(this.debitAccount != null ? AccountHelper.getAccountLabel(accountNumber, this) : "");
         ((TextView)this.findViewById(R.id.tvReferenceOrBroj)).setText(accountNumber != null ? accountNumber : "");
         ((TextView)this.findViewById(R.id.tvIznos)).setText(FormatHelper.formatCurrency(
               new CurrencyTN(this.availableBalance != null ? this.availableBalance.getCode() : "",
                     Double.valueOf(remaining))));
         String creditorName = "";
         if (this.paymentOrder.getCreditorName() != null) {
            creditorName = this.paymentOrder.getCreditorName();
         }

         this.iconView = (ImageView)this.findViewById(R.id.ivAccount);
         this.nameView = (TextView)this.findViewById(R.id.tvName);
         this.nameView.setText(creditorName);
         if (!this.isMobile) {
            this.iconView.setImageResource(R.drawable.ic_account_mint_rounded);
         }

         int accountTypeLabel;
         if (this.isMobile) {
            accountTypeLabel = R.string.account_mobile_telephone;
         } else {
            accountTypeLabel = R.string.account_mobile_reference;
         }

         ((TextView)this.findViewById(R.id.account_type_label)).setText(accountTypeLabel);
         String identification = "";
         if (this.paymentOrder.getCreditorIdentifier() != null) {
            identification = this.paymentOrder.getCreditorIdentifier();
         }

         ((TextView)this.findViewById(R.id.tvTelefonskiBroj)).setText(identification);
         ((TextView)this.findViewById(R.id.tvAmountValue))
               .setText(FormatHelper.formatAmount((Number)Double.valueOf(this.paymentOrder.getAmount())));
         String reference;
         if (this.paymentOrder.getPurpose() != null) {
            reference = this.paymentOrder.getPurpose();
         } else {
            reference = "";
         }

         ((TextView)this.findViewById(R.id.tvReference)).setText(reference);
         // The account icon is a cached bitmap keyed by the normalised debit account number.
         Bitmap accountIcon = AccountHelper.loadCachedBitmap(this.getBaseContext(),
               AccountHelper.normalizeAccountNumber(accountNumber));
         ((ImageView)this.findViewById(R.id.svAccountIcon)).setImageBitmap(accountIcon);
         ((Button)this.findViewById(R.id.bPay)).setOnClickListener(this);
         // The creditor built here is the one the string result handler later sends with the
         // current-account transfer; without a creditor profile it carries only empty strings.
         if (this.creditorInfo != null) {
            this.paymentOrder.setCreditor(new CreditorTN(creditorName, this.creditorInfo.getLegalAddress(), "", ""));
         } else {
            this.paymentOrder.setCreditor(new CreditorTN("", "", "", ""));
         }

         this.paymentOrder.setCreditorName(creditorName);
      }

   }

   /**
    * Walks every pending transaction and starts accepting each one whose transfer id equals the
    * stored id, with "client" as the second argument.
    */
   @Override
   public final void onResult(TransactionListResponseTN result) {
      for(int index = 0; index < result.getTransactions().getItems().size(); ++index) {
         TransactionTN transaction = (TransactionTN)result.getTransactions().getItems().get(index);
         if (transaction.getTransferId().equals(this.transferId)) {
            new AcceptFastCashTask().withArguments(transaction.getTransferId(), "client").execute(this.getSupportFragmentManager());
         }
      }

   }

   /**
    * Takes the id returned after the payment. For "curracc" orders it sends that id as the
    * authorization code of an internal transfer to the creditor account; for any other method it
    * goes straight to handlePeerToPeerPaymentResult.
    */
   @Override
   public final void handleResult(String result) {
      transferId = result;
      if (paymentOrder.getPaymentMethod().equals("curracc")) {
         PeerToPeerLoader transferLoader = new PeerToPeerLoader();
         transferLoader.getArguments().putBoolean("cancelable", false);
         transferLoader.setShowsDialog(false);
         // Each transfer request gets a fresh random UUID as its id.
         String requestId = UUID.randomUUID().toString();
         CreditorTN creditor = paymentOrder.getCreditor();
         String creditorAccountNumber = paymentOrder.getCreditorAccountNumber();
         Boolean marketingConsent = Boolean.FALSE;
         // The amount uses the available balance's currency code, so this relies on the
         // fee-response handler having set availableBalance.
         CurrencyTN amount = new CurrencyTN(availableBalance.getCode(), Double.valueOf(paymentOrder.getAmount()));
         transferLoader.getArguments().putString("id", requestId);
         transferLoader.getArguments().putParcelable("creditor", creditor);
         transferLoader.getArguments().putString("creditor_account_number", creditorAccountNumber);
         transferLoader.getArguments().putString("authorization_code", result);
         transferLoader.getArguments().putBoolean("marketing_consent", marketingConsent);
         transferLoader.getArguments().putParcelable("amount", amount);
         transferLoader.getArguments().putString("collection_method", "internal");
         transferLoader.getArguments().putString("atm_code", "");
         transferLoader.execute(getSupportFragmentManager());
      } else {
         handlePeerToPeerPaymentResult(result);
      }
   }

   /**
    * A non-null id leads to reloading up to 50 customer accounts, page 1, whose result lands in
    * onResult(ResultHolderTN); a null id falls back to searching pending transactions for the
    * stored id.
    */
   @Override
   public final void handlePeerToPeerPaymentResult(String result) {
      if (result != null) {
         transferId = result;
         CustomerAccountLoader accountsLoader = new CustomerAccountLoader();
         accountsLoader.setCancelable(false);
         accountsLoader.setShowsDialog(false);
         accountsLoader.configure(new ArrayList(), new ArrayList(), 50, 1, "", "").execute(getSupportFragmentManager());
      } else {
         requestTransactionList();
      }

   }

   /**
    * The refreshed accounts replace those in the user session before the success screen opens, so
    * later screens see the new balances.
    */
   @Override
   public final void onResult(ResultHolderTN result) {
      ArrayList accounts = TelenorUtils.toArrayList(result.getItems());
      UserSession.requireSession().setAccounts(accounts);
      goToSuccess();
   }

   /**
    * Request code 7 is the one given to the duplicate-phone dialog in handleError; choosing it
    * opens MyAccountsActivity on its transactions view, and this screen closes.
    */
   @Override
   public final void onChoice(int requestCode) {
      if (requestCode == 7) {
         Intent intent = new Intent(this, MyAccountsActivity.class);
         intent.addFlags(268468224);
         intent.putExtra("goToTransactions", true);
         this.startActivity(intent);
         this.finish();
      }

   }

   /**
    * Only a locked account stops the flow here; any other failure to reload accounts still leads
    * to the success screen.
    */
   @Override
   public final boolean onCustomerAccountError(ClientException e) {
      confirmInProgress = false;
      if (ErrorCodes.isAccountLocked(e.getErrorCode())) {
         MessageDialog.show(getSupportFragmentManager(), getString(R.string.technical_problem), getString(R.string.contact_us));
         return true;
      } else {
         goToSuccess();
         return true;
      }
   }

   /**
    * Returning false for errors other than a locked account leaves them marked as not handled
    * here.
    */
   @Override
   public final boolean handleAccountDetailsError(ClientException e) {
      confirmInProgress = false;
      if (ErrorCodes.isAccountLocked(e.getErrorCode())) {
         MessageDialog.show(getSupportFragmentManager(), getString(R.string.technical_problem), getString(R.string.contact_us));
         return true;
      }
      return false;
   }

   /**
    * Error code 1494 shows the amount-over-limit toast; a locked account shows the
    * technical-problem dialog, and any other code returns false, marked as not handled here.
    */
   @Override
   public final boolean handlePaymentError(ClientException e) {
      confirmInProgress = false;
      if (e.getErrorCode().intValue() == 1494) {
         Toast.makeText(this, this.getString(R.string.amount_over_limit), Toast.LENGTH_LONG).show();
         return true;
      }

      if (ErrorCodes.isAccountLocked(e.getErrorCode())) {
         MessageDialog.show(getSupportFragmentManager(), getString(R.string.technical_problem), getString(R.string.contact_us));
         return true;
      }

      return false;
   }

   /**
    * A failed transfer falls back to searching pending transactions for the stored transfer id,
    * and returns false so the error stays marked as not handled here.
    */
   @Override
   public final boolean handlePeerToPeerPaymentError(ClientException e) {
      this.confirmInProgress = false;
      this.requestTransactionList();
      return false;
   }

   /**
    * This is the only handler that enables the pay button again. Error code 1000 opens the
    * duplicate-phone dialog with request code 7, answered in onChoice; other errors show a
    * technical-problem dialog.
    */
   @Override
   public final boolean handleError(ClientException e) {
      confirmInProgress = false;
      findViewById(R.id.bPay).setEnabled(true);
      if (e.getErrorCode().intValue() == 1000) {
         MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.title_account_cellphone_duplicate),
               getString(R.string.desc_account_cellphone_duplicate), null, 7, "TelenorMenuActivity");
      } else {
         String message = e.getLocalizedMessage();
         // Messages containing "1/3" get the generic contact text instead of the server's own
         // message.
         if (message != null && message.contains("1/3")) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.technical_problem), getString(R.string.contact_us));
         } else {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.technical_problem), e.getLocalizedMessage());
         }
      }

      return true;
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.bCancel) {
         this.finish();
      } else if (id == R.id.bPay) {
         // The button is disabled before the flag check, so repeated taps stay ignored until an
         // error handler turns it back on.
         findViewById(R.id.bPay).setEnabled(false);
         if (confirmInProgress) {
            return;
         }
         confirmInProgress = true;
         // The instant flag is read from the same intent extra that initialised the switch in
         // initViews.
         boolean isInstant = getIntent().getBooleanExtra("EXTRA_IS_INSTANT", false);
         PeerToPeerPaymentFragment paymentRequest = new PeerToPeerPaymentFragment();
         paymentRequest.setShowsDialog(false);
         // Sends the payment with a fresh UUID, the debtor, creditor name, debit account number,
         // creditor identifier, payment method, an amount in the available balance's currency, the
         // current time, the purpose and an empty geolocation.
         paymentRequest.withPaymentDetails(UUID.randomUUID().toString(), paymentOrder.getDebtor(),
               paymentOrder.getCreditorName(),
               paymentOrder.getAccount() != null ? paymentOrder.getAccount().getAccountNumber() : null,
               paymentOrder.getCreditorIdentifier(), paymentOrder.getPaymentMethod(),
               new CurrencyTN(availableBalance.getCode(), Double.valueOf(paymentOrder.getAmount())),
               Calendar.getInstance(), paymentOrder.getPurpose(), "", null, new GeolocationTN(null, null, null),
               Boolean.valueOf(isInstant));
         paymentRequest.execute(getSupportFragmentManager());
      }
   }

   /**
    * Clearing the flag on resume lets a new confirmation start after the user comes back to this
    * screen.
    */
   @Override
   protected void onResume() {
      super.onResume();
      confirmInProgress = false;
   }
}
