/*
 * Lists the user's archived correspondences in a paged, filterable, searchable list, and opens one
 * in ReadMessageActivity when it is tapped. Every reload goes through showCategory, which always
 * asks loadCorrespondences for archived status only and adds the chosen category and the search
 * text. Results come back through showList, which sorts them by date, and page counts come back
 * through setPaging, which shows or hides the footer controls. Spinner selection, the Enter key
 * and the clear button all reload through searchPage or showCategory. The selected filter and the
 * search field are the shared state that keeps a new page on the same query. Tapping a row fetches
 * the full details, which are handled in onResult.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.util.CorrespondenceUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationDetailsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ArchivedInboxFragment extends AbstractVirtualInboxFragment
    implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener,
    AdapterView.OnItemSelectedListener, ButtonListener, CommunicationDetailsResultHandler {
  private TextView searchField;
  private ImageView clearButton;
  private ListView listView;
  private TextView nextPageView;
  private TextView prevPageView;
  private TextView pageIndicator;
  private ItemAdapter listAdapter;
  private ArrayAdapter filterAdapter;
  private View emptyView;
  /**
   * Page and page count last reported through setPaging; they decide which footer controls are
   * visible.
   */
  int page = 1;
  private int pageCount = 1;
  /**
   * Spinner position of the active filter. It indexes filterAdapter in searchPage, so a search or
   * a page change keeps the category picked in the spinner. It starts at 0, the first entry of
   * MessageCategory.allCategories.
   */
  private int selectedFilter = 0;

  /**
   * Reloads with the active filter and the field's current text, so only the page changes. For
   * example, searchPage(3) with filter position 1 and text "bill" loads page 3 of that category
   * matching "bill".
   */
  void searchPage(int pageToShow) {
    MessageCategory category = (MessageCategory)filterAdapter.getItem(this.selectedFilter);
    showCategory(category, this.searchField.getText().toString(), pageToShow);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();

    // Empties the search and reloads from page 1. The button stays hidden until onKey submits a
    // non-empty search.
    if (id == R.id.searchClearButton) {
      searchField.setText("");
      searchPage(1);
      this.clearButton.setVisibility(View.GONE);
    }
  }

  @Override
  protected final void bindViews(View fragmentLayout) {
    Spinner selectedService = (Spinner)fragmentLayout.findViewById(R.id.service_category_spinner);
    // Spinner Drop down elements
    filterAdapter = new ArrayAdapter(getActivity(), R.layout.filter_spinner_item,
            MessageCategory.allCategories(getActivity()));
    // Drop down layout style - list view with radio button
    filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    // Filter positions in filterAdapter match spinner positions, which is what lets selectedFilter
    // index it later.
    selectedService.setAdapter(filterAdapter);
    selectedService.setOnItemSelectedListener(this);

    this.listView = fragmentLayout.findViewById(R.id.correspondence_list);

    listView.setOnItemClickListener(this);
    this.listView.setDivider(getResources().getDrawable(android.R.color.transparent));

    LayoutInflater inflater = getActivity().getLayoutInflater();
    View footer = inflater.inflate(R.layout.correspondence_list_footer, listView, false);
    // The footer is added as not selectable, so taps on the paging controls never reach
    // onItemClick as a list item.
    listView.addFooterView(footer, null, false);
    this.prevPageView = footer.findViewById(R.id.prev_page);
    this.nextPageView = footer.findViewById(R.id.next_page);
    this.pageIndicator = footer.findViewById(R.id.pagination_indicator);
    prevPageView.setOnClickListener(new PreviousPageClickListener(this));
    nextPageView.setOnClickListener(new NextPageClickListener(this));

    View unreadIcon = fragmentLayout.findViewById(R.id.action_filter_unread_messages);
    // The unread filter icon of the shared layout is hidden on this tab.
    unreadIcon.setVisibility(View.GONE);

    searchField = fragmentLayout.findViewById(R.id.action_filter_search);
    searchField.setOnKeyListener(this);
    searchField.setOnTouchListener(new InboxSearchTouchListener(this));
    clearButton = fragmentLayout.findViewById(R.id.searchClearButton);
    clearButton.setOnClickListener(this);

    this.emptyView = fragmentLayout.findViewById(R.id.emptyView);
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_virtual_inbox;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    // A filter change is tracked only when the tracker has an event configured for
    // FilterIconAction; otherwise it is loaded untracked.
    analyticsEvent =
        PiwikTracker.getInstance().findEvent(TrackingCategory.VIRTUAL_INBOX.toString(), "FilterIconAction");

    if (analyticsEvent != null) {
      PiwikTracker.getInstance().trackEvent(getActivity().getApplication(),
              analyticsEvent.getLevel1(), analyticsEvent.getLevel2());
    }
    // Stored before loading so that later searchPage calls reuse this category.
    this.selectedFilter = position;

    MessageCategory category = (MessageCategory)parent.getItemAtPosition(position);
    // A new filter always starts from page 1 with no search text, whatever the search field shows.
    showCategory(category, "", 1);
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Rows hold the CorrespondenceListItem objects built in showList.
    CorrespondenceListItem item = (CorrespondenceListItem)parent.getAdapter().getItem(position);

    // Fetches the full communication. The result handler is named by this fragment's tag, so the
    // details come back to onResult here.
    new CommunicationDetailsRequest()
            .setCommunicationId(item.correspondence.getCommunicationId())
            .setResultHandler(getTag())
            .execute(getFragmentManager());
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    // If the event is a key-down event on the "enter" button
    if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
      this.searchField.getText();
      searchPage(1);
      // The clear button appears only for a non-empty query; Enter on an empty field still reloads
      // page 1.
      if(this.searchField.getText().length() > 0) {
        clearButton.setVisibility(View.VISIBLE);
      }
      // Returning true consumes the Enter key so the field does not handle it further.
      return true;
    }

    return false;
  }

  @Override
  public final void showList(ArrayList correspondences) {
    ArrayList corrs = TelenorUtils.toArrayList(correspondences);

    // Rows are ordered by CorrespondenceDateComparator before the adapter is built. A fresh
    // adapter replaces the old one on every load, so no rows from an earlier page remain.
    Collections.sort(corrs, new CorrespondenceDateComparator(this));

    this.listAdapter = new ItemAdapter(getActivity());

    for (CorrespondenceCommunicationTN correspondence : ((ArrayList<CorrespondenceCommunicationTN>)corrs)) {
      this.listAdapter.addItem(new CorrespondenceListItem(this, correspondence));
    }

    this.listView.setAdapter(this.listAdapter);
    // The empty view shows only when the adapter has no rows; its text is set to
    // R.string.no_map_match for this list.
    this.listView.setEmptyView(this.emptyView);
    ((TextView)this.emptyView).setText(R.string.no_map_match);
  }

  @Override
  public final void showCategory(MessageCategory category, String searchText, int page) {
    // A page of -1 keeps defaultPage as it was; VirtualInboxActivity.applySearch passes -1 when it
    // reloads tabs without a search.
    if (page != -1) {
      this.defaultPage = page;
    }

    ArrayList<String> categories = new ArrayList<>();
    // A category without a key sends an empty category list instead of a null entry.
    if (null != category.getKey()) {
      categories = new ArrayList(Arrays.asList(new String[]{category.getKey()}));
    }

    // The status list always holds only ARCHIVED, whatever the category.
    loadCorrespondences(2, searchText, new ArrayList(Arrays.asList(new String[] {
            CorrespondenceStatus.ARCHIVED.getValue() })), categories, this.defaultPage);
  }

  public final void setPaging(int page, int pages) {
    this.page = page;
    this.pageCount = pages;

    // The views stay null until bindViews assigns them, so paging reported earlier only updates
    // the two fields.
    if(prevPageView != null) {
      if (this.page <= 1) {
        this.prevPageView.setVisibility(View.GONE);
      } else {
        this.prevPageView.setVisibility(View.VISIBLE);
      }
    }

    if(nextPageView != null) {
      // Examples: page 1 of 3 hides Previous, shows Next and shows "1/3". Page 3 of 3 hides Next.
      // Page 1 of 1 hides all three. A page count of 0 hides Next and the indicator.
      if (this.page == this.pageCount || this.pageCount == 0) {
        this.nextPageView.setVisibility(View.GONE);
      } else {
        this.nextPageView.setVisibility(View.VISIBLE);
      }
    }

    if(pageIndicator != null) {
      if ((this.page == 1 && this.pageCount == 1) || this.pageCount == 0) {
        this.pageIndicator.setVisibility(View.GONE);
      } else {
        this.pageIndicator.setVisibility(View.VISIBLE);
        this.pageIndicator.setText(this.page + "/" + this.pageCount);
      }
    }
  }

  @Override
  public final void onResult(CorrespondenceCommunicationTN correspondence) {

    // Opening a pending message lowers the session index by one while it is above 0, and
    // broadcasts UNREAD_MESSAGES.
    if (CorrespondenceStatus.PENDING.getValue().equals(correspondence.getStatus())) {
      int index = UserSession.requireSession().getIndex();

      if (index > 0) {
        UserSession.requireSession().setIndex(index - 1);

        Intent intent = new Intent("android.intent.action.UNREAD_MESSAGES");
        getActivity().sendBroadcast(intent);
      }
    }

    Intent intent = new Intent(getActivity(), ReadMessageActivity.class);
    // ArchivedFragment is one of the two FRAGMENT_TAG values that VirtualInboxActivity.applySearch
    // matches to re-apply search text and page.
    intent.putExtra("CONVERSATION",
            CorrespondenceUtil.unescapeMessage(correspondence)).putExtra(
            "FRAGMENT_TAG", "ArchivedFragment");
    startActivityForResult(intent, 3);

  }
}
