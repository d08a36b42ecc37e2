/*
 * Holder for a limit group header. initView finds the title, subtitle, switch and info button, and
 * bindItem fills them from a LimitCategory and wires the switch to LimitToggleListener.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

import org.jraf.android.backport.switchwidget.Switch;

final class LimitCategoryHolder implements ItemViewHolder
{
    TextView titleText;
    TextView subtitleText;
    Switch toggle;
    Button actionButton;
    final LimitCategory group;

    LimitCategoryHolder(LimitCategory group)
    {
        this.group = group;
    }

    @Override
    public final void initView(View view)
    {
        titleText = (TextView)view.findViewById(R.id.category_title);
        subtitleText = (TextView)view.findViewById(R.id.subtitle);
        toggle = (Switch)view.findViewById(R.id.category_toggle);
        actionButton = (Button)view.findViewById(R.id.more_info_button);
    }

    @Override
    public final void bindItem(InflatingItem item)
    {
        LimitCategory category = (LimitCategory)item;

        //category
        titleText.setText(category.title);
        subtitleText.setText(category.subtitle);

        // Detached before setChecked so that restoring toggleOn does not fire LimitToggleListener
        // and send a save. A checked group is expanded here, while an unchecked one is left as it
        // is.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(category.toggleOn);
        if (toggle.isChecked())
            group.fragment.listView.expandGroup(category.groupIndex);
        toggle.setOnCheckedChangeListener(new LimitToggleListener(this, category));

        //InfoButton
        actionButton.setOnClickListener(new LimitInfoClickListener(this));
    }
}
