/*
 * Binds a DetailRowItem's label, value and optional image into the views of one detail row;
 * initView looks the views up once and bindItem rewrites them for each item.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class DetailRowHolder implements ItemViewHolder {
    final DetailRowItem owner;

    private TextView labelView;
    private TextView valueView;
    private ImageView imageView;
    private TextView amountView;
    private View imageRow;

    DetailRowHolder(DetailRowItem owner) {
        this.owner = owner;
    }

    @Override
    public final void initView(View rootView) {
        valueView = (TextView)rootView.findViewById(R.id.value_view);
        labelView = (TextView)rootView.findViewById(R.id.label_view);
        imageView = (ImageView)rootView.findViewById(R.id.issuer_logo_view);
        amountView = (TextView)rootView.findViewById(R.id.issuer_name_view);
        imageRow = rootView.findViewById(R.id.bottom_hr);
    }

    @Override
    public final void bindItem(InflatingItem item) {
        DetailRowItem rowItem = (DetailRowItem)item;
        valueView.setText(rowItem.value);
        labelView.setText(rowItem.label);

        // A null image hides the bottom_hr view held as imageRow; a String is shown as text over
        // the template drawable; anything else is cast to Bitmap and the text view is hidden.
        if (rowItem.image == null) {
            imageRow.setVisibility(View.GONE);
        } else if (rowItem.image instanceof String) {
            // Each branch sets both visibility and content again, because the holder may have
            // shown a different item before.
            imageRow.setVisibility(View.VISIBLE);
            amountView.setText((String)rowItem.image);
            amountView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.template_item_view_holder_drawable);
        } else {
            imageRow.setVisibility(View.VISIBLE);
            amountView.setText("");
            amountView.setVisibility(View.GONE);
            imageView.setImageBitmap((Bitmap)rowItem.image);
        }
    }
}
