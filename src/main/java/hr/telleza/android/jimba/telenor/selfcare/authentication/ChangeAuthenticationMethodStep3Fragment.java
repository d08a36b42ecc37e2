/*
 * Third step: collects the new secret. For a PIN it shows two fields and, on next, sends both PINs
 * and the method choice to the AuthenticationCallback in one go. For a pattern it runs twice. The
 * first instance (repeat flag false) sends each accepted drawing as the new secret and, on next,
 * opens a fresh instance with the repeat flag true. That second instance sends its drawing to
 * setRepeatedSecret and calls changeMethod on next. The flags travel in the fragment arguments,
 * and each instance looks up the callback again in bindViews.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.LockPatternView;
import hr.telleza.android.widget.PinEditLayout;
import hr.telleza.android.widget.ResultListener;

import rs.brarilor.R;

public final class ChangeAuthenticationMethodStep3Fragment extends TelenorFragment implements View.OnClickListener, ResultListener
{
    /**
     * Found in bindViews and dereferenced directly everywhere, so an enclosing
     * AuthenticationCallback must exist for this step.
     */
    private AuthenticationCallback callback;

    /**
     * True only on the confirmation pass of the pattern path; bindViews forces it to false for a
     * PIN.
     */
    private boolean changeAuthenticationMethodStep;

    private boolean changeToPattern;

    /**
     * Set only when changeToPattern is true.
     */
    private LockPatternView patternView;

    /**
     * Set only on the PIN path, holding the new PIN and its repetition.
     */
    private PinEditLayout firstPinLayout;
    private PinEditLayout secondPinLayout;

    /**
     * changeToPattern selects pattern over PIN, and repeatPattern marks the confirmation pass.
     * bindViews reads both back.
     */
    public static Fragment newInstance(boolean changeToPattern, boolean repeatPattern)
    {
        Fragment fragment = new ChangeAuthenticationMethodStep3Fragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in bindViews.
        args.putBoolean("EXTRA_CHANGE_TO_PATTERN", changeToPattern);
        args.putBoolean("EXTRA_REPEAT_PATTERN", repeatPattern);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onResult(ByteSerializable secret)
    {
        // Patterns of four points or fewer are rejected. For example, a five-point pattern has
        // length 5 and is accepted.
        if (secret.length() > 4)
        {
            // The first pass sends the pattern as the new secret and the confirmation pass as the
            // repeat. Each further drawing on a pass is sent again.
            if (!changeAuthenticationMethodStep)
            {
                callback.setNewSecret(secret);
                return;
            }
            callback.setRepeatedSecret(secret);
            return;
        }
        Toast.makeText(getActivity(), R.string.toast_user_error_11, Toast.LENGTH_LONG).show();
        // Clears the drawn pattern before wiping the rejected secret.
        patternView.clearPattern();
        secret.wipe();
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_pattern_change_step_3_layout;
    }

    @Override
    protected final void bindViews(View view)
    {
        callback = (AuthenticationCallback) TelenorUtils.findFragmentOfType(null, this, AuthenticationCallback.class);
        changeToPattern = getArguments().getBoolean("EXTRA_CHANGE_TO_PATTERN", false);
        // the repeat step only exists when switching to a pattern
        changeAuthenticationMethodStep = changeToPattern && getArguments().getBoolean("EXTRA_REPEAT_PATTERN", false);
        Button backButton = (Button) view.findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        Button nextButton = (Button) view.findViewById(R.id.pinNextButton);
        nextButton.setOnClickListener(this);
        View tipsAndTricks = view.findViewById(R.id.buttonTipsAndTips);
        if (changeToPattern)
        {
            view.findViewById(R.id.pinViewPattern).setVisibility(View.GONE);
            view.findViewById(R.id.patternViewPattern).setVisibility(View.VISIBLE);
            patternView = (LockPatternView) view.findViewById(R.id.lockPatternView);
            patternView.setPatternListener(this);
            TextView textView = (TextView) view.findViewById(R.id.enterCurrentAuth);
            int stringResId;
            if (changeAuthenticationMethodStep)
            {
                stringResId = R.string.text_pattern_change_confirm_new_pattern;
            }
            else
            {
                stringResId = R.string.text_pattern_change_enter_new_pattern;
            }
            textView.setText(stringResId);
            // On the first pattern pass both buttons are relabelled and restyled; the confirmation
            // pass keeps the layout's own buttons.
            if (!changeAuthenticationMethodStep)
            {
                backButton.setText(R.string.button_pattern_repeat_pattern);
                backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_cancel));
                nextButton.setText(R.string.button_text_share);
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_cancel));
            }
            tipsAndTricks.setOnClickListener(this);
            // The same value, 7, is passed to createIntent when the tips button is clicked.
            TipsAndTricksActivity.showOnce(getActivity(), 7);
            return;
        }
        // PIN path: the two PIN fields are bound, the cancel buttons are wired and the tips button
        // is hidden.
        firstPinLayout = (PinEditLayout) view.findViewById(R.id.pinLayoutPattern);
        secondPinLayout = (PinEditLayout) view.findViewById(R.id.pinLayoutRepeatPin);
        view.findViewById(R.id.buttonCancel).setOnClickListener(this);
        view.findViewById(R.id.buttonDontRememberPin).setOnClickListener(this);
        tipsAndTricks.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.buttonCancel:
            case R.id.buttonDontRememberPin:
                MessageDialog.show(getFragmentManager(), getString(R.string.popup_message_cancel_title),
                        getString(R.string.toast_user_error_8));
                return;
            case R.id.backButton:
                // On the first pattern pass, back only clears the drawing so it can be redrawn. In
                // every other case it finishes the activity.
                if ((changeToPattern) && (!changeAuthenticationMethodStep))
                {
                    patternView.clearPattern();
                    return;
                }
                getActivity().finish();
                return;
            case R.id.pinNextButton:
                if (!changeToPattern)
                {
                    // No length or equality check is made here before both PINs are sent.
                    callback.setNewSecret(ByteSerializable.fromString(firstPinLayout.getPin()));
                    callback.setRepeatedSecret(ByteSerializable.fromString(secondPinLayout.getPin()));
                    // changeToPattern is false on this path, so this calls changeMethod(false).
                    callback.changeMethod(changeToPattern);
                    return;
                }
                if (changeAuthenticationMethodStep)
                {
                    callback.changeMethod(changeToPattern);
                    return;
                }
                // Clears the drawing before the confirmation instance replaces this one.
                patternView.clearPattern();
                // changeToPattern is always true here, because the PIN path returned above.
                // open the same step again so the pattern can be confirmed
                getFragmentManager().beginTransaction().replace(R.id.containerMain, newInstance(changeToPattern, true), "ChangeAuthenticationMethodStep3Fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack((String) null).commit();
                return;
            case R.id.buttonTipsAndTips:
                startActivity(TipsAndTricksActivity.createIntent(getActivity(), 7));
                return;
        }
    }
}
