/*
 * Shows one bill issuer's details as read-only rows and leads on to a payment or standing-order
 * form. bindViews takes the issuer set on the fragment, starts a BillIssuerLoader for its id that
 * answers through this fragment's tag, and fills the list from that issuer at once. onResult then
 * swaps in the loaded issuer and rebuilds the rows, and Next passes whichever issuer is current to
 * the next fragment, which depends on the hosting activity.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderFragment;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderVariableRSD;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentFeeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillIssuerErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillIssuerListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillIssuerLoader;

import java.util.Locale;

public final class BillIssuerDetailsFragment extends BillPresentmentBaseFragment
    implements View.OnClickListener, BillIssuerErrorHandler, BillIssuerListener {
    private ListView detailsList;
    private Button closeButton;
    private Button nextButton;
    private BillIssuerTN issuer;

    /**
     * Builds a fresh adapter from the current issuer on each call, so it runs once with the issuer
     * handed in and again with the loaded one; issuer and detailsList must both be set first.
     */
    private void populateDetails() {
        BillPresentmentIssuerTN issuerInfo = issuer.getIssuer();
        String address = "";
        // The address stays empty unless the issuer info, address and city are all present; an
        // address of "Street 1" with city "Town" becomes "Street 1, Town" and is shown as "STREET
        // 1, TOWN".
        if (issuerInfo != null && issuerInfo.getAddress() != null && issuerInfo.getCity() != null) {
            address = issuerInfo.getAddress() + ", " + issuerInfo.getCity();
        }

        String frequency = issuer.getFrequency();
        // Only the exact value "monthly" is swapped for a localized text; any other frequency is
        // shown as received, and calling equals on the literal keeps a null frequency from
        // throwing.
        if ("monthly".equals(frequency)) {
            frequency = getString(R.string.bill_issuer_details_fragment_text);
        }

        ItemAdapter adapter = new ItemAdapter(getActivity());
        // The header row with name, address and logo or initials is added only when issuer info
        // exists; it is the only row given an image, and all rows take the value before the label.
        if (issuerInfo != null) {
            adapter.addItem(new DetailRowItem(
                this, issuerInfo.getName(), address.toUpperCase(Locale.getDefault()),
                    BillPresentmentItem.getProfileImageOrInitials(
                        issuerInfo.getPicture(), issuerInfo.getName())));
        }

        adapter.addItem(new DetailRowItem(this,
            issuer.getReferenceMnemonic(), getString(R.string.registration__success_account_number)));
        adapter.addItem(new DetailRowItem(this,
            issuer.getRepresentative(), getString(R.string.payments_bill_subscription_payment_description)));
        adapter.addItem(new DetailRowItem(this,
            frequency, getString(R.string.payments_bill_subscription_issuing_period)));
        // Both day rows format an allowance number through the same string resource: the
        // contractual one is labelled issue date, the agreed one due date.
        adapter.addItem(new DetailRowItem(this,
            getString(R.string.payments_bill_subscription_in_month, new Object[]{issuer.getContractualAllowance()}),
            getString(R.string.payments_bill_subscription_issue_date)));
        adapter.addItem(new DetailRowItem(this,
            getString(R.string.payments_bill_subscription_in_month, new Object[]{issuer.getAgreedAllowance()}),
            getString(R.string.payments_bill_subscription_due_date)));

        // Only the first fee is shown, as a formatted currency; with an empty fee list the row is
        // left out.
        if (issuer.getFees().size() > 0) {
            CurrencyTN currency = ((BillPresentmentFeeTN) issuer.getFees().get(0)).getAmount();
            adapter.addItem(new DetailRowItem(this, FormatHelper.formatCurrency(currency).toString(),
                getString(R.string.payments_bill_subscription_service_fee)));
        }

        detailsList.setAdapter(adapter);
    }

    @Override
    public final void onResult(BillIssuerTN issuer) {
        this.issuer = issuer;
        populateDetails();
    }

    /**
     * Returns true for every error; only server errors show a dialog, and for others the rows
     * already built from the handed-in issuer stay on screen.
     */
    @Override
    public final boolean handleError(ClientException error) {
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(),
                getString(R.string.service_error_title),
                getString(R.string.service_error_message));
        }

        return true;
    }

    @Override
    public final int getStepCount() {
        return 2;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.bill_issuer_details_fragment;
    }

    @Override
    protected final void bindViews(View rootView) {
        // setBillIssuer must have been called before the view is built, because the issuer id is
        // read here.
        issuer = getBillIssuer();
        BillIssuerLoader loader = new BillIssuerLoader();
        loader.getArguments().putString("bill_issuer_id", issuer.getBillIssuerId());
        // Both handler names are this fragment's tag, which is how the loader is pointed back at
        // onResult and handleError here.
        loader.getArguments().putString("resultHanlder", getTag());
        loader.getArguments().putString("errorHandler", getTag());
        loader.execute(getFragmentManager());

        if (getActivity() instanceof NewStandingOrderVariableRSD) {
            rootView.findViewById(R.id.border_bottom).setVisibility(View.GONE);
        }

        detailsList = (ListView)rootView.findViewById(R.id.list);
        closeButton = (Button)rootView.findViewById(R.id.close_button);
        nextButton = (Button)rootView.findViewById(R.id.next_button);
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        populateDetails();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // The standing-order activity continues to NewStandingOrderFragment; any other host
            // continues to the bill payment form.
            case R.id.next_button:
                if (getActivity() instanceof NewStandingOrderVariableRSD) {
                    NewStandingOrderFragment frag = new NewStandingOrderFragment();
                    frag.setBillIssuer(issuer);
                    replaceFragment(frag, "NewSOStep3Fragment");
                } else {
                    BillPaymentFormFragment frag = new BillPaymentFormFragment();
                    frag.setBillIssuer(issuer);
                    replaceFragment(frag, "NewBillStep3Fragment");
                }

                break;
            case R.id.close_button:
                // Close calls finish on getActivity() and leaves the flow instead of stepping back.
                getActivity()
                    .finish();
                break;
        }
    }
}
