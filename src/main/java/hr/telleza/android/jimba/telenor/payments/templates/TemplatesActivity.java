package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.transactions.TransactionsFragment;

/**
 * The payment templates screen: templates, beneficiaries (the bank's public ones) and my
 * beneficiaries (tabs 0 to 2, as TemplatesPageChangeListener tracks them), filtered by the search
 * field. Opened for a result (the payment forms' "pay to" picker, which sends the payment type
 * rs.brarilor.EXTRA_PAYMENT_TYPE and the form's account, rs.brarilor.ACCOUNT), a fourth tab lists the
 * account's recent payments of that type, and a picked
 * template, beneficiary or transaction is handed back as the "pickedTemplate" extra and the screen
 * closes; opened from the payment menu, a beneficiary opens its details.
 */
public class TemplatesActivity extends TelenorTabActivity implements TemplateResultCallback, TextWatcher {

    PiwikEventTN piwikEvent;
    private EditText searchInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_templates;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        searchInput = (EditText) findViewById(R.id.templates_search);
        super.initViews(savedInstanceState);
        setTitle(R.string.templates_title);
        tabIndicator.setOnPageChangeListener(new TemplatesPageChangeListener(this));
        searchInput.addTextChangedListener(this);
    }

    @Override
    protected FragmentTabAdapter createPagerAdapter() {
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_TRANSFER_TYPE", getIntent().getStringExtra("EXTRA_TRANSFER_TYPE"));
        pagerAdapter.addTab(getString(R.string.templates_title), TemplatesFragment.class, arguments);
        Bundle publicBeneficiaries = new Bundle();
        publicBeneficiaries.putBoolean("rs.brarilor.IS_PUBLIC_BENEFICIARY", true);
        pagerAdapter.addTab(getString(R.string.templates_tab_beneficiaries), BeneficiariesFragment.class, publicBeneficiaries);
        pagerAdapter.addTab(getString(R.string.templates_tab_my_beneficiaries), BeneficiariesFragment.class, new Bundle());
        if (getIntent().hasExtra("rs.brarilor.EXTRA_PAYMENT_TYPE")) {
            Bundle transactions = new Bundle();
            transactions.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.executed.toString());
            transactions.putString("rs.brarilor.EXTRA_PAYMENT_TYPE", getIntent().getStringExtra("rs.brarilor.EXTRA_PAYMENT_TYPE"));
            transactions.putParcelable("rs.brarilor.ACCOUNT", getIntent().getParcelableExtra("rs.brarilor.ACCOUNT"));
            pagerAdapter.addTab(getString(R.string.templates_tab_recent), TransactionsFragment.class, transactions);
        }
        return pagerAdapter;
    }

    /** True when a form opened this screen to pick a template. */
    final boolean finishWhenPicked() {
        return getCallingActivity() != null;
    }

    /** The search field's text, which filters every list. */
    final CharSequence getSearchText() {
        return searchInput.getText();
    }

    /** Reloads the template and beneficiary lists. */
    final void notifyFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TemplatesFragment) {
                ((TemplatesFragment) fragment).loadTemplates();
            } else if (fragment instanceof BeneficiariesFragment) {
                ((BeneficiariesFragment) fragment).loadBeneficiaries();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TemplatesFragment) {
                ((TemplatesFragment) fragment).filterList(text);
            } else if (fragment instanceof BeneficiariesFragment) {
                ((BeneficiariesFragment) fragment).filterList(text);
            } else if (fragment instanceof TransactionsFragment) {
                ((TransactionsFragment) fragment).onSearchTextChanged(text);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /** A beneficiary changed or deleted in its details (RESULT_OK) reloads the lists. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            new Handler().post(new ActivityRefreshRunnable(this));
        }
    }

    @Override
    public void onResult(Parcelable picked) {
        setResult(RESULT_OK, new Intent().putExtra("pickedTemplate", picked));
        finish();
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
