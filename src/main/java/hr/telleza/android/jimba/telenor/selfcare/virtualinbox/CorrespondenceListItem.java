/*
 * List row for one correspondence in the archived inbox: it inflates correspondence_list_item,
 * binds through CorrespondenceViewHolder, and serves as the click listener that the holder
 * attaches to the row's action view.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.adapter.ListItem;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.telleza.android.jimba.telenor.R;

final class CorrespondenceListItem extends InflatingItem implements View.OnClickListener, ListItem {
  final ArchivedInboxFragment fragment;
  final CorrespondenceCommunicationTN correspondence;

  public CorrespondenceListItem(ArchivedInboxFragment fragment, CorrespondenceCommunicationTN correspondence) {
    this.fragment = fragment;
    this.correspondence = correspondence;
  }

  @Override
  public final boolean isEnabled() {
    return true;
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.correspondence_list_item;
  }

  @Override
  protected final ItemViewHolder createHolder() {
    return new CorrespondenceViewHolder(this);
  }

  @Override
  public final void onClick(View view) {
    this.fragment.markAsSent(this.correspondence);
  }
}
