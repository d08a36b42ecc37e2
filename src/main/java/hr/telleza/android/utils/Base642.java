package hr.telleza.android.utils;

import java.io.ByteArrayOutputStream;

/**
 * encodes and decodes given data in Base64 format
 *
 */
public final class Base642
{

    /**
     * the number of codewords after line is automatically broken. It counts those groups of 4 characters that form
     * the codeword
     */
    private static final int CODE_WORD_LINE_BREAK = 19;

    /**
     * mask for the lowest six bits - used by encoder method
     */
    private static final int SIX_BIT_MASK = 0x3F;

  // public

    /**
     * encodes data into a BASE64 String. Lines are broken with CR LF after every
     * {@link #CODE_WORD_LINE_BREAK} codewords
     *
     * @param data
     *            data to be encoded
     * @return BASE64 encoded data
     */
    public static String encode(byte [] data)
    {
        // roughly 4 chars for 3 bytes
        StringBuffer buffer = new StringBuffer((int)(data.length * 1.4));
        char [] chars = new char[4];
        // state 1-3, see below
        //
        // encoder algorithm, according to table below:
        //
        // Oct Dec Hex Char Oct Dec Hex Char Oct Dec Hex Char Oct Dec Hex Char
        //
        // 000 0 00 A 020 16 10 Q 040 32 20 g 060 48 30 w
        // 001 1 01 B 021 17 11 R 041 33 21 h 061 49 31 x
        // 002 2 02 C 022 18 12 S 042 34 22 i 062 50 32 y
        // 003 3 03 D 023 19 13 T 043 35 23 j 063 51 33 z
        // 004 4 04 E 024 20 14 U 044 36 24 k 064 52 34 0
        // 005 5 05 F 025 21 15 V 045 37 25 l 065 53 35 1
        // 006 6 06 G 026 22 16 W 046 38 26 m 066 54 36 2
        // 007 7 07 H 027 23 17 X 047 39 27 n 067 55 37 3
        // 010 8 08 I 030 24 18 Y 050 40 28 o 070 56 38 4
        // 011 9 09 J 031 25 19 Z 051 41 29 p 071 57 39 5
        // 012 10 0A K 032 26 1A a 052 42 2A q 072 58 3A 6
        // 013 11 0B L 033 27 1B b 053 43 2B r 073 59 3B 7
        // 014 12 0C M 034 28 1C c 054 44 2C s 074 60 3C 8
        // 015 13 0D N 035 29 1D d 055 45 2D t 075 61 3D 9
        // 016 14 0E O 036 30 1E e 056 46 2E u 076 62 3E +
        // 017 15 0F P 037 31 1F f 057 47 2F v 077 63 3F /
        // leftover - bits of the previous byte not yet encoded
        // codeWords - number of codewords written so far
        int state = 1, leftover = 0, codeWords = 0;
        for (int index = 0; index < data.length; index++)
        {
            int value;
            // convert to unsigned int
            if (data[index] < 0)
            {
                value = data[index] & 0x7f;
                value += 128;
            }
            else
            {
                value = data[index];
            }
            // process the state
            switch (state)
            {
                case 1:
                    chars[0] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(value >>> 2);
                    leftover = value & 0x03;
                break;
                case 2:
                    chars[1] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((leftover << 4) | (value >>> 4));
                    leftover = value & 0x0F;
                break;
                case 3:
                    chars[2] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((leftover << 2) | (value >>> 6));
                    chars[3] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((value & SIX_BIT_MASK));
                    buffer.append(chars);
                    // break this data into lines
                    if (++codeWords % CODE_WORD_LINE_BREAK == 0)
                    {
                        buffer.append("\r\n");
                    }
                break;
            }
            if (state < 3)
            {
                state++;
            }
            else
            {
                state = 1;
            }
        }
        // process the final bits
        PROCESS_LEFTOVERS:
        {
            switch (state)
            {
        
                case 2:
                    chars[1] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(leftover << 4);
                    // add padding
                    chars[3] = '=';
                    chars[2] = chars[3];
                    buffer.append(chars);
                break;
                case 3:
                    chars[2] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(leftover << 2);
                    // add padding
                    chars[3] = '=';
                    buffer.append(chars);
                case 1:
                // do nothing
                break;
            }
        }

        return buffer.toString();
    } // encode()

    /**
     * decodes BASE64 data. CR and LF characters are ignored, decoding stops at the first padding
     * character. Values are mapped according to the table: <BLOCKQUOTE>
     *
     * <PRE>
     * Oct Dec Hex Char Oct Dec Hex Char Oct Dec Hex Char Oct Dec Hex Char
     *
     * 000 0 00 A 020 16 10 Q 040 32 20 g 060 48 30 w
     * 001 1 01 B 021 17 11 R 041 33 21 h 061 49 31 x
     * 002 2 02 C 022 18 12 S 042 34 22 i 062 50 32 y
     * 003 3 03 D 023 19 13 T 043 35 23 j 063 51 33 z
     * 004 4 04 E 024 20 14 U 044 36 24 k 064 52 34 0
     * 005 5 05 F 025 21 15 V 045 37 25 l 065 53 35 1
     * 006 6 06 G 026 22 16 W 046 38 26 m 066 54 36 2
     * 007 7 07 H 027 23 17 X 047 39 27 n 067 55 37 3
     * 010 8 08 I 030 24 18 Y 050 40 28 o 070 56 38 4
     * 011 9 09 J 031 25 19 Z 051 41 29 p 071 57 39 5
     * 012 10 0A K 032 26 1A a 052 42 2A q 072 58 3A 6
     * 013 11 0B L 033 27 1B b 053 43 2B r 073 59 3B 7
     * 014 12 0C M 034 28 1C c 054 44 2C s 074 60 3C 8
     * 015 13 0D N 035 29 1D d 055 45 2D t 075 61 3D 9
     * 016 14 0E O 036 30 1E e 056 46 2E u 076 62 3E +
     * 017 15 0F P 037 31 1F f 057 47 2F v 077 63 3F /
     * </PRE>
     *
     * </BLOCKQUOTE>
     *
     * @param s
     *            data to be decoded
     * @return decoded data or null in case of error
     */
    public static byte [] decode(String s)
    {
        // b - the three bytes of the current codeword
        byte [] b = new byte[3];
        INITIALIZE_STREAM:
        {
            // this should have been enough; avoid allocation-deallocation overhead
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length());
            // state - used to switch through different decoder states
            int state = 1;
            int index = 0;
            for (; index < s.length(); index++)
            {
                byte b64; // temporal b64 byte
                int c = s.charAt(index);
                // setting the value
                if (c >= 'A' && c <= 'Z')
                {
                    b64 = (byte)(c - 'A');
                }
                else if (c >= 'a' && c <= 'z')
                {
                    b64 = (byte)(c - 'a' + 26);
                }
                else if (c >= '0' && c <= '9')
                {
                    b64 = (byte)(c - '0' + 52);
                }
                else if (c == '+')
                {
                    b64 = 62;
                }
                else if (c == '/')
                {
                    b64 = 63;
                }
                else if (c == '=')
                {
                    break;
                }
                else if ((c != 13) && (c != 10)) // 13, 10 -> CR, LF, ignore these, acceptable
                {
                    b = null;
                    break INITIALIZE_STREAM;
                }
                else
                {
                    continue;
                }
                // insert into b, depending on number of bits
                // read from stream
                switch (state)
                {
                    case 1:
                        b[0] = (byte)(b64 << 2);
                    break;
                    case 2:
                        b[0] |= b64 >>> 4;
                        b[1] = (byte)((b64 & 0x0F) << 4);
                    break;
                    case 3:
                        b[1] |= b64 >>> 2;
                        b[2] = (byte)((b64 & 0x03) << 6);
                    break;
                    case 4:
                        b[2] |= b64;
                        byteArrayOutputStream.write(b, 0, b.length);
                    break;
                }
                if (state < 4)
                {
                    state++;
                }
                else
                {
                    state = 1;
                }
            }
            // add the leftovers to the stream
            if (index < s.length())
            {
                switch (state)
                {
                    case 3:
                        byteArrayOutputStream.write(b, 0, 1);
                        // check for padding
                        if ((s.charAt(index) != '=') || (s.charAt(index + 1) != '='))
                        {
                            b = null;
                            break INITIALIZE_STREAM;
                        }
                    break;
                    case 4:
                        byteArrayOutputStream.write(b, 0, 2);
                        // check for padding
                        if (s.charAt(index) != '=')
                        {
                            b = null;
                            break INITIALIZE_STREAM;
                        }
                    break;
                    default:
                        // padding is only allowed after the second or third character of a codeword
                        b = null;
                        break INITIALIZE_STREAM;
                }
            }
            else if (state != 1)
            {
                b = null;
                break INITIALIZE_STREAM;
            }
            b = byteArrayOutputStream.toByteArray();
        }
        return b;
    } // decode()

} // class Base642
