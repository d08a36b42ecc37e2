/*
 * Click handler for one attachment row that passes the row's URI to the adapter's callback when
 * one is set, and otherwise ignores the tap.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.net.Uri;
import android.view.View;

final class AttachmentClickListener implements View.OnClickListener {
    final DocumentAdapter adapter;
    final Uri uri;

    AttachmentClickListener(DocumentAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.callback != null) adapter.callback.onAttachmentClick(uri);
    }
}
