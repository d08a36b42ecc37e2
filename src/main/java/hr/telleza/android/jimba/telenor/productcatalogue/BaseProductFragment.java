/*
 * Base fragment for product screens that fills the customer id, report language and channel when
 * views are bound, and leaves building the list rows to subclasses.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.View;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public abstract class BaseProductFragment extends TelenorFragment {
    protected String customerId;
    protected String locale;
    protected String channel;

    @Override
    protected void bindViews(View view) {
        // Without an initialized session customerId is not set here and stays null unless it was
        // set earlier.
        if (UserSession.requireSession().isInitialized())
            customerId = AppPreferences.getCustomerId(getActivity());
        locale = TelenorUtils.getReportLanguage((Context) getActivity());
        channel = "mobile";
    }

    /**
     * Subclasses fill their list here; ButtonClickListener also calls it when a button row is
     * tapped.
     */
    protected abstract void buildItems();
}
