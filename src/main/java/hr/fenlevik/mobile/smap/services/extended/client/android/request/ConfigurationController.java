/*
 * Fragment that loads one configuration item by key. setConfigKey stores the key before the loader
 * is created, and onCreateLoader hands it to a ConfigurationSettingTask. The key is saved under
 * "keyForConfigSetting", so a recreated fragment reloads the same item. A successful
 * ConfigurationItem goes to the ConfigurationItemHandler found by findInstance.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ConfigurationItem;

final public class ConfigurationController extends TaskFragment
{

   private String configKey;

   @Override
   public final Loader onCreateLoader(int request, Bundle args)
   {
      return new ConfigurationSettingTask(getActivity(), configKey);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null)
      {
         // Reads the same "keyForConfigSetting" key that onSaveInstanceState writes; change both together.
         this.configKey = savedInstanceState.getString("keyForConfigSetting");
      }
   }

   @Override
   protected final void handleResult(Object result)
   {
      ConfigurationItem resultTN = (ConfigurationItem) result;
      // If no handler is found, the item is not delivered anywhere.
      ConfigurationItemHandler resultHandler = (ConfigurationItemHandler) findInstance("resultHanlder", ConfigurationItemHandler.class);
      if (resultHandler != null)
      {
         resultHandler.onConfigurationItem(resultTN);
      }
   }

   @Override
   protected final boolean handleError(ClientException ex)
   {
      findInstance("errorHandler", ConfigurationErrorHandler.class);
      return false;
   }

   /**
    * @param key Configuration key
    */
   public final ConfigurationController setConfigKey(String key)
   {
      // Returns this for chaining; a null key is stored and saved as is.
      this.configKey = key;
      return this;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
      outState.putString("keyForConfigSetting", this.configKey);
   }
}
