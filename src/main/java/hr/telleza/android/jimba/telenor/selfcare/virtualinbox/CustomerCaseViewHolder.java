/*
 * View holder for a customer-case row in the shared correspondence layout. initView finds the
 * views once; bindItem hides the row's extra parts, then shows the date, importance icon, type
 * label and title, coloured by case state.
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
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;

import java.util.Locale;

final class CustomerCaseViewHolder implements ItemViewHolder {
  ImageView statusIcon;
  TextView titleText;
  TextView typeText;
  TextView subjectText;
  View dividerView;
  View bottomView;
  final CustomerCaseListItem item;

  CustomerCaseViewHolder(CustomerCaseListItem item) {
    this.item = item;
  }

  @Override
  public final void initView(View view) {
    this.statusIcon = (ImageView)view.findViewById(R.id.priority_icon);
    this.titleText = (TextView)view.findViewById(R.id.date_picker_list_item_view);
    this.typeText = (TextView)view.findViewById(R.id.type_text);
    this.subjectText = (TextView)view.findViewById(R.id.content_text);
    // The action_view id is taken as a plain view here and is only hidden.
    this.dividerView = view.findViewById(R.id.action_view);
    this.bottomView = view.findViewById(R.id.bottom_view);
  }

  @Override
  public final void bindItem(InflatingItem item) {
    CustomerCaseListItem listItem = (CustomerCaseListItem)item;
    // The bottom view, divider and icon are hidden on each bind; the icon's visibility is reset
    // just below from the case importance.
    this.bottomView.setVisibility(View.INVISIBLE);
    this.dividerView.setVisibility(View.INVISIBLE);
    this.statusIcon.setVisibility(View.INVISIBLE);
    CustomerCaseTN customerCase = listItem.customerCase;
    this.titleText.setText(FormatHelper.formatDateTime(customerCase.getRegistrationDate()));
    int iconVisibility;
    // getImportance must be non-null. "VeryImportant" shows the icon, and any other value hides it
    // while keeping its space.
    if(customerCase.getImportance().equals("VeryImportant")) {
      iconVisibility = 0;
    } else {
      iconVisibility = 4;
    }

    this.statusIcon.setVisibility(iconVisibility);
    String caseType;
    if(customerCase.getCaseType() != null) {
      // Lower-casing in the English locale keeps resource names the same on every device;
      // "Complaint" becomes virtual_comm_type_complaint.
      caseType = customerCase.getCaseType().toLowerCase(Locale.ENGLISH);
    } else {
      caseType = "";
    }

    String resourceName = (new StringBuilder("virtual_comm_type_")).append(caseType).toString();
    int typeResId = TelenorUtils.getResIdByName(resourceName, "string", this.item.fragment.getActivity());
    // An id of 0 means no matching string resource, so the raw case type is shown.
    if(typeResId == 0) {
      this.typeText.setText(customerCase.getCaseType());
    } else {
      this.typeText.setText(this.item.fragment.getString(typeResId).toUpperCase(Locale.ENGLISH));
    }

    this.subjectText.setText(customerCase.getTitle());
    // Resolved cases are shown in a different colour unless the customer honoured the status.
    boolean resolved;
    if(customerCase.getStateReason() != null) {
      // The state check ignores case and needs getState to be non-null. "Resolved" with the reason
      // "StatusHonoredByCustomer" does not count as resolved, while "resolved" with a null reason
      // does.
      resolved = !customerCase.getStateReason().equalsIgnoreCase("statushonoredbycustomer") && customerCase.getState().equalsIgnoreCase("Resolved");
    } else {
      resolved = customerCase.getState().equalsIgnoreCase("Resolved");
    }

    int color;
    if(resolved) {
      color = this.item.fragment.getResources().getColor(R.color.monthly_transactions_fragment_color_3);
    } else {
      color = this.item.fragment.getResources().getColor(R.color.customer_case_view_holder_color);
    }
    this.subjectText.setTextColor(color);
  }
}
