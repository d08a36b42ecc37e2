/*
 * Final step of the debit card request. It shows a terms checkbox and an authorized-person list,
 * and sends the request when Next is pressed. With no authorized person, or the free-card choice,
 * it loads the arrangement directly. Otherwise it first loads the authorized persons, and
 * handleResult picks the matching person's arrangement number for an ArrangementCommandRequest. A
 * successful command shows a dialog whose choice 1 finishes the activity with RESULT_OK.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.stub.IDataObject;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ArrangementCommandRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommandResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ArrangementLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthorizedPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

import java.util.ArrayList;
import java.util.List;

public final class DebitCardRequestStep3Fragment extends CardBaseFragment implements View.OnClickListener, ButtonListener, CommandResultHandler, AuthorizedPersonsResultHandler {

    private AuthorizedPersonAdapter adapter;
    private PlaceTN place;
    private String authorizedPersonName;
    private ServiceFeeCalculationTN serviceFee;
    private CompoundButton termsCheckBox;
    private RecyclerView recyclerView;

    /**
     * Stores the address, authorized-person name and service fee in the arguments; bindViews reads
     * them back under the same keys.
     */
    public static DebitCardRequestStep3Fragment newInstance(PlaceTN place, String authorizedPersonName, ServiceFeeCalculationTN serviceFee) {
        DebitCardRequestStep3Fragment fragment = new DebitCardRequestStep3Fragment();

        // A newly constructed fragment has no arguments, so a fresh bundle is normally created
        // here.
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }

        arguments.putParcelable("KEY_ADDRESS", place);
        arguments.putString("KEY_AUTHORIZED_PERSON", authorizedPersonName);
        arguments.putParcelable("KEY_SERVICE_FEE", serviceFee);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public final void handleResult(ReducedResultHolderTN result) {
        // The arrangement defaults to the user's party id, so that id is sent when no person
        // matches. If several persons match, the last one wins.
        if (result == null) return;

        String arrangement = UserSession.requireSession().getProfile().getPartyId();
        for (IDataObject item : (ArrayList<IDataObject>) result.getItems()) {
            AuthorizedPersonTN person = (AuthorizedPersonTN) item;
            // authorizedPersonName is non-null on this path, because onClick sends the null case
            // to ArrangementLoader instead.
            if (authorizedPersonName.equals(person.getAuthorizedPersonName())) {
                arrangement = person.getArrangementNumber();
            }
        }

        ArrangementCommandRequest request = new ArrangementCommandRequest();
        // Parameters are an empty string, the chosen arrangement and the session's primary
        // arrangement number, in that order.
        request.setParameters("", arrangement, UserSession.requireSession()
                .getPrimaryArrangement().getArrangementNumber());

        request.execute(getChildFragmentManager());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.cards_step_3_fragment;
    }

    @Override
    protected final void bindViews(View rootView) {
        termsCheckBox = ((CompoundButton) rootView.findViewById(R.id.terms_chkbox));
        rootView.findViewById(R.id.clear_btn).setOnClickListener(this);
        rootView.findViewById(R.id.next_btn).setOnClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_settings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The arguments are read only at view binding, so these fields stay unset until bindViews
        // runs.
        place = (PlaceTN) getArguments().getParcelable("KEY_ADDRESS");

        authorizedPersonName = getArguments().getString("KEY_AUTHORIZED_PERSON");

        serviceFee = (ServiceFeeCalculationTN) getArguments().getParcelable("KEY_SERVICE_FEE");

        // The list is filled with two fixed names, not with the loaded authorized persons.
        List<AuthorizedPerson> list = new ArrayList<>();
        list.add(new AuthorizedPerson(this, "Tester1"));
        list.add(new AuthorizedPerson(this, "Tester2"));
        adapter = new AuthorizedPersonAdapter(this, getActivity(), list);
        // Row clicks reach only the logging listener.
        adapter.setListener(new DebitCardRequestItemListener(this));

        recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getPageCount() {
        return 3;
    }

    @Override
    public final void onCommandResult(CommandResultTN resultData) {
        // A null result shows nothing. Otherwise the success dialog uses choice code 1, which
        // onChoice handles.
        if (resultData == null) return;

        MessageDialog.show(getChildFragmentManager(), getString(R.string.debit_card_request_title), getString(R.string.success_msg), getString(R.string.f_ok), 1, "InitiateDebitCardRequestStep3Fragment");
    }

    public final void onRequestCompleted(CommandResultTN resultData) {
        // Shows the same dialog as onCommandResult and follows the same null rule.
        if (resultData == null) return;

        MessageDialog.show(getChildFragmentManager(), getString(R.string.debit_card_request_title), getString(R.string.success_msg), getString(R.string.f_ok), 1, "InitiateDebitCardRequestStep3Fragment");
    }

    @Override
    public final void onChoice(int which) {
        // Only choice 1, the success dialog's code, finishes the activity; any other choice is
        // ignored.
        switch (which) {
            case 1: {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                getActivity().finish();
                return;

            case R.id.next_btn: {
                // Nothing is sent until the terms box is checked.
                if (!termsCheckBox.isChecked()) {
                    MessageDialog.show(getChildFragmentManager(),
                            getString(R.string.client_reservation_error),
                            getString(R.string.terms_and_conditions_check_required));
                    return;
                }

                // The free-card option is recognised by comparing against its displayed label
                // text.
                if (authorizedPersonName == null || getString(R.string.free_debit_card_request).equals(authorizedPersonName)) {
                    ArrangementLoader loader = new ArrangementLoader();
                    loader.setParameters(UserSession.requireSession().getProfile().getPartyId(),
                            UserSession.requireSession().getPrimaryArrangement().getArrangementNumber());

                    loader.execute(getChildFragmentManager());
                } else {
                    AuthorizedPersonsLoader loader = new AuthorizedPersonsLoader();

                    String customerNumber = UserSession.requireSession().getProfile().getPartyId();
                    String arrangementNumber = UserSession.requireSession().getPrimaryArrangement().getArrangementNumber();
                    // Requests only the first page of 50 entries, so handleResult sees only what
                    // that page returns.
                    Integer pageSize = 50;
                    Integer pageNumber = 1;
                    // The parameters are put directly into the loader's own argument bundle under
                    // these keys.
                    loader.getArguments().putString("customer_number", customerNumber);
                    loader.getArguments().putString("arrangement_number", arrangementNumber);
                    loader.getArguments().putSerializable("page_size", pageSize);
                    loader.getArguments().putSerializable("page_number", pageNumber);
                    loader.getArguments().putString("sort_order", "");
                    loader.getArguments().putString("sort_type", "");

                    loader.execute(getChildFragmentManager());
                }
            }
        }
    }
}
