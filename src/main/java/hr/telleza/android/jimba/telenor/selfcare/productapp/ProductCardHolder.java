/*
 * Binds one product-application status row. initView caches the row's child views once, and
 * bindItem then fills them from a ProductApplicationStatusItem according to its mode. Mode -1
 * shows only a message. Mode 0 renders an application wrapper and mode 1 renders a mandate
 * request, both through bindApplication, which picks the title, info line, status, amount and
 * date. Strings and labels are resolved through the host item's activity, and some fallbacks read
 * the signed-in session's arrangements and a stored preference. initView must run before bindItem,
 * since every bind writes to the cached fields.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

final class ProductCardHolder implements ItemViewHolder {
	/**
	 * Item this holder was built for; only its activity is used, as the context for string
	 * resources and label helpers. The item being bound arrives separately in bindItem.
	 */
	final ProductApplicationStatusItem host;
	private FontTextView titleView;
	private RelativeLayout detailsLayout;
	private FontTextView numberView;
	private FontTextView infoLabelView;
	private FontTextView infoValueView;
	private FontTextView subtitleView;
	private FontTextView statusView;
	private FontTextView amountView;
	private FontTextView dateView;
	private RelativeLayout actionsLayout;
	private FontTextView footerView;
	private RelativeLayout footerLayout;
	private FontTextView noteView;
	private FontTextView messageView;
	private ImageView iconView;
	private RelativeLayout contentLayout;

	ProductCardHolder(ProductApplicationStatusItem item) {
		host = item;
	}

	/**
	 * Looks up each child once by id and casts it. The cast fails with ClassCastException if the
	 * layout uses a different widget type for an id, and a missing id leaves the field null until
	 * a bind first uses it.
	 */
	@Override
	public final void initView(View view) {
		titleView = (FontTextView) view
				.findViewById(R.id.item_product_app_title);
		detailsLayout = (RelativeLayout) view
				.findViewById(R.id.product_app_details_holder);
		numberView = (FontTextView) view
				.findViewById(R.id.item_product_app_number);
		subtitleView = (FontTextView) view
				.findViewById(R.id.item_product_app_subtitle);
		infoValueView = (FontTextView) view
				.findViewById(R.id.item_product_app_info);
		infoLabelView = (FontTextView) view
				.findViewById(R.id.item_product_app_info_label);
		statusView = (FontTextView) view
				.findViewById(R.id.item_product_app_status);
		amountView = (FontTextView) view
				.findViewById(R.id.item_product_app_amount);
		dateView = (FontTextView) view.findViewById(R.id.item_product_app_date);
		actionsLayout = (RelativeLayout) view
				.findViewById(R.id.product_app_actions_holder);
		footerView = (FontTextView) view
				.findViewById(R.id.item_product_app_btn_show_hide_details);
		footerLayout = (RelativeLayout) view
				.findViewById(R.id.product_app_footer_holder);
		noteView = (FontTextView) view
				.findViewById(R.id.item_product_app_note);
		messageView = (FontTextView) view
				.findViewById(R.id.item_product_app_message);
		iconView = (ImageView) view.findViewById(R.id.item_product_app_status_icon);
		contentLayout = (RelativeLayout) view
				.findViewById(R.id.product_app_collapsible_content_holder);
	}

	/**
	 * Fills the card from one source. A non-null mandate request takes the first branch and
	 * returns early; otherwise the wrapper is required, and its customer id, compared
	 * case-insensitively against the application types, selects both the title and how the info
	 * line is built.
	 */
	private void bindApplication(IProductAppWrapper wrapper,
			MandateRequestTN mandateRequest) {
		AccountTN accountTN = null;
		String title = null;
		if (mandateRequest != null) {
			infoLabelView.setVisibility(View.VISIBLE);
			infoValueView.setVisibility(View.VISIBLE);
			// Mandates
			if ((accountTN = AccountHelper.findAccountByNumber(mandateRequest.getArrangementNumber())) != null) {
				// Title is the label for the account's kind, and the info line shows the account's
				// formatted number.
				title = AccountHelper.getProductTypeLabel(host.activity, accountTN.getKind());
				titleView.setText(title);
				numberView.setText(mandateRequest.getWorkItemNumber());
				detailsLayout.setVisibility(View.VISIBLE);

				String ibanOrCardNumber = AccountHelper.getAccountLabel(accountTN.getAccountNumber(),
						host.activity);
				infoValueView.setText(ibanOrCardNumber);
			} else {
				titleView.setText(null);
				numberView.setText(null);
				detailsLayout.setVisibility(View.GONE);
				infoValueView.setText(null);
			}

			subtitleView.setText(mandateRequest.getAuthorizedPersonName());
			// Example: a status name equal to ACTIVE's string in any letter case shows accepted;
			// any other value shows in process.
			if (mandateRequest.getProcessingStatusName().equalsIgnoreCase(
					ApplicationStatus.ACTIVE.toString())) {
				statusView.setText(host.activity.getString(R.string.app_accepted));
			} else {
				// every status other than ACTIVE is shown as in process
				statusView.setText(host.activity.getString(R.string.app_in_process));
			}

			// Amount and date are formatted only when present and cleared otherwise, unlike the
			// wrapper path below, which always formats them.
			if (mandateRequest.getAmount() != null) {
				amountView.setText(FormatHelper.formatCurrency(mandateRequest.getAmount()));
			} else {
				amountView.setText(null);
			}
			if (mandateRequest.getCreationTime() != null) {
				dateView.setText(FormatHelper.formatBelgradeDate(mandateRequest.getCreationTime()));
			} else {
				dateView.setText(null);
			}

			// Returning here keeps the wrapper-only steps below, which dereference the null
			// wrapper, from running.
			return;
		} else {
			// Application cards never show the details block that mandate cards use.
			detailsLayout.setVisibility(View.GONE);
			// These types get a generated action label that also depends on editable and
			// cancellable, each read as false when null; any other type shows the wrapper's own
			// description.
			if (wrapper.getCustomerId().equalsIgnoreCase(
					ProductApplicationType.OVERDRAFT_DECREASE.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.OVERDRAFT_INCREASE
									.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CREDIT_LIMIT_DECREASE
									.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CREDIT_LIMIT_INCREASE
									.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CASH_LOAN_PROPOSAL
									.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CASH_LOAN_REQUEST
								.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.OVERDRAFT_REQUEST
								.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.OVERDRAFT_PROPOSAL
								.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CREDIT_LIMIT_PROPOSAL
								.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CREDIT_LIMIT_REQUEST
								.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CREDIT_LIMIT_CLOSE
								.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CURRENT_ACC_TARIF_CHANGE
								.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.CURRENT_ACC_CLOSE
								.toString())
					|| wrapper.getCustomerId().equalsIgnoreCase(
							ProductApplicationType.OVERDRAFT_CLOSE.toString())) {
				titleView.setText(AccountHelper.getProductActionLabel(host.activity,
						wrapper.getCustomerId(),
						wrapper.isEditable() == null ? false : wrapper
								.isEditable().booleanValue(),
						wrapper.isCancellable() == null ? false : wrapper
								.isCancellable().booleanValue()));
			} else {
				titleView.setText(wrapper.getDescription());
			}
		}

		// Stays empty for types whose info line is hidden, and is written to the info view in
		// every wrapper case.
		String accountValue = "";
		if (wrapper.getCustomerId().equalsIgnoreCase(
				ProductApplicationType.OVERDRAFT_CLOSE.toString())) {
			// The label below is still computed and written even though both info views are hidden
			// for this type.
			infoLabelView.setVisibility(View.GONE);
			infoValueView.setVisibility(View.GONE);

			if (wrapper.getComment() != null) {
				// For an overdraft close, a comment is formatted as an account label; without one,
				// the primary account name is used.
				accountValue = AccountHelper.getAccountLabel(wrapper.getComment(), host.activity);
			} else {
				if (wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.OVERDRAFT_DECREASE.toString())
						|| wrapper
								.getCustomerId()
								.equalsIgnoreCase(
										ProductApplicationType.OVERDRAFT_INCREASE
												.toString())) {
					for (PartyProfileArrangementInfoTN info : (java.util.List<PartyProfileArrangementInfoTN>) UserSession.requireSession()
							.getProfile().getArrangements()) {
						if (info.getKind().equalsIgnoreCase("current-account")
								&& info.isPrimary()) {
							accountValue = info.getArrangementNumber();
							break;
						}
					}
				} else {
					accountValue = AccountHelper
							.getPrimaryAccountName(Boolean.FALSE, host.activity);
				}
			}

			if (accountValue == null || accountValue.isEmpty()) {
				accountValue = host.activity.getResources().getString(
						R.string.app_mandate_not_selected_account);
			}
		} else if (wrapper.getCustomerId().equalsIgnoreCase(
				ProductApplicationType.OVERDRAFT_DECREASE.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.OVERDRAFT_INCREASE.toString())) {
			infoLabelView.setVisibility(View.VISIBLE);
			infoValueView.setVisibility(View.VISIBLE);

			// A comment on the wrapper is treated as an account number and formatted. Without one,
			// the first primary arrangement of kind current-account in the session profile
			// supplies the number.
			if (wrapper.getComment() != null) {
				accountValue = AccountHelper
						.getAccountLabel(wrapper.getComment(), host.activity);
			} else {
				if (wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.OVERDRAFT_DECREASE.toString())
						|| wrapper
								.getCustomerId()
								.equalsIgnoreCase(
										ProductApplicationType.OVERDRAFT_INCREASE
												.toString())) {
					for (PartyProfileArrangementInfoTN info : (java.util.List<PartyProfileArrangementInfoTN>) UserSession.requireSession()
							.getProfile().getArrangements()) {
						if (info.getKind().equalsIgnoreCase("current-account")
								&& info.isPrimary()) {
							accountValue = info.getArrangementNumber();
							break;
						}
					}
				} else {
					accountValue = AccountHelper
							.getPrimaryAccountName(Boolean.FALSE, host.activity);
				}
			}

			// Example: no comment and no primary current-account arrangement leave the value
			// empty, so the not-selected-account text is shown.
			if (accountValue == null || accountValue.isEmpty()) {
				accountValue = host.activity.getResources().getString(
						R.string.app_mandate_not_selected_account);
			}
		} else if (wrapper.getCustomerId().equalsIgnoreCase(
				ProductApplicationType.CREDIT_LIMIT_CLOSE.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.CREDIT_LIMIT_DECREASE
								.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.CREDIT_LIMIT_INCREASE
								.toString())) {
			infoLabelView.setVisibility(View.VISIBLE);
			infoValueView.setVisibility(View.VISIBLE);

			// Resolved in order: the formatted comment; for decrease or increase without a
			// comment, a preference-dependent value; then the account found by the comment number;
			// finally a default text.
			String limitValue = "";
			if (wrapper.getComment() != null) {
				limitValue = AccountHelper
						.getAccountLabel(wrapper.getComment(), host.activity);
			} else {
				if (wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.CREDIT_LIMIT_DECREASE
								.toString())
						|| wrapper
								.getCustomerId()
								.equalsIgnoreCase(
										ProductApplicationType.CREDIT_LIMIT_INCREASE
												.toString())) {
					// When the stored preference says the limit was already decreased, a fixed
					// text replaces the arrangement lookup.
					if (!AppPreferences
							.isLimitDecreased(host.activity)) {
						for (PartyProfileArrangementInfoTN info : (java.util.List<PartyProfileArrangementInfoTN>) UserSession
								.requireSession().getProfile().getArrangements()) {
							if (info.getKind()
									.equalsIgnoreCase(
											"credit-facility")
									&& info.isPrimary()) {
								limitValue = info.getArrangementNumber();
								// Example: a primary credit-facility with an empty arrangement
								// number shows one text when it has a limit and another when it
								// does not.
								if (limitValue == null
										|| limitValue.isEmpty()) {
									limitValue = host.activity.getResources()
											.getString(info.hasLimit()
													? R.string.product_card_holder_text
													: R.string.product_app_annex_acceptance_activity_text_18);
								}
								break;
							}
						}
					} else {
						limitValue = host.activity.getResources()
								.getString(
										R.string.app_overdraft_max_limit_lm_decreased_none);
					}
				}
			}

			// A non-empty limit value wins. Otherwise the comment, if any, is retried as an
			// account lookup, which covers a comment whose formatted label came out null or empty.
			if (limitValue != null && !limitValue.isEmpty()) {
				accountValue = limitValue;
			} else {
				// fall back to the linked account
				if (wrapper.getComment() != null) {
					accountTN = AccountHelper
							.findAccountByNumber(wrapper
									.getComment());
					if (accountTN != null
							&& accountTN.getAccountNumber() != null) {
						accountValue = AccountHelper
								.getAccountLabel(accountTN
										.getAccountNumber(),
								host.activity);
					}
				} else {
					// With no comment, limitValue is null or empty here, so this only carries it
					// on to the default check below.
					accountValue = limitValue;
				}

				if (accountValue == null
						|| accountValue.isEmpty()) {
					// Default used when neither the limit value nor the account lookup produced
					// any text.
					accountValue = host.activity.getResources()
							.getString(R.string.product_app_annex_acceptance_activity_text_18);
				}
			}
		} else if (wrapper.getCustomerId().equalsIgnoreCase(
				ProductApplicationType.CASH_LOAN_PROPOSAL.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.CASH_LOAN_REQUEST.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.OVERDRAFT_PROPOSAL
							.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.OVERDRAFT_REQUEST
							.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.CREDIT_LIMIT_PROPOSAL
							.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.CREDIT_LIMIT_REQUEST
							.toString())
				|| wrapper.getCustomerId().equalsIgnoreCase(
						ProductApplicationType.CURRENT_ACC_TARIF_CHANGE
								.toString())) {

			// New proposals, requests and tariff changes show no account line, so accountValue
			// stays empty.
			infoLabelView.setVisibility(View.GONE);
			infoValueView.setVisibility(View.GONE);
		} else {
			infoLabelView.setVisibility(View.VISIBLE);
			infoValueView.setVisibility(View.VISIBLE);
			// Any type not matched above shows the primary account name.
			accountValue = AccountHelper
					.getPrimaryAccountName(Boolean.FALSE, host.activity);
		}
		infoValueView.setText(accountValue);
		// The wrapper's subtitle is the work item's step, a code that the status text and the
		// status screen compare, not words: the status shows what it means.
		subtitleView.setText(null);
		// The status text is built from the product number, type, reference id, step code and the
		// editable and disabled flags, each flag read as false when null.
		title = AccountHelper.getRequestStatusText(host.activity,
				wrapper.getProductNumber(), wrapper.getCustomerId(), wrapper.getReferenceId(),
				wrapper.getSubtitle(),
				wrapper.isEditable() != null ? wrapper.isEditable()
						.booleanValue() : false,
				wrapper.isDisabled() != null ? wrapper.isDisabled()
						.booleanValue() : false);
		statusView.setText(title);
		amountView.setText(FormatHelper
				.formatCurrency(wrapper.getAmount()));
		dateView.setText(FormatHelper.formatBelgradeDate(wrapper
				.getStartDate()));
	}

	@Override
	public final void bindItem(InflatingItem item) {
		ProductApplicationStatusItem productItem = (ProductApplicationStatusItem) item;

		switch (productItem.mode) {
		// Message-only row: the status name is shown and the whole content block hidden, while the
		// icon keeps whatever visibility the last bind gave it.
		case -1: {
			messageView.setText(productItem.statusName);

			contentLayout.setVisibility(View.GONE);
			break;
		}
		case 0: {
			// Content is made visible again because mode -1 hides it on the same views.
			if (contentLayout.getVisibility() != View.VISIBLE) {
				contentLayout.setVisibility(View.VISIBLE);
			}
			iconView.setVisibility(View.VISIBLE);
			bindApplication(productItem.wrapper, null);
			break;
		}
		case 1: {
			if (contentLayout.getVisibility() != View.VISIBLE) {
				contentLayout.setVisibility(View.VISIBLE);
			}
			// INVISIBLE rather than GONE hides the icon but keeps its space in the layout.
			iconView.setVisibility(View.INVISIBLE);
			bindApplication(null, productItem.mandateRequest);
			break;
		}
		default:
			break;
		}
	}
}
