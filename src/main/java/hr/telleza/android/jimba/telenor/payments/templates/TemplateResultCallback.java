/*
 * Receives the template picked in select mode, handed over as a Parcelable.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.os.Parcelable;

public interface TemplateResultCallback
{

    void onResult(Parcelable parcelable);
}
