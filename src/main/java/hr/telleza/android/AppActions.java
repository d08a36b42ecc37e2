/*
 * Contract the application object fulfils: intent action strings prefixed with the package name, a
 * session timeout, token removal, the app id, and the PIN callbacks it inherits.
 */
package hr.telleza.android;

import hr.telleza.android.security.PinCallback;

public interface AppActions extends PinCallback {

    String MAIN_MENU_ACTION = AppConstants.PACKAGE_NAME + ".action.MAIN_MENU";
    String PIN_CHANGE_ACTION = AppConstants.PACKAGE_NAME + ".action.PIN_CHANGE";

    long getTimeout();

    /**
     * Removes the stored token from disk
     */
    void destroyToken();

    String getAppId();

    String LOGIN_ACTION = AppConstants.PACKAGE_NAME + ".action.LOGIN";
    String LOGOUT_ACTION = AppConstants.PACKAGE_NAME + ".action.LOGOUT";
}
