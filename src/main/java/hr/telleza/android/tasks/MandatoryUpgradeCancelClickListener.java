package hr.telleza.android.tasks;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * listener that cancels the executor and finishes it
 *
 */
final class MandatoryUpgradeCancelClickListener implements DialogInterface.OnClickListener
{

  //attributes

    /**
     * the executor that shows the dialog
     */
    final TaskExecutor executor;

  // constructors

    /**
     * constructor
     * @param executor the executor that shows the dialog
     */
    /* package */ MandatoryUpgradeCancelClickListener(TaskExecutor executor)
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
        executor.setResult(Activity.RESULT_CANCELED);
        executor.finish();
    } // onClick

} // class MandatoryUpgradeCancelClickListener
