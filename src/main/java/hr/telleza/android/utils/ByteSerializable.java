package hr.telleza.android.utils;

import java.util.Arrays;

/**
 * Characters of a secret (PIN, OTP, response code) kept in one char array that can be wiped, so
 * that no String copy of the secret stays in memory. It is a CharSequence so that the secure text
 * views can show it.
 */
public final class ByteSerializable implements CharSequence {

	public static final ByteSerializable EMPTY = new ByteSerializable(new char[0]);

	private char[] chars;

	private ByteSerializable(char[] chars) {
		this.chars = chars;
	}

	public static ByteSerializable create() {
		return new ByteSerializable(new char[0]);
	}

	/**
	 * Takes over the given array; the caller must not use it afterwards.
	 */
	public static ByteSerializable fromChars(char[] chars) {
		return new ByteSerializable(chars == null ? new char[0] : chars);
	}

	public static ByteSerializable fromString(CharSequence text) {
		if (text == null)
			return null;
		final char[] result = new char[text.length()];
		for (int i = 0; i < result.length; i++)
			result[i] = text.charAt(i);
		return new ByteSerializable(result);
	}

	public static ByteSerializable fromInt(int value) {
		return fromLong(value);
	}

	public static ByteSerializable fromLong(long value) {
		return new ByteSerializable(Long.toString(value).toCharArray());
	}

	/**
	 * Each byte is one character code.
	 */
	public static ByteSerializable fromBytes(byte[] data, int offset, int length) {
		final char[] result = new char[length];
		for (int i = 0; i < length; i++)
			result[i] = (char) (data[offset + i] & 0xFF);
		return new ByteSerializable(result);
	}

	/**
	 * @return The low byte of each character; the caller wipes them after use.
	 */
	public static byte[] serialize(ByteSerializable value) {
		if (value == null)
			return null;
		return StringUtils.toBytes(value.toString());
	}

	public static boolean equal(ByteSerializable a, ByteSerializable b) {
		if (a == null || b == null)
			return a == b;
		return Arrays.equals(a.chars, b.chars);
	}

	/**
	 * @return A copy of the characters; the caller wipes it after use.
	 */
	public final char[] getChars() {
		return chars.clone();
	}

	public final boolean isEmpty() {
		return chars.length == 0;
	}

	@Override
	public final int length() {
		return chars.length;
	}

	@Override
	public final char charAt(int index) {
		return chars[index];
	}

	@Override
	public final CharSequence subSequence(int start, int end) {
		return new ByteSerializable(Arrays.copyOfRange(chars, start, end));
	}

	/**
	 * Appends the character count times.
	 */
	public final ByteSerializable append(char c, int count) {
		if (this == EMPTY)
			return create().append(c, count);
		final char[] result = Arrays.copyOf(chars, chars.length + count);
		Arrays.fill(result, chars.length, result.length, c);
		wipe();
		chars = result;
		return this;
	}

	/**
	 * Puts the character count times in front.
	 */
	public final ByteSerializable padLeft(char c, int count) {
		if (this == EMPTY)
			return create().padLeft(c, count);
		final char[] result = new char[chars.length + count];
		Arrays.fill(result, 0, count, c);
		System.arraycopy(chars, 0, result, count, chars.length);
		wipe();
		chars = result;
		return this;
	}

	/**
	 * Drops the last character, if any.
	 */
	public final void removeLast() {
		if (chars.length == 0)
			return;
		final char[] result = Arrays.copyOf(chars, chars.length - 1);
		wipe();
		chars = result;
	}

	/**
	 * Overwrites the characters with zeros; the value is empty afterwards.
	 */
	public final void wipe() {
		if (this == EMPTY)
			return;
		Arrays.fill(chars, '\0');
		chars = new char[0];
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof ByteSerializable && equal(this, (ByteSerializable) o);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(chars);
	}

	@Override
	public final String toString() {
		return new String(chars);
	}
}
