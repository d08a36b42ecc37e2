/*
 * Couples a generator with a register file and parameters. apply passes a request plus the stored
 * register file and parameters to the generator's init. generate forwards challenges to the
 * generator.
 */
package hr.telleza.android.response;

import hr.telleza.android.utils.ByteSerializable;

public final class OtpEngine {

    int counter;
    RegisterFile registers;
    OtpParams params;
    BaseGenerator engine;

    public OtpEngine(RegisterFile registers, OtpParams params, BaseGenerator engine) {
        this.registers = registers;
        this.params = params;
        this.engine = engine;
    }

    public ByteSerializable generate(String challenge) {
        return engine.otpForChallenge(challenge);
    }

    public void apply(OtpRequest args) {
        engine.init(args, registers, params);
    }
}
