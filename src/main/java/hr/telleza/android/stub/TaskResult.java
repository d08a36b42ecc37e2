/*
 * Holds either a value or a ClientException; any other exception is wrapped with its message and
 * kept as the cause. The constructor overload is chosen by static type, so an exception passed as
 * an Object becomes the value.
 */
package hr.telleza.android.stub;

public final class TaskResult {
	private final ClientException error;
	
	private final Object value;
	
	public TaskResult(Exception exception) {
		if (!(exception instanceof ClientException))
			exception = new ClientException(exception.getMessage(), exception);
		error = (ClientException) exception;
		value = null;
	}
	
	public TaskResult(Object value_) {
		value = value_;
		error = null;
	}
	
	public final Object getValue() {
		return value;
	}
	
	public final ClientException getError() {
		return error;
	}
}
