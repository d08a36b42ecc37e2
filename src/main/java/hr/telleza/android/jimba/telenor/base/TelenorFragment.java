/*
 * Base for fragments that inflate a layout named by the subclass and bind it in bindViews; if
 * binding throws, the host activity is finished and the inflated view is still returned.
 */
package hr.telleza.android.jimba.telenor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class TelenorFragment extends Fragment{

	public TelenorFragment() {
		// Every subclass takes part in the host activity's options menu.
		setHasOptionsMenu(true);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View inflatedView = inflater.inflate(getLayoutId(), container, false);
		
		try {
			bindViews(inflatedView);
		}
		catch (Throwable t) {
			getActivity().finish();
		}
		
		return inflatedView;
	}

	protected abstract void bindViews(View inflatedView);

	protected abstract int getLayoutId();
	
}
