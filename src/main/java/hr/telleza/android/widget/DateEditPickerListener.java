package hr.telleza.android.widget;

/** Listener notified with the date picker on a date pick event. */
@SuppressWarnings("javadoc")
public interface DateEditPickerListener {

    /**
     * Receives the picker itself, so one listener can serve several pickers.
     */
    void onPick(DateEditPicker picker);
}
