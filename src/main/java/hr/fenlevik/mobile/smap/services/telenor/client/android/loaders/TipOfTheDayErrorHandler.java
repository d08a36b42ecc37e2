package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

// Marker interface: only its presence is checked when loading fails.
public interface TipOfTheDayErrorHandler {
}
