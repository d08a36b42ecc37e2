/*
 * Menu-section form of the contact screen. It is marked as the support section and uses the same
 * contact_activity layout and ContactListFragment as ContactActivity. It opens the FAQ web page
 * from the FAQ text, but also logs a tracking event for that tap when the tracker has one. It
 * reports every start of the activity to the tracker.
 */
package hr.telleza.android.jimba.telenor.contactus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import rs.brarilor.R;

public class SupportActivity extends TelenorMenuActivity implements View.OnClickListener {

	/**
	 * Looked up on each FAQ tap. It is null when the tracker has no FAQName entry under the
	 * support category, and then the page opens without tracking.
	 */
	private PiwikEventTN piwikEvent;

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SUPPORT;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.contact_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.contact_activity_text_2);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the one already there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new ContactListFragment(),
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
        	//region Piwik tracking
			piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SUPPORT.toString(), "FAQName");
			if (piwikEvent != null){
				PiwikTracker.getInstance().trackEvent(this.getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
			}
			//endregion
            startActivity(TelenorUtils.createWebIntent(getString(R.string.contact_activity_text)));
            break;
        default:
            break;
        }
    }

    @Override
    protected final void onReset() {
    }
    
    @Override
    protected void onStart() {
        // super.onStart runs first; the tracker is then told on every start, including a return
        // from the FAQ page.
        super.onStart();
        PiwikTracker.getInstance().trackActivity(this.getApplication(), this);
    }
}
