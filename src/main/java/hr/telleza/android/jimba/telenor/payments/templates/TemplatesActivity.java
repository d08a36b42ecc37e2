package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;

/**
 * The payment templates screen. Opened for a result (the payment forms' "pay to" picker), a
 * picked template is handed back as the "pickedTemplate" extra and the screen closes; opened from
 * the payment menu it only lists them.
 */
public class TemplatesActivity extends TelenorTabActivity implements TemplateResultCallback {

    PiwikEventTN piwikEvent;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.templates_title);
        tabIndicator.setOnPageChangeListener(new TemplatesPageChangeListener(this));
    }

    @Override
    protected FragmentTabAdapter createPagerAdapter() {
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_TRANSFER_TYPE", getIntent().getStringExtra("EXTRA_TRANSFER_TYPE"));
        pagerAdapter.addTab(getString(R.string.templates_title), TemplatesFragment.class, arguments);
        return pagerAdapter;
    }

    /** True when a form opened this screen to pick a template. */
    final boolean finishWhenPicked() {
        return getCallingActivity() != null;
    }

    /** The screen has no search field: the list is not filtered. */
    final CharSequence getSearchText() {
        return "";
    }

    /** Reloads the template lists. */
    final void notifyFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TemplatesFragment) {
                ((TemplatesFragment) fragment).loadTemplates();
            }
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
