/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package hr.fenlevik.mobile.smap.http.header;

public interface ConnectionHandler {
}
