/*
 * Holds the numeric result codes the client reports. The six-digit and nine-digit codes are boxed
 * Integer constants grouped by their leading digits. The four codes built from baseCode are
 * primitive ints computed once, when the class is initialized. TokenAuthProtocolHandler compares
 * CODE_100102 with an error code and throws VERSION_MISMATCH_CODE and TOKEN_LOCKED_CODE.
 */
package hr.telleza.android.auth.protocol;

/**
 * <p>
 * Definicija kodova koji se vraćaju u
 * {@link hr.telleza.android.stub.TaskResult}
 * </p>
 */
public final class ResultCodes {

    /**
     * These are Integer objects, so compare them with equals, as validate does. For values this
     * large, == tests object identity and need not match another boxed Integer with the same
     * value.
     */
    public static final Integer CODE_100101 = 100101;
    public static final Integer CODE_100102 = 100102;
    public static final Integer CODE_100103 = 100103;

    public static final Integer CODE_100202 = 100202;
    public static final Integer CODE_100203 = 100203;
    public static final Integer CODE_100204 = 100204;
    public static final Integer CODE_100205 = 100205;
    public static final Integer CODE_100206 = 100206;
    public static final Integer CODE_100207 = 100207;
    public static final Integer CODE_100208 = 100208;
    public static final Integer CODE_100209 = 100209;
    public static final Integer CODE_100210 = 100210;
    public static final Integer CODE_100211 = 100211;
    public static final Integer CODE_100212 = 100212;
    public static final Integer CODE_100213 = 100213;
    public static final Integer CODE_100214 = 100214;
    public static final Integer CODE_100215 = 100215;
    public static final Integer CODE_100216 = 100216;
    public static final Integer CODE_100217 = 100217;
    public static final Integer CODE_100218 = 100218;

    public static final Integer CODE_100306 = 100306;
    public static final Integer CODE_100307 = 100307;
    public static final Integer CODE_100308 = 100308;

    public static final Integer CODE_100409 = 100409;
    public static final Integer CODE_100410 = 100410;
    public static final Integer CODE_100411 = 100411;
    public static final Integer CODE_100412 = 100412;
    public static final Integer CODE_100413 = 100413;
    public static final Integer CODE_100414 = 100414;
    public static final Integer CODE_100415 = 100415;
    public static final Integer CODE_100416 = 100416;
    public static final Integer CODE_100417 = 100417;
    public static final Integer CODE_100418 = 100418;
    public static final Integer CODE_100419 = 100419;
    public static final Integer CODE_100420 = 100420;

    public static final Integer CODE_100513 = 100513;
    public static final Integer CODE_100514 = 100514;
    public static final Integer CODE_100515 = 100515;
    public static final Integer CODE_100516 = 100516;
    public static final Integer CODE_100517 = 100517;
    public static final Integer CODE_100518 = 100518;
    public static final Integer CODE_100519 = 100519;
    public static final Integer CODE_100520 = 100520;
    public static final Integer CODE_100521 = 100521;
    public static final Integer CODE_100522 = 100522;
    public static final Integer CODE_100523 = 100523;

    public static final Integer CODE_100600 = 100600;
    public static final Integer CODE_100601 = 100601;

    public static final Integer CODE_100000000 = 100000000;
    public static final Integer CODE_100000001 = 100000001;
    public static final Integer CODE_100000002 = 100000002;
    public static final Integer CODE_100000003 = 100000003;
    public static final Integer CODE_100000004 = 100000004;

    public static final Integer CODE_100000006 = 100000006;
    public static final Integer CODE_100000007 = 100000007;
    public static final Integer CODE_100000008 = 100000008;
    public static final Integer CODE_100000009 = 100000009;
    public static final Integer CODE_100000010 = 100000010;

    /**
     * baseCode is not final, so the derived ints below are not compile-time constants. They are
     * evaluated at class initialization from the value held then, 300000, giving 300001 for
     * VERSION_MISMATCH_CODE. Later assignments to baseCode do not change them.
     */
    public static Integer baseCode = 300000;

    /**
     * server je poslao versionInfo 2
     */
    public static final int VERSION_MISMATCH_CODE = baseCode + 1;

    /**
     * Evaluates to 300000 + 2 = 300002.
     */
    public static final int BASE_PLUS_2_CODE = baseCode + 2;

    /**
     * Evaluates to 300003; TOKEN_LOCKED_CODE follows as 300004.
     */
    public static final int BASE_PLUS_3_CODE = baseCode + 3;

    /**
     * aktivni token nije otkljucan
     */
    public static final int TOKEN_LOCKED_CODE = baseCode + 4;
}
