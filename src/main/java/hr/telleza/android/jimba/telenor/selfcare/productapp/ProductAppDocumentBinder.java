/*
 * Binds a ProductAppDocumentItem to the shared document row layout and chooses the visible views
 * by the item's type. Content comes from the data passed to bindItem, while the stored item only
 * supplies the activity used to resolve a colour. initView must run before bindItem, because every
 * view is looked up there.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import hr.telleza.android.jimba.telenor.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.widget.FontTextView;

import org.jraf.android.backport.switchwidget.Switch;

final class ProductAppDocumentBinder implements ItemViewHolder {

    final ProductAppDocumentItem item;
    private FontTextView titleView;
    private FontTextView subtitleView;
    private FontTextView descriptionView;
    private Switch switchView;
    private ImageView iconView;
    private View progressView;
    private RelativeLayout contentLayout;

    ProductAppDocumentBinder(ProductAppDocumentItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View layout) {
        titleView = (FontTextView) layout.findViewById(R.id.titleTextView);
        contentLayout = (RelativeLayout) layout.findViewById(R.id.contentLayout);
        subtitleView = (FontTextView) layout.findViewById(R.id.subtitleTextView);
        descriptionView = (FontTextView) layout.findViewById(R.id.descriptionTextView);
        iconView = (ImageView) layout.findViewById(R.id.imageView);
        switchView = (Switch) layout.findViewById(R.id.selectSwitch);
        progressView = layout.findViewById(R.id.progressBar);
    }

    @Override
    public final void bindItem(InflatingItem data) {
        ProductAppDocumentItem item = (ProductAppDocumentItem) data;
        // Each case sets the visibility of the views it needs, because a recycled row keeps
        // whatever the previous binding left.
        switch (item.type) {
            case ProductAppDocumentItem.MODE_INDICATOR:
                progressView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                // The check only avoids a redundant call, and the title ends up GONE either way.
                if (titleView.getVisibility() == View.VISIBLE)
                    titleView.setVisibility(View.GONE);
                // In indicator mode, the item's title goes into the subtitle view and its
                // description goes below it, beside the progress bar instead of the icon.
                subtitleView.setText(item.title);
                if (subtitleView.getVisibility() == View.GONE)
                    subtitleView.setVisibility(View.VISIBLE);
                descriptionView.setText(item.description);
                contentLayout.setVisibility(View.VISIBLE);
                break;

            case ProductAppDocumentItem.MODE_DOCUMENT:
                progressView.setVisibility(View.GONE);
                if (titleView.getVisibility() == View.VISIBLE)
                    titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                descriptionView.setText(item.description);
                iconView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                break;

            case ProductAppDocumentItem.MODE_HEADER:
                // Headers hide the whole content layout and show only the title view, which is
                // filled from text rather than from title.
                contentLayout.setVisibility(View.GONE);
                titleView.setText(item.text);
                titleView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                break;

            case ProductAppDocumentItem.MODE_TEXT:
                progressView.setVisibility(View.GONE);
                if (titleView.getVisibility() == View.VISIBLE)
                    titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                descriptionView.setText(item.description);
                // Text rows get a blue description at 15sp, and the colour is resolved through the
                // stored item's activity.
                descriptionView.setTextColor(
                        this.item.activity.getResources().getColor(R.color.colorTextBlue));
                descriptionView.setTextSize(15);
                iconView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                switchView.setVisibility(View.VISIBLE);
                // the switch stays visible for text rows
                return;

            default:
                // An unknown type returns without touching any view, so the row stays as it was
                // last bound.
                return;
        }
        // Only a break reaches this line, so indicator, document and header rows hide the switch,
        // and only text rows keep it.
        switchView.setVisibility(View.GONE);
    }
}
