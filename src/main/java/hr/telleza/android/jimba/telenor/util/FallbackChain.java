/*
 * Tries a list of PinDerivation delegates in order and remembers the index of the one that
 * succeeded. Later calls start from that index and never go back to earlier delegates. methodId
 * reports the delegate currently selected.
 */
package hr.telleza.android.jimba.telenor.util;

import java.util.Arrays;

import hr.telleza.android.pinderivation.FingerprintException;
import hr.telleza.android.pinderivation.PinDerivation;
import hr.telleza.android.security.PinAction;
import hr.telleza.android.utils.ByteSerializable;

public final class FallbackChain implements PinDerivation {
    private PinDerivation[] delegates;
    private int currentIndex;

    public FallbackChain(PinDerivation... delegates) {
        currentIndex = 0;
        this.delegates = delegates;
    }

    @Override
    public final byte[] derive(PinAction action, ByteSerializable obj, String pin, int id) throws FingerprintException {
        byte[] pinHash = null;
        // A FingerprintException moves on to the next delegate, and only the last delegate's
        // exception is rethrown. With an empty delegate array the loop is skipped and null is
        // returned.
        for (int i = currentIndex; i < delegates.length; i++) {
            try {
                pinHash = delegates[i].derive(action, obj, pin, id);
                currentIndex = i;
                break;
            } catch (FingerprintException e) {
                if (i == delegates.length - 1)
                    throw e;
            }
        }
        return pinHash;
    }

    @Override
    public final int methodId() {
        return delegates[currentIndex].methodId();
    }

    @Override
    public final String toString() {
        return Arrays.toString(delegates);
    }
}
