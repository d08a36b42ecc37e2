/*
 * Fragment that runs the user-properties update in the background. setUserProps stores both lists
 * in the fragment arguments, onCreateLoader builds a UserPropsOperation from them, and the outcome
 * goes to ResultHandler or ErrorHandler instances looked up through findInstance.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.loader;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import java.util.ArrayList;

public final class UserPropsLoader extends TaskFragment {

    private ResultHandler resultHandler;
    private ErrorHandler errorHandler;
    
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {

        // The lists come back from the arguments that setUserProps filled, and a missing key
        // yields null, which the client then leaves out of the request.
        ArrayList addUpd = getArguments().getParcelableArrayList("addUpd");
        ArrayList del = getArguments().getParcelableArrayList("del");

        return new UserPropsOperation(getContext(), addUpd, del);
    }
    
    /**
     * Arguments must already be attached, since getArguments is used without a null check. The
     * method returns this so that calls can be chained.
     */
    public final UserPropsLoader setUserProps(ArrayList addUpd, ArrayList del) {

        getArguments().putParcelableArrayList("addUpd", addUpd);
        getArguments().putParcelableArrayList("del", del);

        return this;
    }

    @Override
    protected final void handleResult(Object result) {

        if (resultHandler == null) {

            // Looked up by the name resultHanlder on the first result and cached afterwards.
            resultHandler = (ResultHandler) findInstance("resultHanlder", ResultHandler.class);
        }

        if (resultHandler != null) {

            resultHandler.onSuccess();
        }
    }

    @Override
    protected final boolean handleError(ClientException ex) {

        if (errorHandler == null) {

            errorHandler = (ErrorHandler) findInstance("errorHandler", ErrorHandler.class);
        }

        if (errorHandler != null) {

            // Returns true once a handler has received the error, whatever that handler returns,
            // and false when no handler is found.
            errorHandler.onPushRegistrationError(ex);

            return true;
        }

        return false;
    }
}
