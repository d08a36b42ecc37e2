/*
 * Runs the card blocking screen, where the user picks temporary or permanent blocking and a
 * reason, then confirms. On attach it loads two reason lists in turn, block reasons and then
 * replacement reasons, and swaps the reason spinner between them as the block type changes.
 * Confirmation drives a chain of server tasks and dialogs keyed by integer codes. A temporary
 * block goes straight to the block task. For a permanent block it calculates and shows a service
 * fee, and separate steps look up the customer's postal address and start a card replacement.
 * Tasks report back by this fragment's tag, and outcomes reach the parent through ResultCallback.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cards.ResultCallback;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ClassificationValueTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardBlockResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardBlockTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReplacementErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReplacementResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardReplacementTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ClassificationRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ClassificationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;

import java.util.ArrayList;

public final class CardBlockFragment extends TelenorFragment implements AdapterView.OnItemSelectedListener, CardReplacementListener, MessageChoiceListener, ChoiceListener, ButtonListener, ServiceFeeResultHandler, CardBlockResultHandler, CardReplacementErrorHandler, CardReplacementResultHandler, ContactListResultHandler, ClassificationResultHandler {

    /**
     * Package-private so CardBlockConfirmListener can read the chosen block type. Position 0 is
     * temporary blocking and position 1 permanent blocking.
     */
    Spinner statusSpinner;
    private Spinner reasonSpinner;
    private Button confirmButton;
    private Drawable statusBackground;
    private Drawable reasonBackground;
    /**
     * Block reasons from the cardblockadereason schema, shown while the temporary entry is
     * selected. Null until the first classification result arrives.
     */
    private ArrayList reasons;
    /**
     * Replacement reasons from the cardreplacementreason schema, used for the permanent entry.
     * Null until the second classification result arrives.
     */
    private ArrayList altReasons;
    private CardTN card;
    /**
     * True from onAttach until the first classification result. It tells onResult(ArrayList) which
     * of the two requests has answered.
     */
    private boolean awaitingReasons;

    /**
     * Stores the card in the arguments under the same key that bindViews reads it from.
     */
    public static CardBlockFragment newInstance(CardTN card) {
        CardBlockFragment fragment = new CardBlockFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("rs.brarilor.CARD", card);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the customer's postal-address contacts, first page of up to 50, for the customer id
     * held in preferences. The answer comes back by tag to onResult(ContactListTN). The request
     * cannot be cancelled and shows no dialog.
     */
    private void loadReasons() {
        ArrayList types = new ArrayList();
        types.add("postal-address");
        ArrayList categories = new ArrayList();
        String customerId = AppPreferences.getCustomerId(getActivity());
        Integer pageSize = Integer.valueOf(50);
        Integer pageNumber = Integer.valueOf(1);
        ContactListRequest contactRequest = new ContactListRequest()
                .setRequestParams(types, categories, customerId, pageSize, pageNumber, "", "")
                .setResultHandler(getTag())
                .withCancelable(false);
        contactRequest.setCancelable(false);
        contactRequest.setShowsDialog(false);
        contactRequest.execute(getFragmentManager());
    }

    /**
     * Starts the first of two chained classification requests as soon as the fragment is attached.
     * The flag is set first so that the answer goes to the block reason list.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        awaitingReasons = true;
        ClassificationRequest one = new ClassificationRequest();
        ClassificationRequest request = one.setSchema("cardblockadereason");
        request.setResultHandlerName(getTag()).execute(getFragmentManager());
    }

    @Override
    public final void onResult(ContactListTN contacts) {
        // Prefers a contact with a complete postal address. If none is found, the legal address
        // from the session profile is converted and used instead.
        PartyDataContactTN contact = PartyContactUtil.findCompletePostalAddress(contacts.getContacts());
        UserSession session = UserSession.requireSession();
        IndividualProfileTN profile = session.getProfile();
        PartyPostalAddressTN postalAddress = contact != null
                ? contact.getPostalAddress()
                : PartyContactUtil.toPartyPostalAddress(profile.getPostalLegalAddress());
        // Code 1 matches the branch of onReplacementRequested that starts the card replacement
        // task.
        CardReplacedDialog.show(getFragmentManager(), profile.getFullName(), postalAddress, 1, "CardBlockFragment");
    }

    @Override
    public final void onResult(ServiceFeeCalculationTN fee) {
        // The charge is formatted as currency and shown in a choice dialog for the user to accept.
        String formattedCurrency = FormatHelper.formatCurrency(fee.getCharge()).toString();
        MessageChoiceDialog.show(getChildFragmentManager(), formattedCurrency, "CardBlockFragment");
    }

    @Override
    public final void onResult(ArrayList reasons) {
        // The first result is the block reasons requested in onAttach. It fills the spinner and
        // only then asks for the replacement reasons, so the two requests never overlap. Any later
        // result is stored as the alternative list and does not touch the spinner until the block
        // type changes. This needs bindViews to have set reasonSpinner before the first answer
        // arrives.
        if (awaitingReasons) {
            this.reasons = reasons;
            ClassificationAdapter adapter = new ClassificationAdapter(getActivity(), R.layout.spinner_item, this.reasons);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reasonSpinner.setAdapter(adapter);

            awaitingReasons = false;
            new ClassificationRequest().setSchema("cardreplacementreason")
                    .setResultHandlerName(getTag())
                    .withCancelable(false)
                    .execute(getFragmentManager());
        } else {
            altReasons = reasons;
        }
    }

    /**
     * Every error is shown to the user and reported as handled. Server error codes get their own
     * message, and every other code gets the generic cards error.
     */
    @Override
    public final boolean handleError(ClientException error) {
        boolean handled = false;

        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(),
                    getString(R.string.general_error),
                    getString(R.string.active_server_error));
            handled = true;
        } else {
            MessageDialog.show(getChildFragmentManager(),
                    getString(R.string.general_error),
                    getString(R.string.cards_error));
            handled = true;
        }
        return handled;
    }

    @Override
    protected final void bindViews(View view) {
        // This generic title is replaced by the card brand when a card was passed in.
        getActivity().setTitle(R.string.block_card);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.card = (CardTN) bundle.getParcelable("rs.brarilor.CARD");
        }
        if (this.card != null) {
            getActivity().setTitle(this.card.getBrand());
            CardHeaderFragment header = CardHeaderFragment.newInstance(card);
            // The header is added only when its container is empty, so a recreated view does not
            // get a second header.
            if (getChildFragmentManager().findFragmentById(R.id.header_container) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.header_container, header, "CardHeaderFragment").commit();
            }
        }

        statusSpinner = (Spinner) view.findViewById(R.id.block_type_spinner);
        statusBackground = statusSpinner.getBackground();

        reasonSpinner = (Spinner) view.findViewById(R.id.card_reason);
        reasonBackground = reasonSpinner.getBackground();

        confirmButton = (Button) view.findViewById(R.id.button);

        // The order of these two entries fixes the meaning of positions 0 and 1 in onItemSelected
        // and CardBlockConfirmListener.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                R.layout.spinner_item,
                new String[]{
                        getString(R.string.block_card_temporarily),
                        getString(R.string.block_card_permanently)});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(adapter);
        statusSpinner.setOnItemSelectedListener(this);

        confirmButton.setOnClickListener(new CardBlockConfirmListener(this));
    }

    /**
     * Starts the postal address lookup whose answer opens the replacement dialog.
     */
    @Override
    public final void onConfirm() {
        loadReasons();
    }

    /**
     * Whichever option was picked, the enclosing ResultCallback, if one is found, is told the
     * action succeeded.
     */
    @Override
    public final void onChoice(int which) {
        ResultCallback callback = (ResultCallback) TelenorUtils.findFragmentOfType(null, this, ResultCallback.class);
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * Failures of the replacement task show the generic cards error with a close button.
     */
    public final void onError(String description) {
        MessageDialog.show(getChildFragmentManager(),
                getString(R.string.general_error_title),
                getString(R.string.cards_error),
                getString(R.string.dialog_button_close),
                2,
                "CardBlockFragment");
    }

    /**
     * Dispatches on the dialog code: 1 starts the replacement, 3 asks about permanent blocking, 13
     * reports success to the parent, 10 calculates the fee and 11 blocks the card. Any other code
     * does nothing.
     */
    @Override
    public final void onReplacementRequested(int responseCode) {
        if (responseCode != 1) {
            if (responseCode != 3) {
                if (responseCode != 13) {
                    if (responseCode == 10) {
                        // The fee is calculated against the card's first related account, so the
                        // card needs at least one.
                        ArrayList accounts = TelenorUtils.toArrayList(card.getRelatedAccounts().getItems());
                        String employeeId = UserSession.requireSession().getProfile().getPartyId();
                        String classificationValueId = ((ClassificationValueTN) reasonSpinner.getSelectedItem()).getCode();
                        String channelId = "mobile";
                        CurrencyTN limit = new CurrencyTN("RSD", Double.valueOf(0.0));
                        String limitSpecId = null;
                        String feeClassification = null;
                        String productOrderId = null;
                        // The account number loses its dashes to form the reference; for example,
                        // 160-123-45 becomes 16012345. The limit sent is zero, and the reason code
                        // comes from the currently selected reason.
                        String reference = ((RelatedAccountTN) accounts.get(0)).getAccountNumber().replace("-", "");
                        Byte relatedItemType = Byte.valueOf((byte) 0);
                        Integer entityState = Integer.valueOf(0);
                        String cardNumber = null;
                        String referenceNo = null;
                        String externalId = null;

                        CalculateServiceFeeTask loader = new CalculateServiceFeeTask();
                        CalculateServiceFeeTask request = loader.setParameters(employeeId, null, classificationValueId, channelId, limit, limitSpecId, feeClassification, productOrderId, null, reference, relatedItemType, entityState, cardNumber, referenceNo, externalId);
                        request.setShowsDialog(false);
                        request.execute(getChildFragmentManager());
                    } else if (responseCode == 11) {
                        // The block request carries the card number, the selected reason code, an
                        // empty description and this fragment's tag. The result comes back to
                        // handleResult.
                        CardBlockTask CardBlockTask = new CardBlockTask();
                        String number = card.getNumber();
                        String reason = ((ClassificationValueTN) reasonSpinner.getSelectedItem()).getCode();
                        CardBlockTask.getArguments().putString("serial_number", number);
                        CardBlockTask.getArguments().putString("blockade_reason", reason);
                        CardBlockTask.getArguments().putString("description", "");
                        CardBlockTask.getArguments().putString("resultHanlder", getTag());
                        CardBlockTask.getArguments().putBoolean("cancelable", false);
                        CardBlockTask.execute(getFragmentManager());
                    }
                } else {
                    // Code 13 belongs to the success dialog shown by handleResult and tells the
                    // parent that the block went through.
                    ResultCallback callback = (ResultCallback) TelenorUtils.findFragmentOfType(null, this, ResultCallback.class);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            } else {
                // Asks whether to block permanently, offering No with code 4 and Yes with code 5.
                // Neither code has a branch in this method.
                MessageChoiceDialog.show(getChildFragmentManager(),
                        getString(R.string.permanent_block),
                        getString(R.string.permanent_block_cond),
                        getString(R.string.no), 4,
                        getString(R.string.yes), 5,
                        "CardBlockFragment");
            }
        } else {
            // Code 1 comes from CardReplacedDialog. The replacement uses the card number, embossed
            // first line and selected reason, and both its result and its error are routed back
            // here by tag.
            CardReplacementTask cardReplacementTask = new CardReplacementTask();
            String cardNumber = card.getNumber();
            String embossFirstLine = card.getEmbossFirstLine();
            String reason = ((ClassificationValueTN) reasonSpinner.getSelectedItem()).getCode();
            cardReplacementTask.withArguments(cardNumber, embossFirstLine, reason, "");
            cardReplacementTask.withResultHandler(getTag());
            cardReplacementTask.withErrorHandler(getTag());
            cardReplacementTask.setCancelable(false);
            cardReplacementTask.setShowsDialog(false);
            cardReplacementTask.execute(getFragmentManager());
        }
    }

    /**
     * Shown after the block task succeeds. Its code 13 is the one onReplacementRequested answers
     * by notifying the parent.
     */
    @Override
    public final void handleResult(String description) {
        MessageDialog.show(getChildFragmentManager(),
                getString(R.string.card_block_title),
                getString(R.string.card_block_success),
                null,
                13,
                "CardBlockFragment");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_block_card_fragment;
    }

    /**
     * Swaps the reason list to match the block type. If the matching list has not arrived yet, the
     * spinner keeps its current adapter.
     */
    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        ClassificationAdapter adapter;
        if (position == 0 && reasons != null) {
            adapter = new ClassificationAdapter(getActivity(), R.layout.spinner_item, reasons);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reasonSpinner.setAdapter(adapter);
        } else if (position == 1 && altReasons != null) {
            adapter = new ClassificationAdapter(getActivity(), R.layout.spinner_item, altReasons);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reasonSpinner.setAdapter(adapter);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
