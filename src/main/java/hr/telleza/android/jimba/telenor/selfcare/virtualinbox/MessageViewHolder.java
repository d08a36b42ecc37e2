/*
 * Fills an inbox row for a MessageListItem. initView caches the row's child views, and bindItem
 * then writes the message's priority, creation date, type label, body preview and status colour
 * into them. initView has to run before bindItem, which uses the cached fields directly. The type
 * label is found by resource name, so a new conversation type only needs a matching string
 * resource.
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

/**
 * Item view holder
 * 
 */
final class MessageViewHolder implements ItemViewHolder
{
    final MessageListItem item;
    ImageView priorityIcon;
    TextView titleText;
    TextView typeText;
    TextView contentText;
    View actionView;

    MessageViewHolder(MessageListItem item)
    {
        this.item = item;
    }

    @Override
    public final void initView(View view)
    {
        priorityIcon = (ImageView) view.findViewById(R.id.vnli_priority);
        titleText = (TextView) view.findViewById(R.id.vnli_title);
        typeText = (TextView) view.findViewById(R.id.vnli_type);
        contentText = (TextView) view.findViewById(R.id.vnli_content);
        actionView = view.findViewById(R.id.vnli_action);
    }

    @Override
    public final void bindItem(InflatingItem inflatingItem)
    {
        MessageListItem item = (MessageListItem) inflatingItem;
        // The bound item becomes the action view's listener, so archiving targets whichever
        // message was bound last.
        this.actionView.setOnClickListener(item);
        CorrespondenceCommunicationTN message = item.message;
        // Only the exact string "high" shows the icon; INVISIBLE rather than GONE keeps the row's
        // layout the same. The priority must not be null here.
        this.priorityIcon.setVisibility(message.getPriority().equals("high") ? View.VISIBLE : View.INVISIBLE);
        this.titleText.setText(FormatHelper.formatDateTime(message.getDateCreated()));
        // look up a localized label for the conversation type, falling back to the preferences label
        int drawableId = TelenorUtils.getResIdByName((new StringBuilder()).append("virtual_comm_type_").append(message.getConversationType() != null ? message.getConversationType().replace("-", "_").toLowerCase(Locale.US) : "").toString(), "string", this.item.fragment.getActivity());
        // Example: type "e-mail" gives the name "virtual_comm_type_e_mail". If no such string
        // exists the id is 0, and "preferences__e_mail" is tried next. A null type looks up the
        // bare prefixes.
        if (drawableId == 0)
        {
			drawableId = TelenorUtils.getResIdByName((new StringBuilder()).append("preferences__").append(message.getConversationType() != null ? message.getConversationType().replace("-", "_").toLowerCase(Locale.US) : "").toString(), "string", this.item.fragment.getActivity());
		}

        // Labels that are found are upper-cased in the default locale. When both lookups return 0,
        // the raw conversation type is shown unchanged.
        this.typeText.setText(drawableId != 0 ? this.item.fragment.getString(drawableId).toUpperCase(Locale.getDefault()) : message.getConversationType());
        // A null message sets the preview to null, which the TextView shows as empty. When a
        // message is present, its body must not be null.
        this.contentText.setText(message.getMessage() != null ? message.getMessage().getBody().getContent() : null);

        
        // Only a SENT status gets the first colour; every other status, null included, gets the
        // second.
        if(CorrespondenceStatus.SENT.getValue().equals(message.getStatus()))
        {
        	this.contentText.setTextColor(this.item.fragment.getResources().getColor(R.color.messageRecievedColor));
        }
        else
        {
        	this.contentText.setTextColor(this.item.fragment.getResources().getColor(R.color.messageSentColor));
        }
    }
}
