/*
 * Reads and writes the long-lived part of an OathToken: its label and, for each slot, the settings
 * and stored secret. The stream holds an int format version (written as 1, ignored on read), the
 * UTF label, an int slot count, one record per slot, then one int fixed length per slot.
 * readExternal must consume the fields in exactly the order writeExternal emits them. Slots that
 * are read are appended to the token's slot vector, while counters are also kept separately by
 * VolatileDataSerializer.
 */
package hr.telleza.android.oath;

import android.util.Log;

import hr.telleza.android.AppConstants;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class FixedDataSerializer implements Externalizable {
    final OathToken token;

    FixedDataSerializer(OathToken token) {
        this.token = token;
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        if (AppConstants.DEBUG) {
            Log.d("OATHTOKEN", "Read oath getFixedDataSerializator token from file");
            Log.v("OATHTOKEN", "input available=" + in.available());
        }

        // format version, not checked
        in.readInt();
        this.token.label = in.readUTF();
        int slotCount = in.readInt();

        int i;
        OathTokenSlot slot;
        int secretLength;
        for (i = 0; i < slotCount; ++i) {
            slot = new OathTokenSlot();
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN", "try to read slot " + (i + 1));
                Log.v("OATHTOKEN", "input available=" + in.available());
            }

            // Each slot record holds, in order: auth type, challenge flag, algorithm label, PIN
            // length, digits, counter, OCRA suite, length-prefixed secret and mode. This mirrors
            // the write loop field for field.
            slot.setAuthType(in.readInt());
            slot.setChallengeRequired(in.readBoolean());
            slot.findPin(OathToken.readNullableString(in));
            slot.setPinLength(in.readInt());
            slot.setDigits(in.readInt());
            slot.setCounter(in.readLong());
            slot.createPin(OathToken.readNullableString(in));
            secretLength = in.readInt();
            // The secret is read at its stored length. A negative length throws
            // NegativeArraySizeException, and a truncated stream makes readFully throw
            // EOFException.
            byte[] secret = new byte[secretLength];
            in.readFully(secret);
            slot.verify(secret);
            slot.setMode(in.readInt());
            this.token.slots.addElement(slot);
        }

        // fixed lengths are optional, older data may end here
        for (i = 0; i < slotCount; ++i) {
            // This is checked per slot, so data that ends early leaves the remaining slots at
            // fixed length 0, which validatePin treats as "do not trim". Slots are addressed by
            // index i, so the vector must have been empty before this read.
            if (in.available() > 0) {
                slot = (OathTokenSlot) this.token.slots.elementAt(i);
                secretLength = in.readInt();
                slot.setFixedLength(secretLength);
            }
        }

        if (AppConstants.DEBUG) {
            Log.d("OATHTOKEN", "Read oath getFixedDataSerializator token from file sucess!");
            Log.v("OATHTOKEN", "input available=" + in.available());
            Log.d("OATHTOKEN", this.toString());
        }

    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        if (AppConstants.DEBUG) {
            Log.d("OATHTOKEN", "Write oath getFixedDataSerializator token to file");
        }

        out.writeInt(1);
        out.writeUTF(this.token.label);
        int slotCount = this.token.slots.size();
        out.writeInt(slotCount);

        int i;
        OathTokenSlot slot;
        byte[] secret;
        for (i = 0; i < slotCount; ++i) {
            slot = (OathTokenSlot) this.token.slots.elementAt(i);
            // getBlockSize returns the slot's auth type and reset returns its digit count, so
            // these writes match setAuthType and setDigits on read.
            out.writeInt(slot.getBlockSize());
            out.writeBoolean(slot.isChallengeRequired());
            // A null or blank label is written as a marker that readNullableString turns back into
            // null.
            OathToken.writeNullableString(out, slot.getLabel());
            out.writeInt(slot.getPinLength());
            out.writeInt(slot.reset());
            out.writeLong(slot.getBackupState());
            OathToken.writeNullableString(out, slot.getOcraSuite());
            // The secret is written exactly as the slot currently holds it, whether that is
            // ciphertext or plaintext depends on whether verify or validatePin ran last.
            secret = slot.getStateData();
            out.writeInt(secret.length);
            out.write(secret);
            out.writeInt(slot.getMode());
        }

        // The fixed lengths follow all slot records, so data written without this block still
        // parses up to the end of the slots.
        for (i = 0; i < slotCount; ++i) {
            slot = (OathTokenSlot) this.token.slots.elementAt(i);
            out.writeInt(slot.getFixedLength());
        }

        if (AppConstants.DEBUG) {
            Log.d("OATHTOKEN", "Write oath getFixedDataSerializator token to file sucess!");
            Log.d("OATHTOKEN", this.toString());
        }

    }
}
