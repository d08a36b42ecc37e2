/*
 * Runs LoaderCallback.loadData once on a background thread and keeps the result, so a later start
 * delivers the kept value instead of loading again; a reset clears it.
 */
package hr.telleza.android.jimba.telenor.common.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

public final class DataLoader extends AsyncTaskLoader {
  
  private Object result;
  
  private boolean loaded;
  
  private Bundle args;
  
  private LoaderCallback callback;
  
  public DataLoader(Context context, Bundle args, LoaderCallback callback) {
    super(context);
    loaded = false;
    this.args = args;
    this.callback = callback;
  }
  
  @Override
  public Object loadInBackground() {
    if (!loaded) {
      synchronized (this) {
        // Checked again under the lock so that concurrent calls run loadData once. A null result
        // is kept too, since loaded, not result, marks completion.
        if (!loaded) {
          result = callback.loadData(args);
          loaded = true;
        }
      }
    }
    return result;
  }
  
  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    if (!loaded) {
      forceLoad();
    } else {
      deliverResult(result);
    }
  }
  
  @Override
  protected void onReset() {
    super.onReset();
    result = null;
    loaded = false;
  }
}
