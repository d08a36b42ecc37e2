/*
 * Runs a render-and-upload call. setUploadData stores four values in fields, and onCreateLoader
 * builds a RenderCommunicationCommand from them. The String reply or the error goes to handlers
 * looked up through findInstance on every callback, without caching.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;

/**
 * Keeps the upload inputs in fields, so onSaveInstanceState and onCreate must save and restore all
 * four under matching keys.
 */
public final class UploadFileTask extends TaskFragment {

	private String data;

	private String formatType;

	private String template;

	private UploadFileRequestTN uploadInstruction;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {

		// Reads only the fields, so setUploadData or a restore in onCreate must have run first;
		// otherwise the command gets nulls.
		RenderCommunicationCommand reply = new RenderCommunicationCommand(
				this.getActivity(), this.data, this.formatType, this.template,
				this.uploadInstruction);

		return reply;
	}

	/**
	 * Returns this for chaining. Unlike the setters in the other tasks, it leaves the argument
	 * bundle untouched.
	 */
	public final UploadFileTask setUploadData(String data, String formatType,
			String template, UploadFileRequestTN uploadInstruction) {

		this.data = data;
		this.formatType = formatType;
		this.template = template;
		this.uploadInstruction = uploadInstruction;

		return this;

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// No saved state means nothing to restore, so values from setUploadData are left as they
		// are.
		if (bundle == null) {
			return;
		}

		this.data = bundle.getString("data");
		this.formatType = bundle.getString("format_type");
		this.template = bundle.getString("template");
		// The key must match the one written in onSaveInstanceState, or the instruction is restored as
		// null.
		this.uploadInstruction = (UploadFileRequestTN) bundle.getParcelable("upload_file_instruction");
	}

	@Override
	protected final void handleResult(Object data) {
		String result = (String) data;
		UploadFileResultHandler handler = (UploadFileResultHandler) findInstance(
				"resultHanlder", UploadFileResultHandler.class);

		if (handler != null) {
			handler.onCommunicationRendered(result);
		}
	}

	@Override
	protected final boolean handleError(ClientException error) {

		UploadFileErrorHandler errorHandler = (UploadFileErrorHandler) findInstance(
				"errorHandler", UploadFileErrorHandler.class);

		// False when no handler is found; otherwise the handler's answer decides.
		return (errorHandler != null && errorHandler.onRenderCommunicationError(error));
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// A null field is saved as null and restored as null.
		bundle.putString("data", this.data);
		bundle.putString("format_type",this.formatType);
		bundle.putString("template", this.template);
		bundle.putParcelable("upload_file_instruction",this.uploadInstruction);
	}
}
