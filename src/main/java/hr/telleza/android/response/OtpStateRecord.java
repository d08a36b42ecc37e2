package hr.telleza.android.response;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class OtpStateRecord implements Externalizable {

    public int version;
    public long timestamp;
    public byte[] key;
    public byte[] nonce;
    public long expiry;
    public int[] indexes;
    public int[] values;
    public boolean[] flags;
    public int count;
    public int maxCount;
    public boolean active;
    public int checksum;

    private static void writeBytes(ObjectOutput output, byte[] a) throws IOException {
        if (a == null) {
            output.writeInt(-1);
        } else {
            int len = a.length;
            output.writeInt(len);
            output.write(a);
        }
    }

    private static byte[] readBytes(ObjectInput input) throws IOException {
        int len = input.readInt();
        if (len == -1) {
            return null;
        }
        // Marker value instead of a length: skip the following int and read as null
        if (((len >> 16) & 0xff) == (int) '\u0006' && ((len >> 8) & 0xff) == (int) '<' && (len & 0xff) == (int) 'n') {
            int num = input.readInt();
            return null;
        } else {
            byte[] a = new byte[len];

            input.readFully(a);

            return a;
        }
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        this.version = objectInput.readInt();
        this.timestamp = objectInput.readLong();
        this.key = readBytes(objectInput);
        this.nonce = readBytes(objectInput);
        this.expiry = objectInput.readLong();

        int num = objectInput.readInt();

        this.indexes = new int[num];
        this.values = new int[num];
        this.flags = new boolean[num];

        for (int index = 0; index < num; index++) {
            this.indexes[index] = objectInput.readInt();
            this.values[index] = objectInput.readInt();
            this.flags[index] = objectInput.readBoolean();
        }

        this.count = objectInput.readInt();
        this.maxCount = objectInput.readInt();
        this.active = objectInput.readBoolean();
        this.checksum = objectInput.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeInt(this.version);
        objectOutput.writeLong(this.timestamp);
        writeBytes(objectOutput, this.key);
        writeBytes(objectOutput, this.nonce);
        objectOutput.writeLong(this.expiry);

        objectOutput.writeInt(this.indexes.length);

        for (int i = 0; i < this.indexes.length; i++) {
            objectOutput.writeInt(this.indexes[i]);
            objectOutput.writeInt(this.values[i]);
            objectOutput.writeBoolean(this.flags[i]);
        }

        objectOutput.writeInt(this.count);
        objectOutput.writeInt(this.maxCount);
        objectOutput.writeBoolean(this.active);
        objectOutput.writeInt(this.checksum);
    }
}
