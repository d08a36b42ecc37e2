/*
 * Supplies DataLoader's background work and an optional reusable loader, and receives
 * DataLoaderDialog's result.
 */
package hr.telleza.android.jimba.telenor.common.loader;

import android.os.Bundle;

import androidx.loader.content.Loader;

public interface LoaderCallback {
  
  Object loadData(Bundle args);
  
  Loader findExistingLoader(Bundle args);
  
  void onResult(Object obj);
}
