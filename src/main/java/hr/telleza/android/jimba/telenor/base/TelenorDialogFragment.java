/*
 * Base for dialogs that inflate a layout named by the subclass, pass it to bindViews and show it
 * without a title bar in a fixed theme. If bindViews throws, the host activity is finished instead
 * of the error spreading, and the view is still returned.
 */
package hr.telleza.android.jimba.telenor.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import hr.telleza.android.jimba.telenor.R;

public abstract class TelenorDialogFragment extends DialogFragment {

	public TelenorDialogFragment() {
		// Every instance starts with an empty arguments bundle, so subclasses can put values into
		// getArguments() without a null check.
		setArguments(new Bundle());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(getLayoutId(), container, false);

		try {
			bindViews(contentView);
		}
		catch (Throwable t) {
			getActivity().finish();
		}

		return contentView;
	}

	protected abstract int getLayoutId();
	
	protected abstract void bindViews(View contentView);

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// This has to happen before the dialog gets its content, which DialogFragment sets only
		// after onCreateDialog returns.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public final int getTheme() {
		return R.style.DialogStyle;
	}

}
