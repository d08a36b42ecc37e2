/*
 * Persists a token in two private app files per grid number, each named by a TokenStore prefix
 * plus the grid. The fixed file holds the token's state data and the volatile file its backup
 * state. loadToken needs both: it rebuilds the token from the fixed file through the reader, then
 * reads the backup state into it. saveToken writes one part per call.
 */
package hr.telleza.android.tokenstore;

import android.content.Context;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

final public class FileTokenStore implements TokenStore {

	private Context context;

	public FileTokenStore(Context context) {
		this.context = context;
	}

	@Override
	public final Token loadToken(int grid, TokenReader tokenFactory)
			throws IOException, ClassNotFoundException {
		// For grid 3 this opens "mTokenFixed3"; a missing file throws FileNotFoundException, an
		// IOException.
		FileInputStream fis = context.openFileInput(TokenStore.TOKEN_LOCATOR_FIXED_PART +
						grid);
		Token token;
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			token = tokenFactory.readToken(ois);
			ois.close();
		} finally {
			fis.close();
		}
		fis = context
				.openFileInput(TokenStore.TOKEN_LOCATOR_VOLATILE_PART + grid);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			token.getBackupState().readExternal(ois);
			ois.close();
		} finally {
			fis.close();
		}
		return token;
	}

	@Override
	public final void deleteToken(int grid) {
		// Each file is removed independently; a missing file is skipped without error.
		context.deleteFile(TokenStore.TOKEN_LOCATOR_FIXED_PART + grid);
		context.deleteFile(TokenStore.TOKEN_LOCATOR_VOLATILE_PART + grid);
	}

	@Override
	public final void saveToken(Token token, int grid, boolean isFixed)
			throws IOException {
		// MODE_PRIVATE replaces any earlier file for this part and grid.
		FileOutputStream fos = context.openFileOutput(
						(isFixed ? TokenStore.TOKEN_LOCATOR_FIXED_PART :
								TokenStore.TOKEN_LOCATOR_VOLATILE_PART) +
								grid, Context.MODE_PRIVATE);
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			(isFixed ? token.getStateData() : token.getBackupState())
					.writeExternal(oos);
			oos.flush();
			oos.close();
		} finally {
			fos.close();
		}
	}
}
