/*
 * Hosts the self-care authentication screen. On first creation it adds
 * AuthenticationMethodFragment into the content container, and it supplies the layout, the menu
 * section and the toolbar insets to TelenorMenuActivity. The options menu gets an inbox entry with
 * a numeric badge only for sessions that are not prospective-without-accounts, and choosing that
 * entry opens VirtualInboxActivity. Each start of the activity is reported to PiwikTracker.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;
import hr.telleza.android.jimba.telenor.util.MenuBadgeUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.R;

/**
 * Host activity for the Authentication feature
 */
public class AuthenticationActivity extends TelenorMenuActivity {

    private TextView infoView;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_autentication);
        infoView = (TextView) findViewById(R.id.Text_autentin_method);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_fragment, new AuthenticationMethodFragment(), "AuthenticationFragment")
                    .commit();
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.toolbar), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_authentication_method;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The same session check guards onPrepareOptionsMenu, so the badge is only looked up when
        // the inbox item was inflated.
        if (UserSession.requireSession().isProspectiveNoAccounts() == false) {
            getMenuInflater().inflate(R.menu.inbox,menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items that the base menu activity handles take priority; only unhandled items reach the
        // inbox case.
        if(super.onOptionsItemSelected(item)){
            return true;
        }
        int id = item.getItemId();
        switch (id){
            case R.id.action_inbox:{
                Intent inbox = new Intent(this, VirtualInboxActivity.class);
                startActivity(inbox);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (UserSession.requireSession().isProspectiveNoAccounts() == false) {
            MenuItem item = menu.findItem(R.id.action_inbox);
            // The badge text is the session's index written as a decimal string, e.g. 3 becomes
            // "3"; it is refreshed each time the menu is prepared.
            MenuBadgeUtil.setMenuBadge(this,item, Integer.toString(UserSession.requireSession().getIndex()));
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning to this screen is tracked again.
        PiwikTracker.initialize();
        PiwikTracker.trackActivity(getApplication(), this);
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final void refreshBackground() {
        super.refreshBackground();
        infoView.invalidate();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }
}
