/*
 * Binds a ToggleItem to a row with a switch and a label, turning the label into a tappable link
 * when the toggle has a non-empty link.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontTextView;

import org.jraf.android.backport.switchwidget.Switch;

final class ToggleHolder implements ItemViewHolder {
    private Switch toggleSwitch;
    private FontTextView label;

    @Override
    public final void initView(View outgoingView) {
        toggleSwitch = outgoingView.findViewById(R.id.layout_toggle);
        this.label = outgoingView.findViewById(R.id.highlights_3);
    }

    @Override
    public final void bindItem(InflatingItem inflatingItem) {
        ToggleItem item = (ToggleItem) inflatingItem;
        String labelText;
        // A null or empty link gives plain green text; otherwise the text is wrapped in an anchor,
        // and LinkMovementMethod makes the link respond to taps.
        if (item.toggle.getLink() != null && !item.toggle.getLink().isEmpty()) {
            labelText = "<a href='" + item.toggle.getLink() + "'>" + item.toggle.getText() + "</a>";
            this.label.setClickable(true);
            this.label.setMovementMethod(LinkMovementMethod.getInstance());
            this.label.setLinkTextColor(this.label.getResources().getColor(R.color.textBlue));
            this.label.setText(Html.fromHtml(labelText));
        } else {
            label.setText(item.toggle.getText());
            label.setTextColor(this.label.getResources().getColor(R.color.textGreen));
        }
        // The listener is replaced before setChecked, so the callback that setChecked may fire
        // writes into this item's toggle, not into the item a recycled row showed before.
        toggleSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this, item));
        toggleSwitch.setChecked(item.toggle.getToggleValue());
    }
}
