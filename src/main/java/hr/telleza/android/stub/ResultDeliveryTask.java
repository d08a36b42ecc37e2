package hr.telleza.android.stub;

/**
 * An error goes first to handleError. Only when that returns false does it go to an ErrorListener
 * found through findInstance. Otherwise the value goes to handleResult.
 */
final class ResultDeliveryTask implements Runnable {
	final TaskFragment fragment;
	
	final TaskResult result;
	
	ResultDeliveryTask(TaskFragment fragment, TaskResult result_) {
		this.fragment = fragment;
		result = result_;
	}
	
	@Override
	public final void run() {
		if (result != null) {
			ClientException error = result.getError();
			if (error != null) {
				boolean handled = fragment.handleError(error);
				if (!handled) {
					ErrorListener eventHandler = (ErrorListener) fragment.findInstance(null, ErrorListener.class);
					if (eventHandler != null)
						eventHandler.onError(error);
				}
			} else {
				fragment.handleResult(result.getValue());
			}
		}
		// Reached even for a null result, but only while the fragment is added to a manager.
		if (fragment.getFragmentManager() != null)
			fragment.dismiss();
	}
}
