/*
 * Fetches one case file, identified by case type, case id and file id, through the client service.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CustomerCaseFileRequest extends ClientLoader {

	private String caseType;
	private String caseId;
	private String fileId;

	public CustomerCaseFileRequest(Context context, String caseType, String caseId, String fileId) {
		super(context);
		this.caseType = caseType;
		this.caseId = caseId;
		this.fileId = fileId;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService clientService = connect(TelenorClientService.class, "getCustomerCaseFileTN");
			// The three ids go to fetchCaseFile in constructor order. The file, or any exception
			// from connect or the fetch, is wrapped in a TaskResult.
			return new TaskResult(clientService.fetchCaseFile(caseType, caseId, fileId));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
