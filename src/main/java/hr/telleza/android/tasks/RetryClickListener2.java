package hr.telleza.android.tasks;

import android.content.DialogInterface;

/**
 * another listener for the retry button
 *
 */
final class RetryClickListener2 implements DialogInterface.OnClickListener
{

  // attributes

    /**
     * the executor using this listener
     */
    final TaskExecutor executor;

  // constructors

    /**
     * constructor
     * @param executor the executor using this listener
     */
    /* package */ RetryClickListener2(TaskExecutor executor)
    {
        this.executor = executor;
    } // constructor

  // other methods

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        executor.dismissDialog(7);
        executor.handleStatus(executor.state.getResultIntent(), false, false);
    } // onClick

} // class RetryClickListener2
