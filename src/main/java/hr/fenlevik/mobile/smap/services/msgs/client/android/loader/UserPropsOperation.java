/*
 * Background loader that calls changeUserProps with the two lists on the object returned by
 * connect and turns the outcome into a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.loader;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.msgs.client.android.UserPropsCallback;

import java.util.ArrayList;

public final class UserPropsOperation extends ClientLoader {

    private ArrayList addUpd;
    private ArrayList del;

    public UserPropsOperation(Context context, ArrayList addUpd, ArrayList del) {

        super(context);

        this.addUpd = addUpd;
        this.del = del;
    }

    @Override
    public final TaskResult fetchResult() {

        try {

            // Any exception, including the client's ClientException, is returned inside the
            // TaskResult instead of being thrown.
            connect(UserPropsCallback.class, "changeUserProps").changeUserProps(addUpd, del);

            // On success the result carries null, because the call returns nothing.
            return new TaskResult((Object) null);
        } catch (Exception ex) {

            return new TaskResult(ex);
        }
    }
}
