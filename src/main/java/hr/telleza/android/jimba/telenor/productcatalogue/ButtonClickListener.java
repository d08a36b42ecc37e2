/*
 * Click handler for a button row that asks the row's fragment to rebuild its list items through
 * buildItems.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final ButtonRowFactory owner;

    ButtonClickListener(ButtonRowFactory outerBuilder) {this.owner = outerBuilder;}

    @Override
    public final void onClick(View view) {
        this.owner.owner.buildItems();
    }
}
