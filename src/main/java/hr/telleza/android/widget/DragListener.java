package hr.telleza.android.widget;

/**
 * Declares no methods; it only tags a type that DynamicListView accepts as its drag listener.
 */
public interface DragListener {
}
