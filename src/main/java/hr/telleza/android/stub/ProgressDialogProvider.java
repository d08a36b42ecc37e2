/*
 * Lets the application or activity supply TaskFragment's progress dialog; a null dialog falls back
 * to the default.
 */
package hr.telleza.android.stub;

import android.app.ProgressDialog;
import android.content.Context;

public interface ProgressDialogProvider {
	
	ProgressDialog createProgressDialog(Context context);
}
