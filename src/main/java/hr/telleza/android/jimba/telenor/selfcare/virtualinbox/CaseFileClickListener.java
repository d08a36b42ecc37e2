/*
 * Fetches a case file when its open icon is tapped. It builds a CustomerCaseFileLoader from the
 * customer and case ids of the owning activity's case and the item's file id, then runs it on that
 * activity's support fragment manager.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerCaseFileLoader;

final class CaseFileClickListener implements View.OnClickListener
{
	final CaseFileItem item;
	
	CaseFileClickListener(CaseFileItem item)
	{
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		new CustomerCaseFileLoader().configure(item.activity.customerCase.getCustomerId(), item.activity.customerCase.getCaseId(), item.caseFile.getFileId()).execute(item.activity.getSupportFragmentManager());
	}
}
