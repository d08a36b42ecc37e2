package hr.telleza.android.utils;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import hr.telleza.android.AppConstants;

/**
 * various utility functions that ease array handling
 *
 */
public final class ArrayUtils
{

    /**
     * serializes an array of objects into an {@link java.io.ObjectInputStream} object
     *
     * @param arrayOfValues
     *            the array of objects to be serialized into an input stream
     * @return input stream if the array of objects is successfully serialized, <code>null</code> otherwise
     */
    public static ObjectInputStream toObjectInputStream(Object[] arrayOfValues)
    {
        ObjectInputStream objectInputStream = null;
        byte[] buffer = serialize(arrayOfValues);

        try
        {
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(buffer));
        }
        catch (StreamCorruptedException e)
        {
            if (AppConstants.DEBUG) Log.e("UTILS_ARRAYS", e.getMessage(), e);
            objectInputStream = null;
        }
        catch (IOException e)
        {
            if (AppConstants.DEBUG) Log.e("UTILS_ARRAYS", e.getMessage(), e);
            objectInputStream = null;
        }
        return objectInputStream;
    }

    /**
     * this is just a handy method that checks if certain object exists in certain array. Note that
     * if object is <code>null</code>, check always returns <code>false</code>. Also, please be aware that
     * for each element in array equality check is done using
     * <code>objectToFind.equals(array[index])</code>
     *
     * @param objectToFind
     *            the object to look for
     * @param array
     *            the array to search
     * @return <code>true</code> if the specified object is contained in array, <code>false</code> otherwise
     */
    public static boolean contains(Object objectToFind, Object[] array)
    {
        boolean contains = false;
        if (objectToFind != null)
        {
            for (int index = 0; index < length(array); index++)
            {
                contains = objectToFind.equals(array[index]);
                if (contains) break;
            }
        }

        return contains;
    }

    /**
     * returns the number of elements in the specified array. If the specified array is <code>null</code>
     * <code>0</code> is returned
     *
     * @param array
     *            the array the length of which will be returned
     * @return array length or 0 if array is <code>null</code>
     */
    public static int length(Object[] array)
    {
        return array == null ? 0 : array.length;
    }

    /**
     * dumps array content into String (the content is only dumped when debugging is enabled)
     *
     * @param values
     *            array to be dumped
     * @return String representation of given array
     */
    public static String toString(Object[] values)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append('[');
        if (AppConstants.DEBUG && length(values) != 0)
        {
            for (int index = 0; index < values.length; index++)
            {
                if ((values[index] != null) && (values[index].getClass().isArray()))
                {
                    buffer.append(toString((Object[])values[index]) + ",");
                }
                else
                {
                    buffer.append(values[index] + ",");
                }
            }
            buffer.deleteCharAt(buffer.length() - 1);
        }
        buffer.append(']');
        return buffer.toString();
    }

  // private helper

    /**
     * serializes object array into byte array
     * @param values
     * @return byte array
     */
    private static byte [] serialize(Object [] values)
    {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2 * 1024);

        try
        {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            Object value = null;
            for (int i = 0, valuesCount = values.length; i < valuesCount; i++)
            {
                value = values[i];
                try
                {
                    if (value instanceof Boolean)
                    {
                        objectOutputStream.writeBoolean((Boolean)value);
                    }
                    else if (value instanceof Character)
                    {
                        objectOutputStream.writeChar((Character)value);
                    }
                    else if (value instanceof Double)
                    {
                        objectOutputStream.writeDouble((Double)value);
                    }
                    else if (value instanceof Float)
                    {
                        objectOutputStream.writeFloat((Float)value);
                    }
                    else if (value instanceof Integer)
                    {
                        objectOutputStream.writeInt((Integer)value);
                    }
                    else if (value instanceof Long)
                    {
                        objectOutputStream.writeLong((Long)value);
                    }
                    else if (value instanceof Short)
                    {
                        objectOutputStream.writeShort((Short)value);
                    }
                    else if (value instanceof ByteArray)
                    {
                        ByteArray byteArray = (ByteArray)value;
                        byte []   data      = byteArray.getData();
                        objectOutputStream.writeInt(byteArray.length());
                        objectOutputStream.write(data);
                    }
                    else if (value instanceof String)
                    {
                        String str = value.toString();
                        if ((value == null) || (str.trim().length() == 0))
                        {
                            str = (String)(value = new String("<null>"));
                        }
                        objectOutputStream.writeUTF(str);
                    }
                    else
                    {
                        if (value == null)
                        {
                            value = new String("<null>");
                        }
                        objectOutputStream.writeUTF(value.toString());
                    }
                }
                catch (java.io.IOException e)
                {
                    if (AppConstants.DEBUG) Log.e("UTILS_ARRAYS", e.getMessage(), e);
                }
            }
            objectOutputStream.flush();
            byteArrayOutputStream.flush();
            byte [] buffer = byteArrayOutputStream.toByteArray();
            if (AppConstants.DEBUG) Log.d("UTILS_ARRAYS", "End of writing. byteArrayOutputStream.size=" + byteArrayOutputStream.size() + " buffer.length=" + buffer.length);
            return buffer;
        }
        catch (StreamCorruptedException e)
        {
            if (AppConstants.DEBUG) Log.e("UTILS_ARRAYS", e.getMessage(), e);
            return null;
        }
        catch (IOException e)
        {
            if (AppConstants.DEBUG) Log.e("UTILS_ARRAYS", e.getMessage(), e);
            return null;
        }
        finally
        {
            try
            {
                if (objectOutputStream != null)
                objectOutputStream.close();
            }
            catch (java.io.IOException e)
            {
            }
            try
            {
                byteArrayOutputStream.close();
            }
            catch (java.io.IOException e)
            {
            }
        }
    }

} // class ArrayUtils
