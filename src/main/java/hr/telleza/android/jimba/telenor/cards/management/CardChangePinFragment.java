/*
 * Lets the user enter and confirm a new card PIN, then sends it with the card number and expiry to
 * the PIN change loader and reports the outcome. The change type from the arguments selects
 * between changing an existing card's PIN and setting the PIN for a new card. For a new card, a
 * successful PIN change is followed by a card activation task. The save button stays disabled
 * until both fields hold at least four digits. The final dialog choice tells the enclosing
 * ResultCallback whether the new-card flow was used.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cards.ResultCallback;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.PinEditLayout;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardActivationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardActivationTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPinChangeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPinResultListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CardChangePinFragment extends TelenorFragment implements TextWatcher, View.OnClickListener, ButtonListener, CardActivationResultHandler, CardPinResultListener {

    private PinEditLayout newPinLayout;
    private PinEditLayout confirmPinLayout;
    private View saveButton;
    private CardTN card;
    /**
     * 0 means changing an existing card's PIN and 1 means setting the PIN of a new card.
     * Bundle.getInt gives 0 when the key is missing.
     */
    private int changeType;

    /**
     * Called on every text change and once after binding, so the button always matches the current
     * field lengths. Three digits in either field keep it disabled.
     */
    private void updateSaveButton() {
        View view = this.saveButton;
        boolean enable = this.newPinLayout.getPin().length() >= 4 && this.confirmPinLayout.getPin().length() >= 4;
        view.setEnabled(enable);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        updateSaveButton();
    }

    @Override
    protected final void bindViews(View view) {
        newPinLayout = (PinEditLayout) view.findViewById(R.id.pin_new);
        confirmPinLayout = (PinEditLayout) view.findViewById(R.id.pin_confirm);
        saveButton = view.findViewById(R.id.save);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        newPinLayout.setTextWatcher(this);
        confirmPinLayout.setTextWatcher(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            card = (CardTN) bundle.getParcelable("rs.brarilor.CARD");
            changeType = bundle.getInt("rs.brarilor.CHANGE_TYPE");
        }

        if (card != null) {
            getActivity().setTitle(card.getBrand());
            TextView busyMessage = (TextView) view.findViewById(R.id.busyMessage);
            // The explanatory text follows the change type: own-card wording for 0, new-card
            // wording otherwise.
            busyMessage.setText(changeType == 0 ? getString(R.string.pin_change_for_own) : getString(R.string.pin_for_new_card));
            CardHeaderFragment header = CardHeaderFragment.newInstance(card);
            if (getChildFragmentManager().findFragmentById(R.id.header_container) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.header_container, header, "CardHeaderFragment").commit();
            }
        }

        updateSaveButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Any dialog choice ends the flow. The parent receives true only when the change type is 1.
     */
    @Override
    public final void onChoice(int responseCode) {
        ResultCallback callback = (ResultCallback) TelenorUtils.findFragmentOfType(null, this, ResultCallback.class);
        if (callback != null) {
            callback.onResult(changeType == 1);
        }
    }

    /**
     * Answer of the activation task started in onResult. It shows the activation success message.
     */
    @Override
    public final void handleResult(String description) {
        MessageDialog.show(getFragmentManager(),
                getString(R.string.action_done),
                getString(R.string.card_activation_success_content),
                null, 0, "CardChangePinFragment");
    }

    /**
     * Answer of the PIN change loader. For a new card the change is followed by activating the
     * card, whose result arrives in handleResult. Otherwise the change is reported as done.
     */
    @Override
    public final void onResult(String description) {
        if (changeType == 1) {
            CardActivationTask cardActivationTask = new CardActivationTask();
            String number = card.getNumber();
            String description2 = "desc";
            cardActivationTask.getArguments().putString("serial_number", number);
            cardActivationTask.getArguments().putString("description", description2);
            cardActivationTask.getArguments().putString("resultHanlder", getTag());
            cardActivationTask.execute(getChildFragmentManager());
        } else {
            MessageDialog.show(getFragmentManager(),
                    getString(R.string.action_done),
                    getString(R.string.pin_change_success),
                    null,
                    0, "CardChangePinFragment");
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_pin_change_fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel leaves the screen by popping the back stack and sends nothing.
                getFragmentManager().popBackStack();
                break;
            case R.id.save:
                String newPin = newPinLayout.getPin();
                String confirmPin = confirmPinLayout.getPin();
                boolean successful = false;
                // A PIN that is too short leaves both fields as typed. A mismatch clears both
                // fields so the user enters them again.
                if (newPin.length() < 4 || confirmPin.length() < 4) {
                    Toast.makeText(getActivity(), R.string.pin_change_invalid, Toast.LENGTH_LONG).show();
                } else if (!newPin.equals(confirmPin)) {
                    Toast.makeText(getActivity(), R.string.pin_change_mismatch, Toast.LENGTH_LONG).show();
                    newPinLayout.fillDigits("");
                    confirmPinLayout.fillDigits("");
                } else {
                    successful = true;
                }

                if (successful) {
                    CardPinChangeLoader pinChangeLoader = new CardPinChangeLoader();
                    String number = card.getNumber();
                    // Both fields are equal at this point, so the confirm field holds the new PIN.
                    String newPin2 = confirmPinLayout.getPin();
                    // The expiry is sent as four digits, a two-digit year followed by a two-digit
                    // month.
                    String expiryDate = new SimpleDateFormat("yyMM", Locale.ENGLISH).format(card.getExpiryDate().getTime());
                    pinChangeLoader.getArguments().putString("number", number);
                    pinChangeLoader.getArguments().putString("new_pin", newPin2);
                    pinChangeLoader.getArguments().putString("expiry_date", expiryDate);
                    pinChangeLoader.getArguments().putString("resultHanlder", getTag());
                    pinChangeLoader.execute(getChildFragmentManager());
                }
                break;
        }

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
