/*
 * Shows one label/value pair as an info row with an icon and the value text. It also takes part in
 * list filtering, where only the value is matched against the search token.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Context;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.list.adapter.FilterableGroupAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.CorrespondenceUtil;

import java.util.List;

public final class InfoRowItem implements FilterableItem
{
	/**
	 * Both elements are cast to String when binding, and the second is also dereferenced, so the
	 * pair must hold Strings and a non-null second element.
	 */
	private Pair entry;
	private String label;
	
	public InfoRowItem(Pair row, String label)
	{
		entry = row;
		this.label = label;
	}
	
	@Override
	public final View bindView(Context context, View convertView, ViewGroup parent)
	{	
		View view = convertView;
		
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.view_info_row, parent, false);
		}
		
		ImageView imageView = (ImageView) view.findViewById(R.id.vnli_priority);
		// Only a first element exactly equal to "Customer:" gets the profile icon; every other
		// label gets the phone icon.
		imageView.setImageResource(((String)(entry.first)).equals("Customer:")? R.drawable.ic_profile_icon : R.drawable.ic_phone);

		// An empty value hides the icon. The else branch must make it visible again, because a
		// recycled view may still be hidden from an earlier row.
		if(((String) entry.second).isEmpty()){
			imageView.setVisibility(View.GONE);
		}
		else{
			imageView.setVisibility(View.VISIBLE);
		}

		// Any value containing "html" is treated as markup: CorrespondenceUtil.stripMarkup runs
		// first, then Html.fromHtml renders the result. Other values are shown as plain text.
		if(((String) entry.second).contains("html")){
			TextView textView = (TextView) view.findViewById(R.id.vir_content);
			textView.setText(Html.fromHtml(CorrespondenceUtil.stripMarkup((String)entry.second)));	
		}
		else{
			TextView textView = (TextView) view.findViewById(R.id.vir_content);
			textView.setText((String)entry.second);
		}

		return view;
	}

	@Override
	public final boolean matches(CharSequence token, List filters)
	{
		return FilterableGroupAdapter.matchesQuery(token, new CharSequence[] { (CharSequence) entry.second });
	}

	@Override
	public final boolean isEnabled() 
	{
		return false;
	}
}
