/*
 * Wraps one linked device as a list row. The constructor parses the device's status string once,
 * LinkedDeviceViewHolder renders the row, and clicks on the row's views are passed to the owning
 * activity's onDeviceMenuClick together with this row.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDeviceTN;

import rs.brarilor.R;

final class DeviceRowItem extends InflatingItem implements View.OnClickListener {

    final LinkedDevicesActivity activity;
    final UserDeviceTN device;
    /**
     * Set once in the constructor; a null or unrecognised status string becomes unknown.
     */
    DeviceTypeResolver status;

    DeviceRowItem(LinkedDevicesActivity activity, UserDeviceTN device) {
        super();
        this.activity = activity;
        this.device = device;

        status = DeviceTypeResolver.fromString(device.getStatus());
    }

    @Override
    protected ItemViewHolder createHolder() {
        return new LinkedDeviceViewHolder(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.linked_devices_inflatable;
    }

    /**
     * Returns false, so the row itself is not selectable; clicks arrive only through the listeners
     * the holder sets on its child views.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        activity.onDeviceMenuClick(v, this);
    }
}
