/*
 * Binds a list of AuthorizedPerson items into RecyclerView rows. Each row is inflated from a
 * single layout and gets its name filled in. Each row also gets a click listener that passes
 * clicks on to whatever ItemClickCallback was last set through setListener.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.ItemListAdapter;

import java.util.List;

public final class AuthorizedPersonAdapter extends ItemListAdapter {
    final DebitCardRequestStep3Fragment activity;
    ItemClickCallback listener2;

    public AuthorizedPersonAdapter(DebitCardRequestStep3Fragment activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.fragment_autorized_person_row;
    }

    // The view type is the row layout resource itself
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuthorizedPersonViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AuthorizedPersonViewHolder holder = (AuthorizedPersonViewHolder) viewHolder;
        // Reads the item at the holder's current adapter position. If getItem returns null, a
        // recycled row keeps the text and listener from its previous binding.
        AuthorizedPerson person = (AuthorizedPerson) getItem(holder.getAdapterPosition());
        if (person != null) {
            holder.nameView.setText(person.getName());
            // A new listener is built on every bind and captures this holder and person. A
            // recycled row therefore reports the item it was bound to last.
            holder.rowView.setOnClickListener(new AuthorizedPersonClickListener(this, holder, person));
        }
    }

    public final void setListener(ItemClickCallback listener) {
        // Can be set before or after rows are bound, because the click listener reads this field
        // only when a click happens.
        listener2 = listener;
    }
}
