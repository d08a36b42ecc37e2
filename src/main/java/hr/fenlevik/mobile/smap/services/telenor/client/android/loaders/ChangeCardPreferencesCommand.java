/*
 * Background loader for renaming a card. fetchResult sends the serial number and nickname to
 * fetchAliasValue on a proxy from connect with "changeCardPreferencesTN", and wraps the reply in a
 * TaskResult for CardPreferencesLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ChangeCardPreferencesCommand extends ClientLoader {
    private String serialNumber, nickname;

    public ChangeCardPreferencesCommand(Context context, String serialNumber, String nickname) {
        super(context);
        this.serialNumber = serialNumber;
        this.nickname = nickname;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "changeCardPreferencesTN");
            return new TaskResult(proxy.fetchAliasValue(serialNumber, nickname));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
