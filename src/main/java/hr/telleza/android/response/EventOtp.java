/*
 * Produces a date-based response. otpForDate rebuilds state and seed storage on each call and puts
 * the low 24 bits of the configured timestamp into three lower seed bytes. It splits the given
 * date into year offset, month, day, hour and hundredths of an hour, and stores each as one packed
 * decimal byte. It then runs the inherited generator with one empty challenge and time slot 0.
 * Challenge requests return ByteSerializable.EMPTY.
 */
package hr.telleza.android.response;

import hr.telleza.android.utils.ByteSerializable;
import java.util.Date;

public final class EventOtp extends ResponseGenerator {

    public EventOtp(int key) {
        flags = key;
    }

    @Override
    final void init(OtpRequest args, RegisterFile registers, OtpParams params) {
        super.init(args, registers, params);
    }

    @Override
    public ByteSerializable otpForChallenge(String challenge) {
        return ByteSerializable.EMPTY;
    }

    @Override
    public ByteSerializable otpForDate(Date date) {
        long seconds = config.timestamp;

        TimeStamp date2 = new TimeStamp();
        String challenge = "";
        String[] challenges = {challenge};
        state = new ResponseState(this);
        seeds = new SeedStore(this);
        // Bits 16–23, 8–15 and 0–7 of the timestamp go in that order, so 0x0A0B0C gives 0x0A,
        // 0x0B, 0x0C.
        seeds.setSeedLower(0, (byte) ((16711680 & seconds) >> 16));
        seeds.setSeedLower(1, (byte) ((65280 & seconds) >> 8));
        seeds.setSeedLower(2, (byte) ((255 & seconds) >> 0));

        date2.setDate(date);

        // Date and time parts packed as BCD
        seeds.setSeedShifted(0, (byte) (date2.getYearOffset() / 10 * 16 + date2.getYearOffset() % 10));
        // Each byte holds two decimal digits, so month 12 becomes 1*16+2 = 0x12.
        seeds.setSeedShifted(1, (byte) (date2.getMonth() / 10 * 16 + date2.getMonth() % 10));
        seeds.setSeedShifted(2, (byte) (date2.getDay() / 10 * 16 + date2.getDay() % 10));
        seeds.setSeedShifted(3, (byte) (date2.getHour() / 10 * 16 + date2.getHour() % 10));
        seeds.setSeedShifted(4, (byte) (date2.getHundredthsOfHour() / 10 * 16 + date2.getHundredthsOfHour() % 10));

        return generateResponse(challenges, 0L);
    }
}
