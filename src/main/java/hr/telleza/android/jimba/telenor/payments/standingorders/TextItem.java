/*
 * A non-clickable list row that shows one string through the item_text layout. TextItemViewHolder
 * reads the package-visible text field when binding.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public final class TextItem extends InflatingItem
{
    String text;

    public TextItem(String text)
	{
        this.text = text;
	}
	
    @Override // hr.telleza.android.adapter.InflatingItem
    public final boolean isEnabled() {
        // Every TextItem reports as disabled, whatever its text.
        return false;
    }

    @Override // hr.telleza.android.adapter.InflatingItem
    protected final int getLayoutId() {
        return R.layout.item_text;
    }

    @Override // hr.telleza.android.adapter.InflatingItem
    protected final ItemViewHolder createHolder() {
        return new TextItemViewHolder(this);
    }
}
