/*
 * Drives the inbox screen, a paged list of correspondence filtered by category and search text.
 * bindViews wires the spinner, list, paging footer, search field and clear icon. Filter changes,
 * paging taps, Enter in the search field and clearing the search all go through loadPage or
 * showCategory to loadCorrespondences. Results come back through showList, which sorts and
 * rebuilds the adapter, and updatePagination, which stores the page state the paging listeners
 * read. A tapped row sends a details request whose answer reaches onResult, which opens
 * ReadMessageActivity.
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
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationDetailsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationDetailsResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class VirtualInboxFragment extends AbstractVirtualInboxFragment
	implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ButtonListener, CommunicationDetailsResultHandler
{
	/**
	 * The 1-based page on screen. It is package-private because the paging listeners read it, and
	 * it is set in updatePagination.
	 */
	int currentPage = 1;
	private int pageCount = 1;
	/**
	 * Position of the chosen spinner entry. loadPage uses it to read the category back, so it must
	 * stay within filterAdapter's range.
	 */
	private int selectedFilter = 0;
	
	private ArrayAdapter filterAdapter;
	private ItemAdapter messageAdapter;
	private Spinner filterSpinner;
	private ListView messageList;
	private View emptyView;
	
	private TextView unreadCountView;
	private TextView searchField;
	private ImageView clearSearchIcon;

	private TextView prevPageView;
	private TextView nextPageView;
	private TextView pageIndicator;
	
	/**
	 * Reloads with the current filter and search text, so paging, clearing the search and
	 * returning from a choice all keep them. It needs bindViews to have run first, since
	 * filterAdapter and searchField are set there.
	 */
	void loadPage(int pageIndex)
	{
		MessageCategory filter = (MessageCategory) filterAdapter.getItem(selectedFilter);
		showCategory(filter, searchField.getText().toString(), pageIndex);
	}
	
	@Override
	 public final void showCategory(MessageCategory category, String searchedText, int pageToLoad)
	{
		// -1 keeps the current page
		if (pageToLoad != -1)
		{
	        // Example: a call with 3 stores 3 in defaultPage, and a later call with -1 loads page
	        // 3 again.
	        this.defaultPage = pageToLoad;
		} 

		// A category with no key gives an empty included list; otherwise its key is the only
		// included status. SENT and PENDING are always passed as excluded statuses.
		ArrayList<String> includedStatuses = category.getKey() == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(category.getKey()));
		ArrayList<String> excludedStatuses = new ArrayList<String>(Arrays.asList(CorrespondenceStatus.SENT.getValue(), CorrespondenceStatus.PENDING.getValue()));
        
        loadCorrespondences(0, searchedText, excludedStatuses, includedStatuses, this.defaultPage);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.f_virtual_inbox;
	}

	@Override
	protected final void bindViews(View view)
	{
		filterSpinner = (Spinner) view.findViewById(R.id.lvim_filter);
        
        // The spinner entries are MessageCategory objects, so loadPage and onItemSelected can cast
        // them back.
        filterAdapter = new ArrayAdapter(getActivity(), R.layout.view_spinner_item_inbox, MessageCategory.allCategories(getActivity()));
		filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
		filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setOnItemSelectedListener(this);
        
        messageList = (ListView) view.findViewById(R.id.lvim_list);
        messageList.setOnItemClickListener(this);
        // The transparent drawable removes the divider lines between rows.
        messageList.setDivider(getResources().getDrawable(android.R.color.transparent));
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View paging = inflater.inflate(R.layout.view_list_paging, messageList, false);
		// The footer is added as not selectable, so a tap on the paging bar never reaches
		// onItemClick, which casts every clicked row to MessageListItem.
		messageList.addFooterView(paging, null, false);
		
		prevPageView = (TextView) paging.findViewById(R.id.lsp_prev);
		nextPageView = (TextView) paging.findViewById(R.id.lsp_next);
		pageIndicator = (TextView) paging.findViewById(R.id.lsp_page_ind);
		
		prevPageView.setOnClickListener(new MessagePreviousPageListener(this));
		nextPageView.setOnClickListener(new MessageNextPageListener(this));
        
		unreadCountView = (TextView) view.findViewById(R.id.lvim_unreadCountView);
		// The session index is shown as the unread count. A negative value is clamped to 0.
		unreadCountView.setText(getString(R.string.virtual_inbox_unread_articles, UserSession.requireSession().getIndex() > 0 ? UserSession.requireSession().getIndex() : 0));
		
		searchField = (TextView) view.findViewById(R.id.lvim_search_field);
		searchField.setOnKeyListener(this);
		searchField.setOnTouchListener(new MessageSearchTouchListener(this));
		
		clearSearchIcon = (ImageView) view.findViewById(R.id.lvim_clear_search);
		clearSearchIcon.setOnClickListener(this);
		
		emptyView = view.findViewById(R.id.lvim_empty);
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		MessageListItem item = (MessageListItem) parent.getAdapter().getItem(position);

		// The fragment's tag is given as the result handler; the answer is handled in onResult.
		new CommunicationDetailsRequest().setCommunicationId(item.message.getCommunicationId()).setResultHandler(getTag()).execute(getFragmentManager());
	}
	
	/**
	 * Stores the page state and shows or hides the paging controls. The null checks let this run
	 * before bindViews has created the views.
	 */
	public final void updatePagination(int currentPage, int totalPages)
	{
		this.currentPage = currentPage;
		this.pageCount = totalPages;
		
		if (prevPageView != null)
		{
			if (this.currentPage > 1)
			{
				prevPageView.setVisibility(View.VISIBLE);				
			}
			else
			{
				prevPageView.setVisibility(View.GONE);
			}
		}
		
		if (nextPageView != null)
		{
			// Examples: on page 2 of 2, Next is hidden; on page 1 of 3, it is shown; with a count
			// of 0 (no results), it is hidden.
			if (this.currentPage == this.pageCount || this.pageCount == 0)
			{
				nextPageView.setVisibility(View.GONE);
			}
			else
			{
				nextPageView.setVisibility(View.VISIBLE);				
			}
		}
		
		if (pageIndicator != null)
		{
			// The indicator is hidden for a single page or for none; page 2 of 5 shows "2/5".
			if ((this.currentPage == 1 && this.pageCount == 1) || this.pageCount == 0)
			{
				pageIndicator.setVisibility(View.GONE);
			}
			else
			{
				pageIndicator.setVisibility(View.VISIBLE);
				pageIndicator.setText(this.currentPage + "/" +this.pageCount );
			}
		}
	}
	
	@Override
	public final void onChoice(int choice)
	{
		// Choices 1 and 2 get a refresh after the base class handles them. The unread counter is
		// redrawn unless sentStatus is set, and the current page is reloaded. Other choices only
		// go to the base class.
		if (choice == 1 || choice == 2)
		{
			super.onChoice(choice);
			if (!sentStatus)
			{
				unreadCountView.setText(getString(R.string.virtual_inbox_unread_articles, UserSession.requireSession().getIndex() > 0 ? UserSession.requireSession().getIndex() : 0));
			}
			loadPage(currentPage);
			return;
		}
		super.onChoice(choice);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.lvim_clear_search)
        {

	        // The text must be cleared before loadPage, which reads the search field; otherwise
	        // the reload would use the old query.
	        searchField.setText("");
	        
	        loadPage(1);
	        clearSearchIcon.setVisibility(View.GONE);
        }
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
    {
    	analyticsEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.VIRTUAL_INBOX.toString(), "FilterIconAction");
        
        if(analyticsEvent != null)
        {
            PiwikTracker.getInstance().trackEvent(getActivity().getApplication(),
                    analyticsEvent.getLevel1(),
                    analyticsEvent.getLevel2());
        }
        
        selectedFilter = position;
        MessageCategory category = (MessageCategory) parent.getItemAtPosition(position);
        
        showCategory(category, "", 1);
    }
    
    @Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) 
	{
		// Only the key-down of Enter starts a search, so the matching key-up does not load a
		// second time. Returning true stops the field's own handling of that key-down.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) 
		{
            searchField.getText();
            
            // messageAdapter is set in showList, so an Enter pressed before the first list arrives
            // does not reload.
            if (messageAdapter != null) 
            {
            	loadPage(1);
            }

            // The clear icon is only shown here, never hidden; it is hidden through the
            // clear-search click.
            if (searchField.getText().length() > 0) 
            {
            	clearSearchIcon.setVisibility(View.VISIBLE);
            }
            
            return true;
        }
		
		return false;
	}
	
	@Override
	public final void onResult(CorrespondenceCommunicationTN conversation)
	{
        // Opening a PENDING message counts as reading it. The session index drops by one, only
        // while it is positive, so 3 becomes 2 and 0 stays 0. The counter is redrawn, and an
        // UNREAD_MESSAGES broadcast tells other screens.
        if (CorrespondenceStatus.PENDING.getValue().equals(conversation.getStatus()))
        {
            int index = UserSession.requireSession().getIndex(); 
            
            if (index > 0)
            {
	            UserSession.requireSession().setIndex(--index);
	            unreadCountView.setText(getString(R.string.virtual_inbox_unread_articles, index));
	            Intent result = new Intent("android.intent.action.UNREAD_MESSAGES");
	    		getActivity().sendBroadcast(result);
            }
        }
		
		// Passes the unescaped conversation, the search text and the current page to the reading
		// screen. The result comes back under request code 3.
		Intent read = new Intent(getActivity(), ReadMessageActivity.class)
			.putExtra("CONVERSATION", CorrespondenceUtil.unescapeMessage(conversation))
			.putExtra("SEARCH_TEXT", searchField.getText().toString())
			.putExtra("CURRENT_PAGE", currentPage)
			.putExtra("FRAGMENT_TAG", "InboxFragment");
			
        startActivityForResult(read, 3);
	}
	
	@Override
	public final void showList(ArrayList includedStatuses)
	{
        // The parameter holds the loaded correspondence. It is turned into a typed list and sorted
        // newest first, with undated messages last.
        ArrayList<CorrespondenceCommunicationTN> messages = TelenorUtils.toArrayList(includedStatuses);
        Collections.sort(messages, new MessageDateComparator(this));
        
        // Sent on every list load, so receivers can refresh their unread state.
        Intent result = new Intent("android.intent.action.UNREAD_MESSAGES");
		getActivity().sendBroadcast(result);
		
		// A new adapter is built on each load, and setAdapter swaps the whole list in one step.
		messageAdapter = new ItemAdapter(getActivity());
		for (CorrespondenceCommunicationTN message : messages)
		{
            messageAdapter.addItem(new MessageListItem(this, message));
		}
		
		messageList.setAdapter(messageAdapter);
		unreadCountView.setText(getString(R.string.virtual_inbox_unread_articles, UserSession.requireSession().getIndex()>0?UserSession.requireSession().getIndex():0));
		// The empty view is attached after the adapter and its text is set on every load, so an
		// empty result shows the notification text.
		messageList.setEmptyView(emptyView);
		((TextView) this.emptyView).setText(R.string.empty_view_list_notification);
	}
}
