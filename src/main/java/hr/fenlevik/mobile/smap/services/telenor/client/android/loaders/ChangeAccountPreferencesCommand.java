/*
 * Background loader for changing account preferences. It stores the arrangement number, nickname
 * and registration number given by AccountPreferencesLoader. fetchResult then sends them through a
 * TelenorClientService proxy from connect with "changeAccountPreferencesTN" and wraps the reply
 * from fetchLabel in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ChangeAccountPreferencesCommand extends ClientLoader {
    private String arrangementNumber, nickname, registrationNumber;

    public ChangeAccountPreferencesCommand(Context context, String arrangementNumber, String nickname, String registrationNumber) {
        super(context);
        this.arrangementNumber = arrangementNumber;
        this.nickname = nickname;
        this.registrationNumber = registrationNumber;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "changeAccountPreferencesTN");
            return new TaskResult(proxy.fetchLabel(arrangementNumber, nickname, registrationNumber));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
