/*
 * Serializes values as JSON text token by token, writing bytes straight to the wrapped output with
 * no buffering of its own. A WriteState field records the last token, so beginObject, beginArray
 * and writeKey know when to insert a comma, and WRITE_COMMA stops two commas being written in a
 * row. String content goes through EscapingOutputStream. Marker strings made by toFileReference,
 * and cache keys recognized by JsonStreamReader, are instead replaced by file content: Base64 from
 * a content URI, or raw bytes from a cache file. Callers build structure with the begin/end
 * methods and writeKey, fill in values with writeValue, and finish with close.
 */
package hr.fenlevik.mobile.smap.json;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.http.header.ConnectionHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class JsonStreamWriter
{
	// String values starting with this prefix are replaced by the Base64 content of the referenced URI
	private static final String		FILE_PREFIX			= (char) 0 + AppConstants.PACKAGE_NAME + "jsonrpc_fileasb64:";
	private static final byte[]		QUOTE				= "\"".getBytes();
	private static final byte[]		BEGIN_OBJECT		= "{".getBytes();
	private static final byte[]		END_OBJECT			= "}".getBytes();
	private static final byte[]		BEGIN_ARRAY			= "[".getBytes();
	private static final byte[]		END_ARRAY			= "]".getBytes();
	private static final byte[]		COMMA				= ",".getBytes();
	private static final byte[]		COLON_SEPARATOR		= ": ".getBytes();
	private static final byte[]		NULL_BYTES			= "null".getBytes();
	private boolean					allowFileUri		= true;
	private Context					context;
	private ConnectionHandler		filter;
	private OutputStream			output;
	private OutputStream			escapedOutput;
	/**
	 * The pattern gives day-month-year, 24-hour time with milliseconds and a numeric zone offset;
	 * Locale.US keeps the output independent of the device locale.
	 */
	private SimpleDateFormat		dateFormat			= new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
	/**
	 * Starts as UNKNOWN so that a top-level beginObject or beginArray writes no leading comma.
	 */
	private WriteState				state				= WriteState.UNKNOWN;
	/**
	 * Allocated only when AppConstants.DEBUG is set; every write path appends to it under the same
	 * flag, and close prints it.
	 */
	private StringBuilder			log;
	
	public JsonStreamWriter(final OutputStream output)
	{
		this(null, output, null);
	}
	
	public JsonStreamWriter(final Context context, final OutputStream output)
	{
		this(context, output, null);
	}
	
	private JsonStreamWriter(final Context context, final OutputStream output, final ConnectionHandler filter)
	{
		this(context, output, null, true);
	}
	
	private JsonStreamWriter(final Context context, final OutputStream output, final ConnectionHandler filter, final boolean allowFileUri)
	{		
		this.output = output;
		this.filter = null;
		this.context = context;
		this.allowFileUri = true;
		// Shares the underlying stream with output, so escaped string content and raw structural
		// bytes interleave in call order.
		escapedOutput = new EscapingOutputStream(output);
		if (AppConstants.DEBUG)
		{
			log = new StringBuilder(8*1024);
		}
	}
	
	/**
	 * Builds the marker that writeString later replaces with the Base64 content of the URI; a null
	 * URI gives null, which writeValue writes as JSON null.
	 */
	public static String toFileReference(final Uri uri)
	{
		if (uri != null)
		{
			return FILE_PREFIX + uri.toString();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Turns a filesystem path into a file URI before building the marker, so the content resolver
	 * in writeString can open it.
	 */
	public static String pathToFileReference(final String path)
	{
		if (path != null)
		{
			return toFileReference(Uri.fromFile(new File(path)));
		}
		else
		{
			return null;
		}
	}	
	
	/**
	 * Copies the file's bytes unescaped, in 16 KB chunks, between the quotes writeString has
	 * already written. Any failure, including a missing file, becomes RpcStreamException, and the
	 * input is closed either way.
	 */
	private void streamFile(final File file) throws RpcStreamException
	{
		InputStream input = null;
		long wrote = 0;
		try
		{
			if (AppConstants.DEBUG)
			{
				Log.d("JSONStreamWriter", "streaming file: " + file.getPath());
			}
			
			input = new BufferedInputStream(new FileInputStream(file));
			final byte inputBuffer[] = new byte[16 * 1024];
			int read = 0;
			while((read = input.read(inputBuffer)) != -1)
			{
				output.write(inputBuffer, 0, read);
				wrote += read;
			}
			
			if (AppConstants.DEBUG)
			{
				Log.d("JSONStreamWriter", "streaming finished, wrote " + (wrote / 1024) + " KB");
				log.append("[" + file.getPath() + "]");
			}
		}
		catch (Exception error)
		{
			if (AppConstants.DEBUG)
			{
				Log.e("JSONStreamWriter", "Error while streaming file", error);
			}
			throw new RpcStreamException("Error while streaming file", error);
		}
		finally
		{
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch (IOException error)
				{
				}
			}
		}		
	}	
	
	/**
	 * Picks one of three sources for the text between the quotes: a FILE_PREFIX marker (with a
	 * context) becomes Base64 of the URI content, a cache key becomes the raw cache file, and
	 * anything else is escaped. Writes no comma itself.
	 */
	public final String writeString(final String str) throws RpcStreamException
	{
		writeBytes(QUOTE, 0, QUOTE.length);
		// Without a context the marker is not expanded and falls through to the other branches, so
		// it is written as ordinary text.
		if (str.startsWith(FILE_PREFIX) && context != null)
		{		
			Base64OutputStream encoder = null;
			
			final String path = str.substring(FILE_PREFIX.length());
			if (AppConstants.DEBUG)
			{
				Log.d("JSONStreamWriter", "streaming file: " + path);
			}			
			
			InputStream input = null;
			long wrote = 0;

			try
			{
				input = context.getContentResolver().openInputStream(Uri.parse(path));
				// Base64 text contains no quote or backslash, so the encoder writes straight to
				// output. NO_CLOSE lets the encoder be closed to flush its last partial group and
				// padding without closing the underlying stream.
				encoder = new Base64OutputStream(output, Base64.NO_CLOSE);
				final byte inputBuffer[] = new byte[16 * 1024];
				int read = 0;
				while((read = input.read(inputBuffer)) != -1)
				{
					encoder.write(inputBuffer, 0, read);
					wrote += read;
				}
				
				if (AppConstants.DEBUG)
				{
					Log.d("JSONStreamWriter", "streaming finished, wrote " + (wrote / 1024) + " KB");
					log.append("[" + path + "]");
				}
			}
			catch (Exception error)
			{
				if (AppConstants.DEBUG)
				{
					Log.e("JSONStreamWriter", "Error while streaming file", error);
				}
				throw new RpcStreamException("Error while streaming file", error);
			}
			finally
			{
				if (input != null && encoder != null)
				{
					try
					{
						input.close();
						encoder.close();
					}
					catch (IOException error)
					{
					}
				}
			}
		}
		else
		{
			if (allowFileUri && JsonStreamReader.isCacheKey(str)) {
				streamFile(JsonStreamReader.toCacheFile(str));
			} else {
				// String content goes through the escaping stream
				final byte[] bytes = str.getBytes();
				try
				{
					if (AppConstants.DEBUG)
					{
						log.append(new String(bytes));
					}
					escapedOutput.write(bytes, 0, bytes.length);
				}
				catch (IOException error)
				{
					throw new RpcStreamException("Error while writing bytes.", error);
				}
			}
		}
		writeBytes(QUOTE, 0, QUOTE.length);
		state = WriteState.WRITE_STRING;
		return str;
	}
	
	public final String writeNumber(final String number) throws RpcStreamException
	{
		final byte[] bytes = number.getBytes();
		// Written raw without quotes, so the text must already be a valid JSON number; for
		// example, writeValue passes Integer 42 as "42".
		writeBytes(bytes, 0, number.length());
		state = WriteState.WRITE_NUMBER;
		return number;
	}	
	
	/**
	 * A comma goes first unless the key is the first member after '{'; after a string value, for
	 * example, the state is WRITE_STRING, so ',' precedes the key. The key is written raw, not
	 * through the escaping stream, and WRITE_KEY then stops the value's beginObject or beginArray
	 * from adding a comma.
	 */
	public final String writeKey(final String key) throws RpcStreamException
	{
		if (state != WriteState.OBJECT_BEGIN && state != WriteState.ARRAY_BEGIN)
		{
			writeComma();
		}
		writeBytes(QUOTE, 0, QUOTE.length);
		final byte[] bytes = key.getBytes();
		writeBytes(bytes, 0, bytes.length);
		writeBytes(QUOTE, 0, QUOTE.length);
		writeBytes(COLON_SEPARATOR, 0, COLON_SEPARATOR.length);
		state = WriteState.WRITE_KEY;
		return key;
	}	
	
	private String writeBool(final String val) throws RpcStreamException
	{
		// Accepts only the exact lowercase words; writeValue passes Boolean.toString, which always
		// matches.
		if (val.equals("true") || val.equals("false"))
		{
			final byte[] bytes = val.getBytes();
			writeBytes(bytes, 0, val.length());
			state = WriteState.WRITE_BOOL;
			return val;
		}
		else
		{
			throw new RpcStreamException("Received an invalid bool value: " + val);		
		}
	}
	
	public final void beginObject() throws RpcStreamException
	{
		// No comma is written at top level, as the first element of a container, or as the value
		// of a key. After a finished sibling, for example with state OBJECT_END, a comma is
		// written first.
		if (state != WriteState.OBJECT_BEGIN && state != WriteState.ARRAY_BEGIN && state != WriteState.WRITE_KEY && state != WriteState.UNKNOWN)
		{
			writeComma();
		}
		writeBytes(BEGIN_OBJECT, 0, BEGIN_OBJECT.length);
		state = WriteState.OBJECT_BEGIN;
	}
	
	public final void endObject() throws RpcStreamException
	{
		// Does not check that an object is open; the OBJECT_END state makes a following sibling
		// object, array or key get a comma.
		writeBytes(END_OBJECT, 0, END_OBJECT.length);
		state = WriteState.OBJECT_END;
	}
	
	public final void beginArray() throws RpcStreamException
	{
		if (state != WriteState.OBJECT_BEGIN && state != WriteState.WRITE_KEY && state != WriteState.ARRAY_BEGIN && state != WriteState.UNKNOWN)
		{
			writeComma();
		}
		writeBytes(BEGIN_ARRAY, 0, BEGIN_ARRAY.length);
		state = WriteState.ARRAY_BEGIN;
	}
	
	public final void endArray() throws RpcStreamException
	{
		writeBytes(END_ARRAY, 0, END_ARRAY.length);
		// Leaves the same state as endObject, which the comma rules treat like any finished value.
		state = WriteState.OBJECT_END;
	}	
	
	public final void writeNull() throws RpcStreamException
	{
		// Like the other scalar writes, adds no comma of its own.
		writeBytes(NULL_BYTES, 0, NULL_BYTES.length);
		state = WriteState.WRITE_NULL;
	}
	
	private void writeComma() throws RpcStreamException
	{
		// Skipping when the state is already WRITE_COMMA prevents a double comma: writeValue
		// writes the comma between list elements, and a nested beginObject or beginArray would
		// otherwise add another.
		if (state != WriteState.WRITE_COMMA)
		{
			writeBytes(COMMA, 0, COMMA.length);
			state = WriteState.WRITE_COMMA;
		}
	}
	
	// Writes unescaped bytes straight to the output, always starting at index 0
	private void writeBytes(final byte[] bytes, final int off, final int len) throws RpcStreamException
	{
		try
		{
			if (AppConstants.DEBUG)
			{
				log.append(new String(bytes));
			}
			output.write(bytes, 0, len);
		}
		catch (IOException error)
		{
			throw new RpcStreamException("Error while writing bytes.", error);
		}
	}
	
	/**
	 * Dispatches on runtime type and recurses into lists. Any type not matched falls through to
	 * writeNumber via toString, so Integer, Long and similar numbers come out unquoted.
	 */
	public final Object writeValue(final Object value) throws RpcStreamException
	{
		if (value == null)
		{
			writeNull();
			return null;
		}
		else if (value instanceof ArrayList)
		{
			final ArrayList<Object> list = (ArrayList<Object>) value;
			beginArray();
			if (list != null)
			{
				// Commas between elements are written here because the scalar writers add none;
				// beginArray leaves ARRAY_BEGIN, so the first element gets none.
				for (int i = 0; i < list.size(); i++)
				{
					Object val = list.get(i);
					if (i != 0)
					{
						writeComma();
					}
					writeValue(val);
				}
			}
			endArray();
		}
		else if (value instanceof Boolean)
		{
			writeBool(value.toString());
		}
		else if (value instanceof BigDecimal || value instanceof String || value instanceof Double
				|| value instanceof Float || value instanceof Character)
		{
			// These types come out as quoted strings; for example, Double 1.5 becomes "1.5".
			writeString(value.toString());
		}
		else if (value instanceof Calendar)
		{
			writeString(dateFormat.format(((Calendar) value).getTime()));
		}
		else if (value instanceof Byte)
		{
			// The byte is sign-extended to int, so a negative value gives eight hex digits;
			// keeping the last two turns -1 (ffffffff) into "ff". The value 10 gives the single
			// digit "a", with no padding.
			String hexByte = Integer.toHexString((Byte) value);
			if (hexByte.length() > 2)
			{
				hexByte = hexByte.substring(hexByte.length() - 2);
			}
			writeString(hexByte);
		}
		else
		{
			writeNumber(value.toString());
		}
		
		return value;
	}
	
	public final void close() throws RpcStreamException
	{
		if (AppConstants.DEBUG)
		{
			Log.d("JSONStreamWriter", "written: " + log.toString());			
		}
		try
		{
			// Closing output is enough: escapedOutput wraps the same stream and holds no buffer of
			// its own.
			output.close();
		}
		catch (IOException error)
		{
			throw new RpcStreamException("Error while closing output stream.", error);
		}		
	}
}
