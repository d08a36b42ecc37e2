/*
 * Shows the account-status donut on the dashboard. For the selected currency it sums the widget's
 * balance entries by kind into ledger, on-hold, usable overdraft and used overdraft, and passes
 * them to the base chart as five slots. bindViews reads the widget from the arguments and sets the
 * negative flag before the base class starts loading. loadCurrency then calls loadValues, which
 * also fills the amount fields that trackSegment prints when a segment is chosen. When ledger plus
 * approved overdraft is below zero, the chart and legend are hidden and the negative label is
 * shown, and demo mode uses its own formulas throughout.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.PieEntry;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DonutWidgetTN;

import java.util.Arrays;
import java.util.List;

public class AccountStatusFragment
		extends DonutDashboardBase
		implements View.OnClickListener {

	/**
	 * These are tappable legend rows; loadCurrency hides a row whose slot is zero, and onClick
	 * maps each row to a segment.
	 */
	private FontTextView ledgerLink;
	private FontTextView overdraftLink;
	private FontTextView negativeLabel;
	private FontTextView transfersLink;

	private FontTextView actionButton;

	/**
	 * These are the start icons for the action button: negativeIcon in the used-overdraft state
	 * and actionIcon in the pending-payments state.
	 */
	private Drawable negativeIcon;
	private Drawable actionIcon;
	/**
	 * Set in bindViews and again in buildColors; it chooses the single-ring layout and the
	 * alternate titles in trackSegment.
	 */
	private boolean negative;
	/**
	 * Reset at the start of each loadValues and set once an overdraft-kind entry with an amount is
	 * seen for that currency.
	 */
	private boolean hasOverdraft = false;

	private LinearLayout legendContainer;
	private LinearLayout chartContainer;

	/**
	 * Amounts cached by loadValues for trackSegment, which prints these signed values rather than
	 * the slice sizes.
	 */
	private double availableAmount = 0;
	private double ledgerAmount = 0;
	private double usedOverdraftAmount = 0;
	private double onHoldAmount = 0;

	// Ledger balance plus approved overdraft for the selected currency is below zero.
	private boolean isNegativeBalance() {
		double sum = 0;
		// Reads the fragment's currency field, not a parameter, and skips entries with no currency
		// or amount. Example: ledger -1200 plus approved 1000 gives -200, so the balance is
		// negative.
		for (BalanceTN balanceTN : (java.util.List<BalanceTN>) donutWidget.getBalanceSums()) {
			if (balanceTN.getCurrency() == null || !currency.equals(balanceTN.getCurrency().getCode())) {
				continue;
			}
			String type = balanceTN.getKind();
			if (BalanceType.LEDGER_BALANCE.toString().equals(type)) {
				if (balanceTN.getCurrency().getAmount() != null) {
					sum += balanceTN.getCurrency().getAmount();
				}
			}
			if (BalanceType.APPROVED_OVERDRAFT.toString().equals(type)) {
				if (balanceTN.getCurrency().getAmount() != null) {
					sum += balanceTN.getCurrency().getAmount();
				}
			}
		}
		return sum < 0;
	}

	@Override
	protected final void bindViews(final View node) {

		// This must run first, because isNegativeBalance and the base class read donutWidget; the
		// key matches newInstance.
		donutWidget = getArguments().getParcelable("ARGUMENT_DONUT_WIDGET");
		negative = isNegativeBalance();

		// The load-more row acts only while segment 1 is selected; see onClick.
		node.findViewById(R.id.pendingTransactionsLoadMore).setOnClickListener(this);
		node.findViewById(R.id.balancesInAction)
				.setVisibility(View.GONE);
		actionButton = node.findViewById(R.id.action_button);
		overdraftLink = node.findViewById(R.id.overdraft_value);
		negativeLabel = node.findViewById(R.id.negative_value);
		ledgerLink = node.findViewById(R.id.ledger_amount);
		legendContainer = node.findViewById(R.id.legend_container);
		chartContainer = node.findViewById(R.id.chart_container);

		transfersLink = node.findViewById(R.id.transfers_value);

		actionButton.setOnClickListener(this);
		overdraftLink.setOnClickListener(this);
		negativeLabel.setOnClickListener(this);
		ledgerLink.setOnClickListener(this);
		transfersLink.setOnClickListener(this);
		actionIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_globe_rsd);
		negativeIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_globe_eur);
		// Last: the currency spinner may report its first selection at once, and loading it needs
		// the views above.
		super.bindViews(node);
	}

	@Override
	protected final int[] buildColors(Resources res) {
		// The assignment refreshes negative whenever colors are built, so the flag follows the
		// current currency field. There is one color per slot that loadValues returns.
		if (negative = isNegativeBalance()) {
			return new int[] {
					res.getColor(R.color.transparent_black),
					res.getColor(R.color.transparent_black),
					res.getColor(R.color.transparent_black),
					res.getColor(R.color.transparent_black),
					res.getColor(R.color.transparent_black) };
		}
		return new int[] {
				res.getColor(R.color.transparent_blue),
				res.getColor(R.color.transparent_teal),
				res.getColor(R.color.transparent_green),
				res.getColor(R.color.transparent_yellow),
				res.getColor(R.color.transparent_orange) };
	}

	@Override
	protected final List getCurrencyCodes() {
		return donutWidget.getCurrencies();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_dashboard_available_account_status;
	}

	@Override
	protected final List loadValues(String curr) {
		// Reset so that a currency with no overdraft entries does not inherit the flag from the
		// previous one.
		hasOverdraft = false;

		double available = 0;
		double allotted = 0;
		double usedOverdraft = 0;
		double ledger = 0;
		double onHold = 0;
		double availableBalance = 0;
		double usableOverdraft = 0;


		// Amounts of the same kind are summed, except AVAILABLE_BALANCE, where the last entry
		// wins. On-hold is taken out of ledger, so a ledger of 500 with 100 on hold gives ledger
		// 400 and onHold 100.
		for (BalanceTN balanceTN : (java.util.List<BalanceTN>) donutWidget.getBalanceSums()) {
			if (balanceTN.getCurrency() == null || !curr.equals(balanceTN.getCurrency().getCode())) {
				continue;
			}

			String type = balanceTN.getKind();
			if (BalanceType.LEDGER_BALANCE.toString().equals(type)) {
				if (balanceTN.getCurrency().getAmount() != null) {
					ledger += balanceTN.getCurrency().getAmount();
				}
			} else if (BalanceType.ONHOLD_BALANCE.toString().equals(type)) {
				if (balanceTN.getCurrency().getAmount() != null) {
					onHold += balanceTN.getCurrency().getAmount();
					ledger -= balanceTN.getCurrency().getAmount();
				}
			} else if (BalanceType.AVAILABLE_OVERDRAFT.toString().equals(type)) {
				if (balanceTN.getCurrency().getAmount() != null) {
					hasOverdraft = true;
					available += balanceTN.getCurrency().getAmount();
				}
			} else if (BalanceType.USED_OVERDRAFT.toString().equals(type)) {
				if (balanceTN.getCurrency().getAmount() != null) {
					hasOverdraft = true;
					usedOverdraft += balanceTN.getCurrency().getAmount();
				}
			} else if (BalanceType.APPROVED_OVERDRAFT.toString().equals(type)) {
				if (balanceTN.getCurrency().getAmount() != null) {
					hasOverdraft = true;
					allotted += balanceTN.getCurrency().getAmount();
				}
			} else if (BalanceType.AVAILABLE_BALANCE.toString().equals(type)) {
				if (balanceTN.getCurrency().getAmount() != null) {
					availableBalance = balanceTN.getCurrency().getAmount();
				}
			}
		
		}

		// Outside demo, usable overdraft is the approved limit minus any negative ledger, floored
		// at 0: allotted 1000 with ledger -300 gives 700, and ledger -1500 gives 0. In demo it is
		// available overdraft minus on-hold, floored below.
		if (hasOverdraft) {
			if (AppPreferences.isInDemo(getActivity()))
				usableOverdraft = available - onHold;
			else
				usableOverdraft = Math.max(allotted + Math.min(ledger, 0), 0);

			if (usableOverdraft < 0) {
				usableOverdraft = 0;
			}
		}

		// Outside demo, used overdraft comes from ledger plus on-hold, capped at the limit: ledger
		// -300, onHold 0 and allotted 1000 give 300, while ledger -1500 gives 1000. In demo the
		// summed USED_OVERDRAFT entries stand.
		if (!AppPreferences.isInDemo(getActivity()))
			usedOverdraft = Math.abs(Math.max(Math.min(ledger + onHold, 0), 0 - allotted));
		usedOverdraftAmount = usedOverdraft;
		onHoldAmount = onHold;
		// This is the headline for segment -1. Outside demo it is ledger when negative, otherwise
		// limit plus ledger (1000 + -300 = 700). In demo it is the available balance when there
		// are no overdraft entries, otherwise usable overdraft.
		if (negative) {
			if (!AppPreferences.isInDemo(getActivity()))
				availableAmount = ledger;
			else
				availableAmount = usableOverdraft;
		} else {
			if (!AppPreferences.isInDemo(getActivity()))
				availableAmount = allotted + ledger;
			else {
				if (AppPreferences.isInDemo(getActivity()) && (!hasOverdraft))
					availableAmount = availableBalance;
				else
					availableAmount = usableOverdraft;
			}
		}

		// Saved before ledger is turned into a slice size, so trackSegment can show the signed
		// value.
		ledgerAmount = ledger;
		// A negative ledger becomes its absolute value outside demo and 0 in demo.
		if (!AppPreferences.isInDemo(getActivity())) {
			if (ledger <= 0) {
				ledger = Math.abs(ledger);
			}
		} else if (ledger <= 0) {
			ledger = 0;
		}


		// The ledger slot is zeroed when any overdraft is used or the limit exceeds usable
		// overdraft. Tracing ledger -300 with allotted 1000 gives [0, 0, 0.0, 700, 300].
		if (usedOverdraft > 0 || allotted > usableOverdraft) {
			ledger = 0;
		}
		if (ledger == onHold || availableBalance < 0) {
			ledger = 0;
		}

		// The slot order is read by index in loadCurrency: 0 ledger, 1 on-hold, 2 always zero, 3
		// usable overdraft, 4 used overdraft. Demo mode with a currency other than RSD puts the
		// available balance in slot 0, and this check reads the currency field, not curr.
		return ((AppPreferences.isInDemo(getActivity()) && "RSD".equals(currency) || !AppPreferences.isInDemo(getActivity()))) ? Arrays.asList(
				ledger,
				onHold,
				0.0,
				usableOverdraft,
				usedOverdraft) : Arrays.asList(availableBalance, onHold, 0.0, usableOverdraft, usedOverdraft);

	}

	@Override
	protected final void trackSegment(int seg) {
		super.trackSegment(seg);

		// Case -1 is the unselected summary, and 0, 1, 3 and 4 match the slots. When negative,
		// most cases use a two-line title made from the first two words of a string resource and
		// show ledgerAmount or availableAmount.
		switch (seg) {
			case -1:

				if (negative) {
					String[] returnList = getString(R.string.dashboard_available_amount_full_rsd).split(" ");
					String ledgerTranslation;
					if (returnList != null && returnList[0] != null && (returnList[1] != null))
						ledgerTranslation = returnList[0] + "\n" + returnList[1];
					else
						ledgerTranslation = "";
					titleText.setText(ledgerTranslation);
					amountText.setText(FormatHelper.formatAmount(ledgerAmount, true));
				} else {
					titleText.setText(R.string.dashboard_available_amount);
					amountText.setText(FormatHelper.formatAmount(availableAmount, true));
				}
				// Widget type 2 gets the credit-card subtitle, and every other type gets the
				// checking subtitle.
				if (donutWidget.getWidgetType() != 1 && donutWidget.getWidgetType() == 2) {
					subtitleText.setText(R.string.dashboard_credit_card_account_primary);
				} else {
					subtitleText.setText(R.string.dashboard_checking_account_primary);
				}

				subtitleText.setVisibility(View.VISIBLE);
				break;
			// An amount is set here only when negative; otherwise only the title changes.
			case 0:
				titleText.setText(R.string.dashboard_pending_amount);
				if (negative) {
					String[] returnList = getString(R.string.dashboard_available_amount_full_rsd).split(" ");
					String ledgerTranslation;
					if (returnList != null && returnList[0] != null && (returnList[1] != null))
						ledgerTranslation = returnList[0] + "\n" + returnList[1];
					else
						ledgerTranslation = "";
					titleText.setText(ledgerTranslation);
					amountText.setText(FormatHelper.formatAmount(availableAmount, true));
				}
				if (donutWidget.getWidgetType() != 1 && donutWidget.getWidgetType() == 2) {
					subtitleText.setText(R.string.dashboard_credit_card_account_primary);
				} else {
					subtitleText.setText(R.string.dashboard_checking_account_primary);
				}
				subtitleText.setVisibility(View.VISIBLE);
				break;
			case 1:
				if (negative) {
					String[] returnList = getString(R.string.dashboard_available_amount_full_rsd).split(" ");
					String ledgerTranslation;
					if (returnList != null && returnList[0] != null && (returnList[1] != null))
						ledgerTranslation = returnList[0] + "\n" + returnList[1];
					else
						ledgerTranslation = "";
					titleText.setText(ledgerTranslation);
					amountText.setText(FormatHelper.formatAmount(availableAmount, true));
				} else {
					titleText.setText(R.string.dashboard_amount_pending_payments);
					amountText.setText(FormatHelper.formatAmount(onHoldAmount, true));
				}
				subtitleText.setVisibility(View.INVISIBLE);
				break;
			// This case sets the title and subtitle but no amount.
			case 3:
				titleText.setText(R.string.dashboard_overdraft_amount);
				if (donutWidget.getWidgetType() != 1 && donutWidget.getWidgetType() == 2) {
					subtitleText.setText(R.string.dashboard_credit_card_account_primary);
				} else {
					subtitleText.setText(R.string.dashboard_checking_account_primary);
				}
				subtitleText.setVisibility(View.VISIBLE);
				break;
			case 4:
				if (negative) {
					String[] returnList = getString(R.string.dashboard_available_amount_full_rsd).split(" ");
					String ledgerTranslation;
					if (returnList != null && returnList[0] != null && (returnList[1] != null))
						ledgerTranslation = returnList[0] + "\n" + returnList[1];
					else
						ledgerTranslation = "";
					titleText.setText(ledgerTranslation);
					amountText.setText(FormatHelper.formatAmount(ledgerAmount, true));
				} else {
					titleText.setText(R.string.dashboard_amount_used_overdraft);
					amountText.setText(FormatHelper.formatAmount(usedOverdraftAmount, true));
				}
				if (donutWidget.getWidgetType() != 1 && donutWidget.getWidgetType() == 2) {
					subtitleText.setText(R.string.dashboard_credit_card_account_primary);
				} else {
					subtitleText.setText(R.string.dashboard_checking_account_primary);
				}
				subtitleText.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	protected final void loadCurrency(String curr) {
		// Entries are rebuilt from scratch for each currency.
		entries.clear();
		values = loadValues(curr);
		Log.d("AccountStatusFragment", "is negative Amount : " + negative);
		// The total uses absolute values, so a negative slot still counts; a total of 0 sets the
		// base placeholder flag instead.
		total = 0;
		for (double val : values) {
			total += val < 0 ? Math.abs(val) : val;
		}

		if (total != 0) {
			if (negative) {
				// When negative, a single entry of 1 fills the ring whatever the amounts are.
				entries.add(new PieEntry(1));
			} else {
				for (double val : values) {
					float v = Math.abs((float) val);
					entries.add(new PieEntry(v));
				}
			}
		} else {
			showPlaceholder = true;
		}

		setupChart();

		// This selects -1, the summary case in trackSegment.
		selectedIndex = -1;
		refreshSelection();

		if (negative) {
			chartContainer.setVisibility(View.GONE);
			legendContainer.setVisibility(View.GONE);
			negativeLabel.setVisibility(View.VISIBLE);
		} else {
			chartContainer.setVisibility(View.VISIBLE);
			legendContainer.setVisibility(View.VISIBLE);
			negativeLabel.setVisibility(View.GONE);


			if (hasOverdraft) {
				if (values.get(0) > 0) {
					ledgerLink.setVisibility(View.VISIBLE);
				} else {
					ledgerLink.setVisibility(View.GONE);
				}
			} else {
				if (values.get(0) > 0) {
					ledgerLink.setVisibility(View.VISIBLE);
				} else {
					ledgerLink.setVisibility(View.GONE);
				}
			}

			if (values.get(1) == 0) {
				transfersLink.setVisibility(View.GONE);
			} else {
				transfersLink.setVisibility(View.VISIBLE);
			}

			if (values.get(3) > 0) {
				overdraftLink.setVisibility(View.VISIBLE);
			} else {
				overdraftLink.setVisibility(View.GONE);
			}

			// Used overdraft takes priority for the action button. Otherwise the button points at
			// pending payments and takes the place of their link.
			if (values.get(4) > 0 ) {
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(R.string.dashboard_action_used_overdraft);
				actionButton.setTextColor(getResources().getColor(R.color.transparent_orange));
				actionButton.setCompoundDrawablesWithIntrinsicBounds(negativeIcon, null, null, null);
			} else {
				// Pending payments move onto the button, so their link is hidden and the click
				// listener is replaced with one that selects segment 1. The button is shown only
				// when on-hold is non-zero.
				transfersLink.setVisibility(View.GONE);
				actionButton.setText(R.string.dashboard_action_transfers);
				actionButton.setTextColor(getResources().getColor(R.color.transparent_teal));
				actionButton.setCompoundDrawablesWithIntrinsicBounds(actionIcon, null, null, null);
				actionButton.setOnClickListener(new StatusTabClickListener(this));

				if (values.get(1) != 0) {
					actionButton.setVisibility(View.VISIBLE);
				} else {
					actionButton.setVisibility(View.GONE);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The action button's default listener selects segment 4, and each row selects its own
		// slot. The negative label calls trackSegment directly with 2, which has no case in this
		// override.
		switch (v.getId()) {
			case R.id.action_button:
				updateLabels(4);
				return;
			case R.id.pendingTransactionsLoadMore:
				// Opens the pending tab of the transactions list only while segment 1 is selected.
				if (getSelectedIndex() != 1) {
					return;
				}
				Intent intent = new Intent(getActivity(), TransactionsListActivity.class)
						.putExtra("shownTab", TransactionFilter.pending)
						.putExtra("refresh_accounts", true);
				startActivity(intent);
				return;
			case R.id.negative_value:
				trackSegment(2);
				return;
			case R.id.ledger_amount:
				updateLabels(0);
				return;
			case R.id.overdraft_value:
				updateLabels(3);
				return;
			case R.id.transfers_value:
				updateLabels(1);
				return;
			default:
		}
	}


	/**
	 * Returns only the argument bundle, not a fragment; its key must match the one read in
	 * bindViews.
	 */
	public static Bundle newInstance(DonutWidgetTN donutWidget) {
		Bundle args = new Bundle();
		args.putParcelable("ARGUMENT_DONUT_WIDGET", donutWidget);
		return args;
	}

}
