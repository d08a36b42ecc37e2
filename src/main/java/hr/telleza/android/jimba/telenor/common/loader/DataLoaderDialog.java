/*
 * Shows an indeterminate progress dialog that cannot be cancelled while a DataLoader runs, then
 * gives the result to the LoaderCallback found by TelenorUtils.findFragmentOfType and dismisses
 * itself. onAttach starts loader 0 with the fragment's arguments, and onCreateLoader reuses a
 * loader the callback offers before making a new DataLoader.
 */
package hr.telleza.android.jimba.telenor.common.loader;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.TelenorApp;

public class DataLoaderDialog extends DialogFragment implements LoaderManager.LoaderCallbacks, Runnable {

  /**
   * Carries the data from onLoadFinished to run.
   */
  private Object result;
  
  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    LoaderCallback callback = (LoaderCallback)TelenorUtils.findFragmentOfType(null, this, LoaderCallback.class);
    Loader loader = callback.findExistingLoader(args);
    if (loader != null) {
      return loader;
    }
    return new DataLoader(getActivity(), args, callback);
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    LoaderManager.getInstance(this).initLoader(0, getArguments(), this);
  }
  
  @Override
  public void onLoadFinished(Loader loader, Object data) {
    // The loader is destroyed once its data arrives, and run is posted so that onResult and
    // dismiss happen after this callback returns.
    LoaderManager.getInstance(this).destroyLoader(loader.getId());
    result = data;
    new Handler().post(this);
  }
  
  @Override
  public void onLoaderReset(Loader loader) {
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    TelenorApp app = TelenorUtils.getTelenorApp(getActivity());
    ProgressDialog dialog = app.createProgressDialog(getActivity());
    dialog.setIndeterminate(true);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
  
  @Override
  public void run() {
    // The callback is looked up again here instead of being kept from onCreateLoader.
    LoaderCallback callback = (LoaderCallback)TelenorUtils.findFragmentOfType(null, this, LoaderCallback.class);
    callback.onResult(result);
    dismiss();
  }
}
