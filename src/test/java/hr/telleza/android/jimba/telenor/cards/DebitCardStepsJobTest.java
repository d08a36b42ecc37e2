package hr.telleza.android.jimba.telenor.cards;

import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The debit card request from its first step, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the card types and the issuing fee load, and with a card type chosen and the
 * terms accepted, Continue puts the address step in place of the first one and moves the step
 * indicator to step 2.
 */
@RunWith(RobolectricTestRunner.class)
public class DebitCardStepsJobTest {

    @Test
    public void continueShowsTheAddressStep() throws Exception {
        continueWith(2);
    }

    /** The card for the customer, the first choice under "Select a card", goes on as well. */
    @Test
    public void cardForMeShowsTheAddressStep() throws Exception {
        continueWith(1);
    }

    private static void continueWith(int choice) throws Exception {
        JobLogin.logIn("card-steps-test");
        final InitiateDebitCardRequestActivity activity =
                Robolectric.buildActivity(InitiateDebitCardRequestActivity.class).setup().get();
        final Spinner cardType = activity.findViewById(R.id.card_type);
        JobLogin.idleUntil(() -> cardType.getCount() > 2
                && ((TextView) activity.findViewById(R.id.fee_information)).length() > 0);
        assertEquals(activity.getString(R.string.free_debit_card_request), cardType.getItemAtPosition(1));

        cardType.setSelection(choice, false);
        ((CompoundButton) activity.findViewById(R.id.check_box_terms_and_conditions)).setChecked(true);
        activity.findViewById(R.id.continue_button).performClick();
        JobLogin.idleUntil(() -> activity.findViewById(R.id.request_card_next_button) != null);

        assertTrue(activity.findViewById(R.id.request_card_next_button).isShown());
        assertNull("the first step stays under the address step", activity.findViewById(R.id.continue_button));
        assertEquals(R.id.step_2, ((RadioGroup) activity.findViewById(R.id.card_type_select_radiogroup)).getCheckedRadioButtonId());
    }
}
