package hr.fenlevik.mobile.smap.transport.http;

/**
 * One request header that HttpStreamProxy sets on its connection.
 */
final class HttpHeader {
    final String name;
    final String value;

    HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
