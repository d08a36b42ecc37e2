package hr.telleza.android.jimba.telenor.mcash;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.widget.McashPinEditLayout;
import rs.brarilor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mCash barcode, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): on
 * the welcome screen of an activated device the balance opens the mCash PIN screen; the PIN opens
 * the barcode screen, which draws the transaction code at a size the cashier can scan, above its
 * number, and the day and time in Belgrade until which it is valid (five minutes on).
 */
@RunWith(RobolectricTestRunner.class)
public class McashBarcodeJobTest {

    @Test
    public void barcodeIsShown() throws Exception {
        JobLogin.activate("mcash-test");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        JobLogin.idleUntil(() -> JobLogin.shown(welcome, R.id.text_balance));
        welcome.findViewById(R.id.text_balance).performClick();
        Intent next = JobLogin.nextScreen(welcome);
        assertEquals(MCashPreloginActivity.class.getName(), next.getComponent().getClassName());

        MCashPreloginActivity pin = Robolectric.buildActivity(MCashPreloginActivity.class, next).setup().get();
        JobLogin.typePin(pin.findViewById(R.id.numericLayout), JobLogin.PIN);
        Intent barcode = JobLogin.nextScreen(pin);
        assertEquals(MCashBarcodeActivity.class.getName(), barcode.getComponent().getClassName());

        MCashBarcodeActivity screen = Robolectric.buildActivity(MCashBarcodeActivity.class, barcode).setup().get();
        final ImageView code = screen.findViewById(R.id.barcode);
        JobLogin.idleUntil(() -> code.getDrawable() != null && code.getHeight() > 0);
        assertTrue("the code is drawn " + code.getDrawable().getIntrinsicWidth() + "x" + code.getDrawable().getIntrinsicHeight(),
                code.getDrawable().getIntrinsicHeight() >= 100 && code.getHeight() >= 100);
        assertTrue(((TextView) screen.findViewById(R.id.number)).getText().toString().matches("\\d{4} \\d{4} \\d{4} \\d{4}"));
        SimpleDateFormat belgrade = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        belgrade.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
        String validTo = ((TextView) screen.findViewById(R.id.time)).getText().toString();
        assertEquals(validTo, System.currentTimeMillis() + 5 * 60000, belgrade.parse(validTo).getTime(), 60000);
    }
}
