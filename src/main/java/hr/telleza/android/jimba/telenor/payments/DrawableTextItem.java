/*
 * A group row holding a string, a text color and a drawable resource id. The inflated layout is
 * filled by the DrawableTextViewHolder from createHolder, so bindView is left empty.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.view.View;

import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.list.adapter.GroupItem;
import hr.telleza.android.jimba.telenor.R;

final class DrawableTextItem extends GroupItem
{
    final String text;
    final int    textColor;
    /**
     * Resource id of the drawable shown left of the text; 0 shows none.
     */
    final int    drawableResId;

    public DrawableTextItem(String sText, int nColor, int nDrawable){
        text = sText;
        textColor = nColor;
        drawableResId = nDrawable;
    }

    @Override
    protected final void bindView(View view, boolean checkChildren) {}

    @Override
    public final boolean isEnabled()
    {
        return true;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.auth_prospect_insurance_draw_row;
    }

    @Override
    protected final ItemViewHolder createHolder()
    {
        return new DrawableTextViewHolder();
    }
}
