/*
 * Background loader for renaming a standing order. fetchResult sends the arrangement number and
 * nickname to buildP2PProxy on a proxy from connect with "changeStandingOrderPreferencesTN", and
 * wraps the reply in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ChangeStandingOrderPreferencesCommand extends ClientLoader {
    private String arrangementNumber, nickname;

    public ChangeStandingOrderPreferencesCommand(Context context, String arrangementNumber, String nickname) {
        super(context);
        this.arrangementNumber = arrangementNumber;
        this.nickname = nickname;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "changeStandingOrderPreferencesTN");
            return new TaskResult(proxy.buildP2PProxy(arrangementNumber, nickname));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
