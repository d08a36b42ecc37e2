/*
 * Binds an HtmlItem to its row: the bitmap and title go to plain views, the body is wrapped in a
 * styled HTML page and loaded into a WebView, and the caption decides the status text.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;

final class HtmlItemHolder implements ItemViewHolder {
    final HtmlItem outerItem;
    private ImageView image;
    private TextView titleText;
    private TextView statusText;
    private WebView webView;

    HtmlItemHolder(HtmlItem outerItem) {this.outerItem = outerItem;}

    @Override
    public final void initView(View view) {
        image = view.findViewById(R.id.imgProduct);
        titleText = view.findViewById(R.id.txtProduct);
        statusText = view.findViewById(R.id.status_text);
        webView = view.findViewById(R.id.webView);
    }

    /**
     * Page template: the body replaces %s, and the style applies the bundled Nexa Bold asset font,
     * an 18px size and grey text to the whole body.
     */
    private static final String HTML_DATA =
            "<html><head><style type=\"text/css\">@font-face { font-family: 'Nexa Bold'; src: url(\"file:///android_asset/fonts/Nexa-Bold.otf\") }body{font-family: 'Nexa Bold'; font-size: 18px; color: #B4B4B4}</style></head><body>%s</body></html>";

    @Override
    public final void bindItem(InflatingItem inflatingItem) {
        HtmlItem item = (HtmlItem) inflatingItem;
        // With no bitmap the ImageView keeps whatever image it already had.
        if (item.image != null) {
            image.setImageBitmap(item.image);
        }
        titleText.setText(item.title);
        // The body is an argument to String.format, not part of the format, so percent signs in it
        // are inserted literally.
        webView.loadDataWithBaseURL(null, String.format(HTML_DATA, item.body), "text/html; charset=utf-8", "UTF-8", null);
        // Any caption other than the already-used status text, compared ignoring case, shows the
        // active text in the layout's color.
        if (outerItem.caption.equalsIgnoreCase(OfferStatus.ALREADY_USED.toString())) {
            statusText.setText(R.string.already_used_text);
            statusText.setTextColor(outerItem.owner.getResources().getColor(R.color.textYellow));
        } else {
            statusText.setText(R.string.active_text);
        }
        // Without an initialized session the status line is hidden.
        if (!UserSession.requireSession().isInitialized())
            statusText.setVisibility(View.GONE);
    }
}
