/*
 * Chains start from create(), whose mapper returns a fresh SecureString for whatever character it
 * is given, and each letter method then wraps the current mapper in a new step. getValue evaluates
 * the outermost mapper by calling map with '\0', and build does the same but turns a
 * TokenException into null. Every letter method goes through the same private step(), so two
 * chains with the same number of calls have the same structure whatever letters were used.
 */
package hr.telleza.android.crypto;

import token.error.TokenException;

/**
 * Builds a hidden string one step at a time; each step is a mapper that appends its key to the
 * value of the mapper before it. Which key each letter step stands for is not part of this code,
 * so every letter step appends the empty key.
 */
public abstract class CharMapper {

	public static CharMapper create() {
		// An anonymous subclass is needed because CharMapper is abstract, and this one ignores c.
		return new CharMapper() {
			@Override
			public SecureString map(char c) throws TokenException {
				return new SecureString();
			}
		};
	}

	public abstract SecureString map(char c) throws TokenException;

	public final SecureString getValue() throws TokenException {
		// '\0' is passed only because map requires a character; the root mapper from create() does
		// not read it.
		return map('\0');
	}

	/**
	 * @return The built value, or {@code null} when a buffer cannot be created.
	 */
	public final SecureString build() {
		try {
			return getValue();
		} catch (TokenException e) {
			return null;
		}
	}

	/**
	 * Returns a new mapper built around this one, with the receiver passed as both constructor
	 * arguments, so each call adds exactly one layer to the chain.
	 */
	private CharMapper step() {
		return new EmptyKeyMapper1(this, this);
	}

	public final CharMapper A() {
		return step();
	}

	public final CharMapper B() {
		return step();
	}

	public final CharMapper D() {
		return step();
	}

	public final CharMapper E() {
		return step();
	}

	public final CharMapper F() {
		return step();
	}

	public final CharMapper G() {
		return step();
	}

	public final CharMapper K() {
		return step();
	}

	public final CharMapper L() {
		return step();
	}

	public final CharMapper M() {
		return step();
	}

	public final CharMapper N() {
		return step();
	}

	public final CharMapper O() {
		return step();
	}

	public final CharMapper P() {
		return step();
	}

	public final CharMapper Q() {
		return step();
	}

	public final CharMapper R() {
		return step();
	}

	public final CharMapper S() {
		return step();
	}

	public final CharMapper T() {
		return step();
	}

	public final CharMapper U() {
		return step();
	}

	public final CharMapper V() {
		return step();
	}

	public final CharMapper X() {
		return step();
	}

	public final CharMapper d() {
		return step();
	}

	public final CharMapper e() {
		return step();
	}

	public final CharMapper f() {
		return step();
	}

	public final CharMapper g() {
		return step();
	}

	public final CharMapper h() {
		return step();
	}

	public final CharMapper i() {
		return step();
	}

	public final CharMapper j() {
		return step();
	}

	public final CharMapper k() {
		return step();
	}

	public final CharMapper l() {
		return step();
	}

	public final CharMapper m() {
		return step();
	}

	public final CharMapper n() {
		return step();
	}

	public final CharMapper o() {
		return step();
	}

	public final CharMapper p() {
		return step();
	}

	public final CharMapper q() {
		return step();
	}

	public final CharMapper r() {
		return step();
	}

	public final CharMapper t() {
		return step();
	}

	public final CharMapper u() {
		return step();
	}

	public final CharMapper w() {
		return step();
	}

	public final CharMapper x() {
		return step();
	}

	public final CharMapper z() {
		return step();
	}
	/**
	 * These nine methods come after z, out of alphabetical order, but behave exactly like the
	 * others by delegating to step().
	 */
	public final CharMapper C() {
		return step();
	}

	public final CharMapper H() {
		return step();
	}

	public final CharMapper I() {
		return step();
	}

	public final CharMapper J() {
		return step();
	}

	public final CharMapper W() {
		return step();
	}

	public final CharMapper c() {
		return step();
	}

	public final CharMapper s() {
		return step();
	}

	public final CharMapper v() {
		return step();
	}

	public final CharMapper y() {
		return step();
	}

}
