/*
 * Renders one file of a customer case as a list row, reusing the attachment row layout. Each bind
 * gives the open icon a fresh CaseFileClickListener, which reads this item's activity and file
 * when tapped. The row itself reports disabled, so only the icon reacts to taps.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseFileTN;

public final class CaseFileItem implements ListItem
{
	final ReadCustomerCaseActivity activity;
	
	CustomerCaseFileTN caseFile;
	
	public CaseFileItem(ReadCustomerCaseActivity activity, CustomerCaseFileTN caseFile)
	{
		this.activity = activity;
		this.caseFile = caseFile;
	}
	
	@Override
	public final View bindView(Context context, View convertView, ViewGroup parent)
	{	
		View view = convertView;
		
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.view_attachment_list_item, parent, false);
		}
		
		// Only an exact, case-sensitive "pdf" meta type selects the PDF icon; any other value,
		// null included, shows the image icon.
		int iconId = "pdf".equals(caseFile.getMetaType())? R.drawable.ic_pdf : R.drawable.ic_image;
		
		((ImageView) view.findViewById(R.id.vali_icon)).setImageResource(iconId);
		((TextView) view.findViewById(R.id.vali_file_name)).setText(caseFile.getMetaName());
		((ImageView) view.findViewById(R.id.vali_open)).setOnClickListener(new CaseFileClickListener(this));
		
		return view;
	}

	@Override
	public final boolean isEnabled() 
	{
		return false;
	}
}
