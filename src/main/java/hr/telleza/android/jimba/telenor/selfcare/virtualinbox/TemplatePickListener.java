/*
 * Returns the tapped template to whoever started MessageTemplatesActivity. The template is read
 * from the clicked MessageTemplateItem and put in the result intent under a fixed extra key with
 * RESULT_OK, then the activity finishes. Passing it to putExtra requires MessageTemplate to be
 * Serializable or Parcelable.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.model.MessageTemplate;

final class TemplatePickListener implements AdapterView.OnItemClickListener
{
	final MessageTemplatesActivity activity;
	
	TemplatePickListener(MessageTemplatesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		MessageTemplate template = ((MessageTemplateItem) parent.getItemAtPosition(position)).template;
		this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("rs.brarilor.EXTRA_PICKED_TEMPLATE", template));
		this.activity.finish();
	}
}
