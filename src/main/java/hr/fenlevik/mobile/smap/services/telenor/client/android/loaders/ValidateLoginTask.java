/*
 * Background task that validates a login. fetchResult connects under validateUsernamePasswordTN
 * and calls updateNote with the session id, username and password. It wraps success, or any thrown
 * Exception, in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ValidateLoginTask extends ClientLoader {

	private String sessionId;
    private String username;
    private String password;

    public ValidateLoginTask(Context context, String sessionId, String username,
                             String password) {
        super(context);
        this.sessionId = sessionId;
        this.username = username;
		this.password = password;
	}

    @Override
    public final TaskResult fetchResult() {
        TaskResult taskResult = null;
        try {
            TelenorClientService service = connect(TelenorClientService.class, "validateUsernamePasswordTN");

            service.updateNote(sessionId, username, password);

            // Success has no value; the Object cast makes Java choose the Object-typed constructor
            // instead of a more specific overload.
            taskResult = new TaskResult((Object) null);
            } catch (Exception e) {
                taskResult = new TaskResult(e);
            }
        return taskResult;
    }

}
