/*
 * Wraps the edit's original key listener, passes every callback to it when it exists, and adds
 * focus jumps between fields. A delete key pressed in a field that was already empty moves focus
 * to the view with the id from getPrevFocusId. Releasing any other key when the text length equals
 * maxLength moves focus to the view with the id from getNextFocusId. If the id is -1 or the root
 * view has no such view, focus stays where it is and the wrapped listener's result is returned.
 */
package hr.telleza.android.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

final class AutoJumpFocusEditKeyListener implements KeyListener {

	final AutoJumpFocusEdit edit;

	AutoJumpFocusEditKeyListener(AutoJumpFocusEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void clearMetaKeyState(View view, Editable content,
			int states) {
		if (this.edit.originalKeyListener != null) {
			this.edit.originalKeyListener.clearMetaKeyState(view, content,
					states);
		}
	}

	@Override
	public final int getInputType() {
		if (this.edit.originalKeyListener != null) {
			return this.edit.originalKeyListener.getInputType();
		} else {
			// With no wrapped listener, the input type is 0.
			return 0;
		}
	}

	@Override
	public final boolean onKeyDown(View view, Editable content, int keyCode,
			KeyEvent event) {
		// The empty state is read before the wrapped listener handles this key.
		final boolean prevEmpty = edit.empty;
		boolean handled = false;
		if (this.edit.originalKeyListener != null) {
			handled = this.edit.originalKeyListener.onKeyDown(view, content,
					keyCode, event);
		}
		Log.d("AUTO_JUMP_FOCUS_EDIT", "onKeyDown keyCode=" + keyCode
				+ " length=" + content.length());
		// All three conditions must hold, so the delete that empties a field does not itself cause
		// a jump back.
		if (prevEmpty && KeyEvent.KEYCODE_DEL == keyCode
				&& content.length() == 0) {
			View rootView = edit.getRootView();
			View next = null;
			int moveTo = AutoJumpFocusEdit.getPrevFocusId(edit);
			if (moveTo != -1)
				next = rootView.findViewById(moveTo);
			if (next != null) {
				next.requestFocus();
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public final boolean onKeyOther(View view, Editable content, KeyEvent event) {
		if (this.edit.originalKeyListener != null) {
			return this.edit.originalKeyListener.onKeyOther(view, content,
					event);
		} else {
			return false;
		}
	}

	@Override
	public final boolean onKeyUp(View view, Editable content, int keyCode,
			KeyEvent event) {
		boolean handled = false;
		if (this.edit.originalKeyListener != null) {
			handled = this.edit.originalKeyListener.onKeyUp(view, content,
					keyCode, event);
		}
		Log.d("AUTO_JUMP_FOCUS_EDIT", "onKeyUp keyCode=" + keyCode + " length="
				+ content.length());
		// For example, with maxLength 4, releasing the key that types the fourth character gives a
		// length of 4, and focus moves forward.
		if (KeyEvent.KEYCODE_DEL != keyCode
				&& this.edit.maxLength == content.length()) {
			View next = null;
			View rootView = edit.getRootView();
			int nextId = AutoJumpFocusEdit.getNextFocusId(edit);
			if (nextId != -1)
				next = rootView.findViewById(nextId);
			if (next != null) {
				next.requestFocus();
				handled = true;
			}
		}
		return handled;
	}

}
