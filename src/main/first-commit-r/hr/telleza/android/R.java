package hr.telleza.android;

public final class R {
    private R() {}
}
