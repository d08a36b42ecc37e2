/*
 * Represents one folder in a searchable list. Filtering matches the constraint against the folder
 * name, and a click opens MyDocumentsAcitivty with the folder passed in the Intent.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FolderItemTN;

import java.util.List;

import rs.brarilor.R;

final class FolderItem extends InflatingItem implements View.OnClickListener, FilterableItem {

    final MyFoldersActivity activity;
    final FolderItemTN folder;

    FolderItem(MyFoldersActivity activity, FolderItemTN folder) {
        super();
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    protected ItemViewHolder createHolder() {
        return new FolderViewHolder(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.folder_inflatable;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean matches(CharSequence constraint, List objects) {
        return FilterableAdapter.containsAny(constraint, folder.getFolderName());
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, MyDocumentsAcitivty.class);
        // putExtra accepts the folder only as a Parcelable or Serializable value; the receiving
        // screen has to read the same "documents" key.
        intent.putExtra("documents", folder);
        activity.startActivity(intent);
    }
}
