package hr.telleza.android.response;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holder of a token id and its OtpStateRecord array. It is written as a version int, the id as
 * UTF, a record count and then each record in order.
 */
public final class TokenData implements Externalizable {
	private String tokenId;
	private OtpStateRecord[] records;

	public TokenData(String tokenId, OtpStateRecord[] records) {
		this.tokenId = tokenId;
		this.records = records;
	}

	public final String getTokenId() {
		return tokenId;
	}

	public final OtpStateRecord[] getRecords() {
		return records;
	}

	@Override
	public final void readExternal(ObjectInput p_in) throws IOException {
		// The version int is read and discarded, so any value is accepted.
		p_in.readInt();
		tokenId = p_in.readUTF();
		// The record count comes from the stream, and each record reads its own fields.
		records = new OtpStateRecord[p_in.readInt()];
		for (int i = 0; i < records.length; i++) {
			records[i] = new OtpStateRecord();
			records[i].readExternal(p_in);
		}
	}

	@Override
	public final void writeExternal(ObjectOutput p_out) throws IOException {
		int version = 0;
		p_out.writeInt(version);
		p_out.writeUTF(tokenId);
		p_out.writeInt(records.length);
		for (int i = 0; i < records.length; i++)
			records[i].writeExternal(p_out);
	}
}
