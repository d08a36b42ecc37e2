/*
 * List row for one account statement, labelled by the start date of its period through
 * FormatHelper. StatementListFragment creates these rows and reads the statement back from the
 * tapped item to request its PDF.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountStatementTN;

final class StatementItem implements ListItem {
    final StatementListFragment fragment;
    /**
     * Read by StatementListFragment.onItemClick to build the PDF request parameters.
     */
    AccountStatementTN statement;

    public StatementItem(StatementListFragment accountstatementslistfragment, AccountStatementTN accountstatementtn) {
        super();
        fragment = accountstatementslistfragment;
        statement = accountstatementtn;
    }

    @Override
    public final View bindView(Context context, View v, ViewGroup container) {
        View view = v;
        if(v == null)
        {
            // The icons are set only when a view is first inflated; a recycled view already has
            // them, so only the text is reset.
            view = LayoutInflater.from(context).inflate(R.layout.statement_item, container, false);
            ((TextView)view).setCompoundDrawablesWithIntrinsicBounds(R.drawable.statement_item_drawable_2, 0, R.drawable.statement_item_drawable, 0);
        }
        // A statement without a period passes null to getPeriodLabel instead of failing here.
        String label = FormatHelper.getPeriodLabel(context, statement.getStatementPeriod() == null ? null : statement.getStatementPeriod().getStartDate());
        ((TextView)view).setText(label);
        return view;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
