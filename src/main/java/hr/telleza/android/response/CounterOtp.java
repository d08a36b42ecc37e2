/*
 * Generates a counter-based response. otpForCounter builds fresh state and seed storage on each
 * call. When the flags select them, it writes the counter's low 32 bits into the lower seed bytes
 * and zeroes the upper ones. It then hands one empty challenge and time slot 0 to the inherited
 * generateResponse. Challenge requests return ByteSerializable.EMPTY.
 */
package hr.telleza.android.response;

import hr.telleza.android.utils.ByteSerializable;

public final class
CounterOtp extends ResponseGenerator {

    public CounterOtp(int key) {
        flags = key;
    }

    @Override
    public ByteSerializable otpForCounter(long counter) {
        String challenge = "";
        String[] challenges = {challenge};

        state = new ResponseState(this);
        seeds = new SeedStore(this);
        if (usesSeedLow()) {
            // The low 32 bits are split big-endian, and higher bits are dropped: counter
            // 0x01020304 gives seed bytes 0x01, 0x02, 0x03, 0x04.
            seeds.setSeed(0, (byte) ((4278190080L & counter) >>> 24));
            seeds.setSeed(1, (byte) ((16711680 & counter) >>> 16));
            seeds.setSeed(2, (byte) ((65280 & counter) >>> 8));
            seeds.setSeed(3, (byte) ((255 & counter) >>> 0));
        }
        if (usesSeedHigh()) {
            seeds.setSeedUpper(0, (byte) 0);
            seeds.setSeedUpper(1, (byte) 0);
            seeds.setSeedUpper(2, (byte) 0);
            seeds.setSeedUpper(3, (byte) 0);
        }

        return generateResponse(challenges, 0L);
    }

    @Override
    final void init(OtpRequest args, RegisterFile registers, OtpParams params) {
        super.init(args, registers, params);
    }

    @Override
    public ByteSerializable otpForChallenge(String challenge) {
        return ByteSerializable.EMPTY;
    }
}
