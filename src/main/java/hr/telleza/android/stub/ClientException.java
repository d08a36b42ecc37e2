/*
 * Checked exception that carries a numeric error code with its message. The message-only and cause
 * constructors keep the default code 1000, and a null code passed in also reads back as 1000.
 */
package hr.telleza.android.stub;

/**
 * Exception that has error code and message.
 */
public final class ClientException extends Exception {
	private Integer errorCode = 1000;
	
	private String message;
	
	public ClientException(Integer errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
		this.message = message;
	}
	
	public ClientException(String message) {
		super(message);
		this.message = message;
	}
	
	public ClientException(String message, Throwable previous) {
		super(message, previous);
		this.message = message;
	}
	
	public final Integer getErrorCode() {
		return errorCode != null ? errorCode.intValue() : 1000;
	}
	
	@Override
	public final String getMessage() {
		return message;
	}
}
