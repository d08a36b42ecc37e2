package hr.telleza.android.installationinfo;

public final class R {

    private R() {
    }

}
