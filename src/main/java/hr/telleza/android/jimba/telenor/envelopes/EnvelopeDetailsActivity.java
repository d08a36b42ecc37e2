/*
 * Opens an envelope's details by wrapping the account and its arrangement info from the intent
 * into an EnvelopeDetailsFragment placed in the activity container, under the accounts menu
 * section.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

public class EnvelopeDetailsActivity extends TelenorMenuActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_envelope_details;
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.ACCOUNTS;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.transaction_envelope_details_title);

        AccountTN account = getIntent().getParcelableExtra(".ARGUMENT_ACCOUNT");
        PartyProfileArrangementInfoTN arrangement = getIntent()
                .getParcelableExtra(".ARGUMENT_ARRANGEMENTS_INFO");
        // Without an arrangement extra, the arrangement is looked up by account number, so the
        // account extra must then be present or getAccountNumber throws.
        if (arrangement == null) {
            arrangement = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
        }
        Fragment fragment = new EnvelopeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(".ARGUMENT_ACCOUNT", account);
        bundle.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangement);
        fragment.setArguments(bundle);

        // The fragment is built on every call but added only on a fresh start; after recreation
        // the restored fragment stays and this new one is dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.envelopes_activity_container, fragment, "CurrentEnvelopeDetailsFragment")
                .commit();
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.envelopes_activity_container), this);
    }

    /**
     * Nothing to reset, since the activity keeps no fields of its own.
     */
    @Override
    protected final void onReset() { }

}
