/*
 * Builds a list row holding one button styled from a ButtonTN, whose tap makes the owning fragment
 * rebuild its items through ButtonClickListener.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ButtonTN;

public final class ButtonRowFactory implements ListItem {
    /**
     * ButtonClickListener reads this to reach the fragment's buildItems.
     */
    final BaseProductFragment owner;
    private final ButtonTN button;

    ButtonRowFactory(BaseProductFragment owner, ButtonTN button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final View bindView(Context context, View view, ViewGroup viewGroup) {
        View outgoingView;
        LayoutInflater inflater;
        // A recycled row view is reused as is; only a null view causes a new inflation.
        if (view == null) {
            inflater = LayoutInflater.from(context);
            outgoingView = inflater.inflate(R.layout.layout_button, viewGroup, false);
        } else {
            outgoingView = view;
        }

        Button button = outgoingView.findViewById(R.id.layout_button);
        button.setText(this.button.getText());

        // Color.parseColor throws IllegalArgumentException for an unknown color string; the catch
        // keeps the button's current color instead of failing the whole bind.
        try {
            button.setTextColor(Color.parseColor(this.button.getColor()));
        } catch (IllegalArgumentException ignored) {}

        try {
            button.setBackgroundColor(Color.parseColor(this.button.getBackgroundColor()));
        } catch (IllegalArgumentException ignored) {}

        // A new listener is set on every bind, so a recycled button always calls this row's
        // fragment.
        button.setOnClickListener(new ButtonClickListener(this));
        return outgoingView;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
