/*
 * Extends OathTokenSlot with a second label, a key, a salt and extra values. createPin splits the
 * '#'-joined string written by TokenSerializer, and wipeSecrets also zeroes the key.
 */
package hr.telleza.android.oath.token;

import hr.telleza.android.oath.OathTokenSlot;

import java.util.Arrays;

public final class TokenSlot extends OathTokenSlot {
	private String label;
	private byte[] key; 
	private byte[] salt;
	private Object[] extras;
	
	public TokenSlot() {}
	
	@Override
	public final void createPin(final String pin) {
        String realPin = pin;
        // Example: abc#work#x stores the label work and passes abc on. Null, or a string without
        // '#', is passed on unchanged and leaves the label as it was.
        if (null != realPin && realPin.indexOf('#') >= 0) {
        	label = realPin.substring(pin.indexOf('#') + 1);
        	if (label.indexOf('#') >= 0) {
        		label = label.substring(0, label.indexOf('#'));
        	}
        	if (realPin.indexOf('#') >= 0) {
        		realPin = realPin.substring(0, pin.indexOf('#'));
            }
        }
		super.createPin(realPin);
	}
	
	public final void validatePin(byte[] buffer)	{		
		// The reference is stored without copying, so later fills of the array returned by getKey
		// change this slot's key.
		key = buffer;
	}
	
	public final void setSalt(byte[] value)	{		
		salt = value;
	}
	
	
	@Override
	public final void wipeSecrets() {
    	super.wipeSecrets();
        
        if (null != key) {
            Arrays.fill(key, (byte) 0);
            key = null;
        }
    }

	
	public final String getLabel2()	{		
		return label;
	}
	
	public final byte[] getKey() {
		return key;
	}
	
	public final byte[] getSalt() {
		return salt;
	}
	
	public final Object[] getExtras() {
		return extras;
	}
}
