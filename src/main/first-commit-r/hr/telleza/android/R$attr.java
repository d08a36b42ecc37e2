/*
 * Declares one int id per attribute name; R$styleable builds its int arrays from these constants,
 * and an index constant there gives the position of each id in its array. These are static final
 * int literals, so each Java class that reads one copies the value when that class is compiled,
 * and a changed value reaches only code compiled after the change. The order of declarations here
 * is free; the order that matters is the ascending order of the ids inside each R$styleable array.
 */
package hr.telleza.android;

/**
 * Attributes available to XML files.
 */
public final class R$attr {
    /**
     * Apart from ac_font, the ac_ constants make up R$styleable.DirectionSlidingDrawer in the
     * listed order, so ac_allowSingleTap sits at index 0 and ac_topOffset at index 7.
     */
    public static final int ac_allowSingleTap = 2130968595;
    public static final int ac_animateOnClick = 2130968596;
    public static final int ac_bottomOffset = 2130968597;
    public static final int ac_content = 2130968598;
    /**
     * ac_font is the only entry of eight one-element arrays such as R$styleable.FontButton, so its
     * index is 0 in each of them.
     */
    public static final int ac_font = 2130968599;
    public static final int ac_handle = 2130968600;
    public static final int ac_handlePoint = 2130968601;
    public static final int ac_orientation = 2130968602;
    public static final int ac_topOffset = 2130968603;

    public static final int alpha = 2130968644;

    /**
     * AmountEditStyle, BarCode128CStyle, CompoundIconButtonStyle and DirectionSlidingDrawerStyle
     * make up R$styleable.WidgetStyles, taking indices 0 to 3 by ascending value.
     */
    public static final int AmountEditStyle = 2130968576;

    public static final int BarCode128CStyle = 2130968577;

    public static final int bgColor = 2130968710;

    public static final int CompoundIconButtonStyle = 2130968578;

    public static final int cancelButtonText = 2130968750;
    public static final int currency = 2130968881;
    public static final int currencyGravity = 2130968882;
    public static final int current = 2130968883;
    public static final int coordinatorLayoutStyle = 2130968862;

    public static final int DirectionSlidingDrawerStyle = 2130968579;

    public static final int dateFormat = 2130968896;
    public static final int decimalPlaces = 2130968901;
    public static final int decimalSeparator = 2130968902;
    public static final int delay = 2130968906;
    public static final int dialogTitle = 2130968913;

    /**
     * The eight Font...Style constants have consecutive values, 2130968580 to 2130968587, and form
     * R$styleable.FontView in that value order.
     */
    public static final int FontAutoCompleteTextViewStyle = 2130968580;
    public static final int FontButtonStyle = 2130968581;
    public static final int FontCheckBoxStyle = 2130968582;
    /**
     * font follows five literal ids in R$styleable.FontFamilyFont, so
     * R$styleable.FontFamilyFont_font is 5.
     */
    public static final int font = 2130969011;
    public static final int fontProviderAuthority = 2130969013;
    public static final int fontProviderCerts = 2130969014;
    public static final int fontProviderFetchStrategy = 2130969015;
    public static final int fontProviderFetchTimeout = 2130969016;
    public static final int fontProviderPackage = 2130969017;
    public static final int fontProviderQuery = 2130969018;
    public static final int FontCheckedTextViewStyle = 2130968583;
    public static final int FontEditTextStyle = 2130968584;
    public static final int fontStyle = 2130969019;
    public static final int fontVariationSettings = 2130969020;
    public static final int fontWeight = 2130969021;
    public static final int FontRadioButtonStyle = 2130968585;
    public static final int FontTextViewStyle = 2130968586;
    public static final int FontToggleButtonStyle = 2130968587;

    public static final int iconBackground = 2130969055;
    public static final int iconSrc = 2130969060;
    public static final int iconWidth = 2130969064;

    public static final int keylines = 2130969106;

    /**
     * The six layout_ constants fill slots 1 to 6 of R$styleable.CoordinatorLayout_Layout; slot 0
     * holds a literal id.
     */
    public static final int layout_anchor = 2130969119;
    public static final int layout_anchorGravity = 2130969120;
    public static final int layout_behavior = 2130969121;
    public static final int layout_dodgeInsetEdges = 2130969166;
    public static final int layout_insetEdge = 2130969175;
    public static final int layout_keyline = 2130969176;
    public static final int leftButtonEnabled = 2130969180;
    public static final int leftButtonText = 2130969181;
    public static final int leftButtonVisible = 2130969182;
    public static final int lineColor = 2130969186;

    public static final int max = 2130969239;
    public static final int maxAmount = 2130969242;
    public static final int maxDate = 2130969245;
    public static final int maxHeight = 2130969246;
    public static final int min = 2130969253;
    public static final int minDate = 2130969254;

    public static final int outerPadding = 2130969293;

    public static final int prependDayOfWeek = 2130969331;

    public static final int selectedIndex = 2130969370;
    public static final int setButtonText = 2130969375;
    public static final int shuffle = 2130969392;
    public static final int statusBarBackground = 2130969421;

    public static final int thousandsSeparator = 2130969507;
    public static final int ttcIndex = 2130969567;

    private R$attr() {}
}
