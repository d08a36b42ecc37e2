package hr.telleza.android.jimba.telenor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthenticationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginResultHandler;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.personalize.ActivateApplicationActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import rs.brarilor.R;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login the job tests start from, against the bank stand-in (stubs/bank/bank_server.py, started
 * by .ci/run), through the app's own screens: a new device is activated from the welcome screen
 * (user name, activation code, the code the bank texts, device name and PIN), the welcome screen
 * then logs in and opens the dashboard. The session then holds the customer's profile and accounts.
 */
public final class JobLogin {

    /** The stand-in customer's user name, activation code, and the PIN the tests choose. */
    public static final String USER = "demouser";
    public static final String ACTIVATION_CODE = "12345678";
    public static final String PIN = "2580";

    private JobLogin() {
    }

    /** Runs the login calls as the login screens do and keeps what they answer. */
    public static class LoginHost extends FragmentActivity implements ChangeCredentialsResultHandler,
            ChangeCredentialsErrorHandler, AuthenticationResultHandler, GenericErrorHandler, LoginResultHandler,
            LoginErrorHandler {
        Object result;
        ClientException error;

        @Override
        public void onAuthenticated(AuthenticationResponseTN bundle) {
            result = bundle;
        }

        @Override
        public void handleResult(AuthenticationResponseTN response) {
            result = response;
        }

        @Override
        public void handleResult(LoginObjectTN login) {
            result = login;
        }

        @Override
        public boolean onError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleSessionError(ClientException ex) {
            error = ex;
            return true;
        }
    }

    /** Whether a shown text view at or below view contains text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether a list at or below view holds a row whose texts contain text: every row is built, since
     * other tests' data (one stand-in) may push the row below the screen.
     */
    public static boolean lists(View view, String text) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (holdsText(list.getAdapter().getView(i, null, list), text)) {
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (lists(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a text view at or below view contains text, shown or not (a list row built off screen). */
    public static boolean holdsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holdsText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Types into the field and taps the first suggestion of the list that opens. */
    public static void pick(Activity activity, int id, String typed) throws Exception {
        AutoCompleteTextView field = activity.findViewById(id);
        field.requestFocus();
        type(activity, id, typed);
        idleUntil(() -> field.getAdapter().getCount() > 0);
        field.showDropDown();  // Robolectric's window reports itself hidden, so the list does not open by itself
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** Runs the main looper, its clock moving on each round (so posted layout passes run), until done. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    private static Object run(final LoginHost host, TaskFragment task) throws Exception {
        host.result = null;
        host.error = null;
        task.execute(host.getSupportFragmentManager());
        idleUntil(() -> host.result != null || host.error != null);
        assertNull("call failed: " + host.error, host.error);
        assertNotNull("no answer", host.result);
        return host.result;
    }

    /** Whether the view with the id is on screen. */
    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Whether the view top hides all of the view below from the user: shown, with a background, drawn
     * after it (below a later child of a parent that holds both) and over its whole area.
     */
    public static boolean covers(View top, View below) {
        List<ViewParent> under = new ArrayList<>();
        for (ViewParent parent = below.getParent(); parent != null; parent = parent.getParent()) {
            under.add(parent);
        }
        View upper = top;
        while (!under.contains(upper.getParent())) {
            upper = (View) upper.getParent();
        }
        View lower = below;
        while (lower.getParent() != upper.getParent()) {
            lower = (View) lower.getParent();
        }
        ViewGroup parent = (ViewGroup) upper.getParent();
        int[] t = new int[2];
        int[] b = new int[2];
        top.getLocationOnScreen(t);
        below.getLocationOnScreen(b);
        return top.isShown() && top.getBackground() != null && parent.indexOfChild(upper) > parent.indexOfChild(lower)
                && t[0] <= b[0] && t[1] <= b[1] && t[0] + top.getWidth() >= b[0] + below.getWidth()
                && t[1] + top.getHeight() >= b[1] + below.getHeight();
    }

    /** Types text into the text field with the id, as the keyboard does. */
    public static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.setText("");
        field.append(text);
    }

    /** Types digits on the virtual keypad that a tap on the PIN (or challenge) field opens. */
    public static void typePin(View pin, String digits) throws Exception {
        pin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pin.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char digit : digits.toCharArray()) {
            key(keypad, String.valueOf(digit)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Button key(View root, String label) {
        if (root instanceof Button && ((Button) root).getText().toString().startsWith(label)) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = key(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The code the bank texted last: the SMS lands in the customer's virtual inbox, in the app's language. */
    public static String smsCode() throws Exception {
        final TelenorApp app = (TelenorApp) RuntimeEnvironment.getApplication();
        final TelenorClientService inbox = (TelenorClientService) app.openStore(TelenorClientService.class, "queryCommunicationsTN");
        final String title = "sr".equals(app.getLang()) ? "verifikacioni kod" : "verification code";
        CorrespondenceCommunicationTN sms = (CorrespondenceCommunicationTN) Executors.newSingleThreadExecutor().submit(
                () -> inbox.fetchScheduledResults(null, null, null, null, title, null, null, 1, 1, null,
                        null).getItems().get(0)).get();
        String text = sms.getMessage().getBody().getContent();
        return text.substring(text.length() - 6);
    }

    /** The next screen the app starts, once the looper has run until it does (a tips screen that a first visit opens aside). */
    public static Intent nextScreen(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && (next[0].getComponent() == null
                || !next[0].getComponent().getClassName().endsWith("TipsAndTricksActivity")));
        assertNotNull("the screen opened no next screen", next[0]);
        return next[0];
    }

    /**
     * From the welcome screen, "I am a client" opens the activation: user name and activation code,
     * the code the bank texts, then the device name (named as the test) and the PIN twice. The
     * welcome screen then logs in and opens the next screen (the dashboard), which is returned.
     */
    public static Intent activate(String device) throws Exception {
        return activate(device, USER, ACTIVATION_CODE);
    }

    /** The activation as {@link #activate(String)}, of the customer with the user name and activation code. */
    public static Intent activate(String device, String user, String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_have_card).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(welcome).getNextStartedActivityForResult();
        shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActivateApplicationActivity.class.getName(), opened.intent.getComponent().getClassName());
        final ActivateApplicationActivity activation = Robolectric.buildActivity(ActivateApplicationActivity.class,
                opened.intent).setup().get();

        type(activation, R.id.edit_text_username, user);
        type(activation, R.id.edit_text_password, code);
        idleUntil(() -> shown(activation, R.id.hint_image));  // the picture the user picked shows
        activation.findViewById(R.id.button_submit).performClick();
        idleUntil(() -> shown(activation, R.id.otp_code_field));
        type(activation, R.id.otp_code_field, smsCode());
        activation.findViewById(R.id.otp_confirm_button).performClick();
        idleUntil(() -> shown(activation, R.id.first_pin_view));
        type(activation, R.id.device_name_view, device);
        typePin(activation.findViewById(R.id.first_pin_view), PIN);
        typePin(activation.findViewById(R.id.confirm_pin_view), PIN);
        activation.findViewById(R.id.next_button_2).performClick();
        idleUntil(activation::isFinishing);
        assertEquals("activation did not finish", Activity.RESULT_OK, shadowOf(activation).getResultCode());

        shadowOf(welcome).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(activation).getResultIntent());
        return nextScreen(welcome);
    }

    /** The balance of the login's account with the number (written with or without dashes). */
    public static double balance(LoginObjectTN login, String number) {
        for (Object item : login.getAccount()) {
            AccountTN account = (AccountTN) item;
            if (account.getAccountNumber().replace("-", "").equals(number.replace("-", ""))) {
                return ((BalanceTN) account.getBalances().getBalances().get(0)).getCurrency().getAmount();
            }
        }
        throw new AssertionError("no account " + number);
    }

    /** The app whose device the activation screens activated. */
    private static Application activatedApp;

    /**
     * Activates the device (named as the test) through the activation screens, unless it is
     * activated already; the session then holds the login's answer, which is returned.
     */
    public static LoginObjectTN logIn(String device) throws Exception {
        return logIn(device, USER, ACTIVATION_CODE);
    }

    /** The login as {@link #logIn(String)}, of the customer with the user name and activation code. */
    public static LoginObjectTN logIn(String device, String user, String code) throws Exception {
        // Each test has an app of its own (a download id that an earlier test's late answer
        // stores does not make it activated).
        if (activatedApp != RuntimeEnvironment.getApplication()) {
            Intent next = activate(device, user, code);
            assertNotNull("the login opened no screen", next);
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
            activatedApp = RuntimeEnvironment.getApplication();
        }
        LoginHost host = Robolectric.buildActivity(LoginHost.class).setup().get();
        return (LoginObjectTN) run(host, new LoginFragment());
    }
}
