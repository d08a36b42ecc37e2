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
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account's statements, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * the statement list shows this year's statements of the account, and tapping one saves the bank's
 * rendering of it as Statement.pdf in Downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementJobTest {

    @Test
    public void statementIsListedAndDownloaded() throws Exception {
        AccountTN account = (AccountTN) JobLogin.logIn("statement-test").getAccount().get(0);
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

        ListView list = root.findViewById(2131297239);
        list.performItemClick(list.getChildAt(0), 0, 0);
        final File file = new File(downloads, "Statement.pdf");
        JobLogin.idleUntil(() -> file.length() > 0);
        assertTrue("the statement is not saved as a PDF", new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
    }
}
