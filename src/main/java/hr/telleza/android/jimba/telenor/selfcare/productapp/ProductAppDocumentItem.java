/*
 * Describes one row of the document list, with four row types sharing one layout and told apart by
 * the type field. The five-argument constructor builds a row of any type from a title and a
 * description. The three-argument one always builds a header from a text.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import hr.telleza.android.jimba.telenor.R;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

final class ProductAppDocumentItem extends InflatingItem {

    public static final int MODE_INDICATOR = 0;
    public static final int MODE_DOCUMENT = 1;
    public static final int MODE_HEADER = 2;
    public static final int MODE_TEXT = 3;
    final ProductAppContinueProcessActivity activity;
    String title;
    String description;
    boolean enabled;
    String text;
    int type; // MODE_INDICATOR, MODE_DOCUMENT, MODE_HEADER, MODE_TEXT

    /**
     * This constructor makes a row of the type that is passed. The loading
     * argument is stored as enabled.
     */
    public ProductAppDocumentItem(ProductAppContinueProcessActivity activity, String title,
            String description, int type, boolean loading) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.type = type;
        this.enabled = loading;
    }

    /**
     * Only text is set here, so title and description stay null; the header binding reads text
     * alone.
     */
    public ProductAppDocumentItem(ProductAppContinueProcessActivity activity, String text,
            int status) {
        this.activity = activity;
        this.text = text;
        this.type = MODE_HEADER;
    }

    @Override
    public final boolean isEnabled() {
        // Only document rows report enabled, which matches the click listener, because it acts
        // only on MODE_DOCUMENT.
        return type == MODE_DOCUMENT;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.viewholder_document;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ProductAppDocumentBinder(this);
    }
}
