package hr.telleza.android.widget;

/** Directions used by the sliding drawer. */
@SuppressWarnings("javadoc")
public enum Direction {

    /**
     * Only TOP, LEFT, BOTTOM and RIGHT have case numbers in DirectionSwitchMap.
     */
    TOP, LEFT, BOTTOM, RIGHT, FRONT, BACK, CENTER
}
