/*
 * Wraps a stream so every byte written is escaped, including bulk writes, which FilterOutputStream
 * passes one byte at a time through write(int).
 */
package hr.fenlevik.mobile.smap.json;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class EscapingOutputStream extends FilterOutputStream
{
	EscapingOutputStream(final OutputStream output)
	{
		super(output);
	}
	
	// Prefixes '"' and '\' with a backslash
	@Override
	public final void write(final int oneByte) throws IOException
	{
		if (oneByte == 34 || oneByte == 92)
		{
			super.write(92);
		}
		super.write(oneByte);
	}	
}
