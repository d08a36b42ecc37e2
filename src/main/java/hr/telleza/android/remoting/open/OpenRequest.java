package hr.telleza.android.remoting.open;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.utils.ArrayUtils;

/**
 * The <code>OpenRequest</code> element encapsulates the contents of individual requests.
 * {@link #methodName} defines the server operation to be executed,
 * {@link #inputs} defines the method arguments to be passed to the method.
 */
public final class OpenRequest
{

    /**
     * Identification of the server protocol version.
     */
    String protocolVersion;

    /**
     * The client implementation version.
     */
    String clientVersion;

    String downloadId;

    /**
     * The service to be called.
     */
    String serviceName;

    /**
     * The server service method to be executed.
     */
    String methodName;

    RequestStatistics requestStatistics;

    DigitalSignature digitalSignature;

    String keyCodeHash;

    /**
     * True to include the server time in the response.
     */
    Boolean requireServerTime;

    String requestId;

    String requestVariables;

    /**
     * Input arguments of the operation to be executed.
     */
    Object[] inputs;

    /**
     * Logs the arguments in debug builds.
     *
     * @param tag - log tag.
     * @param method - method name, or null to log only the arguments
     * @param args - arguments
     * @param space - indentation prefix of each line.
     */
    public static void logArguments(String tag, String method, Object args,
        String space)
    {
        // The whole method does nothing outside debug builds.
        if (AppConstants.DEBUG) {
            if (method != null) {
                Log.i(tag, "");
                Log.i(tag, space + "/////////////////////////////////////////////////");
                Log.i(tag, space + "// Input arguments for a method " + method);
                // Arguments under a method header are indented four more spaces. The footer
                // removes those four again with substring(4) so it lines up with the header.
                space += "    ";
            }
            if (args != null) {
                // Output reads like Java source: strings as new String("..."), other values as
                // X.valueOf(...), and arrays as new X[] { ... } with one recursive call per
                // element.
                if (!args.getClass().isArray()) {
                    if (args.getClass().equals(String.class)) {
                        Log.i(tag, space + "new String(\"" + args + "\"),");
                    }
                    else {
                        Log.i(tag, space + simpleClassName(args.getClass()) + ".valueOf(" + args + "),");
                    }
                }
                else {
                    // Array arguments must hold objects. A primitive array such as int[] fails
                    // this cast.
                    Object[] array = (Object[]) args;
                    Log.i(
                        tag,
                        space + "new " + simpleClassName(array.getClass()) + "[] {");
                    for (int i = 0; i < array.length; i++) {
                        // Each nesting level adds four spaces of indentation.
                        logArguments(tag, null, array[i], space + "    ");
                    }
                    Log.i(tag, space + "},");
                }
            }
            else {
                Log.i(tag, space + "null,");
            }
            if (method != null) {
                Log.i(tag, space.substring(4) + "//---------------------------------------------------");
                Log.i(tag, "");
            }
        }
    }

    /**
     * Strip package names from the class name. This is intended to keep log output
     * shorter.
     *
     * @param clazz - class object
     * @return <code>String</code> name without packages.
     */
    private static String simpleClassName(Class clazz)
    {
        String str = "";
        // Outside debug builds the result is an empty string.
        if (AppConstants.DEBUG) {
            str = clazz.getName();
            // Examples: "java.lang.String" becomes "String". The array class "[Ljava.lang.Object;"
            // becomes "Object;" here, then "Object" after the ';' is cut.
            str = str.substring(str.lastIndexOf('.') + 1);
            if (str.lastIndexOf(';') != -1) {
                str = str.substring(0, str.lastIndexOf(';'));
            }
        }
        return str;
    }

    /**
     * Debug description of the request.
     */
    @Override
    public final String toString()
    {
        if (AppConstants.DEBUG) {
            // Also logs the inputs as a side effect of toString.
            logArguments("OpenRequest:", methodName, inputs, "");
            return "OpenRequest[protocolVersion " + protocolVersion
                + ",clientVersion " + clientVersion + ",downloadId " + downloadId
                + ",requestId " + requestId + ",serviceName " + serviceName
                + ",methodName " + methodName + ",nextResponse xxxx,requestStatistics "
                + requestStatistics + ",digitalSignature " + digitalSignature
                + ",keyCodeHash " + keyCodeHash + ",requireServerTime " + requireServerTime
                + ",requestVariables\n" + (requestVariables != null ? requestVariables
                    .replace('\n', ';') : null)
                + ",inputs " + ArrayUtils.toString(inputs) + "]";
        }
        else {
            return super.toString();
        }
    }
}
