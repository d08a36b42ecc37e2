/*
 * Row for one customer case in VirtualInboxFragment2's list. It reuses the correspondence row
 * layout with a CustomerCaseViewHolder and can be filtered by the case title.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.list.adapter.FilterableGroupAdapter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;

import java.util.List;

final class CustomerCaseListItem extends InflatingItem implements FilterableItem {
  final VirtualInboxFragment2 fragment;
  final CustomerCaseTN customerCase;

  public CustomerCaseListItem(VirtualInboxFragment2 fragment, CustomerCaseTN customerCase) {
    this.fragment = fragment;
    this.customerCase = customerCase;
  }

  @Override
  public final boolean isEnabled() {
    return true;
  }

  @Override
  public final boolean matches(CharSequence query, List list) {
    CharSequence title = this.customerCase.getTitle();
    return FilterableGroupAdapter.matchesQuery(query, new CharSequence[]{title});
  }

  @Override
  protected final int getLayoutId() {
    // Sharing the correspondence layout means CustomerCaseViewHolder finds the same view ids.
    return R.layout.correspondence_list_item;
  }

  @Override
  protected final ItemViewHolder createHolder() {
    return new CustomerCaseViewHolder(this);
  }
}
