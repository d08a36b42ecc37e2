package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ConfigurationItem;

/**
 * Executes request for a configuration setting value.
 */
public final class ConfigurationSettingTask extends ClientLoader {

    /**
     * Name of the configuration setting
     */
    private String settingName;

    /**
     * Constructs configuration setting request task with given context and parameters.
     *
     * @param context     Client context
     * @param settingName Name of the configuration setting
     */
    public ConfigurationSettingTask(Context context, String settingName) {
        super(context);
        // The name is stored as given, null included, and is passed unchanged to the service when
        // the task runs.
        this.settingName = settingName;
    }

    /*
     * @see hr.telleza.android.stub.ClientLoader#fetchResult()
     */
    @Override
    public final TaskResult fetchResult() {
        // Every exception, whether from connecting or from the call, is returned inside the
        // TaskResult rather than thrown, so the caller receives either the item or the error.
        try {
            ExtendedService extService = connect(ExtendedService.class, "getConfigurationSettingTN");
            ConfigurationItem result = extService.getConfigurationItem(settingName);
            return new TaskResult(result);
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }

}
