/*
 * Encodes values into an Android Parcel and decodes them back. writeObject starts each value with
 * a 32-bit header whose top byte is a TYPE_ tag, and readValue switches on that tag to rebuild the
 * value. The low 24 bits hold either a payload length or, for booleans, bytes, chars and shorts,
 * the value itself. Lengths of SIZE_LIMIT or more are written as that marker followed by the real
 * length in a second int. Arrays recurse per element, so reads must consume exactly what writes
 * emitted, in the same order.
 */
package hr.telleza.android.serial;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import hr.telleza.android.utils.ByteArray;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ParcelUtil {
  private static final String TAG = "PARCEL_UTIL";
  /**
   * Any payload at least this long uses the marker form, e.g. a 0xf00000-byte string writes header
   * 0x02f00000 and then 15728640.
   */
  private static final int SIZE_LIMIT = 0xf00000;
  private static final int SIZE_MASK = 0xffffff;
  /**
   * writeObject and readValue must agree on each tag number, since parcels already written carry
   * them.
   */
  private static final byte TYPE_NULL = 0;
  private static final byte TYPE_ARR = 1;
  private static final byte TYPE_INT_STRING = 2;
  private static final byte TYPE_INTEGER = 3;
  private static final byte TYPE_LONG = 4;
  private static final byte TYPE_DOUBLE = 5;
  private static final byte TYPE_FLOAT = 6;
  private static final byte TYPE_BOOL = 7;
  private static final byte TYPE_BYTE = 8;
  private static final byte TYPE_CHAR = 9;
  private static final byte TYPE_SHORT = 10;
  private static final byte TYPE_DATE = 11;
  private static final byte TYPE_PARCELABLE = 12;
  private static final byte TYPE_SERIALIZABLE = 13;
  private static final byte TYPE_BYTEARRAY = 14;
  private static final byte TYPE_CALENDAR = 15;
  /**
   * Created on first use by dateFormat() and shared by Calendar writing and reading; each write
   * resets its time zone to that calendar's, and the zone stays set afterwards.
   */
  private static SimpleDateFormat dateFormat;

  private static SimpleDateFormat dateFormat() {
    if (dateFormat == null)
      dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
    return dateFormat;
  }

  // Type in the top byte, size or inline value in the low 24 bits.
  private static int header(
      final byte type,
      int length) {
    // The mask drops the sign bits of negative inline values, e.g. Byte -3 becomes 0xfffffd and
    // the header 0x08fffffd.
    return type << 24 | length & SIZE_MASK;
  }

  /**
   * The caller's variable type decides T; a value of another type fails there with
   * ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public static <T> T readObject(Parcel parcel) {
    return (T) readValue(parcel);
  }

  /**
   * Reads one header, then exactly the payload writeObject emitted for that tag; arrays recurse
   * once per element.
   */
  private static Object readValue(Parcel parcel) {
    int l = parcel.readInt();
    int size = l & SIZE_MASK;

    // A size of SIZE_LIMIT means the real size follows as a separate int.
    if (size == SIZE_LIMIT) {
      if (hr.telleza.android.AppConstants.DEBUG) {
        Log.d(TAG, "Read SIZE_LIMIT Type:" + (l >> 24) + " old SIZE:" + (l & SIZE_MASK));
      }
      size = parcel.readInt();
      if (hr.telleza.android.AppConstants.DEBUG) {
        Log.d(TAG, "Read SIZE_LIMIT Type:" + (l >> 24) + " new SIZE:" + size);
      }
    }

    switch (l >> 24) {
      case TYPE_NULL:
        return null;
      case TYPE_ARR: {
        String className = parcel.readString();
        Class<?> clazz = null;
        try {
          clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
          if (hr.telleza.android.AppConstants.DEBUG) {
            Log.w(TAG, e.getMessage(), e);
          }
        }
        Object objects = Array.newInstance(clazz.getComponentType(), size);
        int i = 0;
        while (i < size) {
          Array.set(objects, i, readObject(parcel));
          i++;
        }
        return objects;
      }
      case TYPE_INT_STRING:
        // size is the UTF-8 byte count from the header or extra int; Parcel.readByteArray expects
        // the buffer to match the length the parcel recorded.
        byte[] buffer = new byte[size];
        parcel.readByteArray(buffer);
        try {
          return new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          return new String(buffer);
        }
      // The fixed-size numbers read their value from the data written after the header; the
      // header's length field is ignored.
      case TYPE_INTEGER:
        return parcel.readInt();
      case TYPE_LONG:
        return parcel.readLong();
      case TYPE_DOUBLE:
        return parcel.readDouble();
      case TYPE_FLOAT:
        return parcel.readFloat();
      // Inline values need no further read; masking then casting restores the sign, e.g. size
      // 0xfffffd & 0xff is 0xfd, which as a byte is -3.
      case TYPE_BOOL:
        return size == 1;
      case TYPE_BYTE:
        return (byte) (size & 0xff);
      case TYPE_CHAR:
        return (char) (size & 0xffff);
      case TYPE_SHORT:
        return (short) (size & 0xffff);
      case TYPE_DATE: {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.US);
        try {
          return format.parse(parcel.readString());
        } catch (ParseException e) {
          return null;
        }
      }
      case TYPE_PARCELABLE: {
        // The class is loaded only to get a class loader for readParcelable.
        String className = parcel.readString();
        if (hr.telleza.android.AppConstants.DEBUG) {
          Log.v(TAG, "PARCELABLE for class: " + className);
        }
        Class<?> clazz = null;
        try {
          clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
          if (hr.telleza.android.AppConstants.DEBUG) {
            Log.w(TAG, e.getMessage(), e);
          }
        }
        return parcel.readParcelable(clazz.getClassLoader());
      }
      case TYPE_SERIALIZABLE: {
        return parcel.readSerializable();
      }
      case TYPE_BYTEARRAY: {
        // The length comes from an extra int, not the header, whose size is 0 for this type.
        byte[] bytes = new byte[parcel.readInt()];
        parcel.readByteArray(bytes);
        return new ByteArray(bytes);
      }
      case TYPE_CALENDAR: {
        // Starts as the current time; if reading or parsing throws, the calendar is returned as it
        // stands, possibly with only the zone applied.
        Calendar calendar = Calendar.getInstance();
        try {
          String value = parcel.readString();
          // The text ends in a numeric offset such as +0200; prefixing GMT gives a custom zone ID,
          // so the calendar gets the writer's fixed offset rather than a named zone.
          calendar.setTimeZone(TimeZone.getTimeZone("GMT" + value.substring(value.lastIndexOf(' ') + 1)));
          calendar.setTime(dateFormat().parse(value));
        } catch (Exception ignore) {
        }
        return calendar;
      }
    }
    return null;
  }

  /**
   * Branch order matters: Parcelable is tested before Serializable, so a class implementing both
   * goes through writeParcelable.
   */
  public static void writeObject(Parcel parcel, Object object) {
    if (object == null) {
      parcel.writeInt(header(TYPE_NULL, 0));
      return;
    }
    if (object.getClass().isArray()) {
      Object[] arr = new Object[Array.getLength(object)];
      for (int j = 0; j < arr.length; j++) arr[j] = Array.get(object, j);
      // At 0xf00000 elements or more, the marker header is written first and the real count reuses
      // header for the second writeInt; otherwise one header holds the count.
      int header = arr.length >= SIZE_LIMIT ?
          header(TYPE_ARR, SIZE_LIMIT) : header(TYPE_ARR, arr.length);
      if (arr.length >= SIZE_LIMIT) {
        if (hr.telleza.android.AppConstants.DEBUG) {
          Log.d(TAG, "Write SIZE_LIMIT Type:1 size:" + arr.length);
        }
        parcel.writeInt(header);
        header = arr.length;
      }
      parcel.writeInt(header);
      parcel.writeString(object.getClass().getName());
      int i = 0;
      while (i < arr.length) {
        writeObject(parcel, arr[i]);
        i++;
      }
    } else if (object instanceof String) {
      byte[] bytes;
      try {
        // The header length is the UTF-8 byte count, not the char count; é is one char but two
        // bytes.
        bytes = ((String) object).getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
        bytes = ((String) object).getBytes();
      }
      int header = bytes.length >= SIZE_LIMIT ?
          header(TYPE_INT_STRING, SIZE_LIMIT) : header(TYPE_INT_STRING, bytes.length);
      if (bytes.length >= SIZE_LIMIT) {
        if (hr.telleza.android.AppConstants.DEBUG) {
          Log.d(TAG, "Write SIZE_LIMIT Type:2 size:" + bytes.length);
        }
        parcel.writeInt(header);
        header = bytes.length;
      }
      parcel.writeInt(header);
      parcel.writeByteArray(bytes);
    } else if (object instanceof Integer) {
      parcel.writeInt(header(TYPE_INTEGER, Integer.SIZE/8));
      parcel.writeInt((Integer) object);
    } else if (object instanceof Long) {
      parcel.writeInt(header(TYPE_LONG, Long.SIZE/8));
      parcel.writeLong((Long) object);
    } else if (object instanceof Double) {
      parcel.writeInt(header(TYPE_DOUBLE, Double.SIZE/8));
      parcel.writeDouble((Double) object);
    } else if (object instanceof Float) {
      parcel.writeInt(header(TYPE_FLOAT, Float.SIZE/8));
      parcel.writeFloat((Float) object);
    } else if (object instanceof Boolean) {
      parcel.writeInt(header(TYPE_BOOL, (Boolean)object ? 1 : 0));
    } else if (object instanceof Byte) {
      // Byte, Character and Short go straight into the low 24 bits; after masking, shorts span 0
      // to 0x7fff and 0xff8000 to 0xffffff, so none equals SIZE_LIMIT and the reader never takes
      // them for an extended length.
      parcel.writeInt(header(TYPE_BYTE, (Byte) object));
    } else if (object instanceof Character) {
      parcel.writeInt(header(TYPE_CHAR, (Character) object));
    } else if (object instanceof Short) {
      parcel.writeInt(header(TYPE_SHORT, (Short) object));
    } else if (object instanceof Date) {
      SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.US);
      parcel.writeInt(header(TYPE_DATE, 8));
      parcel.writeString(fmt.format((Date) object));
    } else if (object instanceof Calendar) {
      parcel.writeInt(header(TYPE_CALENDAR, 0));
      // The shared formatter takes the calendar's zone, so the text and its trailing offset
      // reflect that zone.
      SimpleDateFormat dateFormat = dateFormat();
      Calendar calendar = (Calendar)object;
      dateFormat.setTimeZone(calendar.getTimeZone());
      parcel.writeString(dateFormat().format(calendar.getTime()));
    } else if (object instanceof Parcelable) {
      parcel.writeInt(header(TYPE_PARCELABLE, 0));
      parcel.writeString(object.getClass().getName());
      parcel.writeParcelable((Parcelable) object, 0);
    } else if (object instanceof Serializable) {
      parcel.writeInt(header(TYPE_SERIALIZABLE, 0));
      parcel.writeSerializable((Serializable) object);
    } else if (object instanceof ByteArray) {
      parcel.writeInt(header(TYPE_BYTEARRAY, 0));
      ByteArray array = (ByteArray) object;
      parcel.writeInt(array.length());
      parcel.writeByteArray(array.getData());
    }
  }
}
