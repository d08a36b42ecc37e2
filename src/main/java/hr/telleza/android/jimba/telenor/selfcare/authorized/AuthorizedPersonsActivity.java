/*
 * Hosts the authorized-persons screen in the self-care menu section. It sets the title and info
 * text and places the mandate list fragment in the content container on first creation. It also
 * builds an options menu with an add action and, for sessions that are not
 * prospective-without-accounts, a virtual inbox entry with a badge. The add action clears the back
 * stack before showing the new-authorization fragment.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;
import hr.telleza.android.jimba.telenor.util.MenuBadgeUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class AuthorizedPersonsActivity extends TelenorMenuActivity {

    private TextView infoView;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.authorized_persons_title);
        infoView = (TextView) findViewById(R.id.text_info);
        infoView.setText(R.string.mandates_info);

        // After recreation the fragment manager restores the list fragment itself, so adding it
        // only on a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            // The tag given here matches the one MandateItem passes to its edit dialog.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.host_fragment_content, new AuthorizedPersonsFragment(), "AuthorizedPersonsFragment")
                    .commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.content), this);
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final void refreshBackground() {
        super.refreshBackground();
        // Redraws the info text after the base class has refreshed the background.
        infoView.invalidate();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_authorized_persons;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_authorized_persons, menu);

        // Uses the same session check as onPrepareOptionsMenu, so the inbox item exists whenever
        // the badge code looks it up.
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            getMenuInflater().inflate(R.menu.menu_virtual_inbox, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The base class gets the first chance at every item; anything it handles stops here.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.menu_add:
            FragmentManager fm = getSupportFragmentManager();
            // A null name with the inclusive flag pops every back-stack entry, so repeated add
            // actions do not stack screens.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // Added to the back stack so Back returns from the new fragment to the list.
            fm.beginTransaction()
                    .replace(R.id.host_fragment_content, new AuthorizationMenuFragment(), "NewAuthorizationTermsFragment")
                    .addToBackStack((String) null)
                    .commit();
            return true;
            case R.id.menu_virtual_inbox:
                startActivity(new Intent(this, VirtualInboxActivity.class));
                return true;
        }
        // Any other id is reported as unhandled.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            MenuItem alertMenuItem = menu.findItem(R.id.menu_virtual_inbox);
            // The badge shows the session's index as a decimal string; for example, 4 becomes "4".
            MenuBadgeUtil.setMenuBadge(this, alertMenuItem, Integer.toString(UserSession.requireSession().getIndex()));
        }
        return true;
    }
}
