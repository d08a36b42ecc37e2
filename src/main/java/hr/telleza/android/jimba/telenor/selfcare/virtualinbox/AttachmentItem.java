/*
 * Renders one message attachment as a list row and, when the row's open icon is tapped, hands the
 * attachment's name, content and content type to OpenAttachmentIntentService and shows a short
 * hint toast. A recycled row view is reused when the list supplies one. The item itself is the
 * icon's click listener, so a tap opens the attachment of the item that last bound that row.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceMessageAttachmentTN;

public final class AttachmentItem implements View.OnClickListener, ListItem
{
	/**
	 * Context used both to start the service and to show the toast.
	 */
	final ReadMessageActivity activity;
	
	private CorrespondenceMessageAttachmentTN attachment;
	
	public AttachmentItem(ReadMessageActivity activity, CorrespondenceMessageAttachmentTN attachment)
	{
		this.activity = activity;
		this.attachment = attachment;
	}
	
	@Override
	public final View bindView(Context context, View convertView, ViewGroup parent)
	{	
		View view = convertView;
		
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.view_attachment_list_item, parent, false);
		}
		
		// Only an exact, case-sensitive "pdf" content type gets the PDF icon; any other value,
		// null included, gets the image icon.
		int iconId = "pdf".equals(attachment.getContentType())? R.drawable.ic_pdf : R.drawable.ic_image;
		
		((ImageView) view.findViewById(R.id.vali_icon)).setImageResource(iconId);
		((TextView) view.findViewById(R.id.vali_file_name)).setText(attachment.getName());
		((ImageView) view.findViewById(R.id.vali_open)).setOnClickListener(this);
		
		return view;
	}

	@Override
	public final boolean isEnabled() 
	{
		return true;
	}

	@Override
	public final void onClick(View view)
	{
		OpenAttachmentIntentService.start(this.activity, this.attachment.getName(), this.attachment.getContent(), this.attachment.getContentType());
		Toast.makeText(this.activity, R.string.hint_try_downloading_again, Toast.LENGTH_SHORT).show();
	}
}
