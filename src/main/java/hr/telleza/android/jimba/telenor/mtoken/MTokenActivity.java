/*
 * Token menu screen: initViews shows the user's display name and, when a token exists, its label,
 * then fills a ListView with three LabeledItems. onItemClick starts whichever activity class the
 * tapped item carries, with no extras, so the OTP, CR and MAC screens each read the token
 * themselves from the application.
 */
package hr.telleza.android.jimba.telenor.mtoken;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.adapter.LabeledItem;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.token2.Token;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

/**
 * Token menu listing the OTP, CR and MAC screens; each LabeledItem carries the activity class that a
 * tap starts.
 */
public class MTokenActivity extends TelenorActivity implements AdapterView.OnItemClickListener {

	/**
	 * Only used inside initViews to reach the token.
	 */
	private TelenorApp app;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_mtoken;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setTitle(R.string.m_token);

		TextView userDisplayName = findViewById(R.id.user_value);
        TextView tokenLabel = findViewById(R.id.token_label);
        userDisplayName.setText(TelenorUtils.getUserDisplayName(this, '\n'));

		app = (TelenorApp) getApplication();
		Token tokenStore = app.getToken();
		// Without a token, the label keeps whatever text the layout gives it.
		if (tokenStore != null)
			tokenLabel.setText(getString(R.string.token_label_text, tokenStore.getLabel()));

		ItemAdapter itemAdapter = new ItemAdapter(this);
		itemAdapter.addItem(new LabeledItem(getString(R.string.otp_option), R.drawable.otp, OTPActivity.class));
		itemAdapter.addItem(new LabeledItem(getString(R.string.cr_option), R.drawable.cr, CRActivity.class));
		// Item order here is the list order: OTP at position 0, CR at 1, MAC at 2.
		itemAdapter.addItem(new LabeledItem(getString(R.string.mac_option), R.drawable.mac, MACActivity.class));

		ListView listView = findViewById(R.id.list);
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(this);
		View containerView = findViewById(R.id.container);
		TelenorUtils.applyWindowInsets(containerView, this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long itemId) {
		// The cast holds because only LabeledItems are added to the adapter above.
		LabeledItem item = (LabeledItem) parent.getItemAtPosition(pos);
		Class<?> mTokenActivity = item.getItemClass();
		Intent intent = new Intent(this, mTokenActivity);
		startActivity(intent);
	}
}
