/*
 * MAC screen: when the ChallengeEditText, capped at 8 characters, reports completion, onComplete
 * passes the text to the Token's createPin and hands the returned ByteSerializable to a
 * SecureTextView. tokenStore is read once in initViews. The clear button, finish and onStop each
 * wipe the displayed value.
 */
package hr.telleza.android.jimba.telenor.mtoken;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.token2.Token;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.ChallengeEditText;
import hr.telleza.android.widget.OnCompleteListener;
import hr.telleza.android.widget.SecureTextView;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public class MACActivity extends TelenorActivity implements View.OnClickListener,
		OnCompleteListener {

	private ChallengeEditText challengeInput;
	private SecureTextView resultView;
	private TelenorApp app;
	private Token tokenStore;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mac;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setTitle(R.string.mac_option);

		challengeInput = findViewById(R.id.challenge_input);
		challengeInput.setMaxLength(8);
		challengeInput.setChallengeListener(this);
		resultView = findViewById(R.id.mac_value);

		TextView clearBtn = findViewById(R.id.clear_mac_input);
		clearBtn.setOnClickListener(this);

		app = (TelenorApp) getApplication();
		tokenStore = app.getToken();

		View containerView = findViewById(R.id.container);
		TelenorUtils.applyWindowInsets(containerView, this);
	}

	@Override
	public void onComplete() {
		// A null token makes completion a no-op.
		if (tokenStore != null && challengeInput.getText().toString() != null) {
			ByteSerializable code = tokenStore.createPin(challengeInput.getText().toString());
			resultView.setSecret(code);
		}
	}

	@Override
	public void onClick(View view) {
        challengeInput.setText("");
		// Resets the input and the shown value together, so no code stays visible for an emptied
		// challenge.
		resultView.clearSecret();
	}

	@Override
	public void finish() {
		resultView.clearSecret();
		// Wiped before super.finish, so the value is gone before the activity closes.
		super.finish();
	}

	@Override
	protected void onStop() {
		resultView.clearSecret();
		super.onStop();
	}
}
