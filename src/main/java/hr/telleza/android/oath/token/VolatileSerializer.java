/*
 * Saves and restores each slot's getBackupState value, which is read back through setCounter, and
 * its salt, followed by the token's time offset as a raw long. Reading updates slots by index, so
 * TokenSerializer must have loaded the slots first.
 */
package hr.telleza.android.oath.token;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.serial.ObjectSerializer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class VolatileSerializer implements Externalizable {
	
    final DesTokenDfe7 owner;

    VolatileSerializer(final DesTokenDfe7 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void readExternal(final ObjectInput input) throws IOException {
    	if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "Read oath DFE getVolatileDataSerializator token from file");
    	// Format value 1 from writeExternal, ignored here.
    	ObjectSerializer.read(input);
    	
    	int slotCount = (int) (ObjectSerializer.read(input));
        for (int i = 0; i < slotCount; i++) {
            // elementAt throws if the stored count exceeds the number of slots present.
            TokenSlot slot = (TokenSlot) owner.slots.elementAt(i);
            slot.setCounter((long)ObjectSerializer.read(input));
            slot.setSalt((byte[])ObjectSerializer.read(input));
        }
        
        // The offset comes raw after the ObjectSerializer values. If reading it fails for any
        // reason, including a stream that ends first, it falls back to 0.
        try {
            owner.timeOffset = input.readLong();
        } catch (final Throwable tr) {
            owner.timeOffset = 0;
        }
        if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "Read oath DFE getVolatileDataSerializator token from file sucess!");
        if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", toString());
    }
    @Override
    public final void writeExternal(final ObjectOutput output) throws IOException {
    	if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "Write oath DFE getVolatileDataSerializator token to file");
    	ObjectSerializer.write(output,1);
        int slotCount = owner.slots.size();
        ObjectSerializer.write(output, slotCount);
        for (int i = 0; i < slotCount; i++) {
            TokenSlot slot = (TokenSlot) owner.slots.elementAt(i);
            ObjectSerializer.write(output, slot.getBackupState());
            ObjectSerializer.write(output, slot.getSalt());
        }
        // Written with writeLong rather than ObjectSerializer to match the readLong in
        // readExternal.
        output.writeLong(owner.timeOffset);
        
        if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "Write oath DFE getVolatileDataSerializator token to file sucess!");
        if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", toString());
    }
}
