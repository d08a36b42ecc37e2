package hr.telleza.android.serial;

import hr.telleza.android.utils.ByteArray;
import hr.telleza.android.utils.ByteSerializable;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Encodes values to persist them for later retrieval.
 * <p/>
 * Only for internal use
 */
public final class OrderedEncoder {

    public final static String EMPTY = new String("");

    private static byte[] buffer = new byte[1];

    /**
     * Calculates the size of a value together with its length header and type tag
     *
     * @param bufferSize size of the value
     * @return the total size
     */
    private static int lengthHeaderSize(int bufferSize) {
        int lengthHeaderSize;

        // Keeps in step with constructLengthTag: up to 127 takes one length byte, and larger
        // values take a 0x81 to 0x84 marker plus 1 to 4 bytes. A 200-byte value takes 200 + 2 + 1
        // = 203.
        if (bufferSize <= 127) {
            lengthHeaderSize = bufferSize + 1;
        } else if (bufferSize <= 255) {
            lengthHeaderSize = bufferSize + 2;
        } else if (bufferSize <= 65535) {
            lengthHeaderSize = bufferSize + 3;
        } else if (bufferSize <= 16777215) {
            lengthHeaderSize = bufferSize + 4;
        } else {
            lengthHeaderSize = bufferSize + 5;
        }

        // One more byte for the type tag
        return ++lengthHeaderSize;
    }

    /**
     * Encodes the value to bytes, writing backwards from startPtr
     *
     * @param o           value to encode
     * @param appendSpace prefix string chars with space or not
     * @param buffer      to store encoded in
     * @param startPtr    start position in the buffer
     * @return the position of the first written byte
     * @throws UnsupportedEncodingException if the encoding specified is invalid
     */
    private static int encodeValue(Object o, boolean appendSpace, byte[] buffer, int startPtr)
            throws UnsupportedEncodingException {

        // Writing runs from the end of the buffer towards the front. Each step decrements the
        // pointer before storing, so tags end up before the data they describe.
        int endPtr;

        if (o == null) {

            --startPtr;
            buffer[startPtr] = 0;
            --startPtr;

            // Null tag
            buffer[startPtr] = 5;

            return startPtr;
        }

        byte[] data = null;

        int type = 5;

        // Array objects
        if (o.getClass().isArray() && !(o instanceof byte[])) {
            endPtr = startPtr;

            Object[] values = (Object[]) o;
            // Elements are encoded last to first so they appear in their original order in the
            // output.
            for (int i = values.length - 1; i >= 0; i--) {
                endPtr = encodeValue(values[i], appendSpace, buffer, endPtr);
            }

            // The array's length is the byte span its elements took, startPtr - endPtr.
            endPtr = constructLengthTag(buffer, endPtr, startPtr - endPtr) - 1;
            buffer[endPtr] = 48;

            return endPtr;
        }

        // Boolean values
        if (o instanceof Boolean) {
            // This writes three bytes (tag, length 1 and value), the same 3 that sizeOf counts.
            --startPtr;
            buffer[startPtr] = (Boolean) o ? (byte) 1 : (byte) 0;

            --startPtr;
            buffer[startPtr] = 1;

            --startPtr;
            buffer[startPtr] = 80;

            return startPtr;
        }

        // String and Integer values
        if (o instanceof Integer) {
            type = 2;
            data = o.toString().getBytes("UTF-8");
        } else if (o instanceof String) {
            // The space is written first, so with backwards writing it lands after the string
            // bytes. The length tag below counts it.
            if (appendSpace) {
                --startPtr;
                buffer[startPtr] = (byte) 32;
            }

            type = 4;
            data = ((String) o).getBytes("UTF-8");
        }

        // Persistable values
        else if (o instanceof ByteSerializable) {
            if (appendSpace) {
                --startPtr;
                buffer[startPtr] = (byte) 32;
            }

            // ByteSerializable values share the string tag and the trailing space handling.
            type = 4;
            data = ByteSerializable.serialize((ByteSerializable) o);
        }

        // ByteArray values
        else if (o instanceof ByteArray) {
            type = 82;
            data = ((ByteArray) o).getData();
        }

        // byte[] values
        else if (o instanceof byte[]) {
            type = 82;
            data = (byte[]) o;
        }

        // Long values
        else if (o instanceof Long) {
            type = 81;
            data = o.toString().getBytes("UTF-8");
        }

        // Double values
        else if (o instanceof Double) {
            type = 83;
            data = o.toString().getBytes("UTF-8");
        }

        startPtr = startPtr - data.length;
        System.arraycopy(data, 0, buffer, startPtr, data.length);

        // Zero out the copied value, except the data held by a ByteArray
        if (!(o instanceof ByteArray)) {
            // A plain byte[] argument is zeroed too, so the caller's array is cleared after
            // encoding.
            Arrays.fill(data, (byte) 0);
        }

        // Only tag 4 adds the space byte to the length, matching the extra byte written above.
        endPtr = constructLengthTag(buffer, startPtr,
                type == 4 && appendSpace ? data.length + 1 : data.length) - 1;
        buffer[endPtr] = (byte) type;

        return endPtr;
    }

    private static int utf8Length(String str) {
        try {
            return str.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            return str.toString().getBytes().length;
        }
    }

    /**
     * Writes the length tag backwards into the buffer, ending at startPtr
     *
     * @param buffer    to write into
     * @param startPtr  position right after the tag
     * @param strLength length to encode
     * @return the position of the first written byte
     */
    private static int constructLengthTag(byte[] buffer, int startPtr, int strLength) {

        int endPtr;

        // These ranges must stay in step with lengthHeaderSize. Otherwise encode throws
        // ArrayIndexOutOfBoundsException or leaves leading bytes unused.
        if (strLength <= 127) {
            endPtr = startPtr - 1;
            buffer[endPtr] = (byte) strLength;

        } else if (strLength <= 255) {
            endPtr = startPtr - 1;
            buffer[endPtr] = (byte) strLength;

            --endPtr;
            buffer[endPtr] = (byte) 0x81;

        } else if (strLength <= 65535) {
            // Multi-byte lengths are big-endian: 300 becomes 0x82 0x01 0x2C.
            endPtr = startPtr - 1;
            buffer[endPtr] = (byte) (strLength & 0xFF);

            --endPtr;
            buffer[endPtr] = (byte) ((strLength & 0xFF00) >> 8);

            --endPtr;
            buffer[endPtr] = (byte) 0x82;

        } else {
            endPtr = startPtr - 1;

            if (strLength <= 16777215) {
                buffer[endPtr] = (byte) (strLength & 0xFF);

                --endPtr;
                buffer[endPtr] = (byte) ((strLength & 0xFF00) >> 8);

                --endPtr;
                buffer[endPtr] = (byte) ((strLength & 0xFF0000) >> 16);

                --endPtr;
                buffer[endPtr] = (byte) 0x83;

            } else {
                buffer[endPtr] = (byte) (strLength & 0xFF);

                --endPtr;
                buffer[endPtr] = (byte) ((strLength & 0xFF00) >> 8);

                --endPtr;
                buffer[endPtr] = (byte) ((strLength & 0xFF0000) >> 16);

                --endPtr;
                buffer[endPtr] = (byte) ((strLength & 0xFF000000) >> 24);

                --endPtr;
                buffer[endPtr] = (byte) 0x84;
            }
        }

        return endPtr;
    }

    /**
     * Encodes the object
     *
     * @param o           value to encode
     * @param appendSpace prefix string chars with space or not
     * @return encoded buffer
     * @throws UnsupportedEncodingException if the encoding specified is invalid
     */
    public static byte[] encode(Object o, boolean appendSpace)
            throws UnsupportedEncodingException {
        // The buffer is sized exactly by sizeOf and filled from its end, so sizeOf must count
        // every byte encodeValue writes.
        byte[] data = new byte[sizeOf(o, appendSpace)];
        encodeValue(o, appendSpace, data, data.length);
        return data;
    }

    /**
     * Calculates the size the value will take along with its prefix [tag,length]
     *
     * @param o           value to size
     * @param appendSpace prefix string chars with space or not
     * @return the size of the value
     */
    private static int sizeOf(Object o, boolean appendSpace) {
        int length;

        if (o == null) {
            length = 2;
        } else if (o instanceof Integer) {
            int i = (Integer) o;

            // Integer.MIN_VALUE cannot be negated, so its 11 characters, -2147483648, are counted
            // directly.
            if (i == 0x80000000) {
                length = 11;
            } else {
                int workI = i < 0 ? -1 * i : i;
                if (workI < 1000000000) {
                    length = 1;

                    int limit = 10;
                    for (int j = 1; j < 10; j++) {
                        if (workI < limit) {
                            break;
                        }
                        // This multiplies limit by 10 using shifts, so the loop counts decimal
                        // digits. For -123 it gives 3 digits plus the sign, 4, and 6 after the
                        // header and tag.
                        limit = (limit << 1) + (limit << 3);
                        length++;
                    }

                    if (i < 0) {
                        length++;
                    }
                } else {
                    // Values of 10^9 and above have 10 digits.
                    length = 10;
                    if (i < 0) {
                        length++;
                    }
                }
            }

            length = lengthHeaderSize(length);
        } else if (o instanceof Double) {
            // The length must match Double.toString as written by encodeValue.
            length = o.toString().getBytes().length;
            length = lengthHeaderSize(length);
        } else if (o instanceof String) {
            length = utf8Length((String) o);

            if (appendSpace) {
                length++;
            }

            length = lengthHeaderSize(length);
        } else if (o instanceof ByteSerializable) {
            ByteSerializable serializable = (ByteSerializable) o;
            byte[] data = null;
            // An empty ByteSerializable counts as zero data bytes. The copy serialized for
            // measuring is zeroed afterwards.
            if (!serializable.isEmpty()) {
                data = ByteSerializable.serialize(serializable);
                length = data != null ? data.length : 0;

                if (data != null) {
                    Arrays.fill(data, (byte) 0);
                }
            } else {
                length = 0;
            }

            if (appendSpace) {
                length++;
            }

            length = lengthHeaderSize(length);
        } else if (o instanceof ByteArray) {
            ByteArray ba = (ByteArray) o;
            byte[] data = ba.getData();

            length = data.length;

            length = lengthHeaderSize(length);
        } else if (o instanceof Long) {
            long l = (Long) o;

            // Long.MIN_VALUE cannot be negated; -9223372036854775808 is 20 characters.
            if (Long.MIN_VALUE == l) {
                length = 20;
            } else {
                long workI = l < 0 ? -1 * l : l;
                if (workI < 1000000000000000000L) {
                    long limit;
                    length = 1;

                    limit = 10;

                    for (int j = 1; j < 19; j++) {
                        if (workI >= limit) {
                            limit = (limit << 1) + (limit << 3);
                            length++;
                            continue;
                        }
                        break;
                    }

                    if (l < 0) {
                        length++;
                    }
                } else {
                    // A long at or above 10^18 has 19 digits.
                    length = 19;
                    if (l < 0) {
                        length++;
                    }
                }
            }

            length = lengthHeaderSize(length);
        } else if (o instanceof Boolean) {
            length = 1;
            length = lengthHeaderSize(length);
        } else if (o.getClass().isArray() && !(o instanceof byte[])) {
            // The element sizes are summed, then the array itself adds one more length tag and
            // type tag.
            int _length = 0;
            Object[] values = (Object[]) o;

            for (int i = 0; i < values.length; i++) {
                _length = _length + sizeOf(values[i], appendSpace);
            }

            // Length header is required again (for the Array object)
            length = lengthHeaderSize(_length);
        } else if (o instanceof byte[]) {
            byte[] data = ((byte[]) o);

            length = data.length;

            length = lengthHeaderSize(length);
        } else {
            // Other types are sized by their toString text.
            try {
                length = o.toString().getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                length = o.toString().getBytes().length;
            }
            length = lengthHeaderSize(length);
        }

        return length;
    }
}
