/*
 * Builds the beneficiary detail list in initViews from the intent extras, then routes row taps by
 * each row's action code: 0 starts a payment, 1 opens the edit form for a result, and 2 asks for
 * delete confirmation. A confirmed delete runs a loader, and the completion dialog's button closes
 * the screen with RESULT_OK. onBeneficiaryUpdated marks the result and reloads the beneficiary by
 * id. handleResult swaps in a beneficiary, rebuilds the list and shows a saved message. The
 * isPublicBeneficiary flag, read once from the intent, leaves out the edit and delete rows.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryFetchResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeletePersonalBeneficiariesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeletePersonalBeneficiariesResultHandler;

/**
 * Shows the beneficiary from the "rs.brarilor.PickedItem" extra as detail rows, plus actions
 * to pay, edit or delete it.
 */
public class BeneficiaryDetailsActivity extends TelenorMenuActivity implements AdapterView.OnItemClickListener, ChoiceListener, ButtonListener, BeneficiaryResultHandler, DeletePersonalBeneficiariesResultHandler, BeneficiaryFetchResultHandler
{
	/**
	 * Replaced by handleResult, so later taps use the most recently received data.
	 */
	BeneficiaryTN beneficiary;
	private FragmentManager fragmentManager;
	private ListView listView;
    private boolean isPublicBeneficiary;

    /**
     * Rebuilds the whole adapter from the current beneficiary each time it runs. It is used both
     * for the first display and after a new beneficiary arrives.
     */
    private void populateMenu()
    {
        ItemAdapter adapter = new ItemAdapter(this);
        adapter.addItem(new DetailsRow(this, R.string.full_name, this.beneficiary.getName(), 1, -1));
        adapter.addItem(new DetailsRow(this, R.string.address, this.beneficiary.getAddress(), 0, -1));
        adapter.addItem(new DetailsRow(this, R.string.city, this.beneficiary.getCity(), 0, -1));
        // Only the first account is shown. A beneficiary with no accounts shows an empty string.
        DetailsRow paymentOrderDetailsRow = new DetailsRow(this, R.string.transaction_account, this.beneficiary.getAccounts().size() != 0 ? ((PaymentAccountTN) this.beneficiary.getAccounts().get(0)).getAccountNumber() : "", 0, -1);
        adapter.addItem(paymentOrderDetailsRow);
        // findPartyIdentifier returns "" when no identifier of that type exists, so the phone and
        // email rows show empty rather than null.
        adapter.addItem(new DetailsRow(this, R.string.mobile_phone_number, CreateBeneficiaryActivity.findPartyIdentifier("phone-number", this.beneficiary), 0, -1));
        adapter.addItem(new DetailsRow(this, R.string.email, CreateBeneficiaryActivity.findPartyIdentifier("email", this.beneficiary), 0, -1));
        // getTrusted() is unboxed here, so it must not return null.
        DetailsRow paymentOrderDetailsRow2 = new DetailsRow(this, R.string.beneficiary_data_status, getString(true == this.beneficiary.getTrusted().booleanValue() ? R.string.trusted_payment : R.string.untrusted_payment), 4, -1);
        adapter.addItem(paymentOrderDetailsRow2);
        adapter.addItem(new SwitchRow(this));
        // For a public beneficiary, new payment is the only action row added.
        if (!this.isPublicBeneficiary)
		{
            adapter.addItem(new DetailsRow(this, R.string.edit_beneficiary, 1));
		}
		
        adapter.addItem(new DetailsRow(this, R.string.new_payment, 0));
        if (!this.isPublicBeneficiary) {
            adapter.addItem(new DetailsRow(this, R.string.delete_beneficiary, 2));
        }
        this.listView.setAdapter(adapter);
    }
	
	@Override
	public final void handleResult(BeneficiaryTN paymentTNBeneficiary) {
		// Replaces the beneficiary before populateMenu runs, so the rebuilt rows show the new
		// data.
		this.beneficiary = paymentTNBeneficiary;
        populateMenu();
		// The dialog uses button code 0. onChoice acts only on 2, so this dialog leaves the screen
		// open.
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.changes_saved), getString(R.string.beneficiary_saved, paymentTNBeneficiary.getName()), (String)null, 0, (String)null);
	}

	// Reload the beneficiary after the server reported success
	@Override
	public final void onBeneficiaryUpdated(String str) {
		// RESULT_OK is set before the reload starts, so the caller sees a change even if
		// the user leaves before the reload returns.
		setResult(RESULT_OK);
		// The loader is given only the id of the beneficiary currently held.
		new BeneficiaryLoader().setBeneficiaryId(this.beneficiary.getBeneficiaryId()).execute(getSupportFragmentManager());
	}

	@Override // hr.telleza.android.jimba.telenor.common.ButtonListener
	public final void onChoice(int i) {
		// Code 2 is the button code of the dialog from onBeneficiaryDeleted. Only that dialog
		// closes the screen and reports RESULT_OK.
		if (i == 2) {
            setResult(RESULT_OK);
			finish();
		}
	}

	// Result from delete button popup
	@Override // hr.telleza.android.jimba.telenor.common.ChoiceListener
	public final void onReplacementRequested(int i) {
		// 1 is the confirm button code passed in the delete dialog from onItemClick. Cancel
		// carries -1 and does nothing.
		if (i == 1) {
			new DeletePersonalBeneficiariesLoader().setBeneficiaryId(this.beneficiary.getBeneficiaryId()).execute(this.fragmentManager);
		}
	}

	// Beneficiary was deleted; the dialog button closes the screen
	@Override
	public final void onBeneficiaryDeleted() {
		// Button code 2 sends the dismissal to onChoice, which finishes with RESULT_OK.
		MessageDialog.show(this.fragmentManager, getString(R.string.beneficiary_details_activity_text_2), String.format(getString(R.string.beneficiary_details_activity_name), this.beneficiary.getName()), getString(R.string.menu_explanation_message_button), 2, "TelenorMenuActivity");
	}

	@Override
	protected final MenuSection getCurrentSection() {
		return MenuSection.PAYMENTS;
	}

	// Result from the edit screen, started with request code 3
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked. Any RESULT_OK, such as the edit form started with code 3, is
		// passed on to this screen's caller, and this screen closes.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_beneficiary_details;
	}

	@Override
	protected final void onReset() {
	}

	// Handles taps on the detail rows
	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long j) {
		// Action codes: 0 starts a new payment, 1 opens the edit form, and 2 asks to delete. Any
		// other code is ignored.
		switch (((DetailsRow) adapterView.getItemAtPosition(i)).action) {
	        case 0:
				// Non-resident individuals get the foreign-currency payment screen and everyone
				// else the domestic one. Both receive the beneficiary under the same extra key.
				// finish() drops this screen from the back stack.
				startActivity(TelenorUtils.isNonResidentIndividual() ? new Intent(this, FCYNewPaymentActivity.class).putExtra("rs.brarilor.PickedItem", this.beneficiary) : new Intent(this, DomesticPaymentActivity.class).putExtra("rs.brarilor.PickedItem", this.beneficiary));
				finish();
				return;
			case 1:
				// Request code 3 comes back through onActivityResult.
				startActivityForResult(new Intent(this, CreateBeneficiaryActivity.class).putExtra("rs.brarilor.PickedItem", this.beneficiary), 3);
				return;
			case 2:
				// The confirm button carries code 1 and cancel -1, and onReplacementRequested
				// checks for 1.
				MessageChoiceDialog.show(this.fragmentManager, getString(R.string.beneficiary_details_activity_text), String.format(getString(R.string.message_delete_beneficiary), this.beneficiary.getName()), getString(R.string.desition_delete), 1, getString(R.string.desition_cancel), -1, TelenorMenuActivity.class.getSimpleName());
				return;
			default:
				return;
		}
	}

	// Initiate objects for UI present
	@Override
	protected final void initViews(Bundle bundle)
	{
		setTitle(R.string.setup);
        // Cached for the delete loader and the dialogs, which use this field rather than calling
        // the getter again.
        this.fragmentManager = getSupportFragmentManager();
        // The extra must be present, because populateMenu dereferences the beneficiary right away.
        this.beneficiary = getIntent().getParcelableExtra("rs.brarilor.PickedItem");
        // Defaults to false, so the edit and delete rows appear unless the caller sets this flag.
        this.isPublicBeneficiary = getIntent().getBooleanExtra("rs.brarilor.IS_PUBLIC_BENEFICIARY", false);
        this.listView = (ListView)findViewById(R.id.listView);
        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);
        this.listView.setOnItemClickListener(this);
		// Runs after listView and isPublicBeneficiary are set, since populateMenu uses both.
		this.populateMenu();
        TelenorUtils.applyWindowInsets(findViewById(R.id.activityRoot), this);
	}
}
