/*
 * Lists whether a response uses the event input, the time input, both, or neither.
 */
package hr.telleza.android.response;

enum OtpMode {
    TIME_ONLY,
    EVENT_ONLY,
    EVENT_AND_TIME,
    NONE
}
