/*
 * Abstract base for tokens unlocked by PIN, plus static factories that rebuild a concrete token
 * from serialized data. readToken picks the subclass from the static tokenType alone, not from the
 * stream, and hands it the stream. tokenFromArray first turns an object array into an
 * ObjectInputStream, choosing the encoding by the same tokenType. lock and unlock get PIN bytes
 * from a PinCallback and pass them to the subclass's verify or validatePin.
 */
package hr.telleza.android.token2;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.PinAction;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.captoken.CapToken;
import hr.telleza.android.oath.AesOathToken;
import hr.telleza.android.oath.OathToken;
import hr.telleza.android.oath.token.AesTokenDfe7;
import hr.telleza.android.oath.token.AesTokenDfe8;
import hr.telleza.android.oath.token.DesTokenDfe7;
import hr.telleza.android.response.SxsToken;
import hr.telleza.android.serial.ObjectSerializer;
import hr.telleza.android.utils.ArrayUtils;
import hr.telleza.android.utils.ByteSerializable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public abstract class Token {
  /**
   * Fixed at class load from AppConstants.MAX_RETRIES, so every readToken and tokenFromArray call
   * takes the same branch.
   */
  private static final int tokenType = AppConstants.MAX_RETRIES;
  private boolean locked;

  protected Token() {
    this.locked = false;
  }

  /**
   * The input is not read here; this only runs the default constructor, leaving locked false.
   */
  public Token(ObjectInput objectInput) {
    this();
  }

  public static Token readToken(ObjectInputStream is) throws IOException, ClassNotFoundException {
    if (tokenType == 0) {
      return new SxsToken(is);
    } else if (tokenType == 1) {
      return new CapToken(is);
    } else if (tokenType == 2) {
      return new OathToken(is);
    } else if (tokenType == 4) {
      return new AesOathToken(is);
    } else if (tokenType == 3) {
      return new DesTokenDfe7(is);
    } else if (tokenType == 5) {
      return new AesTokenDfe7(is);
    } else if (tokenType == 6) {
      return new DesTokenDfe7(is);
    } else if (tokenType == 7) {
      return new AesTokenDfe8(is);
    } else {
      // For an unmatched tokenType, one int is consumed from the stream and used as the
      // TokenException's code.
      int code = is.readInt();
      Log.d("TOKEN", "Unknown token type " + code);
      throw new TokenException(code, "Unknown token type " + code);
    }
  }

  /**
   * Types 3, 5, 6 and 7 re-encode each element with ObjectSerializer; the rest use
   * ArrayUtils.toObjectInputStream. A null from toObjectStream is passed on to readToken.
   */
  public static Token tokenFromArray(Object[] data) throws IOException, ClassNotFoundException {
    return readToken(
        tokenType == 3 || tokenType == 5 || tokenType == 6 || tokenType == 7 ?
            toObjectStream(data) : ArrayUtils.toObjectInputStream(data));
  }

  private static ObjectInputStream toObjectStream(Object[] data) {
    ObjectOutputStream objectOutputStream = null;
    ByteArrayOutputStream byteArrayOutputStream =
        new ByteArrayOutputStream(2048);
    try {
      // This constructor writes the stream header that the ObjectInputStream built later over the
      // same bytes reads first.
      objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
      for (Object object : data) {
        ObjectSerializer.write(objectOutputStream, object);
      }
      objectOutputStream.flush();
      byteArrayOutputStream.flush();

      // toByteArray copies the bytes, so closing the streams in finally leaves the returned input
      // stream readable.
      byte[] buffer = byteArrayOutputStream.toByteArray();
      if (hr.telleza.android.AppConstants.DEBUG) {
        Log.d("UTILS_ARRAYS",
            "End of writing. byteArrayOutputStream.size=" +
                byteArrayOutputStream.size() + " buffer.length=" + buffer.length);
      }
      return new ObjectInputStream(new ByteArrayInputStream(buffer));
    } catch (StreamCorruptedException e) {
      if (hr.telleza.android.AppConstants.DEBUG) {
        Log.e("UTILS_ARRAYS", e.getMessage(), e);
      }
    } catch (IOException e) {
      if (hr.telleza.android.AppConstants.DEBUG) {
        Log.e("UTILS_ARRAYS", e.getMessage(), e);
      }
    } finally {
      if (objectOutputStream != null) {
        try {
          objectOutputStream.close();
        } catch (IOException ignore) {
        }
      }
      try {
        byteArrayOutputStream.close();
      } catch (IOException ignore) {
      }
    }
    return null;
  }

  public abstract int getRetries();

  public abstract ByteSerializable findPin(String pin);

  public abstract void reset();

  public abstract Externalizable getBackupState();

  public abstract Externalizable getStateData();

  public abstract String getLabel();

  public abstract ByteSerializable getActivePin();

  /**
   * lock and unlock pass it the bytes returned by PinCallback.run.
   */
  protected abstract boolean verify(byte[] pin);

  protected abstract boolean validatePin(byte[] pin);

  public abstract int getBlockSize();

  public final void lock(ByteSerializable pin, PinCallback pinCallback) {
    if (hr.telleza.android.AppConstants.DEBUG) {
      Log.d("Token", "Lock token with pin");
    }
    // verify's result is not used; locked is set to false whatever it returns.
    verify(pinCallback.run(PinAction.LOCK, pin, getLabel(), getRetries()));
    this.locked = false;
    if (hr.telleza.android.AppConstants.DEBUG) {
      Log.d("Token", "Lock token with pin success!");
      Log.d("Token", toString());
    }
  }

  public abstract void addListener(TokenListener tokenListener);

  public abstract ByteSerializable createPin(String pin);

  public final void unlock(ByteSerializable pin, PinCallback pinCallback) {
    if (hr.telleza.android.AppConstants.DEBUG) {
      Log.d("Token", "Unlock token with pin");
    }
    // locked becomes exactly what validatePin returns.
    locked = validatePin(pinCallback.run(PinAction.UNLOCK, pin, getLabel(), getRetries()));
    if (hr.telleza.android.AppConstants.DEBUG) {
      Log.d("Token", "Unlock token with pin success!");
      Log.d("Token", toString());
    }
  }

  public final boolean isLocked() {
    return this.locked;
  }
}
