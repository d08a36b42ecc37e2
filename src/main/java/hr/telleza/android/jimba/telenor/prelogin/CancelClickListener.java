/*
 * Click listener that only dismisses its EmailEditFragment; in editing mode that fragment attaches
 * it to the accept button.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final EmailEditFragment owner;

    CancelClickListener(EmailEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
