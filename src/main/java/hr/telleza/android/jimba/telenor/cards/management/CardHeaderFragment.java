/*
 * Shows a compact card summary at the top of the management screens. It sets an image chosen by
 * card kind and brand, the display name, short number, owner, a coloured status label and the
 * available balances. The card comes from the arguments set by newInstance, and without it the
 * views are left unfilled.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.cards.CardState;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

import java.util.List;

public final class CardHeaderFragment extends TelenorFragment {

    private TextView cardName;
    private TextView balanceView;
    private TextView cardNumberView;
    private TextView expiryView;
    private TextView balancesView;
    private CardTN card;
    private ImageView cardImage;

    public static CardHeaderFragment newInstance(CardTN card) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("rs.brarilor.CARD", card);
        CardHeaderFragment fragment = new CardHeaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final void bindViews(View view) {
        cardImage = (ImageView) view.findViewById(R.id.card_image);
        cardName = (TextView) view.findViewById(R.id.card_name);
        // This view receives the status label, coloured by state further down.
        balanceView = (TextView) view.findViewById(R.id.card_status);
        cardNumberView = (TextView) view.findViewById(R.id.card_number);
        // This view receives the card owner's name.
        expiryView = (TextView) view.findViewById(R.id.card_holder);
        balancesView = (TextView) view.findViewById(R.id.balances);

        Bundle bundle = getArguments();
        if (bundle != null) {
            card = (CardTN) bundle.getParcelable("rs.brarilor.CARD");
        }

        if (card != null) {
            String cardName = CardActivity.getCardDisplayName(card);
            // Credit cards get the credit image whatever their brand. The literal-first comparison
            // tolerates a null kind, but the brand check needs a non-null brand.
            if ("credit".equalsIgnoreCase(card.getKind())) {
                this.cardImage.setImageResource(R.drawable.ic_ic_card_m_credit);
            } else if (card.getBrand().equalsIgnoreCase("DinaCard")) {
                this.cardImage.setImageResource(R.drawable.ic_ic_card_m_dinacard);
            } else {
                this.cardImage.setImageResource(R.drawable.ic_ic_card_m_banka);
            }

            this.cardName.setText(cardName);
            this.cardNumberView.setText(card.getShortNumber());
            this.expiryView.setText(card.getOwner());

            // Blocked is checked before operational, so a state that reports both gets the blocked
            // colour. A state that is neither shows in the error colour.
            CardState state = CardState.fromCode(card.getStatus());
            if (state.isBlocked()) {
                this.balanceView.setTextColor(getResources().getColor(R.color.primary_dark));
            } else if (state.isOperational()) {
                this.balanceView.setTextColor(getResources().getColor(R.color.green_sulu));
            } else {
                this.balanceView.setTextColor(getResources().getColor(R.color.red_error));
            }
            balanceView.setText(state.getLabelResId());

            // The field is cleared and each balance is appended after a newline, so the text
            // starts with a line break and has one line per balance.
            this.balancesView.setText("");
            List<CurrencyTN> balances = (List<CurrencyTN>) CardsListActivity.getBalanceNames(card.getBalances(), BalanceType.AVAILABLE_BALANCE, true);
            for (CurrencyTN balance : balances) {
                balancesView.append("\n" + FormatHelper.formatCurrency(balance, false));
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_device_header;
    }

}
