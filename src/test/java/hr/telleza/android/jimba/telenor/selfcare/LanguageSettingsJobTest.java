package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;

import static org.junit.Assert.assertTrue;

/**
 * The settings' language, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * Srpski loads the bank's texts in Serbian (the daily limits' channels read so) and the bank answers in
 * Serbian (the dashboard's tip), and English back loads them in English.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsJobTest {

    private static void tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tap(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Picks the language in the general settings (the tab under its title); the settings close once its texts are stored. */
    private static void choose(String tab, int language) throws Exception {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        tap(settings.tabIndicator, tab);
        JobLogin.idleUntil(() -> JobLogin.shown(settings, R.id.spinner_language));
        settings.<Spinner>findViewById(R.id.spinner_language).setSelection(language);
        JobLogin.idleUntil(settings::isFinishing);
    }

    /** Whether the daily limits list a channel under the title. */
    private static boolean limitsShow(String title) throws Exception {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        JobLogin.idleUntil(() -> root.findViewById(R.id.list_alias) != null
                && ((ExpandableListView) root.findViewById(R.id.list_alias)).getExpandableListAdapter() != null);
        ExpandableListView limits = root.findViewById(R.id.list_alias);
        JobLogin.idleUntil(() -> JobLogin.holdsText(limits, title));
        return JobLogin.holdsText(limits, title);
    }

    @Test
    public void eachLanguageHasItsBankTexts() throws Exception {
        UserSession.requireSession().setPending(JobLogin.logIn("language-settings-test").getWidgets());
        choose("General", 1);
        assertTrue("the bank's texts are not in Serbian", limitsShow("Mobilno bankarstvo"));
        // the bank answers in the app's language: the dashboard's tip of the day reads Serbian
        TextView tip = Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.tipBody);
        JobLogin.idleUntil(() -> tip.getText().length() > 0);
        assertTrue("the bank's tip is not in Serbian: " + tip.getText(),
                tip.getText().toString().matches("Sačuvajte plaćanje .*|Promenite limite .*"));
        choose("Opšte", 0);
        assertTrue("the bank's texts stay Serbian", limitsShow("Mobile banking"));
    }
}
