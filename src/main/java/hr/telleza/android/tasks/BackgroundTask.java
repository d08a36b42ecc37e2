package hr.telleza.android.tasks;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import hr.telleza.android.AppConstants;

/**
 * task that runs in the background for a {@link TaskExecutor} and reports the result intent back to it
 * 
 */
final class BackgroundTask extends AsyncTask
{

  // attributes

    /**
     * callback
     */
    private TaskCallback callback;

    /**
     * executor (manager) for ths task
     */
    private TaskExecutor executor;

    /**
     * result intent
     */
    private android.content.Intent intent;

    /**
     * message
     */
    private CharSequence message;

    /**
     * title
     */
    private CharSequence title;

  // constructors

    /**
     * constructor overloaded with needed run-time data
     * 
     * @param executor the calling executor (or manager)
     * @param callback callback of the task
     * @param title title of the progress dialog
     * @param message text that is shown in the progress dialog
     * @param intent result intent
     */
    public BackgroundTask(TaskExecutor executor, TaskCallback callback, CharSequence title, CharSequence message, android.content.Intent intent)
	{
		super();
        this.executor = executor;
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.intent = intent;
	} // constructor

  // other methods

    /**
     * releases the references held by this task
     */
    public final void clearReferences()
	{
		this.executor = null;
		this.callback = null;
		this.intent   = null;
	} // clearReferences

    /**
     * sets executor. The dialog held by the previous executor is dismissed first
     * @param executor
     */
    public final void setExecutor(TaskExecutor executor)
	{
        if(this.executor != null)
        {
            if(this.executor.dialog != null)
            {
                TaskExecutor.dismissQuietly(this.executor.dialog);
            }
        }
		this.executor = executor;
	} // setExecutor

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final Object doInBackground(Object[] params)
	{
		return intent;
	} // doInBackground

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    protected final void onCancelled()
	{
        if(executor != null)
		{
			executor.handleStatus(intent, true, false);
		}
	} // onCancelled

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(Object result)
	{
		Intent intent = (Intent)result;

		if (AppConstants.DEBUG) Log.d("TASK_EXECUTOR", "BackgroundTask: onPostExecute()");
		if (executor != null)
		{
			executor.dismissDialog();
			executor.handleStatus(intent, false, true);
		}
	} // onPostExecute

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected final void onPreExecute()
	{
		executor.showProgress(title, message);
	} // onPreExecute

} // class BackgroundTask
