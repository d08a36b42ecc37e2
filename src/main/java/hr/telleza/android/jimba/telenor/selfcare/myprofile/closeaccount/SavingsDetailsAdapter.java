/*
 * Builds list rows for the savings details screen by letting each item inflate its own view and
 * then filling in its icon. A missing icon is loaded by ImageLoader using the item's formatted
 * number; an icon already in memory is shown directly and the progress bar is hidden.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem;
import hr.telleza.android.jimba.telenor.util.io.ImageLoader;

/**
 * Adapter for adding the {@link hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem}
 * to the {@link hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount.SavingsAccountDetailsActivity}
 */
public final class SavingsDetailsAdapter extends ItemAdapter
{
    /**
     * Public constructor.
     *
     * @param ctx the activity context
     */
    public SavingsDetailsAdapter(final Context ctx)
    {
        super(ctx);
    }



    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        // Every item is cast to SavingsAccountItem, so each added item must be one.
        final SavingsAccountItem item = (SavingsAccountItem) items.get(position);
        View v = convertView;

        // A null item returns the recycled view unchanged.
        if (item != null)
        {
            v = item.bindView(context, convertView, parent);

            final View view = v.findViewById(R.id.iconLayout);
            if (view != null)
            {
                if (item.icon == null)
                {
                    // The icon is loaded asynchronously, keyed by the item's formatted number.
                    ImageLoader.load(item.getFormattedNumber(), item, view, context);
                }
                else
                {
                    ((ImageView) v.findViewById(R.id.icon)).setImageBitmap(item.icon);
                    v.findViewById(R.id.progressIconbar).setVisibility(View.GONE);
                }
            }
        }

        return v;
    }

}
