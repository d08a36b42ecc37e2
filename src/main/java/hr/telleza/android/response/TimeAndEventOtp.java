/*
 * Generates challenge responses that combine an event part and a time part, chosen by bits of the
 * constructor's flags word. otpForChallenge picks the mode and reads the offset system clock only
 * for time modes. It rebuilds state and seeds, space-fills the seeds and checks the challenge,
 * then optionally zeroes seed halves. Finally it passes the challenge and an 8-second slot number
 * to the inherited generator.
 */
package hr.telleza.android.response;

import hr.telleza.android.utils.ByteSerializable;
import java.util.Date;

public final class TimeAndEventOtp extends ResponseGenerator {

    private long timeOffset;

    public TimeAndEventOtp(int key, long value) {
        timeOffset = 0;
        flags = key;
        timeOffset = value;
    }

    /**
     * Time counts when bit 0x200 or 0x8000 is set, and the event part counts when bit 0x2000 is
     * set. Flags 0x2200 give EVENT_AND_TIME, 0x0200 give TIME_ONLY, 0x2000 give EVENT_ONLY and 0
     * gives NONE.
     */
    private OtpMode isDerivedKeyEnabled() {
        if (usesHexAlgorithm() || usesTimestamp()) {
            if (usesSeedChecksum()) {
                return OtpMode.EVENT_AND_TIME;
            } else {
                return OtpMode.TIME_ONLY;
            }
        } else if (usesSeedChecksum()) {
            return OtpMode.EVENT_ONLY;
        } else {
            return OtpMode.NONE;
        }
    }

    @Override
    final void init(OtpRequest args, RegisterFile registers, OtpParams params) {
        super.init(args, registers, params);
    }

    @Override
    protected boolean usesHexAlgorithm() {
        return (flags & 0x200) != 0;
    }

    @Override
    protected boolean usesTimestamp() {
        return (flags & 0x8000) != 0;
    }

    @Override
    protected boolean usesSeedChecksum() {
        return (flags & 0x2000) != 0;
    }

    @Override
    public ByteSerializable otpForChallenge(String challenge) {
        String[] challenges = {challenge};

        // timeOffset is added in milliseconds to the current time. EVENT_ONLY and NONE get no
        // clock, so their time slot becomes 0.
        Date clock = isDerivedKeyEnabled() == OtpMode.EVENT_AND_TIME || isDerivedKeyEnabled() == OtpMode.TIME_ONLY ? new Date(System.currentTimeMillis() + timeOffset) : null;
        state = new ResponseState(this);
        seeds = new SeedStore(this);
        // Every seed byte starts as 32 (an ASCII space), and usesSeedLow or usesSeedHigh may then
        // zero one half.
        for (int i = 0; i < 4; i++) {
            seeds.setSeed(i, (byte) 32);
            seeds.setSeedUpper(i, (byte) 32);
        }
        validateChallenges(challenges);

        if (usesSeedLow()) {
            seeds.setSeed(0, (byte) 0);
            seeds.setSeed(1, (byte) 0);
            seeds.setSeed(2, (byte) 0);
            seeds.setSeed(3, (byte) 0);
        }
        if (usesSeedHigh()) {
            seeds.setSeedUpper(0, (byte) 0);
            seeds.setSeedUpper(1, (byte) 0);
            seeds.setSeedUpper(2, (byte) 0);
            seeds.setSeedUpper(3, (byte) 0);
        }

        // Time step of 8 seconds
        long timeSlot = clock != null ? (clock.getTime() / 1000) >> 3 : 0;
        // The slot is the clock's seconds shifted right by 3, so 1,000,000 ms gives 1000 s and
        // slot 125.
        ByteSerializable buffer = generateResponse(challenges, timeSlot);

        return buffer;
    }
}
