/*
 * One clickable template row. The create button opens a payment screen and passes the template
 * along as an extra. The screen is chosen from the template's category and the user's residency.
 * The delete button hands the template to the fragment's confirmDelete. Both paths first look up a
 * Piwik event and track it only when one is found. Search filtering checks the query against the
 * template name alone.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentNonResidentsActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentTemplateTN;

import java.util.List;

public final class TemplateItem extends TemplateRowItem
{

    final TemplatesFragment fragment;
    PaymentTemplateTN template;

    /**
     * data is what the holder shows as the avatar, either a String of initials or a Bitmap; every
     * row starts enabled.
     */
    public TemplateItem(TemplatesFragment fragment, PaymentTemplateTN template, Object data, boolean flag)
    {
        super(fragment);
        this.fragment = fragment;
        this.template = template;
        this.data = data;
        enabled = true;
    }

    @Override
    public final boolean matches(CharSequence query, List list)
    {
        // Only the template name is searched, through FilterableAdapter.containsAny.
        return FilterableAdapter.containsAny(query, template.getName());
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.template_item;
    }

    @Override
    protected final ItemViewHolder createHolder()
    {
        return createViewHolder();
    }

    @Override
    protected final TemplateViewHolder createViewHolder()
    {
        return new TemplateItemViewHolder(this);
    }

    @Override
    public final void onClick(View view)
    {
        // Clears the list's pending view before acting, as filterList does before filtering.
        fragment.listView.clearPendingView();
        int id = view.getId();
        if(id == R.id.template_item_view)
        {
            // The event is stored on the fragment, so the last looked-up event stays there after
            // the click.
            fragment.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PAYMENTS.toString(), "CreatePaymentAction");
            if(fragment.piwikEvent != null)
                PiwikTracker.getInstance().trackEvent(fragment.getActivity().getApplication(), fragment.piwikEvent.getLevel1(), fragment.piwikEvent.getLevel3());
            Intent intent;
            // The category is compared with the command name from PaymentType.toString. For
            // example, the category InitiateCrossBorderTransferCommand opens
            // FCYNewPaymentActivity. Any other value, including null, goes to one of the two
            // domestic screens.
            if(PaymentType.CROSSBOARDER_PAYMENT.toString().equals(template.getCategory()))
            {
                intent = new Intent(fragment.getActivity(), FCYNewPaymentActivity.class);
            } else 
            {
            	if (TelenorUtils.isNonResidentIndividual()) {
            		intent = new Intent(fragment.getActivity(), DomesticPaymentNonResidentsActivity.class);
            	} else {
            		intent = new Intent(fragment.getActivity(), DomesticPaymentActivity.class);
            	}
            }
            // The whole template object is attached under this key for the started payment screen.
            intent.putExtra("rs.brarilor.PickedItem", template);
            fragment.startActivity(intent);
        } else if(id == R.id.template_item_view_2)
        {
            fragment.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PAYMENTS.toString(), "DeleteTemplateAction");
            if(fragment.piwikEvent != null)
                PiwikTracker.getInstance().trackEvent(fragment.getActivity().getApplication(), fragment.piwikEvent.getLevel1(), fragment.piwikEvent.getLevel3());
            // Nothing is deleted here; confirmDelete shows the confirmation dialog and remembers
            // this template for the later delete request.
            fragment.confirmDelete(template);
        }
    }

}
