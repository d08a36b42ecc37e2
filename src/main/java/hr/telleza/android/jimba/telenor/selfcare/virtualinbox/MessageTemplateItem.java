/*
 * Renders one message template as a list row showing its title and body. TemplatePickListener
 * later reads the template field back from the clicked item.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.model.MessageTemplate;

final class MessageTemplateItem implements ListItem
{
	final MessageTemplatesActivity activity;
	
	MessageTemplate template;
	
	public MessageTemplateItem(MessageTemplatesActivity activity, MessageTemplate template)
	{
		this.activity = activity;
		this.template = template;
	}
	
	@Override
	public final View bindView(Context context, View convertView, ViewGroup parent)
	{	
		// A new view is inflated on every bind and convertView is ignored, so nothing from a
		// recycled row carries over, at the cost of one inflation per row.
		View view = LayoutInflater.from(context).inflate(R.layout.view_message_template, parent, false);
		
		((TextView) view.findViewById(R.id.vmt_name)).setText(template.getTitle());
		((TextView) view.findViewById(R.id.vmt_subject)).setText(template.getBody());
		
		return view;
	}

	@Override
	public final boolean isEnabled() 
	{
		return true;
	}
}
