package hr.telleza.android.jimba.telenor.prelogin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.LinkDispacherActivity;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;

import static org.junit.Assert.assertEquals;

/**
 * A link into the app, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): a
 * link to a screen that needs the PIN opens the welcome screen, and after the PIN its own screen
 * opens: the cards link opened logged in, then, logged out from the cards screen, the transactions
 * link. A link too short to route (one segment, or a campaign without its id) opens the welcome
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {

    /** Opens the link as the browser does, types the PIN on the welcome screen it leads to, and returns the screen that opens. */
    private static Activity follow(String link) throws Exception {
        LinkDispacherActivity dispatcher = Robolectric.buildActivity(LinkDispacherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, JobLogin.nextScreen(dispatcher)).setup().get();
        JobLogin.idleUntil(() -> JobLogin.shown(welcome, R.id.pin_layout));
        JobLogin.typePin(welcome.findViewById(R.id.pin_layout), JobLogin.PIN);
        LinkDispacherActivity routed = Robolectric.buildActivity(LinkDispacherActivity.class, JobLogin.nextScreen(welcome)).setup().get();
        Intent screen = JobLogin.nextScreen(routed);
        return Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen)
                .setup().get();
    }

    @Test
    public void linkOpensItsScreenAfterThePin() throws Exception {
        JobLogin.logIn("deeplink-test");
        Activity cards = follow("https://rs.brarilor/app/cards");
        assertEquals(CardsListActivity.class, cards.getClass());

        cards.findViewById(R.id.avatar_button).performClick();  // logs out
        assertEquals(WelcomeActivity.class.getName(), JobLogin.nextScreen(cards).getComponent().getClassName());
        assertEquals(TransactionsListActivity.class, follow("https://rs.brarilor/app/transactions").getClass());
    }

    @Test
    public void shortLinkOpensTheWelcomeScreen() throws Exception {
        for (String link : new String[] {"https://rs.brarilor/cards", "https://rs.brarilor/app/campaign"}) {
            LinkDispacherActivity dispatcher = Robolectric.buildActivity(LinkDispacherActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
            assertEquals(link, WelcomeActivity.class.getName(), JobLogin.nextScreen(dispatcher).getComponent().getClassName());
        }
    }
}
