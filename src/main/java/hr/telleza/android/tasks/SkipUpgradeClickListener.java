package hr.telleza.android.tasks;

import android.content.DialogInterface;

/**
 * listener for the skip button of the optional upgrade dialog
 *
 */
final class SkipUpgradeClickListener implements DialogInterface.OnClickListener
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
    /* package */ SkipUpgradeClickListener(TaskExecutor executor)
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

} // class SkipUpgradeClickListener
