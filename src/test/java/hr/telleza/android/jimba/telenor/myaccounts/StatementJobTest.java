package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account's statements, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * the statement list shows this year's statements of the account, and tapping one saves the bank's
 * rendering of it as Statement.pdf in Downloads: the month's bookings up to its closing balance.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementJobTest {

    @Test
    public void statementIsListedAndDownloaded() throws Exception {
        LoginObjectTN login = JobLogin.logIn("statement-test");
        AccountTN account = (AccountTN) login.getAccount().get(0);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Robolectric keeps the public folders apart from the external storage root that the app's
        // file provider shares; on a device Downloads lies under it.
        final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatementListActivity.class)
                .putExtra(".ARGUMENT_ACCOUNT", account);
        final StatementListActivity activity = Robolectric.buildActivity(StatementListActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        final String month = activity.getResources().getStringArray(R.array.short_full_month_names)[Calendar.getInstance().get(Calendar.MONTH)];
        JobLogin.idleUntil(() -> JobLogin.showsText(root, month));
        assertTrue("the statement list does not show this month's statement", JobLogin.showsText(root, month));
        assertFalse("\"There are no statements.\" shows under the list", JobLogin.shown(activity, R.id.empty_view_2));

        ListView list = root.findViewById(2131297239);
        list.performItemClick(list.getChildAt(0), 0, 0);
        final File file = new File(downloads, "Statement.pdf");
        JobLogin.idleUntil(() -> file.length() > 0);
        String pdf = new String(Files.readAllBytes(file.toPath()));
        assertTrue("the statement is not saved as a PDF", pdf.startsWith("%PDF"));
        // this month's bookings (dated lines), up to the account's balance now
        assertTrue("the statement lists no bookings", pdf.matches("(?s).*\\(\\d\\d\\.\\d\\d\\.\\d{4} .*"));
        assertTrue("the statement does not close at the balance", pdf.contains(String.format(Locale.US, "Closing balance %.2f",
                JobLogin.balance(login, account.getAccountNumber()))));
    }
}
