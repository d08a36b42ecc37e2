/*
 * Base row for the templates list. It holds per-row display data and an enabled flag, and acts as
 * the click listener for its own row views. It builds a TemplateViewHolder over the template_item
 * layout. Subclasses override createViewHolder to supply a fuller holder.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.view.View;

import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public abstract class TemplateRowItem extends InflatingItem
    implements View.OnClickListener, FilterableItem
{

    /**
     * Avatar data for the row, read by TemplateItemViewHolder as either a String or a Bitmap.
     */
    protected Object data;
    protected boolean enabled;
    final TemplatesFragment owner;

    protected TemplateRowItem(TemplatesFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.template_item;
    }

    @Override
    protected ItemViewHolder createHolder()
    {
        return createViewHolder();
    }

    protected TemplateViewHolder createViewHolder()
    {
        return new TemplateViewHolder(this);
    }
}
