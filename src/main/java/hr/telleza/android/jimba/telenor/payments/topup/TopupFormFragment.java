/*
 * Builds one top-up form tab: an account pager filled from the user's accounts, a phone field with
 * a fixed prefix, a single-entry operator list and an amount field. When attached, the fragment
 * loads the customer's individual data. In own-number mode it fills and locks the phone field from
 * the primary phone, or from the stored phone on a non-server error. Submit validates the phone
 * number and an amount from 200 to 5000, builds a TopUpPaymentOrder and requests a service fee
 * calculation. onResult copies the charge into the order and opens the confirmation screen. The
 * loaded contacts are kept in saved state, and focusedView remembers the last field marked with an
 * error.
 */
package hr.telleza.android.jimba.telenor.payments.topup;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.model.TopUpPaymentOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.LabelEditText;
import hr.telleza.android.widget.PrefixedEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TopupFormFragment extends TelenorFragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        ServiceFeeResultHandler, ServiceFeeErrorHandler, IndividualsResultHandler, IndividualsErrorHandler {

    /**
     * Holds the loaded individual data. It is saved in onSaveInstanceState and restored in
     * onCreate, and a non-null value stops onAttach from starting the loader.
     */
    private IndividualTN contacts;
    /**
     * Read from the arguments in bindViews. It controls the visibility of the contact picker and
     * operator list, which tracker event fires, and whether the loaded phone fills the field.
     */
    private boolean ownNumber = false;
    private PrefixedEditText phoneField;
    private CoolAmountEdit amountField;
    private Spinner operatorSpinner;
    private Drawable spinnerBackground;
    /**
     * Created in onClick once validation passes, and completed with the charge in onResult.
     */
    private TopUpPaymentOrder paymentOrder;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Starts as page 0 and is replaced in onPageSelected, so the order and fee request use the
     * page currently shown.
     */
    private AccountTN selectedAccount;
    private ViewPager accountPager;
    /**
     * Holds dash-free account numbers in the same order as the pager pages, so an index in this
     * list is also a page position.
     */
    private ArrayList accountNumbers;
    private PiwikEventTN piwikEvent;

    /**
     * Set by onClick to the field that failed validation, so clearFieldError knows which field to
     * reset.
     */
    protected View focusedView;

    @Override
    protected void bindViews(View rootView) {

        // Credit facility accounts are appended after the visible accounts, and the pager pages
        // follow that order.
        List<AccountTN> accounts = AccountHelper.getVisibleAccounts();
        accounts.addAll(AccountHelper.getCreditFacilityAccounts(false));

        if (accounts == null || accounts.size() == 0) {
            getActivity().finish();
        } else {
            ownNumber = getArguments().getBoolean("rs.brarilor.EXTRA_FRAGMENT_ARGS", false);
            accountPager = (ViewPager) rootView.findViewById(R.id.account_pager);
            pagerAdapter = new FragmentTabAdapter(getActivity(), getChildFragmentManager());
            CirclePageIndicator circlePageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);

            phoneField = (PrefixedEditText) rootView.findViewById(R.id.phone_number);
            // The default prefix is "00381". fillPhoneNumber replaces it when a number is loaded
            // for the own-number tab.
            phoneField.setAffixes("00381", null);

            accountNumbers = new ArrayList();
            for (AccountTN account : accounts) {
                Bundle args = new Bundle();
                // Dashes are removed so the list matches the stripped preset number, for example
                // "160-12-3" becomes "160123".
                accountNumbers.add(account.getAccountNumber().replace("-", ""));
                args.putParcelable(".ARGUMENT_ACCOUNT", account);
                args.putInt(".ARGUMENT_WHERE", R.string.home_account_details_notext);
                args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", true);
                pagerAdapter.addTab(null, AccountDetailsFragment.class, args);
            }

            if (pagerAdapter.getCount() == 0) {
                getActivity().finish();
            }

            accountPager.setAdapter(pagerAdapter);

            circlePageIndicator.setViewPager(accountPager);
            circlePageIndicator.setOnPageChangeListener(this);

            // Page 0 is the starting selection. Later swipes reach onPageSelected through the
            // indicator's listener.
            selectedAccount = (AccountTN) pagerAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");

            final Button fillContacts = (Button) rootView.findViewById(R.id.my_phone_number);
            // The contact picker is only offered on the another-number tab, because the own-number
            // tab fills the field itself.
            fillContacts.setVisibility(ownNumber ? View.GONE : View.VISIBLE);
            fillContacts.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intentPick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Request code 1 is matched in onActivityResult.
                    startActivityForResult(intentPick, 1);
                }
            });

            operatorSpinner = (Spinner) rootView.findViewById(R.id.phone_operator);
            spinnerBackground = operatorSpinner.getBackground();

            List<String> operators = new ArrayList<String>();
            operators.add("Telenor");
            ArrayAdapter operatorAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, operators);
            operatorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            operatorSpinner.setAdapter(operatorAdapter);
            operatorSpinner.setVisibility(ownNumber ? View.GONE : View.VISIBLE);

            amountField = (CoolAmountEdit) rootView.findViewById(R.id.amount);

            Button submitButton = (Button) rootView.findViewById(R.id.submit_button);
            submitButton.setOnClickListener(this);

            Intent intent = getActivity().getIntent();
            TopUpPaymentOrder presetPaymentOrder = intent.getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");

            // Both tabs read the same order from the activity intent, and each one selects the
            // account page before prefilling anything.
            if (presetPaymentOrder != null && presetPaymentOrder != null) {
                // Dashes are stripped from the preset account number before lookup, matching the
                // dash-free numbers kept in accountNumbers.
                int indexAccount = accountNumbers.indexOf(presetPaymentOrder.getAccount().getAccountNumber().replace("-", ""));
                // No animation is used, so the page shows the preset account as soon as the form
                // appears.
                accountPager.setCurrentItem(indexAccount, false);
                // The amount is prefilled only on the tab whose mode matches the order. The
                // another-number tab also restores the phone number without its country code.
                if (ownNumber && presetPaymentOrder.isOwnNumber()) {

                    amountField.setAmount(presetPaymentOrder.getAmount());
                } else if (!ownNumber && !presetPaymentOrder.isOwnNumber()) {
                    phoneField.setText(FormatHelper.stripCountryCode(presetPaymentOrder.getPhoneNumber()));

                    amountField.setAmount(presetPaymentOrder.getAmount());
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The loader is started only if no contacts are held and no fragment with that tag is in
        // the child manager.
        if (contacts == null && getChildFragmentManager().findFragmentByTag("GetContactsTNExecutor") == null) {
            new IndividualsLoader().setPartyId(AppPreferences.getCustomerId(activity)).execute(getChildFragmentManager());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The loaded contacts are saved here so onCreate can restore them after the fragment is
        // recreated.
        outState.putParcelable("contacts", contacts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_prepaid_topup_form;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            contacts = (IndividualTN) savedInstanceState.getParcelable("contacts");
        }
    }


    /**
     * The branches are tested in order and the first matching type wins. This method is called by
     * the hosting activity's onReset.
     */
    public void clearFieldError() {
        if (focusedView instanceof EditText)
            ((EditText) focusedView).setError(null);
        else if (focusedView instanceof CoolAmountLabelEdit)
            ((CoolAmountLabelEdit) focusedView).showError(null);
        else if (focusedView instanceof LabelEditText)
            ((LabelEditText) focusedView).showError(null);
        else if (focusedView instanceof AutoCompleteTextView)
            ((AutoCompleteTextView) focusedView).setError(null);
        else if (focusedView instanceof TextView)
            ((TextView) focusedView).setError(null);
        else if (focusedView instanceof CoolAmountEdit)
            ((TextView) focusedView).setError(null);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (1):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    if (contactData != null) {
                        Cursor c = null;
                        try {
                            String[] projection = new String[]{
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                            };
                            // The query requests only the phone number column, and only the first
                            // row is read.
                            c = getActivity().getContentResolver().query(contactData, projection, null, null, null);

                            if (c != null && c.moveToFirst()) {
                                String number = c.getString(0);
                                if (number != null && !"1".equals(number)) {
                                    // Drops separators and the country prefix, keeping the local part
                                    String localNumber = number.replaceAll("[\\/\\-\\(\\)\\.\\^:,\\s+]", "");
                                    // Worked examples: "+381 64 111 222" becomes "38164111222"
                                    // after cleanup, which starts with "3" and ends up as
                                    // "64111222". "0038164111222" drops five characters, and
                                    // "064111222" drops the leading zero. Both also give
                                    // "64111222".
                                    if (localNumber.startsWith("+")) {
                                        localNumber = localNumber.substring(4);
                                    } else if (localNumber.startsWith("00")) {
                                        localNumber = localNumber.substring(5);
                                    } else if (localNumber.startsWith("0")) {
                                        localNumber = localNumber.substring(1);
                                    } else if (localNumber.startsWith("3")) {
                                        localNumber = localNumber.substring(3);
                                    }
                                    phoneField.setText(localNumber.replace(" ", ""));
                                }
                            }
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                    }
                }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected account is taken from the arguments of the page at that position.
        selectedAccount = (AccountTN) pagerAdapter.getItem(position).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
    }

    @Override
    public void onResult(ServiceFeeCalculationTN feeCalculation) {
        // The charge from the fee calculation becomes the order's currency before the order is
        // passed to the confirmation screen.
        paymentOrder.setCurrency(feeCalculation.getCharge());
        Intent next = new Intent(getActivity(), ConfirmTopupPaymentActivity.class);
        next.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
        startActivity(next);
    }

    @Override
    public void handleResult(IndividualTN individualData) {
        contacts = individualData;
        if (ownNumber) {
            // An empty string is passed when there is no primary phone, which leaves the prefix
            // "00" with an empty local part and a disabled field.
            fillPhoneNumber(PartyContactUtil.findPrimaryPhone(individualData.getContacts()) != null ? PartyContactUtil.findPrimaryPhone(contacts.getContacts()).getDetails() : "");
        }
    }

    @Override
    public boolean onIndividualsError(ClientException e) {
        // Server errors show a dialog and return true. Other errors return false, and in
        // own-number mode they first fall back to the phone stored in preferences.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.oups), getString(R.string.message_connection_fail));
            return true;
        } else if (ownNumber) {
            fillPhoneNumber(AppPreferences.getPhone(getActivity()));
        }

        return false;
    }

    @Override
    public boolean onServiceFeeError(ClientException e) {
        // Only server errors are handled here with a dialog. All other errors return false.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.oups), getString(R.string.message_connection_fail));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {

        // The event is chosen by tab and tracked before validation, so taps that fail validation
        // are also counted.
        if (ownNumber) {
            PiwikTracker piwikTracker = PiwikTracker.getInstance();
            piwikEvent = piwikTracker.findEvent(TrackingCategory.PAYMENTS.toString(), "ToMyMobilePhoneAction");
        } else {
            PiwikTracker piwikTracker = PiwikTracker.getInstance();
            piwikEvent = piwikTracker.findEvent(TrackingCategory.PAYMENTS.toString(), "ToAnotherMobilePhoneAction");
        }

        if (piwikEvent != null) {
            PiwikTracker.getInstance();
            PiwikTracker.trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel3());
        }

        // The checks run in order: phone, then empty amount, then range. The first failure marks
        // its field and stops the submission.
        if (!TelenorUtils.isLocalPhone(phoneField.getText().toString())) {
            focusedView = phoneField;
            phoneField.requestFocus();
            phoneField.setError(getString(R.string.payment_invalid_phone), TelenorUtils.getDefaultAvatarDrawable(getResources()));
        } else if (amountField.getText().length() == 0) {
            focusedView = amountField;
            amountField.requestFocus();
            amountField.setError(getString(R.string.common_invalid_value), TelenorUtils.getDefaultAvatarDrawable(getResources()));
        } else if (amountField.getAmountAsDecimal(BigDecimal.ZERO).doubleValue() < 200 || amountField.getAmountAsDecimal(BigDecimal.ZERO).doubleValue() > 5000) {
            focusedView = amountField;
            amountField.requestFocus();
            amountField.setError(getString(R.string.topup_err_min_max), TelenorUtils.getDefaultAvatarDrawable(getResources()));
        } else {
            // The debtor is built from the profile's full name and legal address. The street
            // number is appended with a space only when present, so "Main" and "12" give "Main
            // 12".
            IndividualProfileTN profile = UserSession.requireSession().getProfile();
            Postal_AddressTN address = profile.getPostalLegalAddress();

            paymentOrder = new TopUpPaymentOrder();
            paymentOrder.setDebtor(new DebtorTN(
                    profile.getFullName(),
                    address.getStreet() + (address.getStreetNumber() != null ? " " + address.getStreetNumber() : ""),
                    address.getLocalityName(),
                    ""
            ));
            paymentOrder.setAccount(selectedAccount);
            // The prefixed text is stored here, and the confirmation screen later passes it
            // through stripCountryCode before sending.
            paymentOrder.setPhoneNumber(phoneField.getPrefixedText());
            paymentOrder.setAmount(amountField.getAmountAsDecimal(BigDecimal.ZERO).doubleValue());
            paymentOrder.setOperatorCode("10");
            paymentOrder.setOwnNumber(ownNumber);
            CalculateServiceFeeTask calculateServiceFeeTask = new CalculateServiceFeeTask();
            // The fee is requested in "RSD" for the entered amount, with the dash-free selected
            // account number.
            calculateServiceFeeTask.setParameters(
                    UserSession.requireSession().getProfile().getPartyId(),
                    "",
                    "top-up",
                    "mobile",
                    new CurrencyTN("RSD", Double.valueOf(paymentOrder.getAmount())),
                    null,
                    null,
                    null,
                    null,
                    selectedAccount.getAccountNumber().replace("-", ""),
                    Byte.valueOf((byte) 0),
                    Integer.valueOf(0),
                    null,
                    null,
                    null
            );
            // The result arrives in onResult, or the failure arrives in onServiceFeeError.
            calculateServiceFeeTask.execute(getChildFragmentManager());
        }
    }

    /**
     * Splits a loaded number into country code and local part, puts the code into the field prefix
     * and locks the field. For example, "064 111 222" gives the code "381" and the local part
     * "64111222", and "38164111222" gives "381" and "64111222".
     */
    private void fillPhoneNumber(String phone) {

        phone = phone.replaceAll("[\\/\\-\\(\\)\\.\\^:,\\s+]", "");

        // Splits the number into country code and local part
        String countryCode = "";
        if (phone.startsWith("+")) {
            countryCode = phone.substring(1, 4);
            phone = phone.substring(4);
        } else if (phone.startsWith("00")) {
            countryCode = phone.substring(2, 5);
            phone = phone.substring(5);
        } else if (phone.startsWith("0")) {
            countryCode = "381";
            phone = phone.substring(1);
        } else if (phone.startsWith("3")) {
            countryCode = phone.substring(0, 3);
            phone = phone.substring(3);
        }

        // A code of "381" becomes the prefix "00381", and an empty code leaves just "00".
        phoneField.setAffixes("00".concat(String.valueOf(countryCode)), null);
        phoneField.setText(phone);
        // Disabling the field stops the user from editing the own number once it has been filled.
        phoneField.setEnabled(false);
    }
}
