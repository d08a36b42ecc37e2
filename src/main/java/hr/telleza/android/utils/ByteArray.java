package hr.telleza.android.utils;

import hr.telleza.android.AppConstants;

/**
 * wrapper for byte array to make it object
 *
 */
@SuppressWarnings("unused")
public final class ByteArray
{
  // attributes

    /**
     * byte array
     */
    private byte [] data;

  // static

    /**
     * char array used for String representation of this array
     */
    private static char [] HEX_DIGITS = new char[] {};

  // constructors

    /**
     * constructor
     * @param data
     */
    public ByteArray(byte [] data)
    {
        this(data, false);
    } // constructor

    /**
     * main constructor that should be called only locally
     * @param data
     * @param doNotNullArray
     */
    private ByteArray(byte [] data, boolean doNotNullArray)
    {
    	this.data = data;
    } // constructor

  // static

    /**
     * converts given byte array to hex String
     * @param values
     * @return hex String
     */
    public static String toHexString(byte [] values)
    {
        if (values == null)
        {
            values = new byte[0];
        }
        StringBuffer buffer = new StringBuffer();
        int offset = 0;
        int length = values.length;
        if (values != null)
        {
            if (offset < 0) offset = values.length;
            if (length + offset > values.length) length = values.length - offset;
            for (int i = offset; i < length + offset; i++)
            {
                buffer.append(Integer.toHexString((values[i] >> 4) & 0x0f).toUpperCase());
                buffer.append(Integer.toHexString(values[i] & 0x0f).toUpperCase());
            }
        }
        return buffer.toString();
    } //  toHexString

    /**
     * copies range of bytes from given byte array into produced array and returns it
     * @param array
     * @param from
     * @param length
     * @return byte [] or <code>null</code> if error
     */
    public static byte[] copyOfRange(byte array[], int from, int length)
    {
        if (from < 0) return null;
        if (length < 0) return null;
        if (array == null) return null;
        if (array.length < (from + length)) return null;
        if (length == 0) return new byte [0];
        byte [] buffer = new byte[length];
        System.arraycopy(array, from, buffer, 0, length);
        return buffer;
    } // copyOfRange

    /**
     * concatenates two given byte arrays
     * @param array1
     * @param array2
     * @return byte array or <code>null</code> if operation does not succeed
     */
    public static byte [] concat(byte [] array1, byte [] array2)
    {
        int array1Length = (array1 == null ? 0 : array1.length);
        int array2Length = (array2 == null ? 0 : array2.length);
        if (array1 == null)
        {
            array1 = new byte[0];
            array1Length = 0;
        }
        if (array2 == null)
        {
            array2 = new byte[0];
            array2Length = 0;
        }
        if ((array1Length > array1.length) || (array2Length > array2.length))
        {
            return null;
        }
        byte [] buffer = new byte[array1Length + array2Length];
        System.arraycopy(array1, 0, buffer, 0, array1Length);
        System.arraycopy(array2, 0, buffer, array1Length, array2Length);
        return buffer;
    } // concat

  // other

    /**
     * @return byte array
     */
    public final byte [] getData()
    {
        return this.data;
    } // getData

    /**
     * @return length of the byte array or -1 if the array is <code>null</code>
     */
    public final int length()
    {
        return this.data == null ? -1 : this.data.length;
    } // length

    /**
     * @return String containing byte array content in HEX
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        if (AppConstants.DEBUG)
        {
            if (this.data == null)
            {
                return "<null-released>";
            }
            if (this.data.length > 2000)
            {
                return "to large to display :)";
            }
            StringBuffer buffer = new StringBuffer(2 * this.data.length + (this.data.length / 200));
            for (int i = 0; i < this.data.length; i++)
            {
                char x = HEX_DIGITS[(this.data[i] & 0xf0) >> 4];
                char y = HEX_DIGITS[this.data[i] & 0x0f];
                buffer.append(x);
                buffer.append(y);
    
                if ((i > 0) && ((i % 200) == 0))
                {
                    buffer.append('\n');
                }
            }
            return buffer.toString();
        }
        return super.toString();
    } // toString

} // class ByteArray
