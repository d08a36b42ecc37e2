/*
 * Base fragment for inbox screens that starts paged server loads of correspondences and customer
 * cases, changes one correspondence's status, and reacts to each load's callbacks. Each load fills
 * a loader's argument bundle, stores this fragment's tag as the handler key and executes the
 * loader on the fragment manager. The result overloads pass page numbers to the PagesListener
 * activity and items to the subclass's showList. A status change records the requested status
 * first, so that onResult(String) can choose the follow-up, which is an onChoice call that clears
 * the search through an InboxSearchListener found from this fragment. onAttach requires the
 * activity to implement PagesListener and then shows the ALL category.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationStatusResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationStatusTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationsResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseListErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MarkAllAsReadCommand;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MarkAllAsReadErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MarkAllAsReadResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class AbstractVirtualInboxFragment extends TelenorFragment implements ButtonListener, CommunicationsResultListener, CommunicationStatusResultHandler, CustomerCaseListErrorHandler, CustomerCaseListResultHandler, MarkAllAsReadErrorHandler, MarkAllAsReadResultHandler {
   /**
    * Written by the search-bar touch listeners with the event looked up on each touch; when it is
    * null, nothing is tracked.
    */
   protected PiwikEventTN analyticsEvent;
   /**
    * The host activity, cast in onAttach; it receives page numbers after loads and must be set
    * before any result arrives.
    */
   PagesListener categoryListener;
   private CorrespondenceCommunicationTN pendingCorrespondence;
   /**
    * Set by changeCorrespondenceStatus before its task runs and read by onResult(String); only one
    * change is tracked, so a second call overwrites the first.
    */
   private CorrespondenceStatus currentStatus;
   /**
    * Reported as the first argument of onPagesChanged; loadCustomerCases sets it to 1 and
    * loadCorrespondences sets it to its first argument.
    */
   private int currentPage = 0;
   protected int defaultPage = 1;
   /**
    * Last search text given to loadCorrespondences, reused when onResult24 reloads the last page.
    */
   private String searchText = "";
   /**
    * True when the correspondence being archived had the status "sent"; in that case archiving
    * leaves the session index unchanged.
    */
   protected boolean sentStatus = false;

   /**
    * Stores the status and correspondence before executing, so the result callback can read them;
    * the task sends the communication id, the status string and an empty third parameter, and
    * routes its result by this fragment's tag.
    */
   private void changeCorrespondenceStatus(CorrespondenceCommunicationTN correspondence, CorrespondenceStatus status) {
      this.currentStatus = status;
      this.pendingCorrespondence = correspondence;
      new CommunicationStatusTask().setParameters(correspondence.getCommunicationId(), status.getValue(), "").setResultHandlerKey(this.getTag()).execute(this.getFragmentManager());
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request code 3 is the one used to start NewMessageActivity from the menu;
      // onResult(CommandResultTN) also calls in here with 3, -1 (RESULT_OK) and null data.
      if(resultCode == Activity.RESULT_OK && requestCode == 3) {
         // The listener is looked up from this fragment; if none is found, the result is ignored.
         InboxSearchListener listener = (InboxSearchListener)TelenorUtils.findFragmentOfType(null, this, InboxSearchListener.class);
         if(listener != null) {
            // Null data gives page 1, an empty query and an empty tag; with data, a missing
            // CURRENT_PAGE also gives 1, but a missing FRAGMENT_TAG gives null.
            int page = 1;
            String query = "";
            String fragmentTag;
            if(data != null) {
               if(data.getStringExtra("SEARCH_TEXT") != null) {
                  query = data.getStringExtra("SEARCH_TEXT");
               }

               page = data.getIntExtra("CURRENT_PAGE", 1);
               fragmentTag = data.getStringExtra("FRAGMENT_TAG");
            } else {
               fragmentTag = "";
            }

            listener.applySearch(query, page, fragmentTag);
            // The requests tab opens only after the search is applied, and only when the returned
            // intent asks for it.
            if(data != null && data.getBooleanExtra("OPEN_REQUESTS_TAB", false)) {
               listener.openRequestsTab();
            }
         }
      }

   }

   /**
    * Requests one page of 10 customer cases for the session's party id, newest registration date
    * first, filtered by query, case type and subtype. The first argument is unused, and
    * currentPage becomes 1 whatever pageNumber is.
    */
   public final void loadCustomerCases(int unusedIndex, String query, String caseType, String caseSubtype, int pageNumber) {
      this.currentPage = 1;
      CustomerCaseLoader loader = new CustomerCaseLoader();
      String customerId = UserSession.requireSession().getProfile().getPartyId();
      Integer pageSize = 10;
      Integer page = pageNumber;
      loader.getArguments().putString("case_type", caseType);
      loader.getArguments().putString("customer_id", customerId);
      // Filters that are not used are still put explicitly, as null values.
      loader.getArguments().putString("agent_id", null);
      loader.getArguments().putSerializable("date_from", null);
      loader.getArguments().putSerializable("date_to", null);
      loader.getArguments().putString("states", null);
      loader.getArguments().putString("title", null);
      loader.getArguments().putString("query", query);
      loader.getArguments().putString("case_subtype", caseSubtype);
      loader.getArguments().putSerializable("page_size", pageSize);
      loader.getArguments().putSerializable("page_number", page);
      loader.getArguments().putString("sort_order", "RegistrationDate DESC");
      loader.getArguments().putString("sort_type", null);
      // The result and error entries both hold this fragment's tag.
      String resultHandlerTag = this.getTag();
      loader.getArguments().putString("resultHanlder", resultHandlerTag);
      String errorHandlerTag = this.getTag();
      loader.getArguments().putString("errorHandler", errorHandlerTag);
      loader.execute(this.getFragmentManager());
   }

   /**
    * Requests one page of 10 virtual-inbox communications for the session's party id, newest
    * creation time first, filtered by statuses, conversation types and search text. currentPage
    * and searchText are stored first, so that the result handlers and the reload in onResult24 can
    * reuse them.
    */
   public final void loadCorrespondences(int currentPage, String searchText, ArrayList statuses, ArrayList conversationTypes, int pageNumber) {
      this.currentPage = currentPage;
      this.searchText = searchText;
      CommunicationsLoader loader = new CommunicationsLoader();
      String customerNumber = UserSession.requireSession().getProfile().getPartyId();
      Integer pageSize = 10;
      Integer page = pageNumber;
      loader.getArguments().putSerializable("start_time", null);
      loader.getArguments().putSerializable("end_time", null);
      loader.getArguments().putString("contact_medium", "virtual-inbox");
      loader.getArguments().putStringArrayList("status", statuses);
      loader.getArguments().putString("search_text", searchText);
      loader.getArguments().putString("customer_number", customerNumber);
      loader.getArguments().putStringArrayList("conversation_type", conversationTypes);
      loader.getArguments().putSerializable("page_size", pageSize);
      loader.getArguments().putSerializable("page_number", page);
      loader.getArguments().putString("sort_order", "DESC");
      loader.getArguments().putString("sort_type", "Created");
      String resultHandlerTag = this.getTag();
      loader.getArguments().putString("resultHanlder", resultHandlerTag);
      loader.execute(this.getFragmentManager());
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);

      try {
         this.categoryListener = (PagesListener)activity;
      } catch (ClassCastException exception) {
         throw new ClassCastException(activity.toString() + " must implement SetPagesListener");
      }

      this.showCategory(MessageCategory.ALL, "", 1);
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // The inbox actions are inflated before the superclass handles the menu.
      inflater.inflate(R.menu.actions_virtual_inbox, menu);
      super.onCreateOptionsMenu(menu, inflater);
   }

   /**
    * Implemented by subclasses to load a category; onAttach calls it with ALL, an empty query and
    * page 1.
    */
   public abstract void showCategory(MessageCategory category, String query, int page);

   @Override
   public final void onResult(CommandResultTN markAsReadResult) {
      if(markAsReadResult != null) {
         this.onActivityResult(3, -1, null);
         UserSession.requireSession().setIndex(0);
         return;
      }

      Toast.makeText(this.getContext(), this.getContext().getString(R.string.service_error_title), 0).show();
   }

   @Override
   public final void onResult24(ResultHolderTN resultHolderTN) {
      // If the page is past the last one (0 < total < page), another load follows with the last page,
      // SENT and PENDING statuses, the stored search text and currentPage 0. Otherwise the
      // listener gets the page and the count. Example: page 3 of 2 loads page 2, while page 2 of 5
      // and page 1 of none report. Results are shown in both cases.
      if(0 < resultHolderTN.getTotalPages().intValue() && resultHolderTN.getTotalPages().intValue() < resultHolderTN.getPageNumber().intValue()) {
         ArrayList conversationTypes = new ArrayList<>();
         ArrayList statuses = new ArrayList(Arrays.asList(new String[]{CorrespondenceStatus.SENT.getValue(), CorrespondenceStatus.PENDING.getValue()}));
         this.loadCorrespondences(0, this.searchText, statuses, conversationTypes, resultHolderTN.getTotalPages().intValue());
      } else {
         this.categoryListener.onPagesChanged(this.currentPage, resultHolderTN.getPageNumber(), resultHolderTN.getTotalPages());
      }

      this.showList(resultHolderTN.getItems());
   }

   /**
    * Implemented by subclasses to display items; handleError passes null after a non-server error.
    */
   public abstract void showList(ArrayList items);

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The superclass gets the first chance to consume the item.
      if(super.onOptionsItemSelected(item)) {
         return true;
      }

      switch(item.getItemId()) {
      case R.id.abstract_virtual_inbox_fragment_view:
         // Request code 3 links the returned result to the search refresh in onActivityResult.
         this.startActivityForResult(new Intent(this.getActivity(), NewMessageActivity.class), 3);
         return true;
      case R.id.abstract_virtual_inbox_fragment_view_2:
         new MarkAllAsReadCommand().execute(this.getChildFragmentManager());
         return true;
      default:
         return false;
      }
   }

   @Override
   public final boolean handleError(ClientException exception) {
      if(ErrorCodes.isServerError(exception.getErrorCode())) {
         MessageDialog.show(this.getChildFragmentManager(), this.getString(R.string.service_error_title), this.getString(R.string.service_error_message));
         return true;
      }

      this.showList((ArrayList)null);
      return true;
   }

   protected final void archiveCorrespondence(CorrespondenceCommunicationTN correspondence) {
      // Compares the constant against the item's status, so a null status gives false.
      this.sentStatus = CorrespondenceStatus.SENT.getValue().equals(correspondence.getStatus());
      this.changeCorrespondenceStatus(correspondence, CorrespondenceStatus.ARCHIVED);
   }

   @Override
   public final void onResult(ResultHolderTN searchCommunicationsResult) {
      this.categoryListener.onPagesChanged(this.currentPage, searchCommunicationsResult.getPageNumber(), searchCommunicationsResult.getTotalPages());
      this.showList(searchCommunicationsResult.getItems());
   }

   @Override
   public final boolean onError(ClientException exception) {
      Toast.makeText(this.getContext(), exception.getMessage(), 0).show();
      return true;
   }

   @Override
   public void onChoice(int choice) {
      InboxSearchListener listener = (InboxSearchListener)TelenorUtils.findFragmentOfType(null, this, InboxSearchListener.class);
      if(listener != null) {
         listener.applySearch("", -1, "");
      }

   }

   protected final void markAsSent(CorrespondenceCommunicationTN correspondence) {
      this.changeCorrespondenceStatus(correspondence, CorrespondenceStatus.SENT);
   }

   @Override
   public final void onResult(String result) {
      if(this.currentStatus == CorrespondenceStatus.ARCHIVED) {
         if(!this.sentStatus) {
            // Decrease the stored counter without letting it drop below zero.
            int decreased = UserSession.requireSession().getIndex() - 1;
            int newIndex;
            if(decreased <= 0) {
               newIndex = 0;
            } else {
               newIndex = decreased;
            }

            UserSession.requireSession().setIndex(newIndex);
         }

         this.onChoice(1);
         return;
      }

      if(this.currentStatus == CorrespondenceStatus.SENT) {
         this.onChoice(2);
      }

   }
}
