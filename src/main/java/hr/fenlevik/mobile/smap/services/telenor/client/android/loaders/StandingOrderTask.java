/*
 * Holds fifteen inputs and, in fetchResult, passes them to createCustomerOrder on a
 * TelenorClientService connected with the key "initiateNewStandingOrderTN". The return value, or
 * any Exception caught, is wrapped in a TaskResult, and StandingOrderFragment casts the value to
 * CommandResultTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;

import java.util.Calendar;

public final class StandingOrderTask extends ClientLoader {
	
	private String arrangementNumber;
	private String nickname;
	private String customerNumber;
	private CustomerOrderCreditTransferTN transferDetails;
	/**
	 * Boxed, so null can reach the service, though a null the fragment saved arrives here as 0
	 * after a restore.
	 */
	private Integer group;
	private Integer code;
	private Integer isFixed;
	private Integer standingOrderType;
	private String period;
	private Integer timeInterval;
	private Calendar paymentDate;
	private Calendar startDate;
	private Calendar endDate;
	private Calendar firstPaymentDate;
	private Integer notifyOfExecution;
	
	/**
	 * Stores each argument as given, with no checks.
	 */
	public StandingOrderTask(Context context, String arrangementNumber, String nickname, String customerNumber, CustomerOrderCreditTransferTN transferDetails, Integer group, Integer code, Integer isFixed, Integer standingOrderType, String period, Integer timeInterval, Calendar paymentDate, Calendar startDate, Calendar endDate, Calendar firstPaymentDate, Integer notifyOfExecution) {
		super(context);
		
		this.arrangementNumber = arrangementNumber;
		this.nickname = nickname;
		this.customerNumber = customerNumber;
		this.transferDetails = transferDetails;
		this.group = group;
		this.code = code;
		this.isFixed = isFixed;
		this.standingOrderType = standingOrderType;
		this.period = period;
		this.timeInterval = timeInterval;
		this.paymentDate = paymentDate;
		this.startDate = startDate;
		this.endDate = endDate;
		this.firstPaymentDate = firstPaymentDate;
		this.notifyOfExecution = notifyOfExecution;
	}
	
	/**
	 * Connect and the call both sit in the try, so a failure of either yields an error TaskResult
	 * rather than an exception out of fetchResult.
	 */
	@Override
	public final TaskResult fetchResult() {
		TaskResult gatewayReply;
		
		try {
			TelenorClientService client = connect(TelenorClientService.class, "initiateNewStandingOrderTN");
			// Arguments keep the constructor's order, without the context.
			gatewayReply = new TaskResult(client.createCustomerOrder(arrangementNumber, nickname, customerNumber, transferDetails, group, code, isFixed, standingOrderType, period, timeInterval, paymentDate, startDate, endDate, firstPaymentDate, notifyOfExecution));
		} catch (Exception error) {
			gatewayReply = new TaskResult(error);
		}
		
		return gatewayReply;
	}
}
