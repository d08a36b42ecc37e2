/*
 * Runs a PIN change for the app through a PinChangeLoader built from the PIN stored by setPin,
 * then routes the TokenResult. With no error, a FallbackListener found among related fragments is
 * notified. An expired-token error logs out and returns to WelcomeActivity; any other error shows
 * toasts and notifies a PinResultListener. The loader comes from findExistingLoader, while
 * loadData returns null.
 */
package hr.telleza.android.jimba.telenor.util.io;

import android.content.Intent;
import android.os.Bundle;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.token.TokenResult;
import hr.telleza.android.token.pin.PinChangeLoader;
import hr.telleza.android.utils.ByteSerializable;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public final class PinFragment extends DataLoaderDialog
        implements LoaderCallback {

    /**
     * Set only in onResult from a fragment lookup and possibly null, so each use is guarded.
     */
    private FallbackListener errorListener;
    private PinResultListener resultListener;

    public PinFragment() {

        setArguments(new Bundle());
    }

    public final PinFragment setPin(final String pin) {

        this.getArguments().putString("pin_number", pin);
        return this;
    }

    @Override
    public final Object loadData(final Bundle args) {

        return null;
    }

    @Override
    public final Loader findExistingLoader(final Bundle args) {

        // setPin must have run first; otherwise the PIN is null when it is converted for both PIN
        // arguments of the loader.
        String pin = this.getArguments().getString("pin_number");
        FragmentActivity activity = this.getActivity();
        TelenorApp app = TelenorUtils.getTelenorApp(activity);

        return new PinChangeLoader(activity,
                app,
                0,
                ByteSerializable.fromString(pin),
                ByteSerializable.fromString(pin),
                app.getName());
    }

    @Override
    public final void onResult(final Object result) {

        // The result is cast to TokenResult; a null error takes the path at the end that calls
        // onFallback.
        TokenException e = ((TokenResult) result).getError();

        if (e != null) {
            // An expired token ends the session: after logout the welcome screen opens with
            // CLEAR_TOP and SHOW_LOCKED_PIN_MESSAGE set, and no listener is notified.
            if (ErrorCodes.isTokenExpired(e.getCode())) {
                TelenorApp app = TelenorUtils.getTelenorApp(this.getActivity());
                app.logout();

                Intent intent = new Intent(this.getActivity(), WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SHOW_LOCKED_PIN_MESSAGE", true);
                this.startActivity(intent);

            } else {
                Toast.makeText(this.getActivity(), this.getString(R.string.msg_full_pin_error, new Object[]{e.getMessage()}), Toast.LENGTH_LONG).show();

                // Users with a pattern lock get a second toast with the pattern message in
                // addition to the PIN one.
                if (AppPreferences.isUsesPattern(this.getActivity())) {
                    Toast.makeText(this.getActivity(), this.getString(R.string.error_pattern_wrong, new Object[]{e.getMessage()}), Toast.LENGTH_LONG).show();
                }

                // The listener is looked up again on each error rather than cached when the
                // fragment is attached.
                this.resultListener = (PinResultListener) TelenorUtils.findFragmentOfType(null, this, PinResultListener.class);

                if (resultListener != null) {
                    resultListener.onError(e);
                }
            }

        } else {
            this.errorListener = (FallbackListener) TelenorUtils.findFragmentOfType(null, this, FallbackListener.class);

            if (errorListener != null) {
                errorListener.onFallback();
            }
        }
    }
}
