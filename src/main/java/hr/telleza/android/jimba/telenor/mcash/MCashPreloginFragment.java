/*
 * Prelogin screen that unlocks the stored token with a PIN or a lock pattern. bindViews reads the
 * pattern preference once and shows either the numeric keypad or the pattern view; it also starts
 * a BooleanTask and selects the current language. Keypad edits and completed patterns both end in
 * submitPin, which shows a DataLoaderDialog carrying the pin. loadData turns that pin into an
 * unlocked Token, and onResult stores a non-null Token as the app's current session. Changing the
 * language radio button restarts the activity.
 */
package hr.telleza.android.jimba.telenor.mcash;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.token2.Token;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.FontTextView;
import hr.telleza.android.widget.LockPatternView;
import hr.telleza.android.widget.McashPinEditLayout;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.BooleanErrorHandler;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.BooleanResultListener;
import hr.fenlevik.mobile.smap.services.mcash.client.android.tasks.BooleanTask;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public final class MCashPreloginFragment extends TelenorFragment
                implements TextWatcher, RadioGroup.OnCheckedChangeListener, LoaderCallback,
                BooleanErrorHandler, BooleanResultListener {

    public static String TAG = "MCashPreloginFragment";

    /**
     * Read once in bindViews; it decides which entry view is shown and whether the pin length is
     * checked.
     */
    private boolean usePatternLock;
    /**
     * Only set in keypad mode, so it stays null when usePatternLock is true.
     */
    private McashPinEditLayout pinLayout;
    private FontTextView messageText;
    public RadioGroup languageGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mcash_prelogin;
    }

    @Override
    protected void bindViews(View view)
    {
        BooleanTask isIPSActiveTask = new BooleanTask();

        isIPSActiveTask.execute(getChildFragmentManager());

        usePatternLock = AppPreferences.isUsesPattern(getActivity());

        languageGroup = view.findViewById(R.id.languageGroup);

        String currentLang = TelenorUtils.getTelenorApp(getActivity()).getLang();
        // Any language other than "en", including null, selects the Serbian button.
        if ("en".equals(currentLang))
            languageGroup.check(R.id.langEN);
        else
            languageGroup.check(R.id.langSR);

        // Registered after the initial check, so selecting the saved language does not call
        // onCheckedChanged and restart the activity.
        languageGroup.setOnCheckedChangeListener(this);

        messageText = view.findViewById(R.id.title_text);
        if (!usePatternLock) {
            pinLayout = view.findViewById(R.id.numericLayout);
            pinLayout.setTextWatcher(this);
        } else {
            // Pattern mode hides all four PIN entry views and shows the pattern container instead.
            view.findViewById(R.id.pinEntryLayout).setVisibility(View.GONE);
            view.findViewById(R.id.entryContainer).setVisibility(View.GONE);
            view.findViewById(R.id.text_enter_pin).setVisibility(View.GONE);
            view.findViewById(R.id.keyboardLayout).setVisibility(View.GONE);

            view.findViewById(R.id.patternContainer).setVisibility(View.VISIBLE);
            LockPatternView patternView = view.findViewById(R.id.simplePattern);
            patternView.setResetOnComplete(true);

            patternView.setPatternListener(new PinEntryListener(MCashPreloginFragment.this));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String newLang = "sr";
        if (checkedId == R.id.langEN) {
            newLang = "en";
        }
        TelenorUtils.getTelenorApp(getActivity()).setLanguage(newLang);

        Bundle data = new Bundle();
        data.putBoolean("languageChangedMCash", true);

        // The bundle carries languageChangedMCash set to true into the restarted activity.
        ActivityNavigator.restartActivity(getActivity(), data);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit; submitPin ignores input until it reaches the configured length.
        String pin = s.toString();
        submitPin(pin);
    }

    void submitPin(String pin)
    {
        // With the keypad, a 3-digit pin is not submitted when mcash_pin_len is 4; in pattern mode
        // any length goes through.
        if (pin.length() == getResources().getInteger(R.integer.mcash_pin_len) || usePatternLock) {
            Bundle data = new Bundle();
            data.putString("pin", pin);

            DataLoaderDialog dialog = new DataLoaderDialog();
            dialog.setArguments(data);
            dialog.show(getChildFragmentManager(), "GenericTNExecutor");

            if (!usePatternLock) {
                // Clears the keypad after submitting; an empty string fails the length check, so
                // clearing does not submit again unless the configured length is 0.
                pinLayout.fillViews("");
            }
        }
    }

    @Override
    public Object loadData(Bundle args) {
        return createLoginRequest(args);
    }

    private Token createLoginRequest(Bundle args)
    {
        TelenorApp app = TelenorUtils.getTelenorApp(getActivity());

        Token currentSession = null;

        try {
            String pin = args.getString("pin");

            int version = 0;
            Token loaded = app.getRequestService().loadToken(version, app.getSecondaryService());
            loaded.unlock(ByteSerializable.fromString(pin), app);
            currentSession = loaded;
        } catch (Exception e) {
            // errors are ignored; the caller gets null unless the token was unlocked
        }

        return currentSession;
    }

    @Override
    public Loader findExistingLoader(Bundle args) {
        // Null for every argument, so no existing loader is ever offered for reuse.
        return null;
    }

    @Override
    public void onResult(Object result)
    {
        Token currentSession = (Token)result;
        // A null result, from any failed unlock, returns without showing any message from this
        // method.
        if (currentSession == null) {
            return;
        }

        AppPreferences.setInDemo(getActivity(), false);
        TelenorApp app = TelenorUtils.getTelenorApp(getActivity());
        app.setCurrentSession(currentSession);

        // If no MCashPreloginActivity is found, the session is still set but no further dialog
        // appears.
        MCashPreloginActivity activity = (MCashPreloginActivity) TelenorUtils.findFragmentOfType(null, this, MCashPreloginActivity.class);
        if (activity != null) {
            DataLoaderDialog dialog = new DataLoaderDialog();
            dialog.show(activity.getSupportFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    public void onIpsActiveResult(Boolean checked) {
        // Only a false value changes the title; a null Boolean would throw here when unboxed.
        if (!checked) {
            messageText.setText(R.string.mcash_prelogin_missing_mobile);
        }
    }
}
