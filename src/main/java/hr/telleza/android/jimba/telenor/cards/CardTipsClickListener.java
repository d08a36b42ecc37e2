/*
 * Opens the tips and tricks screen from the card details floating button, passing the same value 4
 * that CardFragment gives to showOnce.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;

import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;

final class CardTipsClickListener implements View.OnClickListener {
    final CardFragment fragment;

    CardTipsClickListener(CardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(TipsAndTricksActivity.createIntent(fragment.getActivity(), 4));
    }
}
