/*
 * An image view that shows a dropdown list popup just below itself, filled from the adapter set on
 * it. Both constructors register a MenuPopupClickListener as its click handler. The popup is built
 * on first show and kept until detach. Picking a row dismisses the popup and forwards the choice,
 * tagged with this view's id, to the ItemSelectListener when one is set.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import hr.telleza.android.R;

public class MenuPopupImageView extends AppCompatImageView implements
		AdapterView.OnItemClickListener {

	PopupWindow popupWindow;
	/**
	 * Read only when the popup is first built. A later setAdapter does not reach an existing popup
	 * until detach clears it.
	 */
	ListAdapter adapter;
	private ItemSelectListener itemClickListener;


	public MenuPopupImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupClickListener();

	}

	public MenuPopupImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupClickListener();
	}

	/**
	 * Builds the popup list on first use and shows it below this view.
	 */
	void showPopup() {
		if (popupWindow == null) {
			ListView listView = new ListViewExt(getContext());
			// -2 is WRAP_CONTENT, so the list sizes itself to its rows.
			listView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			// The width comes from the menu_popup_width dimension, and the height of -2 wraps the
			// list.
			popupWindow = new PopupWindow(listView, getResources().getDimensionPixelSize(R.dimen.menu_popup_width), -2);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_popup_background));
			// A background drawable is set before this, and with outside touches enabled a touch
			// outside the popup dismisses it.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
			popupWindow.setFocusable(true);
		}
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(this);
		}
	}

	/**
	 * Sets OnClickListener for this view in order to show menu popup
	 */
	private void setupClickListener() {
		this.setOnClickListener(new MenuPopupClickListener(this));

	}

	public final void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void setItemClickListener(ItemSelectListener itemclicklistener) {
		itemClickListener = itemclicklistener;
	}


	/**
	 * Dismisses a showing popup when the view is detached.
	 **/
	protected void onDetachedFromWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// Clearing the popup forces the next showPopup to rebuild it with the current adapter.
		popupWindow = null;
		super.onDetachedFromWindow();
	}


	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		// Row clicks only come from the popup's list, so popupWindow is non-null here. The popup
		// closes before the listener runs.
		popupWindow.dismiss();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(getId(), adapterview, view,
					position, id);
		}
	}

}
