package hr.telleza.android.serial;

import hr.telleza.android.utils.ByteArray;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Persists an object in some of the supported types (String, int, double, Date, etc). Strings are stored using UTF-8
 * encoding when possible.
 * <p/>
 * Only for internal use
 */
public final class ObjectSerializer {

    /**
     * Encodes a (type, length) header
     *
     * @param type       of the header
     * @param valueLenth to encode
     * @return the encoded value
     */
    private static int encodeHeader(byte type, int valueLenth) {
        // The type goes in the top byte and the length in the low 24 bits, so a 5-byte string
        // gives 0x02000005. Lengths above 0xFFFFFF lose their high bits.
        return type << 24 | valueLenth & 0xffffff;
    }

    /**
     * Reads an object from stream
     *
     * @param in to read from
     * @return object read
     * @throws IOException if an error occurs
     */
    public static Object read(DataInput in) throws IOException {
        int header = in.readInt();
        int length = header & 0xffffff;
        // The arithmetic shift returns the type as written for tags up to 0x7f.
        switch (header >> 24) {
            // OBJECT array
            case 1:
                Object[] array = new Object[length];
                for (int i = 0; i < length; i++) {
                    array[i] = read(in);
                }
                return array;

            // INTEGER object
            case 3:
                return new Integer(in.readInt());

            // LONG object
            case 4:
                return new Long(in.readLong());

            // DOUBLE object
            case 5:
                return new Double(in.readDouble());

            // FLOAT object
            case 6:
                return new Float(in.readFloat());

            // BOOLEAN object
            case 7:
                // Boolean, byte, char and short values live in the header's length field and have
                // no payload.
                return new Boolean(length == 1);

            // BYTE object
            case 8:
                // A negative byte is sign-extended and masked when written, and the low 8 bits
                // restore it. For example, -1 is stored as 0xFFFFFF and read back as -1. Short
                // works the same with 16 bits.
                return new Byte((byte) (length & 0xff));

            // CHARACTER object
            case 9:
                return new Character((char) (length & 0xffff));

            // SHORT object
            case 10:
                return new Short((short) (length & 0xffff));

            // DATE object
            case 11:
                // The header length is not used here. The payload is a writeUTF string read back
                // with readUTF, and an unparseable date gives null.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

                try {
                    return df.parse(in.readUTF());
                } catch (ParseException e) {
                    return null;
                }

            // BYTE array
            case 12:
                byte[] data = new byte[length];
                in.readFully(data);

                return data;

            // STRING object
            case 2:
                byte[] buffer = new byte[length];
                in.readFully(buffer);

                try {
                    return new String(buffer, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return new String(buffer);
                }

            // Type 0, written for null, lands here. Unknown types also return null without reading
            // any payload.
            default:
                return null;
        }
    }

    /**
     * Writes an object to the stream. Unsupported types are skipped.
     *
     * @param dout to write to
     * @param o    to persist
     * @throws IOException if an error occurs
     */
    public static void write(DataOutput dout, Object o) throws IOException {
        if (o == null) {
            dout.writeInt(encodeHeader((byte) 0, 0));
            return;
        } else if (o instanceof ByteArray || o instanceof byte[]) {
            // Checked before the generic array branch because a byte[] cannot be cast to Object[].
            byte[] data;

            if (o instanceof ByteArray) {
                data = ((ByteArray) o).getData();
            } else {
                data = (byte[]) o;
            }

            dout.writeInt(encodeHeader((byte) 0xc, data.length));
            dout.write(data);
            return;
        } else if (o.getClass().isArray()) {
            // Any other primitive array fails this cast with ClassCastException.
            Object[] values = (Object[]) o;
            dout.writeInt(encodeHeader((byte) 1, values.length));

            for (int i = 0; i < values.length; i++) {
                write(dout, values[i]);
            }

            return;
        } else if (o instanceof String) {
            byte[] data;

            try {
                data = ((String) o).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                data = ((String) o).getBytes();
            }

            dout.writeInt(encodeHeader((byte) 2, data.length));
            dout.write(data);
            return;
        } else if (o instanceof Integer) {
            dout.writeInt(encodeHeader((byte) 3, 4));
            dout.writeInt(((Integer) o));
            return;
        } else if (o instanceof Long) {
            dout.writeInt(encodeHeader((byte) 4, 8));
            dout.writeLong(((Long) o));
            return;
        } else if (o instanceof Double) {
            dout.writeInt(encodeHeader((byte) 5, 8));
            dout.writeDouble(((Double) o));
            return;
        } else if (o instanceof Float) {
            dout.writeInt(encodeHeader((byte) 6, 4));
            dout.writeFloat(((Float) o));
            return;
        } else if (o instanceof Boolean) {
            dout.writeInt(encodeHeader((byte) 7, ((Boolean) o) ? 1 : 0));
            return;
        } else if (o instanceof Byte) {
            dout.writeInt(encodeHeader((byte) 8, ((Byte) o)));
            return;
        } else if (o instanceof Character) {
            dout.writeInt(encodeHeader((byte) 9, ((Character) o)));
            return;
        } else if (o instanceof Short) {
            dout.writeInt(encodeHeader((byte) 0xa, ((Short) o)));
            return;
        } else if (o instanceof Date) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddd");
            dout.writeInt(encodeHeader((byte) 0xb, 8));
            dout.writeUTF(df.format(((Date) o)));
            return;
        } else {
            // Unsupported types write nothing, not even a header.
            return;
        }
    }
}
