package hr.telleza.android.jimba.telenor.contactus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contact from the welcome screen: the bank's contact channels are listed, the call row dials
 * the number it shows and the e-mail row offers the mail apps a message to the address it shows. Support, from the side menu after login, lists them too and opens the FAQ page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobTest {

	@Test
	public void callRowDialsTheNumberItShows() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btn_contact).performClick();
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
				shadowOf(welcome).getNextStartedActivity()).setup().get();
		ListView list = contact.findViewById(R.id.list);
		JobLogin.idleUntil(() -> list.getChildCount() > 1);

		// The second row is the one that dials; its title holds the number.
		View call = list.getChildAt(1);
		String number = ((TextView) call.findViewById(R.id.pane_title)).getText().toString();
		assertTrue(number.length() > 0);
		list.performItemClick(call, 1, 1);
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + number, Uri.decode(dial.getDataString()));

		// The fifth row mails the address it shows, through a chooser of the mail apps.
		View mail = list.getAdapter().getView(4, null, list);
		String address = ((TextView) mail.findViewById(R.id.pane_title)).getText().toString();
		list.performItemClick(mail, 4, 4);
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(address, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void supportListsTheContactsAndOpensTheFaq() throws Exception {
		JobLogin.logIn("support-test");
		// as the side menu's support item starts it
		SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
		ListView list = support.findViewById(R.id.list);
		JobLogin.idleUntil(() -> list.getChildCount() > 1);
		assertTrue("support lists no contacts", list.getChildCount() > 1);

		support.findViewById(R.id.txtFaq).performClick();
		Intent faq = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, faq.getAction());
		assertEquals(support.getString(R.string.contact_activity_text), faq.getDataString());
	}
}
