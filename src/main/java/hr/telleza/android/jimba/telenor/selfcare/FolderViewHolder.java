/*
 * Binds a folder row. The folder name passes through the shared label lookup, and clicks on the
 * container are sent to the bound FolderItem.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.R;

final class FolderViewHolder implements ItemViewHolder {

    final FolderItem item;

    TextView nameView;
    View container;

    FolderViewHolder(FolderItem item) {
        this.item = item;
    }

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.title);
        container = view.findViewById(R.id.folder_container);
    }

    @Override
    public void bindItem(InflatingItem anItem) {
        final FolderItem folderItem = (FolderItem) anItem;

        // When the folder is null the title text is left untouched; the click listener is still
        // set.
        if(folderItem.folder != null) {
            nameView.setText(TelenorUtils.getPaymentCodeLabel(item.activity,
                    folderItem.folder.getFolderName()));
        }

        container.setOnClickListener(folderItem);
    }
}
