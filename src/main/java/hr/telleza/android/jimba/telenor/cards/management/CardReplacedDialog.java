/*
 * Asks the user to confirm the address a replacement card will be sent to. show packs the message,
 * address, request code and target tag into the arguments, onCreate reads them back, and bindViews
 * prints the address on three lines. Tapping yes calls notifyReplaced, which finds the listener
 * under the target tag, passes it the stored request code and dismisses. Tapping change opens
 * ChangeAddressActivity with request code 1, and its outcome returns through onActivityResult and
 * a posted ResultRunnable.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.StringUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;

public final class CardReplacedDialog extends TelenorDialogFragment implements View.OnClickListener{
	
	private TextView titleField;
	private TextView descriptionField;
	private TextView changeAddressField;
	
	private int requestCode;
	private String message;
	private PartyPostalAddressTN address;
	private String targetTag;
	
	public static void show(FragmentManager manager, String message, PartyPostalAddressTN address, int requestCode,
			String targetTag){
		
		CardReplacedDialog dialog = new CardReplacedDialog();
		
		// The request code given here is the one notifyReplaced later passes back unchanged to the
		// listener.
		dialog.getArguments().putInt("requestCode", requestCode);
		dialog.getArguments().putString("message", message);
		dialog.getArguments().putParcelable("address", address);
		dialog.getArguments().putString("targetTag", targetTag);
		
		dialog.show(manager, "CardReplacedDialog");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments come back with a dialog that the system recreates.
		requestCode = getArguments().getInt("requestCode");
		message = getArguments().getString("message");
		address = getArguments().getParcelable("address");
		targetTag = getArguments().getString("targetTag");
	}

	@Override
	public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
		// The parameter requestCode shadows the field, so the runnable gets the code of the
		// activity result (1 for the address change), not the one stored from show. The work is
		// posted to run on a later turn of the message loop.
		new Handler().post(new ResultRunnable(this, resultCode, requestCode));
	}
	
	final void notifyReplaced(){
    	// The listener must be found under targetTag. The stored request code goes back unchanged,
    	// for example 10 when the dialog was opened from CardReplacementFragment.
    	CardReplacementListener replacementListener = (CardReplacementListener) TelenorUtils.findFragmentOfType(targetTag, this, CardReplacementListener.class);
    	
		replacementListener.onReplacementRequested(requestCode);
    	dismiss();
    }

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_card_replacement;
	}

	@Override
	protected void bindViews(View view){
		
		LayoutInflater inflater;
		RelativeLayout customTitleContainer;
		TextView radioButtonTitle;
		
		String street;
		String city;
		String country;
		
		//Custom app title
		customTitleContainer = (RelativeLayout) view.findViewById(R.id.dialog_header);
        inflater = getActivity().getLayoutInflater();
        inflater.inflate(R.layout.dialog_header_title, customTitleContainer);
        radioButtonTitle = (TextView) view.findViewById(R.id.dilog_lb_title);
        radioButtonTitle.setText(R.string.select_address);
        
        titleField = (TextView) view.findViewById(R.id.dialog_tv_title);
        descriptionField = (TextView) view.findViewById(R.id.dialog_tv_address);
                
        titleField.setText(message);
        
        // The outer trim drops the joining space when one part is empty, so a missing street
        // number leaves just the street. The postal code and locality line is built the same way.
        street = (StringUtils.trimOrEmpty(this.address.getStreet(), false) + " " + StringUtils.trimOrEmpty(this.address.getStreetNumber(), false)).trim();
		city = (StringUtils.trimOrEmpty(this.address.getPostalCode(), false) + " " + StringUtils.trimOrEmpty(
				this.address.getLocalityName(), false)).trim();
		country = StringUtils.trimOrEmpty(this.address.getCountryName(), true);
		// Each part goes on its own line after whatever text the address view already holds:
		// street, then postal code with locality, then country.
		descriptionField.append("\n");
		descriptionField.append(street);
		descriptionField.append("\n");
		descriptionField.append(city);
		descriptionField.append("\n");
		descriptionField.append(country);
        
        changeAddressField = (TextView) view.findViewById(R.id.dialog_btn_change);
        changeAddressField.setText(R.string.change_address);
        changeAddressField.setOnClickListener(this);
        
        ((TextView) view.findViewById(R.id.dialog_btn_yes)).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the yes and change views are wired to this listener, so any other id passes through
		// the switch and does nothing.
		switch (view.getId()) {
		case R.id.dialog_btn_yes:
			notifyReplaced();
			break;
		case R.id.dialog_btn_change:
			Intent intent = new Intent(getActivity(), ChangeAddressActivity.class);
			// Request code 1 is the value ResultRunnable checks before it treats an OK result as a
			// confirmation.
			startActivityForResult(intent, 1);
			break;
		}
	}
}
