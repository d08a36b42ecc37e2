/*
 * Binds one card row of the cards list. initView looks up the row's child views once, and bindItem
 * fills them from the CardListItem's card each time the row shows a card. The image comes from the
 * credit/debit flag and brand, and the text comes from the nickname, short number, owner and
 * available balances. The status label, its colour and the single action come from the CardState
 * parsed from the card's status code. A tap on the action area is handed back to the CardListItem.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

import java.util.List;

/**
 * Holder view for card list item.
 */
final class CardItemViewHolder implements ItemViewHolder {

    /**
     * Card image.
     */
    private ImageView cardImage;

    /**
     * Card display name.
     */
    private TextView nameView;

    /**
     * Card status.
     */
    private TextView statusView;

    /**
     * Card number.
     */
    private TextView numberView;

    /**
     * Display card owner.
     */
    private TextView typeView;

    /**
     * Available balance.
     */
    private TextView balanceView;

    /**
     * Layout for the action view.
     */
    private LinearLayout actionsLayout;

    /**
     * Action to execute.
     */
    private TextView actionView;

    /**
     * Initializes Holder view.
     */
    @Override
    public final void initView(final View view) {

        // Runs once per inflated row; bindItem relies on every one of these references being set.
        cardImage = (ImageView) view.findViewById(R.id.card_image);
        nameView = (TextView) view.findViewById(R.id.card_name);
        statusView = (TextView) view.findViewById(R.id.card_status);
        numberView = (TextView) view.findViewById(R.id.card_number);
        typeView = (TextView) view.findViewById(R.id.card_type);
        balanceView = (TextView) view.findViewById(R.id.bottom_amount);
        actionsLayout = (LinearLayout) view.findViewById(R.id.layout_actions);
        actionView = (TextView) view.findViewById(R.id.tv_action);
    }

    /**
     * Displays card list item.
     */
    @Override
    public final void bindItem(final InflatingItem item) {

        CardListItem cardListItem = (CardListItem) item;
        CardTN card = cardListItem.card;

        // A null nickname falls back to the activity's derived display name; if that is empty too,
        // the name view shows the brand.
        String displayName = card.getNickname() != null ? card.getNickname() : CardsListActivity.getCardDisplayName(card);

        // Expects non-null credit/debit and brand values. Credit cards get one image whatever
        // their brand; for the rest, the brand is compared ignoring case to choose between two
        // debit images.
        if(card.getCreditDebit().toLowerCase().equals("credit")) {
            cardImage.setImageResource(R.drawable.card_credit);
        } else {
            if(card.getBrand().equalsIgnoreCase("DinaCard")){
                cardImage.setImageResource(R.drawable.card_dinamic);
            } else {
                cardImage.setImageResource(R.drawable.card_debit);
            }
        }
        nameView.setText(TextUtils.isEmpty(displayName) ? card.getBrand() : displayName);
        numberView.setText(card.getShortNumber());
        typeView.setText(card.getOwner());
        // listing all balances
        List<CurrencyTN> balances = CardsListActivity.getBalanceNames(card.getBalances(), BalanceType.AVAILABLE_BALANCE, true);
        // The holder is reused across rows, so the text is cleared before appending. Each balance
        // is prefixed with a newline, so two balances give three lines, the first of them empty.
        balanceView.setText("");
        for (CurrencyTN b : balances) {
           balanceView.append("\n" + FormatHelper.formatCurrency(b, false));
        }
        CardState state = CardState.fromCode(card.getStatus());
        statusView.setText(state.getLabelResId());
        Resources resources = statusView.getResources();
        // Only one branch applies. Active or reInit offers deactivation, sent or delivered offers
        // activation, and tempBlocked offers unlock; every other state, unknown included, hides
        // the action area. Each branch sets visibility itself because a reused row may still show
        // the previous card's state.
        if (state.isOperational()) {
            statusView.setTextColor(resources.getColor(R.color.status_active));
            actionView.setText(R.string.cards_deactivate_card_short);
            actionsLayout.setVisibility(View.VISIBLE);
        } else if (state.isInTransit()) {
            statusView.setTextColor(resources.getColor(R.color.status_inactive));
            actionView.setText(R.string.cards_activate_card_short);
            actionsLayout.setVisibility(View.VISIBLE);
        } else if (state.isTemporarilyBlocked()) {
            statusView.setTextColor(resources.getColor(R.color.status_locked));
            actionView.setText(R.string.cards_unlock_card_short);
            actionsLayout.setVisibility(View.VISIBLE);
        } else {
            statusView.setTextColor(resources.getColor(R.color.status_inactive));
            actionsLayout.setVisibility(View.GONE);
        }
        // Taps on the action area go to CardListItem.onClick for this row's card.
        actionsLayout.setOnClickListener(cardListItem);
    }
}
