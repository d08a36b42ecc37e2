/*
 * Returns the delegate's current value followed by '8' as a new SecureString, so a value of "12"
 * maps to "128".
 */
package hr.telleza.android.crypto;

import token.error.TokenException;

final class EightKeyMapper extends CharMapper {

    final CharMapper delegate;

    EightKeyMapper(CharMapper parent, CharMapper mapper) {
        this.delegate = mapper;
    }

    /**
     * concat recycles the string getValue returned; only the result stays readable.
     */
    @Override
    public final SecureString map(char c) throws TokenException {
        // -- key
        final SecureString key = SecureString.fromChars(new char[] {
        			'8',
        });
        // -- append key to the delegate's value
        final SecureString value = this.delegate.getValue().concat(key, true);
        // -- wipe temporary data
        key.clear();
        return value;
    }

}
