/*
 * Child row of a limit group that shows a formatted value as its label and a periodicity
 * description as its detail. It keeps the LimitTN and a kind so onChildClick can send both to the
 * edit screen.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;

final class LimitItem implements ListItem
{
    final CardLimitsFragment fragment;
    /**
     * Formatted amount or count text; it is empty when the row's count is null.
     */
    private String label;
    /**
     * Description string; it is null for periodicity types other than daily and periodic.
     */
    private String detail;
    private LimitTN limit;
    private int kind;

    public LimitItem(CardLimitsFragment fragment, String label, String detail, LimitTN limitRow, int kindViewStyle)
    {
        this.fragment = fragment;
        this.label = label;
        this.detail = detail;
        limit = limitRow;
        kind = kindViewStyle;
    }

    @Override
    public final View bindView(Context context, View view, ViewGroup parent)
    {
        // A recycled view is reused as it is; the layout is inflated only when none is given.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_limit_details, parent, false);
        }
        TextView label = (TextView)view.findViewById(R.id.label);
        label.setText(this.label);

        TextView detail = (TextView)view.findViewById(R.id.limit_detail);
        detail.setText(this.detail);

        return view;
    }

    @Override
    public final boolean isEnabled()
    {
        return true;
    }

    // 1 for the amount row, 0 for the count row
    public final int getKind()
    {
        return kind;
    }

    public final LimitTN getLimit()
    {
        return limit;
    }
}
