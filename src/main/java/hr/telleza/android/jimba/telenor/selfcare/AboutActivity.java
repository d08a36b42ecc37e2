/*
 * Fills the about screen's list with one label and value row each for five entries: the
 * application name, a fixed version string, a date string resource, the Android release and a
 * readable device name built from the build's manufacturer and model.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class AboutActivity extends TelenorMenuActivity {
    private ListView listView;

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }

    @Override
    protected final void initViews(Bundle bundle) {
        listView = (ListView) findViewById(R.id.list_view_2);
        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String deviceModelManufacturerName;
        // The manufacturer is prefixed only if the model does not already start with it, compared
        // case-insensitively. For manufacturer "vendor" and model "X-100" the result is "Vendor
        // X-100", while model "Vendor X-100" is used unchanged. An empty manufacturer matches any
        // model, so the model is then used alone.
        if (!deviceModel.toUpperCase().startsWith(deviceManufacturer.toUpperCase())) {
            deviceModelManufacturerName = Build.MANUFACTURER + " " + deviceModel;
            // Only the first letter is upper-cased; the rest keeps the build's own casing.
            deviceModelManufacturerName = Character.toUpperCase(deviceModelManufacturerName.charAt(0)) + deviceModelManufacturerName.substring(1);
        } else {
            deviceModelManufacturerName = deviceModel;
        }
        ItemAdapter itemAdapter = new ItemAdapter(this);
        itemAdapter.setViewTypeCount(1);
        listView.setAdapter(itemAdapter);
        itemAdapter.addItem(new MenuItemRow(this, getString(R.string.about_application),
                getResources().getString(R.string.app_name)));
        // The version is a literal here, not read from the package.
        itemAdapter.addItem(new MenuItemRow(this, getString(R.string.about_version), "4.09.06 (400043)"));
        itemAdapter.addItem(new MenuItemRow(this, getString(R.string.about_date),
                getResources().getString(R.string.about_activity_text)));
        itemAdapter.addItem(new MenuItemRow(this, getString(R.string.about_platform), "Android " + Build.VERSION.RELEASE));
        itemAdapter.addItem(new MenuItemRow(this, getString(R.string.about_device), deviceModelManufacturerName));
        TelenorUtils.applyWindowInsets(findViewById(R.id.bill_me_later_success_activity_view_2), this);
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_detail_fragment;
    }
}
