/*
 * Pre-login screen hosting the contact list. It shows no up arrow and needs no login, puts a
 * ContactListFragment into the content container on first creation, and opens the FAQ web page
 * when the FAQ text is tapped. On recreation the fragment manager keeps the fragment already
 * there, so no second copy is added.
 */
package hr.telleza.android.jimba.telenor.contactus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import rs.brarilor.R;

public class ContactActivity extends TelenorPreloginActivity implements
                                                            View.OnClickListener {

    @Override
    protected final boolean showsHomeAsUp() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.contact_activity;
    }

    @Override
    protected final boolean requiresLogin() {
        return false;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.contact_activity_text_2);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(
                       R.id.content,
                       new ContactListFragment(),
                       "ExchangeRateDetailsFragment").commit();
        }
        TextView faq = (TextView) findViewById(R.id.txtFaq);
        faq.setOnClickListener(this);
        TelenorUtils.setupHideKeyboard(findViewById(R.id.confirmationLayout), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.txtFaq:
            // The FAQ address is the contact_activity_text string, which
            // TelenorUtils.createWebIntent turns into the intent that is started.
            startActivity(TelenorUtils.createWebIntent(getString(R.string.contact_activity_text)));
            break;
        default:
            break;
        }
    }

}
