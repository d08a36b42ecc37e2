package hr.telleza.android.jimba.telenor.payments.p2p;

/**
 * Marks an {@link android.app.Activity} that hosts an {@link EmailChooseDialog}
 */
public interface ContactPickerHost {
}
