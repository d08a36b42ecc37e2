/*
 * Fills a linked-device row with its nickname, activation date and a coloured status line, and
 * routes clicks on the container, icon and action view to the row item. Activated devices show the
 * active text in blue with the blue phone icon. Every other state shows red text and the plain
 * icon. Only states that are neither activated nor blocked hide the icon and lock views.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import rs.brarilor.R;

final class LinkedDeviceViewHolder implements ItemViewHolder {

    final DeviceRowItem item;

    TextView nameView;
    TextView infoView;
    TextView statusView;
    View container;
    ImageView iconView;
    View actionView;
    View lockView;

    LinkedDeviceViewHolder(DeviceRowItem item) {
        this.item = item;
    }

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.name);
        infoView = (TextView) view.findViewById(R.id.activation_date);
        statusView = (TextView) view.findViewById(R.id.status);
        container = view.findViewById(R.id.linked_devices_activity_view_3);
        iconView = (ImageView) view.findViewById(R.id.linked_devices_activity_view_2);
        actionView = view.findViewById(R.id.linked_devices_activity_view_4);
        lockView = view.findViewById(R.id.lock);
    }

    @Override
    public void bindItem(InflatingItem anItem) {
        final DeviceRowItem rowItem = (DeviceRowItem) anItem;

        Context c = nameView.getContext();
        nameView.setText(rowItem.device.getNickName());
        // The activation date is formatted and inserted into the linked_devices_activation_date
        // string resource.
        infoView.setText(item.activity.getString(R.string.linked_devices_activation_date,
                FormatHelper.formatBelgradeDate(rowItem.device.getActivationDate())
        ));

        // Both views are made visible on every bind, because the inactive branch below hides them
        // and a reused view must not stay hidden.
        iconView.setVisibility(View.VISIBLE);
        lockView.setVisibility(View.VISIBLE);

        final String status;
        if (rowItem.status.isActivated()) {
            int resId = R.string.status_active;
            status = c.getString(resId);
        } else {
            // Blocked keeps the icon and lock visible; suspended and unknown fall through to the
            // inactive text and hide them.
            boolean blocked = rowItem.status == DeviceTypeResolver.blocked;
            if (blocked) {
                final int resId = R.string.status_blocked;
                status = c.getString(resId);
            } else {
                final int resId = R.string.status_inactive;
                status = c.getString(resId);
                iconView.setVisibility(View.GONE);
                lockView.setVisibility(View.GONE);
            }
        }

        // The status word is formatted into device_status; the colour span below assumes the word
        // ends the formatted text.
        final SpannableString message = new SpannableString(
                c.getString(R.string.device_status, status));

        // The span covers the last status.length() characters. For example, with a 20-character
        // message and a 6-character status, characters 14 to 20 are coloured.
        final int end = message.length();
        message.setSpan(
                new ForegroundColorSpan(rowItem.status.isActivated()
                                ? c.getResources().getColor(R.color.neon_blue)
                                : c.getResources().getColor(R.color.red)
                ),
                end - status.length(),
                end,
                0);
        statusView.setText(message);

        iconView.setImageResource(
                rowItem.status.isActivated()
                        ? R.drawable.ic_mobile_blue : R.drawable.ic_mobile
        );

        // The same row item handles clicks on all three views, so each one opens the activity's
        // device menu.
        container.setOnClickListener(rowItem);
        iconView.setOnClickListener(rowItem);
        actionView.setOnClickListener(rowItem);
    }
}
