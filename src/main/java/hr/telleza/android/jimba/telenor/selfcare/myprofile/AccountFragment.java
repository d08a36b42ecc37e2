/*
 * Base fragment for profile screens that keeps one selected AccountTN across recreation and can
 * swap itself for another fragment in its own container. The selection is written to the
 * instance-state bundle under "selectedAccount" in onSaveInstanceState and read back in onCreate,
 * so subclasses get the same value from getSelectedAccount after a restore. showFragment first
 * hides the soft keyboard for the focused view, then replaces this fragment in its container and
 * adds the change to the back stack.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

public abstract class AccountFragment extends TelenorFragment {

	private AccountTN selectedAccount;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the bundle is null, so the field keeps whatever setSelectedAccount
		// assigned earlier.
		if (savedInstanceState != null) {
			selectedAccount = savedInstanceState.getParcelable("selectedAccount");
		}
	}

	public abstract int getLayoutResId();

	protected final void showFragment(Fragment fragment, String stackMessage) {
		// getView() is only non-null while the fragment has a view, so showFragment may only be
		// called in that window.
		View currentFocus = getView().findFocus();
		if (currentFocus != null) {
			InputMethodManager methodManager = (InputMethodManager) currentFocus.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			methodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
		// getId() is the container this fragment was added to, so the new fragment takes the same
		// slot; stackMessage is used as its tag.
		FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(getId(), fragment, stackMessage)
							 .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

		//needed for back button
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("selectedAccount", selectedAccount);
	}

	public final void setSelectedAccount(AccountTN selectedAccount) {
		this.selectedAccount = selectedAccount;
	}

	protected final AccountTN getSelectedAccount() {
		return selectedAccount;
	}

}
