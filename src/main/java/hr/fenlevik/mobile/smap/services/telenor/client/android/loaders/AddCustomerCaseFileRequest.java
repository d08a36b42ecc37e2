/*
 * Sends one new case entry with an attached file through the client service obtained by connect,
 * and reports only success or failure. The constructor keeps all ten values, and fetchResult later
 * passes them unchanged, in the same order, to sendFeedback.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class AddCustomerCaseFileRequest extends ClientLoader {

	private String customerId;
	private String caseType;
	private String caseSubtype;
	private String title;
	private String description;
	private String priority;
	private String state;
	private String agentId;
	private String fileName;
	private String fileContent;
	
	public AddCustomerCaseFileRequest(Context context, 
			String customerId, 
			String caseType, 
			String caseSubtype, 
			String title, 
			String description, 
			String priority, 
			String state, 
			String agentId, 
			String fileName, 
			String fileContent) {
		super(context);
		this.customerId = customerId;
		this.caseType = caseType;
		this.caseSubtype = caseSubtype;
		this.title = title;
		this.description = description;
		this.priority = priority;
		this.state = state;
		this.agentId = agentId;
		this.fileName = fileName;
		this.fileContent = fileContent;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			// The connect name selects the service operation. Any exception from connecting or
			// sending is caught below and returned inside the TaskResult instead of being thrown.
			TelenorClientService clientService = connect(TelenorClientService.class, "addNewCustomerCaseFileTN");
			clientService.sendFeedback(customerId, caseType, caseSubtype, title, description, priority, state, agentId, fileName, fileContent);
			// The call returns nothing, so success carries a null value. Casting null to Object
			// fixes which constructor overload receives it.
			return new TaskResult((Object) null);
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
