/*
 * Returns a new SecureString with the delegate's current characters unchanged, because the
 * appended key is empty: "12" stays "12".
 */
package hr.telleza.android.crypto;

import token.error.TokenException;

final class EmptyKeyMapper18 extends CharMapper {

    final CharMapper delegate;

    EmptyKeyMapper18(CharMapper parent, CharMapper mapper) {
        this.delegate = mapper;
    }

    /**
     * concat recycles the string getValue returned; only the result stays readable.
     */
    @Override
    public final SecureString map(char c) throws TokenException {
        // -- key
        final SecureString key = SecureString.fromChars(new char[] {});
        // -- append key to the delegate's value
        final SecureString value = this.delegate.getValue().concat(key, true);
        // -- wipe temporary data
        key.clear();
        return value;
    }

}
