/*
 * Represents one loan installment row in a filterable list: it holds the installment plan, the
 * total installment count and a context. It supplies the row layout and a fresh
 * InstallmentViewHolder, which reads these package-private fields when binding. It answers filter
 * queries from the same values the row displays. Installment rows report themselves disabled, so
 * they cannot be selected.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.content.Context;
import android.text.TextUtils;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentPlanTN;

import java.util.List;

import rs.brarilor.R;

public class InstallmentItem extends InflatingItem implements FilterableItem {
    /**
     * Null in the placeholder subclasses, which is why matches() guards every keyword against a
     * null plan.
     */
    final InstallmentPlanTN plan;
    final boolean highlighted;
    final int installmentTotal;
    Context context;

    /**
     * The public constructor always marks the item highlighted, which gives the bound row the
     * detail background.
     */
    public InstallmentItem(InstallmentPlanTN plan, int installmentTotal, Context context) {
        this(plan, installmentTotal, true, context);
    }
    
    private InstallmentItem(InstallmentPlanTN plan, int installmentTotal, boolean highlighted, Context context) {
        this.plan = plan;
        this.highlighted = highlighted;
        this.installmentTotal = installmentTotal;
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean matches(CharSequence filterBy, List words) {
        // Builds the searchable texts in the format the row shows, e.g. sequence 3 of 12 becomes
        // "3/12". With a null plan every entry is an empty string. An empty status is matched
        // against the cash label here, while the holder may show the due label instead.
        CharSequence[] keywords = {
                plan != null ? FormatHelper.formatBelgradeDate(plan.getInstallmentDate()) : "",
                plan != null ? FormatHelper.formatAmount(plan.getInterest()) : "",
                plan != null ? String.format("%d/%d", plan.getSequenceNumber(), installmentTotal) : "",
                plan != null ? plan.getCurrencyCode() : "",
                plan != null ? plan.getDescription() : "",
                plan != null ? TextUtils.isEmpty(plan.getStatus()) ? context.getString(R.string.loan_status_cash) : plan.getStatus() : "",
                plan != null ? FormatHelper.formatAmount(plan.getPrincipal()) : ""
        };
                
        return FilterableAdapter.containsAny(filterBy, keywords);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.loan_details_row;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new InstallmentViewHolder();
    }
}
