/*
 * Binds a ProductAppAnnexTask to the document row layout according to its mode. It uses the same
 * three view arrangements as the indicator, document and header modes of ProductAppDocumentBinder,
 * but reads contract and annex fields. It has no switch view, and initView must run before
 * bindItem because bindItem uses the views found there.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import hr.telleza.android.jimba.telenor.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.widget.FontTextView;

final class ProductAppStatusBinder implements ItemViewHolder {

    final ProductAppAnnexTask item;
    private FontTextView titleView;
    private FontTextView subtitleView;
    private FontTextView descriptionView;
    private ImageView iconView;
    private RelativeLayout contentLayout;
    private View progressView;

    ProductAppStatusBinder(ProductAppAnnexTask item) {
        this.item = item;
    }

    @Override
    public final void initView(View layout) {
        titleView = (FontTextView) layout.findViewById(R.id.titleTextView);
        contentLayout = (RelativeLayout) layout.findViewById(R.id.contentLayout);
        subtitleView = (FontTextView) layout.findViewById(R.id.subtitleTextView);
        descriptionView = (FontTextView) layout.findViewById(R.id.descriptionTextView);
        iconView = (ImageView) layout.findViewById(R.id.imageView);
        progressView = layout.findViewById(R.id.progressBar);
    }

    @Override
    public final void bindItem(InflatingItem data) {
        ProductAppAnnexTask item = (ProductAppAnnexTask) data;
        // Modes other than 0, 1 and 2 match no case and leave every view as the previous binding
        // set it.
        switch (item.mode) {
            case 0:
                progressView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                if (titleView.getVisibility() == View.VISIBLE)
                    titleView.setVisibility(View.GONE);
                // Mode 0 shows the contract id as the subtitle and the contract type as the
                // description, beside the progress bar.
                subtitleView.setText(item.contractId);
                if (subtitleView.getVisibility() == View.GONE)
                    subtitleView.setVisibility(View.VISIBLE);
                descriptionView.setText(item.contractType);
                contentLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                progressView.setVisibility(View.GONE);
                if (titleView.getVisibility() == View.VISIBLE)
                    titleView.setVisibility(View.GONE);
                // Mode 1 drops the subtitle and shows only the contract type with the icon.
                subtitleView.setVisibility(View.GONE);
                descriptionView.setText(item.contractType);
                iconView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                // Mode 2 is a title-only row: the content layout is hidden and annexTitle fills
                // the title view.
                contentLayout.setVisibility(View.GONE);
                titleView.setText(item.annexTitle);
                titleView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                break;
        }
    }
}
