/*
 * Reads and writes the frequently changing part of an OathToken: one counter per slot and the time
 * offset. The layout is an int format version (written as 1, ignored on read), an int count, one
 * long per slot, then a long time offset. Reading assigns counters to existing slots by position,
 * so the fixed data must already be loaded with at least as many slots as the stored count.
 * Otherwise elementAt throws ArrayIndexOutOfBoundsException.
 */
package hr.telleza.android.oath;

import android.util.Log;

import hr.telleza.android.AppConstants;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class VolatileDataSerializer implements Externalizable {
    final OathToken token;

    VolatileDataSerializer(OathToken token) {
        this.token = token;
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        if (AppConstants.DEBUG) {
            Log.d("OATHTOKEN", "Read oath getVolatileDataSerializator token from file");
        }

        // format version, not checked
        in.readInt();
        int count = in.readInt();

        for (int i = 0; i < count; ++i) {
            OathTokenSlot slot = (OathTokenSlot) this.token.slots.elementAt(i);
            long counter = in.readLong();
            slot.setCounter(counter);
        }

        // the time offset is missing in older data
        try {
            this.token.timeOffset = in.readLong();
        } catch (Throwable e) {
            this.token.timeOffset = 0L;
        }

        if (AppConstants.DEBUG) {
            Log.d("OATHTOKEN", "Read oath getVolatileDataSerializator token from file sucess!");
            Log.d("OATHTOKEN", this.toString());
        }

    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        if (AppConstants.DEBUG) {
            Log.d("OATHTOKEN", "Write oath getVolatileDataSerializator token to file");
        }

        out.writeInt(1);
        int slots = this.token.slots.size();
        out.writeInt(slots);

        for (int i = 0; i < slots; ++i) {
            OathTokenSlot slot = (OathTokenSlot) this.token.slots.elementAt(i);
            long backupState = slot.getBackupState();
            out.writeLong(backupState);
        }

        out.writeLong(this.token.timeOffset);
        if (AppConstants.DEBUG) {
            Log.d("OATHTOKEN", "Write oath getVolatileDataSerializator token to file sucess!");
            Log.d("OATHTOKEN", this.toString());
        }

    }
}
