/*
 * Holds the card's key material and issuer parameters as byte arrays and serializes them in a
 * fixed order. writeExternal and readExternal must stay in step: a length-prefixed filler block,
 * the length-prefixed master key, three fields as hex strings via writeUTF, four more
 * length-prefixed arrays and finally the IAD length limit. The getters hand out the internal
 * arrays, not copies, so CapToken can zero them in place, and wipe clears them all.
 */
package hr.telleza.android.captoken;

import hr.telleza.android.AppConstants;
import hr.telleza.android.utils.HexUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class TokenData implements Externalizable {
	private byte[] cardMasterKey;
	private byte[] primaryAccountNumber;
	private byte[] panSequenceNumber;
	private byte[] terminalVerificationResults;
	private byte[] applicationInterchangeProfile;
	private byte[] issuerAuthenticationFlag;
	private byte[] issuerApplicationData;
	private byte[] issuerProprietaryBitmap;
	/**
	 * Upper bound on how much of the issuer application data counts as its body;
	 * getIssuerApplicationDataBody uses it.
	 */
	private int minIadLength;
	/**
	 * Filler block written first in the stream: one zero byte for objects built from fields, and
	 * an empty array after a read.
	 */
	private byte[] padding;

	TokenData(final ObjectInput input) throws IOException {
		this.readExternal(input);
	}

	/**
	 * Stores the given arrays by reference; CapToken passes the previous object's arrays for every
	 * field except the key.
	 */
	TokenData(final byte[] cardMasterKey, final byte[] primaryAccountNumber,
			final byte[] panSequenceNumber,
			final byte[] terminalVerificationResults,
			final byte[] applicationInterchangeProfile,
			final byte[] issuerAuthenticationFlag,
			final byte[] issuerApplicationData,
			final byte[] issuerProprietaryBitmap, final int minIadLength) {
		this.cardMasterKey = cardMasterKey;
		this.primaryAccountNumber = primaryAccountNumber;
		this.panSequenceNumber = panSequenceNumber;
		this.terminalVerificationResults = terminalVerificationResults;
		this.applicationInterchangeProfile = applicationInterchangeProfile;
		this.issuerAuthenticationFlag = issuerAuthenticationFlag;
		this.issuerApplicationData = issuerApplicationData;
		this.issuerProprietaryBitmap = issuerProprietaryBitmap;
		this.minIadLength = minIadLength;
		this.padding = new byte[1];
	}

	/**
	 * Format: an int length, then the bytes themselves.
	 */
	private static void writeBytes(final ObjectOutput out,
			final byte[] bytesToWrite) throws IOException {
		out.writeInt(bytesToWrite.length);
		out.write(bytesToWrite);
	}

	/**
	 * A negative length makes the array allocation throw, and a stream that ends early makes
	 * readFully throw EOFException.
	 */
	private static byte[] readBytes(final ObjectInput input) throws IOException {
		final int i = input.readInt();
		final byte[] bytesToRead = new byte[i];
		input.readFully(bytesToRead);
		return bytesToRead;
	}

	public final byte[] getCardMasterKey() {
		return this.cardMasterKey;
	}

	public final byte[] getPrimaryAccountNumber() {
		return this.primaryAccountNumber;
	}

	public final byte[] getPanSequenceNumber() {
		return this.panSequenceNumber;
	}

	public final byte[] getTerminalVerificationResults() {
		return this.terminalVerificationResults;
	}

	public final byte[] getApplicationInterchangeProfile() {
		return this.applicationInterchangeProfile;
	}

	public final byte[] getIssuerAuthenticationFlag() {
		return this.issuerAuthenticationFlag;
	}

	public final byte[] getIssuerApplicationData() {
		return this.issuerApplicationData;
	}

	public final byte[] getIssuerProprietaryBitmap() {
		return this.issuerProprietaryBitmap;
	}

	public final int getMinIadLength() {
		return this.minIadLength;
	}

	/**
	 * Skips the first two bytes and returns at most minIadLength minus two bytes. Example: an
	 * 18-byte IAD with minIadLength 16 gives bytes 2 through 15, 14 bytes in all. A limit or IAD
	 * shorter than two bytes makes the length negative, and the allocation throws.
	 */
	public final byte[] getIssuerApplicationDataBody() {
		final int len = Math.min(this.minIadLength,
				this.issuerApplicationData.length) - 2;
		final byte[] ret = new byte[len];
		System.arraycopy(this.issuerApplicationData, 2, ret, 0, len);
		return ret;
	}

	/**
	 * Zeroes each array before dropping it, so arrays still held by callers are cleared too.
	 * minIadLength is not touched, and a second call does nothing because each field is checked
	 * for null.
	 */
	public final void wipe() {
		if (this.padding != null) {
			Arrays.fill(this.padding, (byte) 0);
			this.padding = null;
		}
		if (this.cardMasterKey != null) {
			Arrays.fill(this.cardMasterKey, (byte) 0);
			this.cardMasterKey = null;
		}
		if (this.primaryAccountNumber != null) {
			Arrays.fill(this.primaryAccountNumber, (byte) 0);
			this.primaryAccountNumber = null;
		}
		if (this.panSequenceNumber != null) {
			Arrays.fill(this.panSequenceNumber, (byte) 0);
			this.panSequenceNumber = null;
		}
		if (this.terminalVerificationResults != null) {
			Arrays.fill(this.terminalVerificationResults, (byte) 0);
			this.terminalVerificationResults = null;
		}
		if (this.applicationInterchangeProfile != null) {
			Arrays.fill(this.applicationInterchangeProfile, (byte) 0);
			this.applicationInterchangeProfile = null;
		}
		if (this.issuerAuthenticationFlag != null) {
			Arrays.fill(this.issuerAuthenticationFlag, (byte) 0);
			this.issuerAuthenticationFlag = null;
		}
		if (this.issuerApplicationData != null) {
			Arrays.fill(this.issuerApplicationData, (byte) 0);
			this.issuerApplicationData = null;
		}
		if (this.issuerProprietaryBitmap != null) {
			Arrays.fill(this.issuerProprietaryBitmap, (byte) 0);
			this.issuerProprietaryBitmap = null;
		}
	}

	@Override
	public final void readExternal(final ObjectInput input)
			throws IOException {
		// The filler is read only to advance the stream to the key. Its contents are dropped and
		// an empty array is kept, so the next write emits a zero-length filler.
		this.padding = readBytes(input);
		this.padding = new byte[0];
		this.cardMasterKey = readBytes(input);
		// These three fields travel as hex text and the others as raw bytes; each field must be
		// read in the same form it was written.
		this.primaryAccountNumber = HexUtils.fromHex(input.readUTF());
		this.panSequenceNumber = HexUtils.fromHex(input.readUTF());
		this.terminalVerificationResults = HexUtils.fromHex(input.readUTF());
		this.applicationInterchangeProfile = readBytes(input);
		this.issuerAuthenticationFlag = readBytes(input);
		this.issuerApplicationData = readBytes(input);
		this.issuerProprietaryBitmap = readBytes(input);
		this.minIadLength = input.readInt();
	}

	@Override
	public final String toString() {
		// Only DEBUG builds print the field values, the key included; otherwise Object.toString is
		// used.
		if (AppConstants.DEBUG) {
			return new StringBuffer()
					.append("  _cardMasterKey "
							+ HexUtils.toHex(this.cardMasterKey) + "\n")
					.append("  _primaryAccountNumber "
							+ HexUtils.toHex(this.primaryAccountNumber) + "\n")
					.append("  _panSequenceNumber "
							+ HexUtils.toHex(this.panSequenceNumber) + "\n")
					.append("  _terminalVerificationResults "
							+ HexUtils.toHex(this.terminalVerificationResults)
							+ "\n")
					.append("  _applicationInterchangeProfile "
							+ HexUtils
									.toHex(this.applicationInterchangeProfile)
							+ "\n")
					.append("  _issuerAuthenticationFlag "
							+ HexUtils.toHex(this.issuerAuthenticationFlag)
							+ "\n")
					.append("  _issuerApplicationData "
							+ HexUtils.toHex(this.issuerApplicationData) + "\n")
					.append("  _issuerProperietaryBitmap "
							+ HexUtils.toHex(this.issuerProprietaryBitmap) + "\n")
					.append("  _minIadLength " + this.minIadLength + "\n")
					.toString();
		}
		return super.toString();
	}

	@Override
	public final void writeExternal(final ObjectOutput out)
			throws IOException {
		writeBytes(out, this.padding);
		writeBytes(out, this.cardMasterKey);
		out.writeUTF(HexUtils.toHex(this.primaryAccountNumber));
		out.writeUTF(HexUtils.toHex(this.panSequenceNumber));
		out.writeUTF(HexUtils.toHex(this.terminalVerificationResults));
		writeBytes(out, this.applicationInterchangeProfile);
		writeBytes(out, this.issuerAuthenticationFlag);
		writeBytes(out, this.issuerApplicationData);
		writeBytes(out, this.issuerProprietaryBitmap);
		out.writeInt(this.minIadLength);
	}
}
