/*
 * Collects the details for a new standing order to a bill issuer and submits it. Setup fills a
 * pager with the user's accounts that have an available RSD balance and shows the payee. It also
 * asks for the customer's postal-address contacts to prefill the address fields. Saving runs the
 * form validator, then the issuer's reference pattern if it has one, then requests the effective
 * standing orders. A returned list that already holds the entered reference shows a warning
 * dialog; otherwise the order is built and sent. A successful response moves to
 * NewStandingOrderSaveFragment with the stored mStandingOrder.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Rule;
import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillPresentmentBaseFragment;
import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrdersLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StandingOrdersResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SubscribeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StandingOrderDetailsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ValidationResultTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class NewStandingOrderFragment extends BillPresentmentBaseFragment implements OnClickListener, OnCheckedChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener, Validator.ValidationListener, ButtonListener, StandingOrderResultHandler, SubscribeResultHandler, ContactListResultHandler, StandingOrdersResultHandler
{
    /**
     * Built in bindViews with one rule per form field; it reports back through
     * onValidationSucceeded and onValidationFailed.
     */
    private Validator mFormValidator;
    /**
     * Read once in bindViews and used for the payee view, the reference length filter, the
     * reference pattern and the creditor data, so it must be non-null before setup runs.
     */
    private BillIssuerTN mBillIssuer;
    /**
     * The account on the current pager page; it becomes the debtor account in createStandingOrder.
     * It stays null when no account qualified for a page.
     */
    private AccountTN mSelectedAccount;
    private FragmentTabAdapter mPagerAdapter;
    private EditText mDescriptionEdit;
    private LabelEditText mReferenceField;
    private LabelEditText mFirstField;
    private LabelEditText mAddressField;
    private LabelEditText mPostalCodeField;
    private CompoundButton mRecurringCheckBox;
    private LinearLayout mRecurringLayout;
    private Button mCancelButton;
    private Button mSaveButton;
    /**
     * Set by createStandingOrder and read by onSuccess, which hands it to the save screen; it is
     * null until an order has been built.
     */
    private StandingOrder mStandingOrder;
    /**
     * The view that last failed validation, kept so clearFieldError knows which error to clear.
     */
    private View mFocusedView;

    @Override

    public final int getStepCount()
    {
        return 3;
    }

    @Override

    protected final int getLayoutId()
    {
        return R.layout.fragment_so_step1;
    }

    @Override

    protected final void bindViews(View v)
    {
        // Must come before any other use of mBillIssuer below.
        mBillIssuer = getBillIssuer();

        ViewPager pager = (ViewPager) v.findViewById(R.id.so_step1_pager);
        CirclePageIndicator pagerIndicator = (CirclePageIndicator) v.findViewById(R.id.so_step1_pagerIndicator);
        mPagerAdapter = new FragmentTabAdapter(getActivity(), getChildFragmentManager());
        List<AccountTN> accounts = AccountHelper.getVisibleAccounts();

        // Pages follow the order returned by getVisibleAccounts, and accounts without an RSD
        // available balance are skipped. Page positions therefore need not match positions in that
        // list.
        for (AccountTN account : accounts) {
            Bundle args = new Bundle();

            // only accounts with an available RSD balance get a page
            if (TelenorUtils.getCurrencyForBalance(account.getBalances().getBalances(), BalanceType.AVAILABLE_BALANCE.toString(), "RSD") == null) continue;

            // onPageSelected and the first-page read below fetch the account back under this same
            // key, so the keys must stay equal.
            args.putParcelable(".ARGUMENT_ACCOUNT", account);
            args.putInt(".ARGUMENT_WHERE", R.string.context_so);
            args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", true);

            mPagerAdapter.addTab(null, AccountDetailsFragment.class, args);
        }

        pager.setAdapter(mPagerAdapter);
        pagerIndicator.setViewPager(pager);
        // Registered on the indicator rather than the pager, because setViewPager makes the
        // indicator the pager's listener and it passes page events on. Setting a listener on the
        // pager directly would replace the indicator.
        pagerIndicator.setOnPageChangeListener(this);

        // The pager does not report page 0 as selected on first display, so the first page's
        // account is taken here. With no pages mSelectedAccount stays null.
        if (mPagerAdapter.getCount() > 0) {
            Bundle initArgs = mPagerAdapter.getItem(0).getArguments();
            mSelectedAccount = (AccountTN) initArgs.getParcelable(".ARGUMENT_ACCOUNT");
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The payment slip image is scaled to the screen width; when loading gives null, the
        // layout's own image stays in place.
        Bitmap bm = TelenorUtils.loadScaledBitmap(mBillIssuer.getPaymentSlipImage(), dm.widthPixels);

        TextView payeeLabelText = (TextView) v.findViewById(R.id.so_step1_payeeLabel);
        payeeLabelText.setText(mBillIssuer.getIssuer().getName());

        if (bm != null) {
            ((ImageView) v.findViewById(R.id.so_step1_payeeImg)).setImageBitmap(bm);
        }

        mDescriptionEdit = (EditText) v.findViewById(R.id.so_step1_descriptionField);
        mReferenceField = (LabelEditText) v.findViewById(R.id.so_step1_referenceField);
        mRecurringCheckBox = (CompoundButton) v.findViewById(R.id.so_step1_recurringCheckbox);
        mRecurringLayout = (LinearLayout) v.findViewById(R.id.so_step1_recurringLayout);
        mFirstField = (LabelEditText) v.findViewById(R.id.so_step1_firstNameField);
        mAddressField = (LabelEditText) v.findViewById(R.id.so_step1_addressField);
        mPostalCodeField = (LabelEditText) v.findViewById(R.id.so_step1_postalCodeField);
        mRecurringCheckBox.setOnCheckedChangeListener(this);

        mCancelButton = (Button) v.findViewById(R.id.so_step1_cancelButton);
        mSaveButton = (Button) v.findViewById(R.id.so_step1_saveButton);
        // Prefilled with the session user name. createStandingOrder reads the debtor name from
        // TelenorUtils.getUserName() again, not from this field.
        mFirstField.setText(TelenorUtils.getUserName());

        ArrayList<String> fields = new ArrayList<String>();
        fields.add("postal-address");

        // Asks only for postal-address contact fields of the current customer. The reply is routed
        // by this fragment's tag to onResult(ContactListTN), which fills the address and postal
        // code fields.
        new ContactListRequest()
                .setRequestParams(fields, new ArrayList<>(), AppPreferences.getCustomerId(getActivity()), 50, 1, null, null)
                .setResultHandler(getTag())
                .execute(getFragmentManager());

        ImageView profileImageView = (ImageView) v.findViewById(R.id.so_step1_payeeImgContainer);
        TextView initialsView = (TextView) v.findViewById(R.id.so_step1_payeeImgLetter);

        // Returns either a String of initials or a Bitmap. Any non-String value is treated as a
        // Bitmap below.
        Object bpImage = hr.telleza.android.jimba.telenor.payments.billpresentment.BillPresentmentItem.getProfileImageOrInitials(mBillIssuer.getIssuer().getPicture(), mBillIssuer.getIssuer().getName());

        if (bpImage instanceof String) {
            initialsView.setText((String) bpImage);
            initialsView.setVisibility(View.VISIBLE);
            profileImageView.setImageResource(R.drawable.default_picture_profile);
        }
        else {
            initialsView.setText("");
            initialsView.setVisibility(View.GONE);
            profileImageView.setImageBitmap((Bitmap) bpImage);
        }

        mFormValidator = new Validator(this);
        mFormValidator.setValidationListener(this);

        // Each rule is registered in this order; the validator reports failures through
        // onValidationFailed. The reference rule gets no label, so its failure text may be null
        // and then gets built from the field itself.
        mFormValidator.put(mReferenceField, FieldRules.required(null, false));
        mFormValidator.put(mDescriptionEdit, FieldRules.required(getString(R.string.field_description), false));
        mFormValidator.put(mFirstField, FieldRules.required(FormatHelper.formatLabel(getActivity(), R.string.field_firstname), true));
        mFormValidator.put(mAddressField, FieldRules.required(FormatHelper.formatLabel(getActivity(), R.string.field_address), true));
        mFormValidator.put(mPostalCodeField, FieldRules.required(FormatHelper.formatLabel(getActivity(), R.string.field_postalcode), true));

        InputFilter[] filters = new InputFilter[1];

        // The length limit is applied only when the issuer gives one; without it the reference
        // field keeps whatever filters the layout set.
        if (mBillIssuer.getReferenceModelMaxLen() != null) {
            filters[0] = new InputFilter.LengthFilter(mBillIssuer.getReferenceModelMaxLen());
            mReferenceField.setFilters(filters);
        }

        mCancelButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
    }

    @Override

    public final void onPageScrolled(int position, float offset, int offsetPx)
    {
    }

    @Override

    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override

    public final void onPageSelected(int position)
    {
        // Reads the account back from the page's arguments, so the selection always matches the
        // page shown.
        Bundle args = mPagerAdapter.getItem(position).getArguments();
        mSelectedAccount = (AccountTN) args.getParcelable(".ARGUMENT_ACCOUNT");
    }

    @Override

    public final void onValidationFailed(View target, Rule error)
    {
        // Remembered so that a later clearFieldError call can remove this error.
        mFocusedView = target;
        String text = error.getFailureMessage();

        if (target instanceof LabelEditText) {
            LabelEditText field = (LabelEditText) target;
            field.requestFocus();

            // With no failure message, the required_fields text is built from the field's text
            // with colons removed.
            if (text == null) {
                field.showError(getString(R.string.required_fields, field.getText().toString().replace(":", "")));
            }
            else {
                field.showError(text);
            }
        }
        else if (target instanceof EditText) {
            EditText field = (EditText) target;
            field.requestFocus();
            // Plain EditText fields show the message with the default avatar drawable as their
            // error icon.
            Drawable errorIcon = TelenorUtils.getDefaultAvatarDrawable(getResources());
            field.setError(text, errorIcon);
        }
    }

    public final void clearFieldError()
    {
        // Only the first matching instanceof branch runs, so the order of these checks decides
        // which error method is called. A null mFocusedView matches none and nothing happens.
        if (mFocusedView instanceof EditText) {
            ((EditText) mFocusedView).setError(null);
        }
        else if (mFocusedView instanceof CoolAmountLabelEdit) {
            ((CoolAmountLabelEdit) mFocusedView).showError(null);
        }
        else if (mFocusedView instanceof LabelEditText) {
            ((LabelEditText) mFocusedView).showError(null);
        }
        else if (mFocusedView instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) mFocusedView).setError(null);
        }
        else if (mFocusedView instanceof TextView) {
            ((TextView) mFocusedView).setError(null);
        }
        else if (mFocusedView instanceof CoolAmountEdit) {
            ((TextView) mFocusedView).setError(null);
        }
    }

    @Override

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (buttonView.getId() == R.id.so_step1_recurringCheckbox) {

            // The recurring options are hidden entirely (GONE) when unchecked, so they take no
            // layout space.
            mRecurringLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    @Override

    public final void onClick(View v)
    {
        switch (v.getId()) {

            // Validation reports through the Validator.ValidationListener methods, not through a return
            // value.
            case R.id.so_step1_saveButton:

                mFormValidator.validate();
                break;

            case R.id.so_step1_cancelButton:

                // Cancel ends the activity without setting a result.
                getActivity().finish();
                break;
        }
    }

    @Override

    public final void onChoice(int option)
    {
        // option 1 belongs to the "standing order exists" dialog and keeps the screen open
        if (option != 1) {
            // Any other option ends the activity and reports RESULT_OK to its caller.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override

    public final void onResult(ContactListTN result)
    {
        // Only an official postal address is used; with none, or with no postal address inside it,
        // the fields keep what the user typed.
        PartyDataContactTN pc = PartyContactUtil.findOfficialPostalAddress(result.getContacts());

        if (pc != null) {
            PartyPostalAddressTN pa = pc.getPostalAddress();

            if (pa != null) {
                // Street and street number are joined into the address field. The locality name
                // goes into the postal code field, which the debtor built in createStandingOrder
                // reads as its second address value.
                String streetName = FormatHelper.joinAddress(pa.getStreet(), pa.getStreetNumber(), null);
                mAddressField.setText(streetName);
                mPostalCodeField.setText(pa.getLocalityName());
            }
        }
    }

    @Override

    public final void onResult(ResultHolderTN result)
    {
        // Compares the typed reference with each returned order's creditor reference, ignoring
        // case, so a typed "ab12" matches a stored "AB12".
        ArrayList<StandingOrderDetailsTN> standingOrders = TelenorUtils.toArrayList(result.getItems());
        boolean flag = false;

        if (!standingOrders.isEmpty())
        {
            for (StandingOrderDetailsTN standingOrder : standingOrders) {

                if (mReferenceField.getEditable().toString().equalsIgnoreCase(standingOrder.getCreditorReference())) {

                    flag = true;
                    break;
                }
            }

            // On a match the order is not created here. The warning dialog is shown with option 1,
            // which onChoice treats as staying on this screen.
            if (flag) {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.so_exists_title),
                        getString(R.string.so_exists_message), getString(R.string.continue_), 1, "NewSOStep3Fragment");
                return;
            }

            // No match, or an empty list, goes straight to building and sending the order.
            createStandingOrder();
            return;
        }
        else {
            createStandingOrder();
            return;
        }
    }

    private void createStandingOrder()
    {
        // The creditor takes the issuer's name, address, city and country code. The debtor takes
        // the session user name and the typed address and postal code.
        BillPresentmentIssuerTN billIssuer = mBillIssuer.getIssuer();
        Calendar fromDate = Calendar.getInstance();
        Calendar tillDate = Calendar.getInstance();
        // fixed end date at the end of 2099
        tillDate.setTimeInMillis(4102398000000L);

        String username = TelenorUtils.getUserName();
        CreditorTN creditor = new CreditorTN(billIssuer.getName(), billIssuer.getAddress(), billIssuer.getCity(), billIssuer.getCountryCode());
        DebtorTN debtor = new DebtorTN(username, mAddressField.getEditable().toString(), mPostalCodeField.getEditable().toString(), null);
        // Hyphens are stripped from the issuer account, so "123-45-6" is sent as "123456".
        String zbn = mBillIssuer.getAccountNumber().replace("-", "");
        // The debtor account is the current arrangement of the account on the selected pager page.
        String accountNumber = hr.telleza.android.jimba.telenor.util.AccountHelper.findCurrentAccountArrangement(mSelectedAccount).getArrangementNumber();
        CustomerOrderCreditTransferTN order = new CustomerOrderCreditTransferTN();
        order.setCreditor(creditor);
        order.setDebtor(debtor);
        order.setCreditorAccountNumber(zbn);
        order.setCreditorAccountCurrency("RSD");
        order.setDebtorAccountNumber(accountNumber);
        order.setDebtorAccountCurrency("RSD");
        order.setDebtorReference("");
        order.setCreditorReference(mReferenceField.getTextString());
        // No amount is set on the transfer; value, posted and executed dates are all the moment
        // this method runs.
        order.setAmount((CurrencyTN) null);
        order.setValueDate(fromDate);
        order.setCreditorReferenceModel("");
        order.setDebtorReferenceModel("");
        order.setPostedDate(fromDate);
        order.setExecutedDate(fromDate);
        order.setDebit(Boolean.FALSE);

        mStandingOrder = new StandingOrder();
        mStandingOrder.setDescription(mDescriptionEdit.getText().toString());
        // The order's reference is the session profile id, not the creditor reference typed by the
        // user, which goes on the transfer instead.
        mStandingOrder.setReference(UserSession.requireSession().getProfile().getId());
        mStandingOrder.setTransfer(order);
        mStandingOrder.setQuantity(6);
        // The interval is parsed from the issuer id, so an issuer id that is not numeric throws
        // NumberFormatException here.
        mStandingOrder.setInterval(Integer.parseInt(mBillIssuer.getBillIssuerId()));
        mStandingOrder.setDayOfMonth(0);
        mStandingOrder.setMonth(0);
        mStandingOrder.setNotes(null);
        mStandingOrder.setDuration(0);
        mStandingOrder.setEndDate(tillDate);
        mStandingOrder.setStartDate(fromDate);

        // The start date fills three of the four date arguments and the end date fills the other.
        // The response is routed by this fragment's tag.
        new StandingOrderLoader()
                .setArguments(false, null, mStandingOrder.getDescription(), mStandingOrder.getReference(), mStandingOrder.getTransfer(),
                        mStandingOrder.getQuantity(), mStandingOrder.getInterval(), mStandingOrder.getDayOfMonth(),
                        mStandingOrder.getMonth(), mStandingOrder.getNotes(), mStandingOrder.getDuration(), mStandingOrder.getStartDate(),
                        mStandingOrder.getStartDate(), mStandingOrder.getEndDate(), mStandingOrder.getStartDate())
                .setResultHandlerKey(getTag())
                .execute(getFragmentManager());
    }

    @Override

    public final void onSuccess(ValidationResultTN validationResult)
    {
        // On success, mStandingOrder (the order built in createStandingOrder) is passed to the
        // save fragment, which replaces this one.
        if (validationResult.getSuccess()) {
            Bundle args = new Bundle();
            Fragment fragment = new NewStandingOrderSaveFragment();
            args.putParcelable(".EXTRA_STANDING_ORDER", mStandingOrder);
            fragment.setArguments(args);
            replaceFragment(fragment, "NewStandingOrderSaveFragment");
        }
        else if (validationResult.getErrorMessages() != null && validationResult.getErrorMessages().size() > 0) {

            // Every code is handled, so several known codes show several dialogs. Codes other than
            // 50123 and 406 are ignored, and a code that is not numeric throws
            // NumberFormatException.
            for (String msgCode : (ArrayList<String>) validationResult.getErrorMessages()) {

                if (Integer.parseInt(msgCode) == 50123) {

                    MessageDialog.show(getChildFragmentManager(), getString(R.string.error), getString(R.string.so_exists_failure));
                    continue;
                }

                if (Integer.parseInt(msgCode) == 406) {
                    MessageDialog.show(getChildFragmentManager(), getString(R.string.error), getString(R.string.cannot_have_standing_orders_with_source_account));
                }
            }
        }
    }

    @Override

    public final void onSubscribeResult(String message)
    {
        // The message argument is ignored; a fixed alert is shown with option 0 and this
        // fragment's tag.
        MessageDialog.show(getFragmentManager(), getString(R.string.alert),
                getString(R.string.eh_service_not_pay_bill), getString(R.string.ok), 0, getTag());
    }

    @Override

    public final void onValidationSucceeded()
    {
        // The issuer pattern runs only after every field rule passed. A mismatch shows the
        // reference error and stops before any request is made.
        if (mBillIssuer.getValidationExpression() != null) {

            if (!TelenorUtils.matchesRegex(mBillIssuer.getValidationExpression(), mReferenceField.getEditable().toString())) {
                mReferenceField.requestFocus();
                mReferenceField.showError(getString(R.string.reference_validation));
                return;
            }
            else if (mDescriptionEdit != null) {
                // The keyboard is hidden before the request so it does not cover the dialog or the
                // next screen.
                InputMethodManager imm = (InputMethodManager) mDescriptionEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mDescriptionEdit.getWindowToken(), 0);
            }

            // Both paths make the same request for standing orders, with the literal "Effective"
            // filter and a "CreationTime" "DESC" sort.
            new StandingOrdersLoader().setParameters(null, "Effective", 50, 1,
                    "CreationTime", "DESC")
                    .execute(getChildFragmentManager());
            return;
        }
        else if (mDescriptionEdit != null) {
            InputMethodManager imm = (InputMethodManager) mDescriptionEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mDescriptionEdit.getWindowToken(), 0);
        }

        new StandingOrdersLoader().setParameters(null, "Effective", 50, 1,
                "CreationTime", "DESC")
                .execute(getChildFragmentManager());
    }
}
