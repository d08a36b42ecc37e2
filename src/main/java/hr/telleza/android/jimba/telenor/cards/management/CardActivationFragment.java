/*
 * Shows a card's number in four fields for activation, then either moves to the PIN change screen
 * or asks the server to act on the card's serial number. newInstance packs the title, card and
 * activation flag into arguments, and bindViews reads them back, fills the fields and wires the
 * submit button. That button's listener receives the held-back third group of digits.
 * onSerialActionResult shows a success dialog, and onChoice handles dialog choices by popping the
 * back stack.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.ResultCallback;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.NumericEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardSerialActionResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardSerialActionTask;

import java.util.HashMap;

/**
 * Card activation form.
 */
public final class CardActivationFragment extends CardManagementFragment implements ButtonListener, CardSerialActionResultHandler {
    /**
     * The argument keys here must match the keys read in bindViews.
     */
    public static CardActivationFragment newInstance(final String title, final CardTN card, final boolean isActivate) {

        CardActivationFragment fragment = new CardActivationFragment();
        Bundle arguments = new Bundle();
        arguments.putString("rs.brarilor.TITLE", title);
        arguments.putParcelable("rs.brarilor.CARD", card);
        arguments.putBoolean("rs.brarilor.EXTRA_IS_ACTIVATE", isActivate);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static HashMap cache = new HashMap();

    int failedAttempts = 0;
    int maxAttempts = 3;

    /**
     * Decides the path in proceedActivation: true goes to PIN change, and false sends the serial
     * action request.
     */
    boolean isActivation;

    NumericEditText numericField;

    private EditText firstPart;

    private EditText secondPart;

    private EditText lastPart;

    /**
     * The card number must have at least 12 characters, because bindViews cuts it into groups at
     * fixed offsets.
     */
    CardTN card2;

    private Button submitButton;

    @Override
    protected final int getLayoutId() {

        return (R.layout.card_activation_fragment);
    }

    @Override
    protected final void bindViews(final View rootView) {

        String title;
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("rs.brarilor.TITLE");
            card2 = arguments.getParcelable("rs.brarilor.CARD");
            isActivation = arguments.getBoolean("rs.brarilor.EXTRA_IS_ACTIVATE");

        } else {
            title = getString(R.string.cards_activate_card_title);
        }
        // Set from the arguments first, then replaced by the card's brand once the card is known.
        getActivity().setTitle(title);

        firstPart = (EditText) rootView.findViewById(R.id.input_first_part);
        secondPart = (EditText) rootView.findViewById(R.id.input_second_part);
        numericField = (NumericEditText) rootView.findViewById(R.id.input_third_part);
        lastPart = (EditText) rootView.findViewById(R.id.input_fourth_part);
        submitButton = (Button) rootView.findViewById(R.id.activate_button);

        // Fixed offsets split the number into four groups. For "4000111122223333" the fields get
        // "4000", "1111" and "3333", and "2222" is kept aside as thirdPart.
        firstPart.setText(card2.getNumber().substring(0, 4));
        secondPart.setText(card2.getNumber().substring(4, 8));
        lastPart.setText(card2.getNumber().substring(12));

        final String thirdPart = card2.getNumber().substring(8, 12);

        if (card2 != null ) {
            getActivity().setTitle(card2.getBrand());
            CardHeaderFragment header = CardHeaderFragment.newInstance(card2);
            // Adds the header only if the container is empty, so binding again does not stack a
            // second header.
            if (getChildFragmentManager().findFragmentById(R.id.card_management_header_container) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.card_management_header_container, header, "CardHeaderFragment").commit();
            }
        }


        // numericField is left empty; the third group goes to the click listener instead.
        submitButton.setOnClickListener(new ActivateClickListener(this, thirdPart));
    }

    /**
     * Opens the PIN change screen when activating, otherwise sends the card serial action request.
     */
    void proceedActivation() {

        // The activation path returns here, so no server task runs; change type 1 and the card go
        // to CardChangePinFragment.
        if (isActivation) {
            Bundle arguments = new Bundle();
            arguments.putInt("rs.brarilor.CHANGE_TYPE", 1);
            arguments.putParcelable("rs.brarilor.CARD", card2);
            Fragment fragment = new CardChangePinFragment();
            fragment.setArguments(arguments);
            switchFragment(fragment, "CardChangePinFragment");
            return;
        }
        CardSerialActionTask task = new CardSerialActionTask();
        String serialNumber = card2.getNumber();
        task.getArguments().putString("serial_number", serialNumber);
        task.getArguments().putString("description", "");
        String tag = getTag();
        // Passes this fragment's tag under the key as spelled, along with the full card number and
        // an empty description.
        task.getArguments().putString("resultHanlder", tag);
        task.execute(getFragmentManager());
    }

    @Override
    public final void onChoice(final int choice) {

        // Choices 3 and 0 both pop two back-stack entries. Only 0 then notifies a ResultCallback
        // looked up from this fragment, passing true; other choices do nothing.
        if (choice == 3) {
            getFragmentManager().popBackStack();
            getFragmentManager().popBackStack();
        } else if (choice == 0) {
            getFragmentManager().popBackStack();
            getFragmentManager().popBackStack();
            ResultCallback callback = (ResultCallback) TelenorUtils.findFragmentOfType(null, this, ResultCallback.class);
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    @Override
    public final void onSerialActionResult(final String result) {

        // The dialog passes 0 as its choice value, which is the value onChoice answers by popping
        // two entries and reporting true.
        MessageDialog.show(getFragmentManager(), getString(R.string.action_done),
                getString(R.string.card_activation_success_content),
                getString(R.string.ok), 0, "CardActivateFragment");

    }
}
