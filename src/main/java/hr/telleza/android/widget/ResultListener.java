/*
 * A public callback interface that receives one ByteSerializable result.
 */
package hr.telleza.android.widget;

import hr.telleza.android.utils.ByteSerializable;

public interface ResultListener {

	public abstract void onResult(ByteSerializable result);
}
