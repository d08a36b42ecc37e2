/*
 * Reads and writes a token's label and full slot list in a fixed field order through
 * ObjectSerializer. The stream starts with the format value 1, the label and the slot count. Each
 * slot then carries a field count of 12 plus its extras, followed by the 12 fields and the extras.
 * readExternal must consume the fields in exactly the order writeExternal emits them, feeding each
 * value into the TokenSlot setter at the same position.
 */
package hr.telleza.android.oath.token;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.serial.ObjectSerializer;
import hr.telleza.android.utils.ArrayUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class TokenSerializer implements Externalizable {
    final DesTokenDfe7 owner;
    TokenSerializer(final DesTokenDfe7 owner) {
        this.owner = owner;
    }
    @Override
    public final void readExternal(final ObjectInput input) throws IOException {
    	if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "Read oath DFE getFixedDataSerializator token from file");
        if (AppConstants.DEBUG) Log.v("OATHTOKEN_DFE7", "input available=" + input.available());
    	
    	// leading value is read and not used
    	ObjectSerializer.read(input);
        owner.label = (String)ObjectSerializer.read(input);
        // The casts unbox whatever ObjectSerializer returns; a value of another type throws
        // ClassCastException.
        int slotCount = (int)ObjectSerializer.read(input);
        for (int i = 0; i < slotCount; i++) {
        	TokenSlot slot = new TokenSlot();
        	if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "try to read slot " + (i + 1));
        	if (AppConstants.DEBUG) Log.v("OATHTOKEN_DFE7", "input available=" + input.available());
        	
        	int blockCount = (int)ObjectSerializer.read(input);
            // Each read pairs with the write at the same position: getBlockSize feeds setAuthType,
            // getLabel feeds findPin, reset feeds setDigits, getBackupState feeds setCounter,
            // getStateData feeds verify and getKey feeds validatePin.
            slot.setAuthType((int)ObjectSerializer.read(input));
            slot.setChallengeRequired((boolean)ObjectSerializer.read(input));
            slot.findPin((String)ObjectSerializer.read(input));
            slot.setPinLength((int)ObjectSerializer.read(input));
            slot.setDigits((int)ObjectSerializer.read(input));
            slot.setCounter((long)ObjectSerializer.read(input));
            // This string may be suite#label2; createPin splits it at the '#'.
            slot.createPin((String)ObjectSerializer.read(input));
            slot.verify((byte[])ObjectSerializer.read(input));
            slot.setFixedLength((int)ObjectSerializer.read(input));
            slot.setMode((int)ObjectSerializer.read(input));
            slot.validatePin((byte[])ObjectSerializer.read(input));

            slot.setSalt((byte[])ObjectSerializer.read(input));
            // Values past the 12 known fields are read only to move the stream to the next slot;
            // they are not stored.
            if (blockCount > 12) {
                Object[] extras = new Object[blockCount - 12];
                for (int j = 0; j < extras.length; j++) {
                    extras[j] = ObjectSerializer.read(input);
                }
            }

            // Slots are appended without clearing owner.slots first.
            owner.slots.addElement(slot);
        }
        if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "Read oath DFE getFixedDataSerializator token from file sucess!");
        if (AppConstants.DEBUG) Log.v("OATHTOKEN_DFE7", "input available=" + input.available());
        if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", toString());
    }
    @Override
    public final void writeExternal(final ObjectOutput output) throws IOException {
    	if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "Write oath DFE getFixedDataSerializator token to file");
    	
    	// Format value that readExternal skips.
    	ObjectSerializer.write(output, 1);
        ObjectSerializer.write(output, owner.label);
        int slotCount = owner.slots.size();
        ObjectSerializer.write(output, slotCount);
        
        for (int i = 0; i < slotCount; i++) {
        	TokenSlot slot = (TokenSlot)owner.slots.elementAt(i);
        	// The field count lets a reader skip extras; two extras, for example, give 14.
        	ObjectSerializer.write(output, 12 + ArrayUtils.length(slot.getExtras()));
            ObjectSerializer.write(output, slot.getBlockSize());
            ObjectSerializer.write(output, slot.isChallengeRequired());
            ObjectSerializer.write(output, slot.getLabel());
            ObjectSerializer.write(output, slot.getPinLength());
            ObjectSerializer.write(output, slot.reset());
            ObjectSerializer.write(output, slot.getBackupState());
            String suite = slot.getOcraSuite();
            // Label2 is joined with '#' only when it is non-empty. Suite abc and label2 work give
            // abc#work, which TokenSlot.createPin splits back into abc and work. A '#' inside the
            // suite would also be split at that point.
            ObjectSerializer.write(output, (slot.getLabel2() != null && slot.getLabel2().length() > 0) ? (suite + '#' + slot.getLabel2()) : suite);
            ObjectSerializer.write(output, slot.getStateData());
            ObjectSerializer.write(output, slot.getFixedLength());
            ObjectSerializer.write(output, slot.getMode());
            // Custom data            
            ObjectSerializer.write(output, slot.getKey());
            ObjectSerializer.write(output, slot.getSalt());
            for (int j = 0; j < ArrayUtils.length(slot.getExtras()); j++) {
                ObjectSerializer.write(output, slot.getExtras()[j]);
            }
        }
        if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "Write oath DFE getFixedDataSerializator token to file sucess!");
        if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", toString());
    }
}
