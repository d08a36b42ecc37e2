/*
 * Takes the user's PIN either as typed digits or as a lock pattern, chosen from a stored
 * preference when the views are bound. A complete entry is submitted by showing a DataLoaderDialog
 * whose arguments carry the PIN under "pin". As the LoaderCallback, loadData loads the first token
 * and unlocks it with that PIN. onResult then makes the returned token the current session, clears
 * demo mode and shows a further loader dialog on the enclosing QRCodePreloginActivity. A language
 * radio group sits beside the input; switching it saves the language and restarts the activity.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import androidx.loader.content.Loader;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.token2.Token;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.LockPatternView;
import hr.telleza.android.widget.McashPinEditLayout;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public final class QRCodePinFragment extends TelenorFragment implements TextWatcher, RadioGroup.OnCheckedChangeListener, LoaderCallback {
    public static String fragmentTag = "QRCodePreloginFragment";
    private McashPinEditLayout pinLayout;
    public RadioGroup languageGroup;

    private boolean usePattern;

    void onPinEntered(String pin) {
        // Digit mode submits only when the text length equals the configured digit count, so
        // shorter entries are ignored on each keystroke. A pattern is accepted at any length.
        if (pin.length() == this.getResources().getInteger(R.integer.pin_digits) || this.usePattern) {
            Bundle bundle = new Bundle();
            bundle.putString("pin", pin);
            DataLoaderDialog loader = new DataLoaderDialog();
            loader.setArguments(bundle);
            loader.show(this.getChildFragmentManager(), "GenericTNExecutor");
            // The pattern view resets itself after each entry through setResetOnComplete, and
            // pinLayout is only assigned in digit mode, so only the digit views are cleared here.
            if (!this.usePattern) {
                this.pinLayout.fillViews("");
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.qrpage_pin_input;
    }

    @Override
    protected final void bindViews(View view) {
        // usePattern is fixed for the life of these views. It decides both which input is shown
        // and whether pinLayout is assigned at all.
        this.usePattern = AppPreferences.isUsesPattern(this.getActivity());

        this.languageGroup = view.findViewById(R.id.prelogin_language_group);

        // The saved language is checked before the listener is attached, so this first check does
        // not reach onCheckedChanged, which would restart the activity.
        this.languageGroup.check("en".equals(TelenorUtils.getTelenorApp(this.getActivity()).getLang()) ? R.id.prelogin_english : R.id.prelogin_serbian);
        this.languageGroup.setOnCheckedChangeListener(this);

        if (!this.usePattern) {
            this.pinLayout = view.findViewById(R.id.pin_entry_layout);
            this.pinLayout.setTextWatcher(this);
        } else {
            view.findViewById(R.id.pinEntryLabel).setVisibility(View.GONE);
            view.findViewById(R.id.pinDashes).setVisibility(View.GONE);
            view.findViewById(R.id.pinEntryLayoutBackground).setVisibility(View.GONE);
            view.findViewById(R.id.pinEntryLayoutMarker).setVisibility(View.GONE);
            view.findViewById(R.id.pinPatternLayout).setVisibility(View.VISIBLE);
            LockPatternView patternView = view.findViewById(R.id.pinPattern);
            patternView.setResetOnComplete(true);
            patternView.setPatternListener(new PatternInputListener(this));
        }
    }

    /**
     * Loads token 0 through the request service with the secondary service, then unlocks it with
     * the PIN from the bundle. Any exception is swallowed, so the result is null when loading
     * fails and is the loaded token when only the unlock throws.
     */
    private Token createPinRequest(Bundle dataBundle) {
        TelenorApp app = TelenorUtils.getTelenorApp(this.getActivity());

        Token token = null;
        try {
            token = app.getRequestService().loadToken(0, app.getSecondaryService());
            String pin = dataBundle.getString("pin");
            token.unlock(ByteSerializable.fromString(pin), app);
        } catch (Exception ignored) {
        }

        return token;
    }

    @Override
    public final Object loadData(Bundle dataBundle) {
        return this.createPinRequest(dataBundle);
    }

    @Override
    public final Loader findExistingLoader(Bundle args) {
        return null;
    }

    @Override
    public final void onResult(Object object) {
        // Whatever loadData returned becomes the current session as it is.
        Token session = (Token) object;
        AppPreferences.setInDemo(this.getActivity(), false);
        TelenorApp app = TelenorUtils.getTelenorApp(this.getActivity());
        app.setCurrentSession(session);

        // The follow-up loader is shown only when an enclosing QRCodePreloginActivity is found;
        // otherwise this method ends after storing the session.
        QRCodePreloginActivity preloginActivity = (QRCodePreloginActivity) TelenorUtils.findFragmentOfType(null, this, QRCodePreloginActivity.class);
        if (preloginActivity != null) {
            DataLoaderDialog loader = new DataLoaderDialog();
            loader.show(preloginActivity.getSupportFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the English button selects "sr".
        String lang = (checkedId == R.id.prelogin_english) ? "en" : "sr";
        TelenorUtils.getTelenorApp(this.getActivity()).setLanguage(lang);

        Bundle extras = new Bundle();
        // The restarted activity receives this extra set to true.
        extras.putBoolean("languageChangedMCash", true);
        ActivityNavigator.restartActivity(this.getActivity(), extras);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Fires after every edit with the whole current text, so the length check in onPinEntered
        // decides when to submit.
        this.onPinEntered(s.toString());
    }
}
