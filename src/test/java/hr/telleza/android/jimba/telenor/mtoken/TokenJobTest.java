package hr.telleza.android.jimba.telenor.mtoken;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.payments.PaymentMenuActivity;
import rs.brarilor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The token's codes, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * payments menu's mToken group opens the token menu, whose one-time password, challenge-response and
 * transaction signing each show the code of the token the activation made: a one-time password, and
 * a response and a signature for the typed eight digits, each from its own slot.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenJobTest {

    /** The code a secure view draws (it keeps its characters out of its text). */
    private static String drawn(View view) {
        final StringBuilder code = new StringBuilder();
        view.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                code.append(text, index, count);
            }
        });
        return code.toString();
    }

    /** Taps the token menu's entry and opens the screen it starts. */
    private static <T extends Activity> T open(MTokenActivity menu, int entry, Class<T> screen) throws Exception {
        ListView list = menu.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
        return Robolectric.buildActivity(screen, JobLogin.nextScreen(menu)).setup().get();
    }

    /** Types the digits on the screen's challenge keypad and reads the code it shows. */
    private static String code(Activity screen, String digits, int value) throws Exception {
        JobLogin.typePin(screen.findViewById(R.id.challenge_input), digits);
        return drawn(screen.findViewById(value));
    }

    @Test
    public void tokenMenuShowsOtpResponseAndSignature() throws Exception {
        JobLogin.logIn("token-test");
        PaymentMenuActivity payments = Robolectric.buildActivity(PaymentMenuActivity.class).setup().get();
        ExpandableListView groups = payments.findViewById(R.id.menu);
        JobLogin.idleUntil(() -> groups.getExpandableListAdapter() != null && groups.getChildCount() > 0);
        int token = 0;
        while (token < groups.getChildCount() && !JobLogin.holdsText(groups.getChildAt(token), payments.getString(R.string.m_token))) {
            token++;
        }
        assertTrue("the payments menu offers no mToken", token < groups.getChildCount());
        groups.performItemClick(groups.getChildAt(token), token, token);
        MTokenActivity menu = Robolectric.buildActivity(MTokenActivity.class, JobLogin.nextScreen(payments)).setup().get();
        ListView list = menu.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(JobLogin.lists(list, menu.getString(R.string.mac_option)));

        OTPActivity otp = open(menu, 0, OTPActivity.class);
        JobLogin.idleUntil(() -> drawn(otp.findViewById(R.id.otp_value)).length() > 0);
        assertTrue(drawn(otp.findViewById(R.id.otp_value)).matches("\\d{6}"));

        CRActivity cr = open(menu, 1, CRActivity.class);
        String response = code(cr, "12345678", R.id.challenge_value);
        assertTrue(response, response.matches("\\d{6}"));
        cr.findViewById(R.id.clear_cr_input).performClick();
        assertEquals("", drawn(cr.findViewById(R.id.challenge_value)));
        assertNotEquals(response, code(cr, "12345679", R.id.challenge_value));

        MACActivity mac = open(menu, 2, MACActivity.class);
        String signature = code(mac, "12345678", R.id.mac_value);
        assertTrue(signature, signature.matches("\\d{6}"));
        assertNotEquals("the signature comes from the response's slot", response, signature);
    }
}
