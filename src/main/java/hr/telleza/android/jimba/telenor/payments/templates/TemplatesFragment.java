/*
 * Lists the user's payment templates and handles picking and deleting them. The first time the
 * page becomes visible, it starts a PaymentTemplatesLoader. onResult turns the returned items into
 * TemplateItem rows, filtered by transfer type and the activity's search text. In select mode a
 * tap passes the template to a TemplateResultCallback; otherwise a long press starts dragging. To
 * delete, confirmDelete records selectedTemplate and shows a choice dialog with id 1.
 * onReplacementRequested(1) runs the delete loader, handleResult then shows a message dialog with
 * id 2, and onChoice(2) reloads the list.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.widget.DragListener;
import hr.telleza.android.widget.DynamicListView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentTemplateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeletePaymentTemplatesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeletePaymentTemplatesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentTemplatesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentTemplatesResultListener;

import java.util.ArrayList;

public class TemplatesFragment extends TelenorFragment implements android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemLongClickListener, ChoiceListener, ButtonListener, DragListener, PaymentTemplatesResultListener, DeletePaymentTemplatesResultHandler
{

    protected FilterableAdapter adapter;
    protected DynamicListView listView;
    /**
     * Makes setUserVisibleHint trigger a load only once per fragment instance.
     */
    private boolean initialLoadDone;
    protected TextView emptyView;
    /**
     * Set in bindViews from the activity's finishWhenPicked; TemplateItemViewHolder also reads it
     * to hide the edit icon.
     */
    protected boolean selectMode;
    /**
     * Template last offered for deletion or picked. onReplacementRequested and handleResult read
     * it, so confirmDelete must run before them.
     */
    private PaymentTemplateTN selectedTemplate;
    /**
     * Category filter read from the arguments on each load; null lists templates of every
     * category.
     */
    private String transferType;
    /**
     * Last looked-up tracking event, written when a TemplateItem button is clicked.
     */
    PiwikEventTN piwikEvent;

    public TemplatesFragment()
    {
        initialLoadDone = false;
    }

    public final void confirmDelete(PaymentTemplateTN template)
    {
        // Uses dialog id 1, the value onReplacementRequested checks before deleting.
        MessageChoiceDialog.show(getFragmentManager(), getString(R.string.templates_fragment_text_2), String.format(getString(R.string.templates_fragment_text), new Object[] {
            template.getName()
        }), getString(R.string.button_confirm), 1, null, -1, getTag());
        selectedTemplate = template;
    }

    final void filterList(CharSequence query)
    {
        // Does nothing while the fragment is detached or before the first load result has built
        // the adapter.
        if(isAdded() && adapter != null)
        {
            listView.clearPendingView();
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void bindViews(View view)
    {
        // Requires the host to be a TemplatesActivity. In select mode, long press and the
        // long-click listener are both off, so rows cannot be dragged.
        selectMode = ((TemplatesActivity)getActivity()).finishWhenPicked();
        emptyView = (TextView)view.findViewById(R.id.empty_view_2);
        listView = (DynamicListView)view.findViewById(R.id.list_view_2);
        listView.setLongPressEnabled(!selectMode);
        listView.setOnItemClickListener(this);
        if(!selectMode)
            listView.setOnItemLongClickListener(this);
        listView.setDragListener(this);
        listView.setEmptyView(emptyView);
    }

    void loadTemplates()
    {
        // transferType is re-read on every load, so a reload picks up the current arguments.
        if(getArguments() != null)
            transferType = getArguments().getString("EXTRA_TRANSFER_TYPE");
        PaymentTemplatesLoader loader = new PaymentTemplatesLoader();
        // Fixed query: a category search with empty text, no amount bounds, page 1 with page size
        // 0x32, and no sort order. The result handler is named by this fragment's tag.
        loader.getArguments().putString("search_param", "");
        loader.getArguments().putString("search_type", "category");
        loader.getArguments().putSerializable("amount_from", null);
        loader.getArguments().putSerializable("amount_to", null);
        loader.getArguments().putSerializable("amount_condition", Integer.valueOf(0));
        loader.getArguments().putString("currency_code", "");
        loader.getArguments().putSerializable("page_size", Integer.valueOf(0x32));
        loader.getArguments().putSerializable("page_number", Integer.valueOf(1));
        loader.getArguments().putString("sort_order", "");
        loader.getArguments().putString("sort_type", "");
        loader.getArguments().putString("resultHanlder", getTag());
        loader.execute(getFragmentManager());
    }

    @Override
    public void onChoice(int i)
    {
        // Id 2 is the message dialog that handleResult shows after a delete, so the list reloads
        // to drop the removed template.
        if(i == 2)
            loadTemplates();
    }

    @Override
    public final void onResult(ResultHolderTN result)
    {
        // A null result still builds an empty adapter, so the list falls back to emptyView instead
        // of keeping old rows.
        ItemAdapter itemAdapter = new ItemAdapter(getActivity());
        if(result != null)
        {
            for(IDataObject dataObject : (ArrayList<IDataObject>)result.getItems())
            {
                PaymentTemplateTN template = (PaymentTemplateTN)dataObject;
                // Example: transferType InitiateCreditTransferCommand keeps a template whose
                // category differs only in letter case, and drops one with category
                // InitiateCrossBorderTransferCommand.
                String s = transferType;
                // Only templates of the requested transfer type are listed
                if(s != null && !s.equalsIgnoreCase(template.getCategory()))
                    continue;
                // The avatar comes from the template picture and name, giving the Bitmap-or-String
                // data that TemplateItemViewHolder draws.
                itemAdapter.addItem(new TemplateItem(this, template, hr.telleza.android.jimba.telenor.payments.billpresentment.BillPresentmentItem.getProfileImageOrInitials(template.getPicture(), template.getName()), true));
            }

        }
        // The activity's current search text is applied at once, so a reload keeps the user's
        // filter.
        adapter = new FilterableAdapter(itemAdapter);
        adapter.getFilter().filter(getSearchText());
        listView.setAdapter(adapter);
    }

    @Override
    public void onReplacementRequested(int i)
    {
        // Id 1 matches the dialog from confirmDelete. selectedTemplate must already be set, or
        // getId throws NullPointerException.
        if(i == 1)
        {
            DeletePaymentTemplatesLoader loader = new DeletePaymentTemplatesLoader();
            String templateId = selectedTemplate.getId();
            loader.getArguments().putString("template_id", templateId);
            loader.getArguments().putString("resultHanlder", getTag());
            loader.execute(getFragmentManager());
        }
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.templates_fragment;
    }

    @Override
    public final void setUserVisibleHint(boolean flag)
    {
        super.setUserVisibleHint(flag);
        // Templates are loaded the first time the page becomes visible
        if(flag && !initialLoadDone)
        {
            loadTemplates();
            initialLoadDone = true;
        }
    }

    @Override
    public final void handleResult()
    {
        // Shown through the child fragment manager with dialog id 2, the value onChoice checks to
        // reload.
        MessageDialog.show(getChildFragmentManager(), getString(R.string.templates_fragment_text_4), String.format(getString(R.string.templates_fragment_text_3), new Object[] {
            selectedTemplate.getName()
        }), getString(R.string.permission_ok), 2, getTag());
    }

    protected final CharSequence getSearchText()
    {
        return ((TemplatesActivity)getActivity()).getSearchText();
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(selectMode)
        {
            // The tapped adapter item must be a TemplateItem. The callback is found with
            // TelenorUtils.findFragmentOfType and is called without a null check.
            selectedTemplate = ((TemplateItem)adapterview.getItemAtPosition(i)).template;
            ((TemplateResultCallback)TelenorUtils.findFragmentOfType(null, this, TemplateResultCallback.class)).onResult(selectedTemplate);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        // Drags by the row id; returning false leaves the long click unconsumed.
        listView.startDragging(l);
        return false;
    }
}
