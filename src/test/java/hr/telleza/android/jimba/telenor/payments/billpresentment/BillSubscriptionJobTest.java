/*
 * Makes and ends a bill subscription through the screens, waiting with JobLogin.idleUntil before
 * each step because lists, forms and dialogs fill in asynchronously. The add action opens the new
 * subscription screen, where an issuer is searched for and picked. The form is accepted once
 * without the customer number to check the field error, then filled and accepted again. The
 * subscription is then found on the bills screen's second tab, opened, and unsubscribed, and a
 * screen rebuilt from the same intent must report it inactive. The row-click and dialog-button
 * helpers are also used by BillPaymentJobTest.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bill subscription made and ended as a user does it, against the bank stand-in: the bills
 * screen's add action opens the new subscription, an issuer is searched and picked, the form is
 * refused without the customer number (its error names the field), then filled and accepted; the new
 * subscription is then opened from the subscriptions tab and ended.
 */
@RunWith(RobolectricTestRunner.class)
public class BillSubscriptionJobTest {

    /**
     * Taps a row as the user would, passing a freshly made row view; both the position and the id
     * given are the row's position, not the adapter's item id.
     */
    static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Waits until a dialog fragment with that tag is added, then clicks the button found in its
     * dialog window; the id must belong to that dialog's layout, or the lookup returns null.
     */
    static void clickDialog(FragmentActivity activity, String tag, int button) throws Exception {
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow()
                .getDecorView().findViewById(button).performClick();
    }

    @Test
    public void subscriptionIsMadeAndEnded() throws Exception {
        // Only the session this opens matters here; the login object is not kept.
        JobLogin.logIn("bill-subscription-test");
        BillsListActivity bills = Robolectric.buildActivity(BillsListActivity.class).setup().get();
        // The add item must start the new subscription screen directly, which is read back from
        // the shadow's queue.
        shadowOf(bills).clickMenuItem(R.id.action_add_bill_item);
        Intent next = shadowOf(bills).getNextStartedActivity();
        assertEquals(NewBillSubscriptionActivity.class.getName(), next.getComponent().getClassName());

        NewBillSubscriptionActivity flow = Robolectric.buildActivity(NewBillSubscriptionActivity.class, next).setup().get();
        // More than one issuer must be loaded first, so that the count falling to exactly one
        // after the search shows the filter took effect.
        JobLogin.idleUntil(() -> ((ListView) flow.findViewById(R.id.list)).getCount() > 1);
        ((TextView) flow.findViewById(R.id.search_view)).setText("water");
        JobLogin.idleUntil(() -> ((ListView) flow.findViewById(R.id.list)).getCount() == 1);
        // The single remaining issuer, at row 0, is the one picked.
        pick((ListView) flow.findViewById(R.id.list), 0);
        JobLogin.idleUntil(() -> flow.findViewById(R.id.next_button) != null);
        flow.findViewById(R.id.next_button).performClick();
        // The accept button appearing marks the form step as shown, after which the nickname is
        // typed.
        JobLogin.idleUntil(() -> flow.findViewById(R.id.acceptButton) != null);
        ((TextView) flow.findViewById(R.id.research_text)).setText("Home water");
        // Without the customer number the form is refused, its error naming the field.
        LabelEditText number = flow.findViewById(R.id.billNumberField);
        // Accepted with the number empty, the form stays open, and the field's error is the
        // required-field text formatted with the account-number label.
        flow.findViewById(R.id.acceptButton).performClick();
        assertEquals(flow.getString(R.string.text_validation_field_required, flow.getString(R.string.registration__success_account_number)),
                String.valueOf(number.getEditText().getError()));
        // Filled in, the form is accepted, and its success message has to be dismissed before the
        // screen finishes.
        number.setText("160000000000005508");
        flow.findViewById(R.id.acceptButton).performClick();
        clickDialog(flow, "MessageDialog", R.id.messageDialogButton);
        JobLogin.idleUntil(flow::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());

        // The subscriptions tab lists it; its row opens the details, whose unsubscribe ends it.
        BillsListActivity again = Robolectric.buildActivity(BillsListActivity.class).setup().get();
        // Index 1 is the subscriptions tab, and false skips the page animation.
        again.viewPager.setCurrentItem(1, false);
        // Waiting for the nickname anywhere in the window shows that the tab has loaded the new
        // subscription.
        JobLogin.idleUntil(() -> JobLogin.showsText(again.getWindow().getDecorView(), "Home water"));
        ListView subscriptions = null;
        // The list is taken from the attached SubscriptionsFragment, and its empty view must be
        // hidden.
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscriptionsFragment) {
                subscriptions = (ListView) f.getView().findViewById(R.id.list);
                assertFalse("\"You have no subscriptions.\" shows under the list", f.getView().findViewById(R.id.empty_list_view).isShown());
            }
        }
        int row = 0;
        // The loop does not stop at the first match: if several subscriptions share the nickname,
        // the last one wins, and row stays 0 when none matches.
        for (int i = 0; i < subscriptions.getCount(); i++) {  // the newest is listed last
            if ("Home water".equals(((SubscriptionRowItem) subscriptions.getItemAtPosition(i)).subscription.getNickname())) {
                row = i;
            }
        }
        pick(subscriptions, row);
        // The row opens the details with a plain start, not for result.
        Intent details = shadowOf(again).getNextStartedActivity();
        SubscriptionDetailsActivity subscription = Robolectric.buildActivity(SubscriptionDetailsActivity.class, details)
                .setup().get();
        // An empty status means the details have not loaded yet.
        JobLogin.idleUntil(() -> ((TextView) subscription.findViewById(R.id.subscription_status)).length() > 0);
        assertEquals(subscription.getString(R.string.bills_on_click_status_active),
                ((TextView) subscription.findViewById(R.id.subscription_status)).getText().toString());
        // Ending takes two dialogs in order: the choice dialog's accept sends the request, then
        // the message dialog confirms it and closes the screen.
        subscription.findViewById(R.id.subscription_unsubscribe).performClick();
        clickDialog(subscription, "MessageChoiceDialog", R.id.dialogAcceptButton);
        clickDialog(subscription, "MessageDialog", R.id.messageDialogButton);
        JobLogin.idleUntil(subscription::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(subscription).getResultCode());

        // Rebuilt from the same intent, the screen reloads the subscription, so the status it
        // shows now must be inactive.
        SubscriptionDetailsActivity ended = Robolectric.buildActivity(SubscriptionDetailsActivity.class, details)
                .setup().get();
        JobLogin.idleUntil(() -> ((TextView) ended.findViewById(R.id.subscription_status)).length() > 0);
        assertEquals(ended.getString(R.string.subscription_status_inactive),
                ((TextView) ended.findViewById(R.id.subscription_status)).getText().toString());
    }
}
