package hr.telleza.android.tasks;

/**
 * A task that TaskExecutor runs: whether the user may cancel it, and the status it ended with.
 */
public interface TaskCallback {
	
	boolean isCancellable();
	
	int getStatus();
}
