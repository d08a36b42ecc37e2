/*
 * Binds a TransactionItem into one transaction row: a channel icon or bitmap, an optional title, a
 * description, a date, a status line, a direction arrow, and up to two currency amounts. initView
 * must run first. It looks up the child views and stores the layout padding and default status
 * colours, and bindTransaction then fills the views from the item's wrapper, subtitle and
 * highlighted flag. Rows can be rebound, so most views are reset or overwritten on every bind.
 */
package hr.telleza.android.jimba.telenor.transactions;

import hr.telleza.android.jimba.telenor.R;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.cards.transactions.ChannelType;
import hr.telleza.android.jimba.telenor.payments.transactions.ExecutionStatus;
import hr.telleza.android.jimba.telenor.payments.transactions.PaymentType;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public final class TransactionRowHolder implements ItemViewHolder
{
	View rootView;
	ImageView cardIconView, statusIconView;
	TextView titleView, descriptionView, amountView, secondaryAmountView, secondaryDescriptionView, extraAmountView, extraDescriptionView, statusTextView;
	LinearLayout statusContainer;
	int paddingLeft;
	
	@Override
	public void initView(View view)
	{
		rootView = view;
		cardIconView = (ImageView) view.findViewById(R.id.inflatingItem_iconImageView);
		titleView = (TextView) view.findViewById(R.id.inflatingItem_titleTextView);
		statusIconView = (ImageView) view.findViewById(R.id.rowTransaction_statusIcon_ImageView);
		descriptionView = (TextView) view.findViewById(R.id.rowTransaction_descriptionTextView);
		amountView = (TextView) view.findViewById(R.id.rowTransaction_amountTextView);
		secondaryAmountView = (TextView) view.findViewById(R.id.rowTransaction_secondaryAmountTextView);
		secondaryDescriptionView = (TextView) view.findViewById(R.id.rowTransaction_secondaryDescriptionTextView);
		extraAmountView = (TextView) view.findViewById(R.id.rowTransaction_extraAmountTextView);
		extraDescriptionView = (TextView) view.findViewById(R.id.rowTransaction_extraDescriptionTextView);
		statusTextView = (TextView) view.findViewById(R.id.rowTransaction_statusTextView);
		statusContainer = (LinearLayout) view.findViewById(R.id.rowTransaction_statusContainer);		
		// The left padding is reused as the padding on all four sides in bindTransaction, so the
		// row gets uniform padding even after setBackgroundResource has replaced the background.
		paddingLeft = view.getPaddingLeft();
		// Kept on the view, so a new holder for an already bound view still gets the layout's colours.
		if (statusTextView.getTag() == null)
			statusTextView.setTag(statusTextView.getTextColors());
	}

	@Override
	public void bindItem(InflatingItem item)
	{
		// Only TransactionItem instances may be bound here; any other InflatingItem fails at this
		// cast.
		TransactionItem transaction = (TransactionItem) item;
		bindTransaction(transaction);
	}
	
	public void bindTransaction(final TransactionItem transaction)
	{
		String description = null;
		
		// Passing 0 removes the background, so disabled rows lose the selectable highlight.
		rootView.setBackgroundResource(transaction.enabled ? R.drawable.selectable_item_primary : 0);
		rootView.setPadding(paddingLeft, paddingLeft, paddingLeft, paddingLeft);
		
		// The payload is either a String title or otherwise a Bitmap icon. With a String, the icon
		// is chosen from the wrapper's category code, compared case-insensitively with ChannelType
		// names.
		if (transaction.payload instanceof String)
		{
			titleView.setText((String) transaction.payload);
			
			titleView.setVisibility(View.VISIBLE);
			
			// Highlighted rows hide the title. Icons: ATM gives atm1, POS gives pos, INTERNET or
			// WEBAPP gives netbanking, and any other code gives iconpaper.
			if (transaction.highlighted)
			{
				titleView.setText("");
				titleView.setVisibility(View.GONE);
				
				
				if (!ChannelType.ATM.toString().equalsIgnoreCase(transaction.wrapper.getCategoryCode()))
				{	
					if (ChannelType.POS.toString().equalsIgnoreCase(transaction.wrapper.getCategoryCode()))
					{
						cardIconView.setImageResource(R.drawable.pos);
					}
					else
					{
						if (ChannelType.INTERNET.toString().equalsIgnoreCase(transaction.wrapper.getCategoryCode()) || ChannelType.WEBAPP.toString().equalsIgnoreCase(transaction.wrapper.getCategoryCode()))
							cardIconView.setImageResource(R.drawable.netbanking);
						else
							cardIconView.setImageResource(R.drawable.iconpaper);	
					}
				}
				else
				{
					cardIconView.setImageResource(R.drawable.atm1);					
				}
				
			}
			else
			{
				// Non-highlighted rows use the same mapping except the fallback: an unmatched code
				// shows the title and uses netbanking1 instead of iconpaper.
				if (!ChannelType.ATM.toString().equalsIgnoreCase(transaction.wrapper.getCategoryCode()))
				{
					if (ChannelType.POS.toString().equalsIgnoreCase(transaction.wrapper.getCategoryCode()))
					{
						cardIconView.setImageResource(R.drawable.pos);
					}
					else
					{
						if ((ChannelType.INTERNET.toString().equalsIgnoreCase(transaction.wrapper.getCategoryCode()) || ChannelType.WEBAPP.toString().equalsIgnoreCase(transaction.wrapper.getCategoryCode())))
							cardIconView.setImageResource(R.drawable.netbanking);
						else
						{
							titleView.setText((String) transaction.payload);
							titleView.setVisibility(View.VISIBLE);
							cardIconView.setImageResource(R.drawable.netbanking1);	
						}
					}
				}
				else
				{
					cardIconView.setImageResource(R.drawable.atm1);					
				}
			}			
		}
		else
		{
			titleView.setText("");
			
			titleView.setVisibility(View.GONE);
			
			cardIconView.setImageBitmap((Bitmap) transaction.payload);
		}
		
		// The description falls back in order: creditor name, then purpose, then groupKey. A
		// debit-filter row whose internal id is POS_TRANSFER skips the creditor name even when one
		// exists. For example, a debit POS_TRANSFER with an empty purpose shows its groupKey.
		description = TransactionHelper.getTransactionCreditorName(transaction.wrapper);
		
		
		if (TextUtils.isEmpty(description) || (TransactionFilter.debit.toString().equalsIgnoreCase(transaction.subtitle) && PaymentType.POS_TRANSFER.toString().equalsIgnoreCase(transaction.wrapper.getInternalId())))
		{
			description = transaction.wrapper.getPurpose();
			
			if (TextUtils.isEmpty(description))
				description = transaction.groupKey;
		}
		
		if (TransactionFilter.executed.toString().equalsIgnoreCase(transaction.subtitle))
		{
			 if (PaymentType.CROSSBOARDER_PAYMENT.toString().equalsIgnoreCase(transaction.wrapper.getInternalId()))
			 {
			 }
		}
		
		// The default colours were stored in the tag by initView. They are restored here because
		// the pending branch below sets a custom colour that would otherwise stay on a rebound
		// row.
		statusTextView.setTextColor((ColorStateList) statusTextView.getTag());
		// The rejected filter shows a status only for comments matching foreign or standard
		// payment, or containing the p2p value. The transfer status code then chooses a
		// modification label, a canceled label, or no status.
		if (TransactionFilter.rejected.toString().equalsIgnoreCase(transaction.subtitle) && (TransactionFilter.foreignPayment.getValue().equalsIgnoreCase(transaction.wrapper.getComment()) || 
				TransactionFilter.standardPayment.getValue().equalsIgnoreCase(transaction.wrapper.getComment()) || transaction.wrapper.getComment().contains(TransactionFilter.p2p.getValue()))) 
		{
			 if (ExecutionStatus.modification_code_num.getCode().equals(transaction.wrapper.getTransferStatus().getCode()) || transaction.wrapper.getTransferStatus().getCode().contains("modification")
					 || ExecutionStatus.modification.getCode().equals(transaction.wrapper.getTransferStatus().getCode()) || transaction.wrapper.getTransferStatus().getCode().contains("modification"))
			 {
				 statusContainer.setVisibility(View.VISIBLE);
				 statusTextView.setText(ExecutionStatus.modification.getLabelRes());
			 }
			 else if (transaction.wrapper.getTransferStatus().getCode().equalsIgnoreCase(ExecutionStatus.canceled.getCode()) || transaction.wrapper.getTransferStatus().getCode().contains("canceled"))
			 {
				 statusContainer.setVisibility(View.VISIBLE);
				 statusTextView.setText(ExecutionStatus.canceled.getLabelRes());
			 }
			 else
			 {
				 statusContainer.setVisibility(View.GONE);
				 statusTextView.setText("");
			 }
		}
		else if (TransactionFilter.allPayments.toString().equalsIgnoreCase(transaction.subtitle) && (transaction.wrapper.getLocation().equalsIgnoreCase("executed") || transaction.wrapper.getLocation().equalsIgnoreCase("pending"))) 
		{
			statusContainer.setVisibility(View.VISIBLE);			
			if (transaction.wrapper.getLocation().equalsIgnoreCase("executed"))
			{
				statusTextView.setText(R.string.executed);
			}
			if(transaction.wrapper.getLocation().equalsIgnoreCase("pending"))
			{
				statusTextView.setTextColor(statusContainer.getContext().getResources().getColor(R.color.transaction_row_holder_color));
				statusTextView.setText(R.string.pending);
			}
		}
		else
		{
			statusContainer.setVisibility(View.GONE);
			statusTextView.setText("");
		}
		
		
		// A terminal id of "credit" (any case) gives a left arrow, and any other non-null value
		// gives a right arrow. With a null terminal id, only highlighted rows set an arrow: left
		// when the IBAN is non-empty, otherwise right.
		if (transaction.wrapper.getTerminalId() != null)
		{
			statusIconView.setImageResource("credit".equalsIgnoreCase(transaction.wrapper.getTerminalId()) ? R.drawable.arrow_circle_left : R.drawable.arrow_circle_right);				
			
		}
		else
		{
			if (transaction.highlighted)
			{
				statusIconView.setImageResource(transaction.wrapper.getIban().length() > 0 ? R.drawable.arrow_circle_left : R.drawable.arrow_circle_right);
			}			
		}		
		
		descriptionView.setText(description);		
		
		// Highlighted rows show the value date and others the booking date. The result goes into
		// amountView, which here holds the date rather than an amount.
		String formattedDate = FormatHelper.formatBelgradeDate(transaction.highlighted ? transaction.wrapper.getValueDate() : transaction.wrapper.getBookingDate());
		
		amountView.setText(formattedDate);	
		
		// Both secondary views are cleared first because a highlighted row without a usable
		// settlement currency sets neither of them below.
		secondaryAmountView.setText("");
		secondaryDescriptionView.setText("");
		// Non-highlighted rows show settlement only when it has a non-empty code and an amount
		// above zero; otherwise they show billing. For example, a settlement of 0 with code EUR
		// falls back to the billing amount and code.
		if (!transaction.highlighted)
		{	
			if (transaction.wrapper.getSettlementCurrency() == null || transaction.wrapper.getSettlementCurrency().getAmount() == null || (transaction.wrapper.getSettlementCurrency().getCode().isEmpty()) || !(transaction.wrapper.getSettlementCurrency().getAmount() > 0))
			{	
				secondaryAmountView.setText(FormatHelper.formatAmount(transaction.wrapper.getBillingCurrency() != null ? transaction.wrapper.getBillingCurrency().getAmount() : null, false));
				secondaryDescriptionView.setText(transaction.wrapper.getBillingCurrency() != null ? transaction.wrapper.getBillingCurrency().getCode() : null);
				
			}
			else
			{
				secondaryAmountView.setText(FormatHelper.formatAmount(transaction.wrapper.getSettlementCurrency() != null ? transaction.wrapper.getSettlementCurrency().getAmount() : null, false));
				secondaryDescriptionView.setText(transaction.wrapper.getSettlementCurrency() != null ? transaction.wrapper.getSettlementCurrency().getCode() : null);
				
			}
		}
		else if (transaction.wrapper.getSettlementCurrency() != null && transaction.wrapper.getSettlementCurrency().getAmount() != null && !transaction.wrapper.getSettlementCurrency().getCode().isEmpty())
		{	
			secondaryAmountView.setText(FormatHelper.formatAmount(transaction.wrapper.getSettlementCurrency() != null ? transaction.wrapper.getSettlementCurrency().getAmount() : null, false));
			secondaryDescriptionView.setText(transaction.wrapper.getSettlementCurrency() != null ? transaction.wrapper.getSettlementCurrency().getCode() : null);			
		}
		
		// The extra line appears only on highlighted rows whose billing and settlement both have
		// codes and amounts, with billing above zero, and whose amounts are not equal. In that
		// case settlement is shown in the secondary views and billing here; equal amounts leave
		// the extra views empty.
		if (transaction.highlighted && !transaction.wrapper.getBillingCurrency().getCode().isEmpty() && transaction.wrapper.getBillingCurrency().getAmount() > 0 && 
				transaction.wrapper.getSettlementCurrency() != null && transaction.wrapper.getSettlementCurrency().getAmount() != null && !transaction.wrapper.getSettlementCurrency().getCode().isEmpty() && !transaction.wrapper.getSettlementCurrency().getAmount().equals(transaction.wrapper.getBillingCurrency().getAmount()))
		{	
			extraAmountView.setText(FormatHelper.formatAmount(transaction.wrapper.getBillingCurrency() != null ? transaction.wrapper.getBillingCurrency().getAmount() : null, false));
			extraDescriptionView.setText(transaction.wrapper.getBillingCurrency() != null ? transaction.wrapper.getBillingCurrency().getCode() : null);
		}
		else
		{
			extraAmountView.setText("");
			extraDescriptionView.setText("");
		}

	}
	
}
