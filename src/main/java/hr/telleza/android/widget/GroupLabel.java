/*
 * Vertical, left-aligned layout that inflates group_label_layout into itself and shows one text
 * label. The initial text comes from the label styled attribute. The inflated layout must contain
 * a TextView with id label, because that reference is kept and used by both setters.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import rs.brarilor.R;

public class GroupLabel extends LinearLayout {

	TextView label;
	
	public GroupLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.LEFT);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true for attachToRoot makes the inflated views children of this layout, so
		// findViewById on this view can find the label.
		inflater.inflate(R.layout.group_label_layout, this, true);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GroupLabel, 0, 0);
		// When the label attribute is absent the text is null and the label shows empty.
		String labelText = a.getString(R.styleable.GroupLabel_label);
		
		label = (TextView)this.findViewById(R.id.label);
		label.setText(labelText);
		a.recycle();
	}
	
	public final void setLabelTextRes(int resId) {
		this.label.setText(resId);
	}
	
	public final void setLabelText(String text) {
		this.label.setText(text);
	}
}
