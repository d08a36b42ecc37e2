package hr.telleza.android.jimba.telenor.base;

/**
 * A screen fragment that is one step of a multi-step flow; the hosting activity reads the step to
 * mark the progress indicator.
 */
public abstract class BaseFragment extends TelenorFragment {

	/**
	 * The step this fragment shows, counted from 1.
	 */
	public abstract int getStepNumber();
}
