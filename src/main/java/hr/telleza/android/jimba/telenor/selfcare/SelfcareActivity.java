/*
 * Self-care menu screen that lists seven entries, each tied to an activity class that onItemClick
 * starts. initViews fills the header with the user's display name and wires the tips button and a
 * footer that has its own click listener. It also forwards an openPreferences request to
 * PreferencesActivity with openLanguage set, so the settings screen opens on that tab. The options
 * menu and badge use the same session check as PreferencesActivity, onStart reports each start to
 * PiwikTracker, and refreshBackground reloads the profile image.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.adapter.LabeledItem;
import hr.telleza.android.jimba.telenor.selfcare.authentication.AuthenticationActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductApplicationStatusActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;
import hr.telleza.android.jimba.telenor.tipsandtricks.ScrollHideListener;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.MenuBadgeUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * Activity screen with the self-care menu
 *
 */
public class SelfcareActivity extends TelenorMenuActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ImageView profileImage;

    @Override
    protected final void onReset() {
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.selfcare);

        findViewById(R.id.tricksAndTips).setOnClickListener(this);
        // The value 6 matches the one onClick passes to createIntent; keep them in step when
        // changing either one.
        TipsAndTricksActivity.showOnce(this, 6);
        profileImage = (ImageView) findViewById(R.id.profile);
        ((TextView) findViewById(R.id.summary)).setText(TelenorUtils.getUserDisplayName(this, '\n'));

        // The items appear on screen in the order they are added here, and onItemClick reads the
        // class back from the clicked item.
        ItemAdapter adapter = new ItemAdapter(this);
        adapter.addItem(new LabeledItem(getString(R.string.profile), R.drawable.ic_profile, MyProfileActivity.class));
        adapter.addItem(new LabeledItem(getString(R.string.selfcare_folder,
                "3"), R.drawable.ic_documents, MyFoldersActivity.class));
        adapter.addItem(new LabeledItem(getString(R.string.bt_authentication),
                R.drawable.ic_fingerprint, AuthenticationActivity.class));
        adapter.addItem(new LabeledItem(getString(R.string.linked_devices),
                R.drawable.ic_linked_devices, LinkedDevicesActivity.class));
        adapter.addItem(new LabeledItem(getString(R.string.product_app_status),
                R.drawable.ic_product_app_status, ProductApplicationStatusActivity.class));
        adapter.addItem(new LabeledItem(getString(R.string.preferences),
                R.drawable.ic_preferences, PreferencesActivity.class));
        adapter.addItem(new LabeledItem(getString(R.string.about), R.drawable.ic_about_selfcare, AboutActivity.class));

        ListView selfcareList = (ListView) findViewById(R.id.menu);
        // The footer is added as not selectable, so taps on it go to its own listener and not to
        // onItemClick, which would fail to cast it to LabeledItem; it is added before setAdapter,
        // as older Android versions require.
        View footer = getLayoutInflater().inflate(R.layout.footer_menu_open, selfcareList, false);
        footer.setOnClickListener(new OpenMyMenuClickListener(this));
        selfcareList.addFooterView(footer, null, false);
        selfcareList.setAdapter(adapter);
        selfcareList.setOnItemClickListener(this);
        selfcareList.setOnScrollListener(new ScrollHideListener(R.id.tricksAndTips));

        final Intent intent = getIntent();
        if (intent.getBooleanExtra("rs.brarilor.openPreferences", false)) {
            // The extra is removed before forwarding, so a later initViews on the same intent does
            // not open the preferences again.
            getIntent().removeExtra("rs.brarilor.openPreferences");
            // openLanguage makes PreferencesActivity select its tab by title.
            startActivity(new Intent(this, PreferencesActivity.class).putExtra("rs.brarilor.openLanguage", true));
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.appbar), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_tab_selfcare;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tricksAndTips) {
            // This listener is registered only on the tips view, so no other id reaches it.
            startActivity(TipsAndTricksActivity.createIntent(this, 6));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            getMenuInflater().inflate(R.menu.options_virtual_inbox, menu);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked LabeledItem's class is started without extras.
        startActivity(new Intent(this, ((LabeledItem) adapterView.getItemAtPosition(position)).getItemClass()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() != R.id.action_virtual_inbox) {
            return false;
        }
        startActivity(new Intent(this, VirtualInboxActivity.class));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            MenuBadgeUtil.setMenuBadge(this, menu.findItem(R.id.action_virtual_inbox), Integer.toString(UserSession.requireSession().getIndex()));
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        PiwikTracker.getInstance();
        // Runs on every start, so returning to the screen is tracked again, not only the first
        // creation.
        PiwikTracker.trackActivity(this.getApplication(), this);
    }

    @Override
    protected final void refreshBackground() {
        super.refreshBackground();
        // The profile bitmap is reloaded on each background refresh, so a changed picture shows.
        profileImage.setImageBitmap(TelenorUtils.getProfileBitmap(this));
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }
}
