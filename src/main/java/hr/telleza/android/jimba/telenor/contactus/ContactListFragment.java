/*
 * Shows six fixed contact rows in a list without dividers and turns a tap into an action chosen by
 * the row's type. Types 0 and 2 do nothing. Type 1 dials the row's text after logging a support
 * tracking event, 3 opens an e-mail chooser with the text as recipient, and 4 opens the text as an
 * http address. The text always comes from ContactItem.getDetailText, so a row's label string also
 * serves as its number, address or host.
 */
package hr.telleza.android.jimba.telenor.contactus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import rs.brarilor.R;

public final class ContactListFragment extends TelenorFragment implements
                                                              AdapterView.OnItemClickListener {
	
	
	/**
	 * Tracking event looked up on each contact tap. It is null when the tracker has no ContactName
	 * entry under the support category, and then nothing is tracked.
	 */
	private PiwikEventTN selectedContact;
	
    @Override
    protected final int getLayoutId() {
        return R.layout.management_menu_fragment;
    }

    @Override
    protected final void bindViews(View parent) {
        // The order of these calls is the list's position order. For example, position 4 is the
        // type-3 row, so tapping it makes the text of contact_list_fragment_text_8 the e-mail
        // recipient.
        ContactListAdapter adapter = new ContactListAdapter(this, getActivity());
        adapter.addItem(new ContactItem(this,
                                               R.drawable.contact_list_fragment_drawable_4,
                                               R.string.contact_list_fragment_text_6,
                                               R.string.contact_list_fragment_text, 0));
        adapter.addItem(new ContactItem(this,
                                               R.drawable.contact_list_fragment_drawable_5,
                                               R.string.contact_list_fragment_text_7,
                                               R.string.contact_list_fragment_text, 1));
        adapter.addItem(new ContactItem(this,
                                               R.drawable.contact_list_fragment_drawable_3,
                                               R.string.contact_list_fragment_text_11,
                                               R.string.contact_list_fragment_text_4, 2));
        adapter.addItem(new ContactItem(this,
                                               R.drawable.contact_list_fragment_drawable_3,
                                               R.string.contact_list_fragment_text_10,
                                               R.string.contact_list_fragment_text_5, 2));
        adapter.addItem(new ContactItem(this,
                                               R.drawable.contact_list_fragment_drawable,
                                               R.string.contact_list_fragment_text_8,
                                               R.string.contact_list_fragment_text_2, 3));
        adapter.addItem(new ContactItem(this,
                                               R.drawable.contact_list_fragment_drawable_2,
                                               R.string.contact_list_fragment_text_9,
                                               R.string.contact_list_fragment_text_3, 4));
        ListView list = (ListView) parent.findViewById(R.id.list);
        // A zero height together with a null divider removes the separators between rows.
        list.setDividerHeight(0);
        list.setDivider(null);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The cast holds because every row added in bindViews is a ContactItem.
        ContactItem item = (ContactItem) parent.getItemAtPosition(position);
        Intent intent = null;
        switch (item.getType()) {
        case 0:
            // ne radi nista
            break;
        case 2:
            // ne radi nista
            break;
        case 4:
            // The scheme is prefixed here, so the row text must be a bare host and path.
            intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://"
                    + item.getDetailText()));
            startActivity(intent);
            break;
        case 1:
        	//region Piwik tracking
			selectedContact = PiwikTracker.getInstance().findEvent(TrackingCategory.SUPPORT.toString(), "ContactName");
			// The dial intent below is started whether or not a tracking event was found.
			if (selectedContact != null){
				PiwikTracker.getInstance().trackEvent(this.getActivity().getApplication(), selectedContact.getLevel1(), selectedContact.getLevel2());
			}
			//endregion
        	startActivity(TelenorUtils.createDialIntent(item.getDetailText()));
            break;
        // The text becomes the single recipient of a send intent, and that intent is started
        // through an app chooser.
        case 3:
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            // EXTRA_EMAIL expects a String array, hence the one-element array around the text.
            intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                               new String[] { item.getDetailText() });
            startActivity(Intent.createChooser(intent, "E-mail"));
            break;
        }
    }

}
