/*
 * First step of the debit card request. bindViews wires the buttons and asks the server for
 * authorized person names. handleResult fills the card spinner from that reply and only then
 * requests the card issuing fee, which onResult stores and displays. Continue requires a real
 * spinner choice and accepted terms before replacing this fragment with DebitCardAddressFragment,
 * which receives the chosen text and the stored fee.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

import java.util.ArrayList;

public final class InitiateDebitCardRequestStep1Fragment extends CardBaseFragment implements View.OnClickListener, AuthorizedPersonNamesErrorHandler, AuthorizedPersonNamesResultHandler, ServiceFeeResultHandler
{
    private Spinner cardSpinner;
    private TextView feeText;
    private CompoundButton termsCheckBox;
    /**
     * Stays null until onResult gets a non-null response, and continue passes whatever it holds at
     * that moment.
     */
    private ServiceFeeCalculationTN serviceFee;

    @Override
    public final boolean handleError(ClientException e)
    {
        return false;
    }

    @Override
    public final void handleResult(ArrayList response)
    {
        // With a null response the spinner keeps no items, but the fee request below still runs.
        if (response != null) {
            ArrayList list = new ArrayList();
            // The two fixed strings take positions 0 and 1, so server entries start at index 2.
            // Position 1 is the card for the customer, which the third step recognises by this text.
            list.add(getString(R.string.select_card));
            list.add(getString(R.string.free_debit_card_request));
            list.addAll(response);

            ArrayAdapter adapterArr = new ArrayAdapter(getActivity(), R.layout.spinner_item, list);
            cardSpinner.setAdapter(adapterArr);

        }

        // call task to get fee information from server
        CalculateServiceFeeTask calculateServiceFeeTask = new CalculateServiceFeeTask();
        // Fee lookup for the session's party with the fixed code "new-card-issuing-fee", "mobile"
        // and a zero RSD amount; the reply arrives in onResult.
        calculateServiceFeeTask.setParameters(UserSession.requireSession().getProfile().getPartyId(), null, "new-card-issuing-fee", "mobile", new CurrencyTN("RSD",0.0), null, null, null, null, null, Byte.valueOf(((byte) 0)), 0, null, null, null);
        calculateServiceFeeTask.execute(getChildFragmentManager());
    }

    @Override
    public final void onResult(ServiceFeeCalculationTN response)
    {
        // A null reply leaves the fee text and serviceFee unchanged.
        if (response == null) {
            return;
        }

        serviceFee = response;

        feeText.setText(FormatHelper.formatCurrency(response.getCharge()));
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_card_debit_initiate_step1;
    }

    @Override
    public final int getPageCount()
    {
        // The host activity maps this value to the first step's radio button.
        return 1;
    }

    @Override
    protected final void bindViews(View view)
    {
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        view.findViewById(R.id.continue_button).setOnClickListener(this);
        cardSpinner = (Spinner) view.findViewById(R.id.card_type);
        feeText = (TextView) view.findViewById(R.id.fee_information);
        termsCheckBox = (CompoundButton) view.findViewById(R.id.check_box_terms_and_conditions);

        // Making request for the list of people whom client can deliver card to
        AuthorizedPersonNamesFragment attempt = new AuthorizedPersonNamesFragment();

        // Uses the stored customer id and the session's primary account number; the reply arrives
        // in handleResult or handleError.
        attempt.setParameters(AppPreferences.getCustomerId(getActivity()), UserSession.requireSession().getPrimaryAccount().getAccountNumber());
        attempt.execute(getChildFragmentManager());
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId()) {

            case R.id.cancel_button:
                getActivity().finish();
                break;

            case R.id.continue_button:
                boolean toContinue = true;
                // Position 0 is the select_card prompt, and -1 means no item at all, as after a
                // null names response; both block continuing.
                if (cardSpinner.getSelectedItemPosition() <= 0) {
                    Toast.makeText(getActivity(), getString(R.string.missing_card_type, getString(R.string.card_type)), Toast.LENGTH_SHORT)
                            .show();
                    toContinue = false;
                }
                else if (!termsCheckBox.isChecked()) {
                    MessageDialog.show(getChildFragmentManager(), getString(R.string.terms_and_conditions), getString(R.string.yuo_need_to_accept_the_terms_and_conditions));
                    toContinue = false;
                }

                if (!toContinue) {
                    return;
                }

                // The selected text passed on may be the free_debit_card_request string at
                // position 1, which the next steps recognise as the customer's own card.
                replaceFragment(DebitCardAddressFragment.newInstance(cardSpinner.getSelectedItem().toString(), serviceFee), "InitiateDebitCardRequestStep2Fragment");
                break;
        }
    }
}
