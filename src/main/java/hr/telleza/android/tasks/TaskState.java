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
     * positive button text
     */
    private CharSequence positiveButton;

    /**
     * negative button text
     */
    private CharSequence negativeButton;

    /**
     * neutral button text
     */
    private CharSequence neutralButton;

    /**
     * progress dialog title
     */
    private CharSequence title;

    /**
     * progress value
     */
    private int progress;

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
     * updates the actual progress
     * @param progress
     */
    public final void setProgress(int progress)
	{
		this.progress = progress;
	} // setProgress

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
     * sets the positive button text
     * @param positiveButton
     */
    public final void setPositiveButton(CharSequence positiveButton)
	{

        this.positiveButton = positiveButton;
	} // setPositiveButton

    /**
     * gets the positive button text
     * 
     * @return positive button caption
     */
    public final CharSequence getPositiveButton()
	{
		return positiveButton;
	} // getPositiveButton

    /**
     * sets the negative button text
     * @param negativeButton
     */
    public final void setNegativeButton(CharSequence negativeButton)
	{
        this.negativeButton = negativeButton;
	} // setNegativeButton

    /**
     * gets negative button text
     * 
     * @return the negativeButton
     */
    public final CharSequence getNegativeButton()
	{
		return negativeButton;
	} // getNegativeButton

    /**
     * sets the neutral button text
     * @param neutralButton
     */
    public final void setNeutralButton(CharSequence neutralButton)
	{

        this.neutralButton = neutralButton;
	} // setNeutralButton

    /**
     * gets the neutral button text
     * 
     * @return neutral button caption
     */
    public final CharSequence getNeutralButton()
	{
		return neutralButton;
	} // getNeutralButton

    /**
     * returns actual progress
     * 
     * @return progress
     */
    public final int getProgress()
	{
		return progress;
	} // getProgress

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
