/*
 * Hosts the remittance list and starts the filter screen. On first creation it adds a
 * RemittanceListFragment whose arguments carry the account from the launch intent. The filter menu
 * item starts RemitancesFilterActivity with request code 100. An OK result with data is passed to
 * a FilterDataRunnable posted on a Handler.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class RemittanceActivity extends TelenorMenuActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.remittance_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.main_remittances);

        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again here would stack a second list.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(".ARGUMENT_ACCOUNT",
                    getIntent().getParcelableExtra(".ARGUMENT_ACCOUNT"));
            RemittanceListFragment fragment = new RemittanceListFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.remittance_container, fragment, "RemmitanceFragment").commit();
        }

        TelenorUtils.setupHideKeyboard(findViewById(R.id.remittance_container), this);
    }

    @Override
    protected void onReset() {
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.ACCOUNTS;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used for the filter screen below. Posting the runnable
        // runs it after this callback has returned, not inside it.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Handler uiHandler = new Handler();
            uiHandler.post(new FilterDataRunnable(this, data));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Lets the base menu class handle its own items first.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        int id = item.getItemId();

        if (id == R.id.action_filter) {
            // No filter data is put on this intent, so the filter screen always opens with empty
            // fields.
            Intent filterIntent = new Intent(this, RemitancesFilterActivity.class);
            startActivityForResult(filterIntent,
                    100);
            return true;
        } else {
            return false;
        }

    }
}
