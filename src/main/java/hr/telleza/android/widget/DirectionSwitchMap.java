package hr.telleza.android.widget;

/** Maps {@link Direction} ordinals to switch case numbers. */
final class DirectionSwitchMap {

    /**
     * Indexed by ordinal. FRONT, BACK and CENTER keep 0, which matches no case number.
     */
    static final int[] $SwitchMap$hr$telleza$android$widget$Direction = new int[Direction.values().length];

    static {
        // Each entry has its own try, so one missing constant leaves only its slot at 0 and the
        // rest are still filled.
        try {
            $SwitchMap$hr$telleza$android$widget$Direction[Direction.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$hr$telleza$android$widget$Direction[Direction.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$hr$telleza$android$widget$Direction[Direction.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$hr$telleza$android$widget$Direction[Direction.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
