/*
 * Binds a TransactionListItem to its row. initView caches the row's child views and Context once.
 * bindItem, which can run again on a reused row, first hides every optional view and then shows
 * those the item's type calls for. The subtitle allows five lines for multiline items and two
 * otherwise, and its text size depends on whether it contains the RSD currency code.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

final class ListItemViewHolder implements ItemViewHolder {
    final TransactionListItem item;

    private ImageView imageView, iconView, badgeView;
    private TextView titleView, subtitleView, noteView;
    private Context context;

    ListItemViewHolder(TransactionListItem item) {
        this.item = item;
    }

    @Override
    public void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tran_title);
        subtitleView = (TextView) view.findViewById(R.id.tran_subtitle);
        noteView = (TextView) view.findViewById(R.id.tran_note);
        imageView = (ImageView) view.findViewById(R.id.tran_image);
        iconView = (ImageView) view.findViewById(R.id.tran_ico);
        badgeView = (ImageView) view.findViewById(R.id.tran_badge);
        context = view.getContext();
    }

    @Override
    public void bindItem(InflatingItem item) {
        TransactionListItem listItem = (TransactionListItem) item;

        // Hiding all optional views first stops a reused row from showing leftovers of the item it
        // displayed before.
        noteView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);

        titleView.setText(listItem.getTitle());
        subtitleView.setText(listItem.getSubtitle());

        if (listItem.multiline) {
            subtitleView.setMaxLines(5);
        } else {
            subtitleView.setMaxLines(2);
        }

        // A subtitle containing the RSD_ISO string is measured without constraints, and that
        // measured width is passed to fitTextToWidth. A null subtitle takes the else branch.
        if (listItem.getSubtitle() != null && listItem.getSubtitle().contains(context.getResources().getString(R.string.RSD_ISO))) {
            subtitleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            TelenorUtils.fitTextToWidth(subtitleView, subtitleView.getMeasuredWidth());

        } else {
            // Any other subtitle gets a fixed 22.5 scaled-pixel size, since setTextSize with one
            // float argument uses sp.
            subtitleView.setTextSize(22.5f);
        }

        // Type 0 shows the icon, or a right chevron when none is set, plus the badge. Type 1 shows
        // only the badge, type 2 the arrow image view and type 3 the note. Type 4 shows the image
        // in the icon view when one exists. Any other type, such as -1, leaves all optional views
        // hidden.
        switch (listItem.getType()) {
            case 0 /*TYPE_ICON*/: {
                if (listItem.icon != null) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageBitmap(listItem.icon);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.chevron_right));
                }

                badgeView.setVisibility(View.VISIBLE);
                break;
            }
            case 1 /*TYPE_BADGE_ICON*/: {
                badgeView.setVisibility(View.VISIBLE);
                break;
            }
            case 2 /*TYPE_ARROW*/: {
                imageView.setVisibility(View.VISIBLE);
                break;
            }
            case 4 /*TYPE_IMAGE*/: {
                if (listItem.image != null) {
                    // The image goes into iconView, not imageView, and stays hidden when the
                    // bitmap is null.
                    iconView.setImageBitmap(listItem.image);
                    iconView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 3 /*TYPE_NOTE*/: {
                noteView.setVisibility(View.VISIBLE);
                noteView.setText(listItem.getNote());
                break;
            }
        }
    }
}
