package hr.telleza.android.tasks;

import android.content.Intent;

import hr.telleza.android.remoting.open.VersionInfo;

/**
 * encapsulates states of the asynchronous task managed by a {@link TaskExecutor}
 *
 */
public final class TaskState
{

  // attributes

    /**
     * the running background task
     */
    private BackgroundTask task;

    /**
     * the callback given when the task was started
     */
    TaskCallback callback;

    /**
     * progress message
     */
    private CharSequence message;

    /**
     * message asked for confirmation before the task starts
     */
    private CharSequence preConfirmationMessage;

    /**
     * message shown after a successful task
     */
    private CharSequence successMessage;

    /**
     * status message of the finished task
     */
    private CharSequence statusMessage;

    /**
     * progress dialog title
     */
    private CharSequence title;

    /**
     * status code of the finished task
     */
    private int status;

    /**
     * if true, the task is running
     */
    private boolean running = false;

    /**
     * the result intent of the task
     */
    private Intent resultIntent;

    /**
     * place for remote server version
     */
    private VersionInfo versionInfo;

  // constructors

    /**
     * default constructor
     */
    public TaskState()
    {
    	// nothing to do
    } // constructor

  // other methods

    /**
     * cancels the running background task and releases the callback and the result intent
     */
    public final void cancelTask()
    {
        if (task != null)
		{
			task.cancel(true);
			task.clearReferences();
			task = null;
		}
        callback = null;
        this.resultIntent = null;
    } // cancelTask

    /**
     * sets the status code of the finished task
     * @param status
     */
    public final void setStatus(int status)
	{
		this.status = status;
	} // setStatus

    /**
     * sets given remote server version
     * @param versionInfo
     */
    public final void setVersionInfo(VersionInfo versionInfo)
	{
		this.versionInfo = versionInfo;
	} // setVersionInfo

    /**
     * attach given executor
     * @param executor
     */
    public final void attachExecutor(TaskExecutor executor)
	{
        if(task != null)
		{
			task.setExecutor(executor);
		}
	} // attachExecutor

    /**
     * starts the task
     * @param executor
     * @param callback
     */
    public final void start(TaskExecutor executor, TaskCallback callback)
	{
		this.running = true;
		this.callback = callback;
		this.resultIntent = new Intent();
		task = new BackgroundTask(executor, callback, title, message, resultIntent);
		task.execute();
	} // start

    /**
     * sets the title
     * 
     * @param title
     */
    public final void setTitle(CharSequence title)
	{
		if (TaskExecutor.showTitle)
		{
			this.title = title;
		}
		else
		{
			this.title = "";
		}
	} // setTitle

    /**
     * flag that indicates this task is not running
     * 
     * @param running
     */
    public final void setRunning(boolean running)
	{
		this.running = false;
	} // setRunning

    /**
     * @return the title
     */
    public final CharSequence getTitle()
	{
		if (TaskExecutor.showTitle)
		{
			return title;
		}
		else
		{
			return "";
		}
	} // getTitle

    /**
     * sets the progress message
     * @param message
     */
    public final void setMessage(CharSequence message)
	{
		this.message = message;
	} // setMessage

    /**
     * gets the progress message
     * @return message
     */
    public final CharSequence getMessage()
	{
		return message;
	} // getMessage

    /**
     * sets the message asked for confirmation before the task starts
     * @param preConfirmationMessage
     */
    public final void setPreConfirmationMessage(CharSequence preConfirmationMessage)
	{

        this.preConfirmationMessage = preConfirmationMessage;
	} // setPreConfirmationMessage

    /**
     * gets the message asked for confirmation before the task starts
     * 
     * @return pre-confirmation message
     */
    public final CharSequence getPreConfirmationMessage()
	{
		return preConfirmationMessage;
	} // getPreConfirmationMessage

    /**
     * sets the message shown after a successful task
     * @param successMessage
     */
    public final void setSuccessMessage(CharSequence successMessage)
	{
        this.successMessage = successMessage;
	} // setSuccessMessage

    /**
     * gets the message shown after a successful task
     * 
     * @return the successMessage
     */
    public final CharSequence getSuccessMessage()
	{
		return successMessage;
	} // getSuccessMessage

    /**
     * sets the status message of the finished task
     * @param statusMessage
     */
    public final void setStatusMessage(CharSequence statusMessage)
	{

        this.statusMessage = statusMessage;
	} // setStatusMessage

    /**
     * gets the status message of the finished task
     * 
     * @return status message
     */
    public final CharSequence getStatusMessage()
	{
		return statusMessage;
	} // getStatusMessage

    /**
     * returns the status code of the finished task
     * 
     * @return status
     */
    public final int getStatus()
	{
		return status;
	} // getStatus

    /**
     * gets the running indicator
     * 
     * @return true if the task is running
     */
    public final boolean isRunning()
	{
		return running;
	} // isRunning

    /**
     * gets result intent
     * 
     * @return result intent
     */
    public final Intent getResultIntent()
	{
		return resultIntent;
	} // getResultIntent

    /**
     * gets remote server version
     * 
     * @return version info received from remote server
     */
    public final VersionInfo getVersionInfo()
	{
		return versionInfo;
	} // getVersionInfo

    /**
     * drop this task
     */
    public final void cancel()
	{
		running = false;
        if(task != null)
		{
			task.setExecutor(null);
			task.cancel(true);
		}
	} // cancel

} // class TaskState
