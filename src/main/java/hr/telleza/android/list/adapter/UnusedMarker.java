package hr.telleza.android.list.adapter;

/**
 * Declares an empty package-private final class with no members.
 */
final class UnusedMarker {
}
