/*
 * A map fragment that lays a transparent TouchInterceptLayout over the map view, so that listener
 * is told of touches. Because the layout calls listener without a null check, setListener must run
 * before the first touch.
 */
package hr.telleza.android.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

public final class MapOverlayFragment extends SupportMapFragment {
	TouchListener listener;

	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		View view = super.onCreateView(layoutinflater, viewgroup, bundle);
		// The layout is added last to the root ViewGroup and fills both dimensions, so it covers
		// the map and gets each touch first.
		TouchInterceptLayout touchInterceptLayout = new TouchInterceptLayout(
				this, getActivity());
		touchInterceptLayout.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		((ViewGroup) view).addView(touchInterceptLayout,
				new android.view.ViewGroup.LayoutParams(-1, -1));
		return view;
	}

	public final void setListener(TouchListener touchlistener) {
		listener = touchlistener;
	}
}
