package hr.telleza.android.tasks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import hr.telleza.android.AppConstants;

/**
 * listener for clicking the market button
 *
 */
final class OptionalUpgradeMarketClickListener implements DialogInterface.OnClickListener
{

  //attributes

    /**
     * the executor that shows this dialog
     */
    final TaskExecutor executor;

  // constructors

    /**
     * constructor
     * @param executor the executor that shows this dialog
     */
    /* package */ OptionalUpgradeMarketClickListener(TaskExecutor executor)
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
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse("market://details?id=" + AppConstants.PACKAGE_NAME));
        try
        {
            executor.startActivity(intent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        executor.setResult(Activity.RESULT_CANCELED);
        executor.finish();
    } // onClick

} // class OptionalUpgradeMarketClickListener
