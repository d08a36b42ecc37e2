package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Renaming an account, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): in
 * My Accounts the account actions' edit row opens the edit dialog with the account's nickname, an empty one is
 * refused with the bank's message, a new name is typed and saved, and
 * My Accounts, which the save returns to, shows the account under its new name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class AccountNicknameJobTest {

    @Test
    public void savedNicknameShowsOnMyAccounts() throws Exception {
        JobLogin.logIn("account-nickname-test");
        final MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        JobLogin.idleUntil(() -> accounts.pager.getAdapter() != null);
        accounts.pager.setCurrentItem(1);
        final Fragment actions = accounts.getSupportFragmentManager().findFragmentByTag(
                ((FragmentTabAdapter) accounts.pager.getAdapter()).getFragmentTag(1));
        final ListView rows = actions.getView().findViewById(R.id.list_view_2);
        JobLogin.idleUntil(() -> rows.getCount() > 0);
        for (int row = 0; row < rows.getCount(); row++) {
            Object item = rows.getItemAtPosition(row);
            if (item instanceof BaseRow && ((BaseRow) item).getRowType() == 44) {
                rows.performItemClick(null, row, row);
            }
        }
        JobLogin.idleUntil(() -> actions.getChildFragmentManager().findFragmentByTag("EditAccountDialog") != null);
        DialogFragment edit = (DialogFragment) actions.getChildFragmentManager().findFragmentByTag("EditAccountDialog");
        assertNotNull("the edit row opens no dialog", edit);
        EditText nickname = edit.getDialog().findViewById(R.id.nickname_field);
        assertFalse("the edit dialog does not show the account's nickname", nickname.getText().toString().isEmpty());
        // an empty nickname is refused by the bank, with its message
        nickname.setText("");
        edit.getDialog().findViewById(R.id.message_choice_dialog_view).performClick();
        JobLogin.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Enter the account's nickname.", ShadowToast.getTextOfLatestToast());
        nickname.setText("Kućni budžet");
        edit.getDialog().findViewById(R.id.message_choice_dialog_view).performClick();

        Intent[] next = new Intent[1];
        JobLogin.idleUntil(() -> (next[0] = shadowOf(accounts).getNextStartedActivity()) != null);
        assertNotNull("the save does not return to My Accounts", next[0]);
        MyAccountsActivity renamed = Robolectric.buildActivity(MyAccountsActivity.class, next[0]).setup().get();
        final View root = renamed.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "Kućni budžet"));
        assertTrue("My Accounts shows the old name", JobLogin.showsText(root, "Kućni budžet"));
    }
}
