/*
 * Handles taps on document-list rows. Only a document row leads anywhere, and on API level 23 and
 * up it checks storage permission before handing the item to the activity's onDocumentSelected.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

final class ProductAppItemClickListener implements AdapterView.OnItemClickListener {

    final ProductAppContinueProcessActivity activity;

    ProductAppItemClickListener(ProductAppContinueProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // resetUploading runs on every click, before the row type is checked.
        ProductAppContinueProcessActivity.resetUploading(this.activity, false);
        // The adapter must hold a ProductAppDocumentItem at every clicked position, or this cast
        // throws.
        ProductAppDocumentItem item = (ProductAppDocumentItem) activity.adapter.getItemAt(position);
        if (item.type == ProductAppDocumentItem.MODE_DOCUMENT) {
            if (android.os.Build.VERSION.SDK_INT >= 23) { // Android 6 or newer
                if (ProductAppContinueProcessActivity.hasStoragePermission(activity)) {
                    ProductAppContinueProcessActivity.onDocumentSelected(activity, item);
                } else {
                    // Do not have the permission to write
                    final String[] PERMISSIONS = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
                    // This only asks for the permission. The clicked item is not kept, and the
                    // outcome reaches the activity under request code 100.
                    activity.requestPermissions(PERMISSIONS, 100);
                }
            } else {
                // Older platforms grant permissions at install time, so selection proceeds
                // directly.
                ProductAppContinueProcessActivity.onDocumentSelected(activity, item);
            }
        }
    }
}
