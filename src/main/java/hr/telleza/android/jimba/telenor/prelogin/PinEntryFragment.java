/*
 * PIN screen that unlocks the stored token. When the typed text reaches the configured PIN length,
 * it shows a non-cancelable DataLoaderDialog carrying the PIN. Through LoaderCallback, loadData
 * builds the token with createTokenFromPin. onResult then clears the PIN, leaves demo mode, stores
 * the token as the current session and asks WelcomeActivity to show the mToken executor. A
 * language switch on the same screen restarts the activity.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.loader.content.Loader;

import hr.telleza.android.token2.Token;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.Prefs;
import hr.telleza.android.widget.MTokenPinEditLayout;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public final class PinEntryFragment extends TelenorFragment implements TextWatcher,
        View.OnKeyListener, RadioGroup.OnCheckedChangeListener, LoaderCallback {

    private MTokenPinEditLayout pinLayout;

    private SharedPreferences prefs;

    /**
     * Loads token slot 0 and unlocks it with the PIN. Every exception is swallowed: if loading
     * throws, null is returned; if only unlocking throws, the loaded token is returned as it is.
     */
    private Token createTokenFromPin(final Bundle bundle) {
        final TelenorApp app = TelenorUtils.getTelenorApp(getActivity());

        Token token = null;
        try {
            token = app.getRequestService().loadToken(0, app.getSecondaryService());
            token.unlock(ByteSerializable.fromString(bundle.getString("pin")), app);
        } catch (final Exception e) {
        }
        return token;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = Prefs.getPreferences(TelenorUtils.getTelenorApp(getActivity()));
    }

    @Override
    public void onResult(final Object token) {
        // Clearing the field fires afterTextChanged with length 0, which does not start a new
        // unlock.
        pinLayout.setPinText("");

        AppPreferences.setInDemo(getActivity(), false);

        // The value is whatever loadData returned, so it is null when loading the token threw.
        TelenorUtils.getTelenorApp(getActivity()).setCurrentSession((Token) token);

        final WelcomeActivity welcome = (WelcomeActivity) TelenorUtils.findFragmentOfType(null, this, WelcomeActivity.class);
        // A null lookup result skips showing the executor; the session is already set either way.
        if (welcome != null) {
            welcome.showMtokenExecutor(true);
        }
    }

    @Override
    public void afterTextChanged(final Editable input) {
        final String value = input.toString();

        // start authentication once the PIN input is complete
        if (value.length() == getResources().getInteger(R.integer.mtoken_pin_length)) {
            final Bundle bundle = new Bundle();
            bundle.putString("pin", value);

            final DataLoaderDialog executor = new DataLoaderDialog();
            executor.setArguments(bundle);
            // Non-cancelable, so the user cannot leave while the token is being unlocked.
            executor.setCancelable(false);
            executor.show(getChildFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    protected void bindViews(final View view) {
        final RadioGroup languageSwitch = (RadioGroup) view.findViewById(R.id.language_switch);
        final String language = TelenorUtils.getTelenorApp(getActivity()).getLang();
        // Any language other than "en" checks the Serbian option.
        languageSwitch.check("en".equals(language) ? R.id.english_option : R.id.serbian_option);
        // The listener is attached after the initial check, so setting the current language does
        // not trigger a restart.
        languageSwitch.setOnCheckedChangeListener(this);

        pinLayout = (MTokenPinEditLayout) view.findViewById(R.id.pin_layout);
        pinLayout.setTextWatcher(this);
    }

    @Override
    public Object loadData(final Bundle arguments) {
        return createTokenFromPin(arguments);
    }

    @Override
    public Loader findExistingLoader(final Bundle arguments) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pin_entry;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Any option other than English selects "sr".
        final String language = checkedId == R.id.english_option ? "en" : "sr";
        TelenorUtils.getTelenorApp(getActivity()).setLanguage(language);

        final Bundle bundle = new Bundle();
        bundle.putBoolean("languageChanged", true);
        // The restart reloads the UI in the new language, and the bundle flags the restart as a
        // language change.
        ActivityNavigator.restartActivity(getActivity(), bundle);
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        final int action = event.getAction();
        // Only ACTION_DOWN with key code -2 pops the back stack and consumes the event; every
        // other key passes through.
        if (action == KeyEvent.ACTION_DOWN && keyCode == -2) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
