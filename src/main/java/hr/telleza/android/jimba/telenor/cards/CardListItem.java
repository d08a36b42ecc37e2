/*
 * Wraps one card for the list adapter. It names the row layout and supplies a new
 * CardItemViewHolder for binding, and it also acts as the click listener that opens the card's
 * detail screen.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;

/**
 * List item for a single Card (DTO).
 */
final class CardListItem extends InflatingItem implements View.OnClickListener {

    /**
     * Card to display.
     */
    CardTN card;

    /**
     * Create new object.
     * @param card to process
     */
    CardListItem(final CardTN card) {

        this.card = card;
    }

    /**
     * Always enabled.
     */
    @Override
    public final boolean isEnabled() {

        return true;
    }

    /**
     * Returns list item card resource.
     */
    @Override
    protected final int getLayoutId() {

        return R.layout.card_list_item;
    }

    /**
     * Get view holder.
     */
    @Override
    protected final ItemViewHolder createHolder() {

        return new CardItemViewHolder();
    }

    /**
     * Does nothing unless the view's context is an Activity. Otherwise it starts CardActivity for
     * a result, with the card and a tab index of 2 as extras and request code 10, so the outcome
     * returns to that activity's onActivityResult.
     */
    @Override
    public final void onClick(final View view) {

        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, CardActivity.class);
            intent.putExtra("rs.brarilor.EXTRA_SELECTED_CARD", card);
            intent.putExtra("rs.brarilor.EXTRA_TAB_INDEX", 2);
            activity.startActivityForResult(intent, 10);
        }
    }
}
