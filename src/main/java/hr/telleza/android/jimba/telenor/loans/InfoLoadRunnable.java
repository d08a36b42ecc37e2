/*
 * When run, starts a CustomerArrangementsLoader for the current session profile's party id on the
 * given fragment's child fragment manager. The fragment must be attached at that moment, because
 * androidx throws when it is not.
 */
package hr.telleza.android.jimba.telenor.loans;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsLoader;

final class InfoLoadRunnable implements Runnable {
    final LoanAccountDetailsFragment fragment;

    InfoLoadRunnable(LoanAccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        new CustomerArrangementsLoader().setPartyId(UserSession.requireSession().getProfile().getPartyId()).execute(fragment.getChildFragmentManager());
    }
}
