package hr.telleza.android.jimba.telenor.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * A screen fragment that is one step of a multi-step flow; the hosting activity reads the step to
 * mark the progress indicator.
 */
public abstract class BaseFragment extends TelenorFragment {

	/**
	 * The step this fragment shows, counted from 1.
	 */
	public abstract int getStepNumber();

	/** Shows the next step in this fragment's place; back returns to this one. */
	protected final void navigateTo(Fragment fragment, String tag) {
		getFragmentManager().beginTransaction().replace(((View) getView().getParent()).getId(), fragment, tag)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
	}
}
