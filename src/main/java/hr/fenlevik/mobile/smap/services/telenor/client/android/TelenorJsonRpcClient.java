/*
 * Turns each named-argument call into one JSON-RPC exchange: call writes the request through
 * write, opens the response, checks for an error member, swaps in the returned headers and hands
 * the result to read, which builds transfer objects by reflection. The header map is state shared
 * by putValue, getValue and every call, because each request sends it and each successful response
 * replaces it. Per-class field lists come from fields and are built once into a static cache used
 * by all instances. An optional listener gets startTask and processChallenge before each request,
 * failTask afterwards (with null on success) and resetSession on one error code.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android;

import android.content.Context;

import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.telleza.android.auth.protocol.ResultCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.KeyValueStore;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.json.JsonStreamReader;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON-RPC 2.0 framing shared by the Telenor and TelenorExtended clients. The request is written
 * as jsonrpc, optional headers, method, params (an object of named arguments), id; the response
 * is read as jsonrpc, then either error or optional headers, result, id.
 * <p>
 * Transfer objects travel as JSON objects keyed by their field names. A list whose element class
 * is not declared carries it in its key after a '-' (for example "items-TransactionTN"); an
 * untyped list without that suffix holds strings.
 */
public abstract class TelenorJsonRpcClient implements KeyValueStore {

    /**
     * Maps each class to its serializable fields, kept in insertion order by LinkedHashMap; filled
     * lazily by fields and guarded by locking on the map itself, so concurrent calls never see a
     * half-built entry.
     */
    private static final Map<Class, Map<String, Field>> FIELDS = new HashMap<Class, Map<String, Field>>();

    private final Context context;
    private final RpcConnection connection;
    /**
     * May be null; every listener call in call is guarded, so a null listener just skips the task
     * and session hooks.
     */
    private final AuthProtocolHandler listener;
    /**
     * Sent as the request "headers" member; replaced by the headers of each successful response.
     */
    private HashMap headers = new HashMap();
    /**
     * JSON-RPC ids count from 0 upward per client instance; nextId is synchronized so two threads
     * calling at once get distinct ids.
     */
    private long requestId = 0L;

    protected TelenorJsonRpcClient(Context context, RpcConnection connection, AuthProtocolHandler listener) {
        this.context = context;
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final Object getValue(String key) {
        // Before any call this sees only what putValue stored; after a successful call it returns
        // the header values the server sent, each read as a string.
        return headers.get(key);
    }

    @Override
    public final void putValue(String key, Object value) {
        // A value stored here goes out in the next request's headers member; a successful response
        // then replaces the whole map, so a key the server does not send back is gone afterwards.
        headers.put(key, value);
    }

    private synchronized long nextId() {
        return requestId++;
    }

    /**
     * Runs one remote call. params are name/value pairs; null values are left out. Returns the
     * result read as resultType (null for a method without result). Failures reach the caller as
     * ClientException, unchecked by the interface methods; INVALID_SESSION resets the session.
     */
    protected final Object call(String method, Class resultType, Object... params) {
        // Declared outside the inner try so the catch block can close whichever stream was opened;
        // if one was never opened, closing null throws and that is swallowed.
        JsonStreamReader reader = null;
        JsonStreamWriter writer = null;
        try {
            try {
                // Both hooks run before the request stream opens, so anything processChallenge
                // stores through putValue is already in the headers written below.
                if (listener != null) {
                    listener.startTask(this, method);
                    listener.processChallenge(this, method);
                }
                writer = new JsonStreamWriter(context, connection.openRequestStream());
                writer.beginObject();
                writer.writeKey("jsonrpc");
                writer.writeString("2.0");
                if (headers != null && !headers.isEmpty()) {
                    writer.writeKey("headers");
                    write(writer, headers);
                }
                writer.writeKey("method");
                writer.writeString(method);
                writer.writeKey("params");
                writer.beginObject();
                // Params are taken as (name, value) pairs; an odd trailing name is ignored and a
                // null value drops its name. For call(m, T, "a", 1, "b", null, "c") the params
                // object is {"a":1}.
                for (int i = 0; i + 1 < params.length; i += 2) {
                    if (params[i + 1] != null) {
                        writer.writeKey((String) params[i]);
                        write(writer, params[i + 1]);
                    }
                }
                writer.endObject();
                writer.writeKey("id");
                writer.writeNumber(String.valueOf(nextId()));
                writer.endObject();
                // The request is closed in full before the response stream is opened, so each call
                // sends one complete request and then reads one response.
                writer.close();

                reader = new JsonStreamReader(context, connection.openResponseStream());
                reader.beginObject();
                reader.readKey("jsonrpc");
                reader.readValueForKey("2.0");
                // An error member right after jsonrpc aborts the call with the server's code and
                // message; the headers stay as they were, because the replacement below is never
                // reached.
                if (reader.isNextKey("error")) {
                    throw readError(reader);
                }
                // Reset even when the response has no headers member, so in that case the next
                // request goes out with no headers at all.
                headers = new HashMap();
                if (reader.isNextKey("headers")) {
                    reader.readKey("headers");
                    reader.beginObject();
                    while (!reader.isObjectEnd()) {
                        String key = reader.readKeyName();
                        headers.put(key, reader.readStringValue());
                    }
                    reader.skipValue();
                }
                String resultKey = reader.readKeyName();
                // Accepts "result" or "result-" plus a class name; the suffix gives the item class
                // of a list result, so "result-AccountTN" makes an ArrayList result hold AccountTN
                // items.
                if (!resultKey.equals("result") && !resultKey.startsWith("result-")) {
                    throw new ClientException("Expected key 'result', but found key: '" + resultKey + "'");
                }
                // A void method passes null, read as Object.class: a JSON null result returns
                // null, any other value throws ClientException.
                Object result = read(reader, resultType == null ? Object.class : resultType,
                        elementClass(resultKey, null, getClass()));
                reader.readKey("id");
                reader.readNumberValue();
                reader.close();
                if (listener != null) {
                    // Success is reported through failTask as well, with a null exception.
                    listener.failTask(this, method, null);
                }
                return result;
            } catch (Exception ex) {
                if (listener != null) {
                    listener.failTask(this, method, ex);
                }
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
                // Anything that is not a ClientException, such as an I/O or reflection failure, is
                // wrapped with its cause so callers only ever see ClientException.
                if (!(ex instanceof ClientException)) {
                    throw new ClientException("Unable to execute method: " + ex.getMessage(), ex);
                }
                ClientException cex = (ClientException) ex;
                // Only this error code, and only with a listener present, triggers resetSession;
                // the exception is still rethrown afterwards.
                if (ResultCodes.CODE_100102.equals(cex.getErrorCode()) && listener != null) {
                    listener.resetSession(this, method);
                }
                throw cex;
            }
        } catch (Throwable t) {
            // sneakyThrow rethrows any Throwable although call declares no throws clause; it never
            // returns, so the throw keyword here only satisfies the compiler.
            throw TelenorJsonRpcClient.<RuntimeException>sneakyThrow(t);
        }
    }

    private static ClientException readError(JsonStreamReader reader) throws Exception {
        reader.readKey("error");
        reader.beginObject();
        reader.readKey("code");
        // The code is read as an Integer; the message may be JSON null, which yields a
        // ClientException with a null message.
        Integer code = (Integer) reader.readValue(Integer.class);
        reader.readKey("message");
        String message = null;
        if (reader.isNextNull()) {
            reader.readNullValue();
        } else {
            message = reader.readStringValue();
        }
        reader.skipValue();
        return new ClientException(code, message);
    }

    private static boolean isScalar(Class type) {
        // Calendar and every Number subclass, Byte and Double included, count as scalars and go
        // straight to the writer.
        return type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == Character.class || Calendar.class.isAssignableFrom(type);
    }

    /**
     * Writes any argument: scalars and lists of scalars through the writer itself, maps and
     * transfer objects as JSON objects (transfer objects by their non-null fields).
     */
    private static void write(JsonStreamWriter writer, Object value) throws Exception {
        if (value == null || isScalar(value.getClass())) {
            writer.writeValue(value);
        } else if (value instanceof ArrayList) {
            ArrayList list = (ArrayList) value;
            boolean scalars = true;
            for (Object item : list) {
                // A single non-scalar item sends the whole list down the element-by-element path;
                // an empty list stays on the scalar path.
                scalars &= item == null || isScalar(item.getClass());
            }
            if (scalars) {
                writer.writeValue(list);
                return;
            }
            writer.beginArray();
            for (Object item : list) {
                write(writer, item);
            }
            writer.endArray();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() == null) {
                    // Header and map keys must be non-null strings; a null key fails the whole
                    // request before the call completes.
                    throw new ClientException("Header with null key found.");
                }
                writer.writeKey((String) entry.getKey());
                write(writer, entry.getValue());
            }
            writer.endObject();
        } else {
            writer.beginObject();
            // Only non-null field values are written, in the cached field order, subclass fields
            // before superclass fields.
            for (Map.Entry<String, Field> entry : fields(value.getClass()).entrySet()) {
                Object fieldValue = entry.getValue().get(value);
                if (fieldValue != null) {
                    writer.writeKey(entry.getKey());
                    write(writer, fieldValue);
                }
            }
            writer.endObject();
        }
    }

    /**
     * Reads a value of the given type; element is the class of a list's items.
     */
    private static Object read(JsonStreamReader reader, Class type, Class element) throws Exception {
        if (reader.isNextNull()) {
            reader.readNullValue();
            return null;
        }
        // Without an element class, items are read as String, so an untyped list of numbers or
        // objects fails to read.
        if (type == ArrayList.class || type == java.util.List.class) {
            ArrayList list = new ArrayList();
            reader.beginArray();
            while (!reader.isArrayEnd()) {
                list.add(read(reader, element == null ? String.class : element, null));
            }
            reader.endArray();
            return list;
        }
        if (isScalar(type)) {
            return reader.readValue(type);
        }
        // Reached only for the void case, after a non-null value has been seen.
        if (type == Object.class) {
            throw new ClientException("Unexpected result for a method without result.");
        }
        // Transfer classes need an accessible no-argument constructor; a key with no matching
        // field fails the read instead of being skipped.
        Object result = type.newInstance();
        Map<String, Field> fields = fields(type);
        reader.beginObject();
        while (!reader.isObjectEnd()) {
            String key = reader.readKeyName();
            // A key "items-TransactionTN" looks up field items, and the full key is passed on so
            // elementClass can use the suffix.
            int dash = key.indexOf('-');
            Field field = fields.get(dash < 0 ? key : key.substring(0, dash));
            if (field == null) {
                throw new ClientException("Unknown field '" + key + "' of " + type.getSimpleName());
            }
            field.set(result, read(reader, field.getType(), elementClass(key, field, type)));
        }
        reader.skipValue();
        return result;
    }

    /**
     * The item class of a list: named after '-' in its key, else the field's type argument.
     */
    private static Class elementClass(String key, Field field, Class owner) throws ClassNotFoundException {
        int dash = key.indexOf('-');
        if (dash >= 0) {
            String name = key.substring(dash + 1);
            // Searched in this order and the first hit wins; "String" resolves to java.lang.String
            // only if no class of that name sits in the owner's package or the two data packages,
            // and an unknown name throws ClassNotFoundException, which call wraps.
            String[] packages = {owner.getPackage().getName(), "hr.fenlevik.mobile.smap.services.telenor.client.android.data",
                    "hr.fenlevik.mobile.smap.services.extended.client.android.data", "java.lang", "java.util"};
            for (String pkg : packages) {
                try {
                    return Class.forName(pkg + "." + name);
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
            throw new ClassNotFoundException(name);
        }
        if (field != null) {
            Type generic = field.getGenericType();
            if (generic instanceof ParameterizedType) {
                // Only the first type argument counts, and only when it is a plain class; a
                // wildcard or type variable gives null, so items are read as String.
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class) arg;
                }
            }
        }
        return null;
    }

    /**
     * The instance fields of a transfer object and its superclasses, by name.
     */
    private static Map<String, Field> fields(Class type) {
        synchronized (FIELDS) {
            Map<String, Field> result = FIELDS.get(type);
            if (result == null) {
                result = new LinkedHashMap<String, Field>();
                // Walks from the class up to Object, so a subclass field hides a superclass field
                // of the same name; static, transient and synthetic fields are skipped.
                for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int mod = field.getModifiers();
                        if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
                                && !result.containsKey(field.getName())) {
                            // Lets write and read reach private fields through the cached Field
                            // objects.
                            field.setAccessible(true);
                            result.put(field.getName(), field);
                        }
                    }
                }
                FIELDS.put(type, result);
            }
            return result;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
