/*
 * Represents one inbox message in the list. InflatingItem inflates the inbox row layout, and the
 * MessageViewHolder created here fills that row from the message. The item also listens on the
 * row's action view, where a tap asks the fragment to archive the message. A tap elsewhere on the
 * row goes to the fragment's item click listener instead.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;

/**
 * Inbox list item. Displays the message date, message type and beginning of the message.
 */
final class MessageListItem extends InflatingItem implements View.OnClickListener, ListItem
{
    final CorrespondenceCommunicationTN message;
    final VirtualInboxFragment fragment;

    public MessageListItem(VirtualInboxFragment fragment, CorrespondenceCommunicationTN message)
    {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final boolean isEnabled()
    {
        return true;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.view_navigation_list_item_inbox;
    }

    @Override
    protected final ItemViewHolder createHolder()
    {
        return new MessageViewHolder(this);
    }

    @Override
    public final void onClick(View v)
    {
        fragment.archiveCorrespondence(message);
    }
}
