package hr.telleza.android.jimba.telenor.myaccounts.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontTextView;

/**
 * Basic list row whose views are adjusted according to the row's type.
 */

public class BaseRow implements ListItem {
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_FUND = 1;
    public static final int TYPE_SAVED_FUND = TYPE_FUND + 1;
    public static final int TYPE_ACCOUNT2 = 3;
    /**
     * Row with a bitmap image and an optional left image.
     */
    public static final int TYPE_ACTION = 4;
    public static final int TYPE_TRANSACTION = 5;
    public static final int TYPE_LINK = 6;
    public static final int TYPE_LIST_TITLE = 14;
    public static final int TYPE_LIST_BODY = 15;
    public static final int TYPE_LIST_TITLE_PLAIN = 16;
    public static final int TYPE_TOOLTIP = 18;
    public static final int TYPE_TOOLTIP_GROUPED = 19;
    public static final int TYPE_EXTRA_LIST = 21;
    public static final int TYPE_EXTRA_LIST_GROUPED = 22;
    /**
     * Same as {@link BaseRow#TYPE_LIST_BODY}, but also hides the detail view.
     */
    public static final int TYPE_LIST_FOOTER = 26;
    /**
     * Row that only shows the left image.
     */
    public static final int TYPE_HIDDEN = 27;
    /**
     * Row that shows the detail text instead of the images.
     */
    public static final int TYPE_CHANGE = 29;
    public static final int TYPE_TRANSFER = 30;
    public static final int TYPE_TRANSFER_GROUPED = 31;
    public static final int TYPE_SIMPLE_LIST = 45;

    /**
     * Row type with a clickable icon, also the action passed to the listener when that icon is
     * clicked.
     */
    public static final int CHANGE_BUTTON = -32;

    private CharSequence title;
    private CharSequence text;
    private CharSequence detailText;

    private Bitmap image;
    private int iconRes;
    private int titleRes;
    private int badgeRes;

    private int rowType;
    private boolean highlighted;

    /**
     * Package-private so RowClickListener can read it. While null, icon clicks do nothing.
     */
    RowActionListener listener;

    /**
     * Constructor for rows with an icon.
     *
     * @param titleRes title string resource
     * @param iconRes icon resource
     * @param rowType type of the row
     */
    public BaseRow(int titleRes, int iconRes, int rowType) {
        // This is the only constructor that takes iconRes; other rows have icon 0 unless
        // setIconRes is called.
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.rowType = rowType;
    }

    /**
     * Constructor for {@link BaseRow#TYPE_ACTION} rows.
     *
     * @param unused unused integer
     * @param image image to display
     * @param text text to display
     * @param resourceId unused resource ID
     * @param highlighted unused, the row is always highlighted
     */
    public BaseRow(int unused, Bitmap image, CharSequence text, int resourceId,
            boolean highlighted) {
        // highlighted is forced to true, so rows built here always show the left image.
        titleRes = R.string.dot;
        this.text = text;
        this.image = image;

        rowType = TYPE_ACTION;
        this.highlighted = true;
    }

    /**
     * Constructor for {@link BaseRow#TYPE_CHANGE} rows.
     *
     * @param titleRes title string resource
     * @param detailText this text will be shown in the detail view
     * @param unused unused integer
     */
    public BaseRow(int titleRes, CharSequence detailText, int unused) {
        this.titleRes = titleRes;
        this.detailText = detailText;
        rowType = TYPE_CHANGE;
    }

    /**
     * Constructor for rows of the given type.
     *
     * @param titleRes title string resource. Its text will be shown as bold text on the left
     * @param text this text will be shown in normal size, after the title
     * @param detailText unused string
     * @param rowType type of the row
     */
    public BaseRow(int titleRes, CharSequence text, String detailText, int rowType) {
        // detailText is not stored, so only the three-argument constructor fills the detail view.
        this.titleRes = titleRes;
        this.text = text;
        this.rowType = rowType;
    }

    /**
     * Constructor for {@link BaseRow#TYPE_FUND} rows.
     *
     * @param title this text will be shown as the big title on the row
     * @param string unused integer
     * @param text text will be shown as bold text on the left
     * @param number unused integer
     */
    public BaseRow(CharSequence title, int string, CharSequence text, int number) {
        // title is set, so it is shown instead of titleRes, which stays 0.
        this.text = text;
        rowType = TYPE_FUND;
        badgeRes = R.string.allay_total;
        this.title = title;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup parent) {
        View row;
        // A new view is inflated on every call and convertView is not reused, so nothing from an
        // earlier row carries over.
        LayoutInflater inflater = LayoutInflater.from(context);
        row = inflater.inflate(R.layout.item_list_text, parent, false);
        TextView titleView = (TextView) row.findViewById(R.id.text_row_title);
        // A non-empty literal title wins over titleRes; only the TYPE_FUND constructor sets one.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(titleRes);
        } else {
            titleView.setText(title);
        }
        TextView textView = (TextView) row.findViewById(R.id.text_row_text);
        textView.setText(text);
        TextView badgeView = (TextView) row.findViewById(R.id.text_row_badge);
        // Only the TYPE_FUND constructor sets badgeRes; for every other row it stays 0 and the
        // badge is hidden.
        if (badgeRes > 0) {
            badgeView.setText(badgeRes);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        ImageView leftImageView = (ImageView) row.findViewById(R.id.text_row_img);
        FontTextView detail = (FontTextView) row.findViewById(R.id.text_row_detail);
        // adjusts the views depending on the row's type
        switch (rowType) {
            case CHANGE_BUTTON:
                leftImageView.setVisibility(View.VISIBLE);
                leftImageView.setImageResource(iconRes);
                leftImageView.setOnClickListener(new RowClickListener(this));
                break;
            case TYPE_HIDDEN:
            case TYPE_TRANSACTION:
            case TYPE_LINK:
                leftImageView.setVisibility(View.VISIBLE);
                break;
            case TYPE_CHANGE:
                row.findViewById(R.id.text_row_img_link).setVisibility(View.GONE);
                row.findViewById(R.id.text_row_arrow).setVisibility(View.GONE);
                // This is the same view as leftImageView, so no image is shown for this type.
                row.findViewById(R.id.text_row_img).setVisibility(View.GONE);
                detail.setVisibility(View.VISIBLE);
                detail.setText(detailText);
                break;
            case TYPE_LIST_TITLE:
            case TYPE_LIST_BODY:
            case TYPE_LIST_TITLE_PLAIN:
            case TYPE_TOOLTIP:
            case TYPE_TOOLTIP_GROUPED:
            case TYPE_EXTRA_LIST:
            case TYPE_EXTRA_LIST_GROUPED:
            case TYPE_TRANSFER:
            case TYPE_TRANSFER_GROUPED:
            case TYPE_SIMPLE_LIST:
                leftImageView.setVisibility(View.VISIBLE);
                leftImageView.setImageResource(iconRes);
                // The text passed to the constructor is overwritten by the title resource, and the
                // title view is hidden, so the title shows once, in gray.
                textView.setText(titleRes);
                textView.setTextColor(context.getResources().getColor(
                        R.color.text_gray));
                titleView.setVisibility(View.GONE);
                break;
            case TYPE_LIST_FOOTER:
                leftImageView.setVisibility(View.VISIBLE);
                leftImageView.setImageResource(iconRes);
                textView.setText(titleRes);
                textView.setTextColor(context.getResources().getColor(
                        R.color.text_gray));
                titleView.setVisibility(View.GONE);
                detail.setVisibility(View.GONE);
                break;
            case TYPE_ACTION:
                ImageView questionView = (ImageView) row.findViewById(R.id.text_row_img_link);
                questionView.setVisibility(View.VISIBLE);
                // With no bitmap, the image set in the layout is kept.
                if (image != null) {
                    questionView.setImageBitmap(image);
                }
                if (highlighted) {
                    leftImageView.setVisibility(View.VISIBLE);
                } else {
                    leftImageView.setVisibility(View.GONE);
                }
                break;
            case TYPE_ACCOUNT:
                // A zero-led first word keeps the default colour. For example, "0,00 EUR" stays
                // default, while "12,50 EUR" turns green; empty text also stays default.
                if (TextUtils.isEmpty(text) ||
                        String.valueOf(text).split(" ")[0].startsWith("0")) {
                    break;
                }
                textView.setTextColor(context.getResources().getColor(
                        R.color.text_green));
                break;
            case TYPE_FUND:
                break;
            case TYPE_SAVED_FUND:
                textView.setTextColor(context.getResources().getColor(
                        R.color.text_red));
                break;
            case TYPE_ACCOUNT2:
                textView.setTextColor(context.getResources().getColor(
                        R.color.text_reddish));
                break;
            // Catches every value not listed above, for example 7 to 13, 17, 20, 23 to 25, 28 and
            // 32 to 44. The given text is replaced by the title resource, shown in reddish.
            default:
                leftImageView.setVisibility(View.VISIBLE);
                leftImageView.setImageResource(iconRes);
                textView.setText(titleRes);
                textView.setTextColor(context.getResources().getColor(
                        R.color.text_reddish));
                titleView.setVisibility(View.GONE);
                detail.setVisibility(View.GONE);
                break;
        }
        return row;
    }

    /**
     * Sets the icon to the arrow icon.
     *
     * @param iconRes unused icon id
     */
    public final void setIconRes(int iconRes) {
        // The argument is ignored; the icon always becomes the right arrow.
        this.iconRes = R.drawable.ic_arrow_right;
    }

    /**
     * Sets the listener for this row.
     *
     * @param listener the listener
     */
    public final void setListener(RowActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isEnabled() {
        // Rows of type TYPE_ACTION (4) and above are enabled; types 0 to 3 and CHANGE_BUTTON (-32)
        // are not.
        return rowType >= TYPE_ACTION;
    }

    /**
     * Sets the row type to {@link BaseRow#TYPE_HIDDEN}.
     *
     * @param hiddenValue unused value
     */
    public final void setHiddenType(int hiddenValue) {
        // bindView then only shows the left image; the title, text and icon stay as set.
        rowType = TYPE_HIDDEN;
    }

    /**
     * Simple getter.
     *
     * @return rows type
     */
    public final int getRowType() {
        return rowType;
    }
}
