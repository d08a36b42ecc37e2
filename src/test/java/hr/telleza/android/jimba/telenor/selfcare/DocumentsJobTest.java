/*
 * Drives the documents flow in one test: log in, open the folders screen, open the first folder,
 * tap the first document, run the download service by hand, then follow the notification to the
 * stored file. Each screen is built from the intent the screen before it started, so the steps
 * must run in this order. Lists, the file and the notification appear later than the taps that
 * cause them, so each is awaited with JobLogin.idleUntil before it is used.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.DownloadIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My documents against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * contracts folder lists the customer's contract; opening it downloads the bank's file into
 * Downloads, and the notification that follows opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsJobTest {

    @Test
    public void contractIsOpenedFromItsFolder() throws Exception {
        LoginObjectTN login = JobLogin.logIn("documents-test");
        Application app = RuntimeEnvironment.getApplication();
        // Stores the logged-in profile's party id as the customer id in the app preferences before
        // any documents screen is built.
        AppPreferences.setCustomerId(app, login.getProfile().getPartyId());
        // Grants write access to external storage on the Robolectric application, whose public
        // Downloads directory receives the file later.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MyFoldersActivity folders = Robolectric.buildActivity(MyFoldersActivity.class).setup().get();
        ListView folderList = folders.findViewById(R.id.my_documents_list);
        JobLogin.idleUntil(() -> JobLogin.showsText(folderList, "Contracts"));
        // Taps the first laid-out row, so this relies on the contracts folder being first; the
        // wait above only checks that the text appears somewhere in the list.
        folderList.getChildAt(0).findViewById(R.id.folder_container).performClick();
        // Robolectric does not launch the started activity; the recorded intent is read back and
        // used to build the next screen.
        Intent folder = shadowOf(folders).getNextStartedActivity();
        assertNotNull("the folder does not open", folder);

        MyDocumentsAcitivty documents = Robolectric.buildActivity(MyDocumentsAcitivty.class, folder).setup().get();
        ListView documentList = documents.findViewById(R.id.my_documents_list);
        JobLogin.idleUntil(() -> JobLogin.showsText(documentList, "contract.pdf"));
        assertTrue("the folder does not list the contract", JobLogin.showsText(documentList, "contract.pdf"));
        documentList.getChildAt(0).findViewById(R.id.document_container).performClick();
        // Opening a document starts a service rather than an activity; getNextStartedService
        // returns null when nothing was started, which the assertion reports.
        Intent download = shadowOf(app).getNextStartedService();
        assertNotNull("opening the document starts no download", download);

        // The service is not run on its own, so it is created and onStartCommand is called with
        // the captured intent, flags 0 and start id 1.
        Robolectric.buildIntentService(DownloadIntentService.class, download).create().get().onStartCommand(download, 0, 1);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "contract.pdf");
        // Polls until the file exists, then compares its whole content, read as UTF-8, with the
        // expected body.
        JobLogin.idleUntil(file::exists);
        assertEquals("%PDF-1.4 demo contract", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // the notification opens it: its intent views the file's content URI
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        JobLogin.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The notification's content intent is a PendingIntent; its shadow exposes the Intent it
        // wraps.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Reading through the content resolver checks that the URI in the view intent yields the
        // same bytes as the file in Downloads.
        assertEquals("%PDF-1.4 demo contract", new String(app.getContentResolver().openInputStream(open.getData()).readAllBytes(), StandardCharsets.UTF_8));
    }
}
