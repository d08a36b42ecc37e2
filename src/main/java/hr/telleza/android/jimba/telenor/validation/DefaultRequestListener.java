/*
 * Auth protocol handler that only adds platform parameters to outgoing requests. It looks up a
 * PlatformInfoProvider once, when built, and at task start has PlatformParam write that provider's
 * data into the request store. The MAC, session, challenge and failure hooks do nothing, and
 * validate returns false for every response.
 */
package hr.telleza.android.jimba.telenor.validation;

import android.content.Context;

import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.telleza.android.auth.protocol.PlatformInfoProvider;
import hr.telleza.android.auth.protocol.PlatformParam;
import hr.telleza.android.auth.protocol.ServiceLocator;
import hr.telleza.android.stub.KeyValueStore;
import hr.telleza.android.stub.TaskResult;

public final class DefaultRequestListener implements
                                         AuthProtocolHandler {

    protected Context context;

    /**
     * Found through ServiceLocator at construction and never changed; when it is null, startTask
     * adds nothing.
     */
    protected PlatformInfoProvider platformInfoProvider;

    public DefaultRequestListener(Context context) {
        this.context = context;
        this.platformInfoProvider = (PlatformInfoProvider) ServiceLocator
                .findService(
                                    context,
                                    PlatformInfoProvider.class);
    }

    /**
     * computeMac, resetSession, processChallenge and failTask are empty, so this handler adds no
     * MAC or challenge data to a request.
     */
    @Override
    public final void computeMac(KeyValueStore requestData,
            String methodName) {
    }

    @Override
    public final void resetSession(KeyValueStore requestData,
            String methodName) {
    }

    @Override
    public final void startTask(KeyValueStore requestData,
            String methodName) {
        // Copied to a local first, so the null check and the write use the same reference.
        PlatformInfoProvider provider = this.platformInfoProvider;
        if (provider != null) {
            PlatformParam.writeTo(
                                         requestData,
                                         provider);
        }
    }

    @Override
    public final void processChallenge(KeyValueStore requestData,
            String methodName) {
    }

    @Override
    public final boolean validate(TaskResult response) {
        return false;
    }

    @Override
    public final void failTask(KeyValueStore requestData,
            String methodName, Exception error) {

    }
}
