/*
 * View holder for a correspondence row: initView finds the views once and fixes the action view's
 * icon and label. bindItem then fills the date, priority icon, type label and message text for
 * each item and makes the item the action's click listener.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;

import java.util.Locale;

final class CorrespondenceViewHolder implements ItemViewHolder {
  ImageView priorityIcon;
  TextView titleText;
  TextView typeText;
  TextView contentText;
  View actionView;
  final CorrespondenceListItem item;

  CorrespondenceViewHolder(CorrespondenceListItem item) {
    this.item = item;
  }

  @Override
  public final void initView(View view) {
    this.priorityIcon = (ImageView)view.findViewById(R.id.priority_icon);
    this.titleText = (TextView)view.findViewById(R.id.date_picker_list_item_view);
    this.typeText = (TextView)view.findViewById(R.id.type_text);
    this.contentText = (TextView)view.findViewById(R.id.content_text);
    this.actionView = view.findViewById(R.id.action_view);
    ((ImageView)this.actionView.findViewById(R.id.correspondence_view_holder_view)).setImageResource(R.drawable.correspondence_view_holder_drawable);
    ((TextView)this.actionView.findViewById(R.id.correspondence_view_holder_view_2)).setText(R.string.correspondence_view_holder_text);
  }

  @Override
  public final void bindItem(InflatingItem item) {
    CorrespondenceListItem listItem = (CorrespondenceListItem)item;
    // The listener is set on every bind, so the action always targets the item being bound.
    this.actionView.setOnClickListener(listItem);
    CorrespondenceCommunicationTN correspondence = listItem.correspondence;
    int iconVisibility;
    // The priority "high" shows the icon (0 is VISIBLE). Any other value, null included, hides it
    // but keeps its space (4 is INVISIBLE).
    if("high".equals(correspondence.getPriority())) {
      iconVisibility = 0;
    } else {
      iconVisibility = 4;
    }

    this.priorityIcon.setVisibility(iconVisibility);
    this.titleText.setText(FormatHelper.formatDateTime(correspondence.getDateCreated()));
    String conversationType;
    if(correspondence.getConversationType() != null) {
      // A type "bank-offers" becomes the resource name virtual_comm_type_bank_offers; a null type
      // gives virtual_comm_type_.
      conversationType = correspondence.getConversationType().replace("-", "_");
    } else {
      conversationType = "";
    }

    String resourceName = (new StringBuilder("virtual_comm_type_")).append(conversationType).toString();
    int typeResId = TelenorUtils.getResIdByName(resourceName, "string", this.item.fragment.getActivity());
    // An id of 0 means no string resource has that name, so the raw conversation type is shown
    // instead.
    if(typeResId == 0) {
      this.typeText.setText(correspondence.getConversationType());
    } else {
      // Labels that are found are upper-cased in the device's default locale.
      this.typeText.setText(this.item.fragment.getString(typeResId).toUpperCase(Locale.getDefault()));
    }

    // The message and its body must both be non-null here.
    this.contentText.setText(correspondence.getMessage().getBody().getContent());
  }
}
