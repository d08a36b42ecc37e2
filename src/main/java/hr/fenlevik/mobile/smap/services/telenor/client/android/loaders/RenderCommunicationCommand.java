/*
 * Loader that sends data, a format type, a template and an upload instruction to
 * TelenorClientService in one call. It returns the String reply or the caught exception as a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;

public final class RenderCommunicationCommand extends ClientLoader {

	private String data;

	private String formatType;

	private String template;

	private UploadFileRequestTN uploadInstruction;

	public RenderCommunicationCommand(Context context, String data,
			String formatType, String template,
			UploadFileRequestTN uploadInstruction) {

		super(context);
		this.data = data;
		this.formatType = formatType;
		this.template = template;
		this.uploadInstruction = uploadInstruction;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			// Connected under renderCommunicationTN, the call made is uploadFile, with the four
			// values in constructor order.
			TelenorClientService service = connect(
					TelenorClientService.class, "renderCommunicationTN");

			String result = service.uploadFile(this.data,this.formatType, 
					this.template, this.uploadInstruction);

			return new TaskResult(result);

		} catch (Exception ex) {

			// Any exception becomes the result.
			return new TaskResult(ex);
		}

	}

}
