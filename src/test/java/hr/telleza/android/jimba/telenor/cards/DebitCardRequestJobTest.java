package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A debit card for a person authorized on the customer's account, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): once the first step shows the issuing fee, the last step of the
 * request, as the address step opens it, looks the person up among the authorized persons (the customer when none
 * matches), orders the additional card for that person (My cards then lists one more card in the person's name),
 * shows the success message and closes the request with RESULT_OK; the current account pays the fee.
 */
@RunWith(RobolectricTestRunner.class)
public class DebitCardRequestJobTest {

    /** How many of the cards that My cards lists carry the name. */
    private static int cardsFor(String name) throws Exception {
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.list);
        JobLogin.idleUntil(() -> list.getAdapter().getCount() > 1);
        int count = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            count += name.equals(((CardListItem) list.getAdapter().getItem(i)).card.getEmbossFirstLine()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void cardForAnAuthorizedPersonIsOrdered() throws Exception {
        double current = JobLogin.balance(JobLogin.logIn("card-request-test"), "160000000000000101");
        int cards = cardsFor("MARKO MARKOVIC");
        final InitiateDebitCardRequestActivity activity =
                Robolectric.buildActivity(InitiateDebitCardRequestActivity.class).setup().get();
        JobLogin.idleUntil(() -> ((TextView) activity.findViewById(R.id.fee_information)).length() > 0);
        assertEquals("50,00 RSD", ((TextView) activity.findViewById(R.id.fee_information)).getText().toString());
        final DebitCardRequestStep3Fragment step3 = DebitCardRequestStep3Fragment.newInstance(null, "Marko Markovic", null);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.screen_frame_layout, step3, "InitiateDebitCardRequestStep3Fragment").commitNow();

        ((CompoundButton) step3.getView().findViewById(R.id.terms_chkbox)).setChecked(true);
        step3.getView().findViewById(R.id.next_btn).performClick();
        JobLogin.idleUntil(() -> step3.getChildFragmentManager().findFragmentByTag("MessageDialog") != null);

        View dialog = ((DialogFragment) step3.getChildFragmentManager().findFragmentByTag("MessageDialog")).getDialog()
                .getWindow().getDecorView();
        assertEquals(activity.getString(R.string.success_msg),
                ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        dialog.findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("the card is not in the authorized person's name", cards + 1, cardsFor("MARKO MARKOVIC"));
        assertEquals(current - 50, JobLogin.balance(JobLogin.logIn("card-request-test"), "160000000000000101"), 0.001);
    }
}
