/*
 * Pairs each int array of attribute ids with int index constants named Array_attribute, and each
 * such constant holds the position of that attribute inside Array: AmountEdit_maxAmount is 4, and
 * AmountEdit[4] is R$attr.maxAmount. Array entries are either R$attr constants or literal ids, and
 * the index constants for literal entries carry an android_ infix, as in
 * ColorStateListItem_android_color. In every array the ids ascend, and every index constant here
 * matches its entry's position, so an added attribute must go in value order and the indices after
 * it must shift with it.
 */
package hr.telleza.android;

public final class R$styleable {
    /**
     * The AmountEdit indices 0 to 5 follow R$attr value order, with currency (2130968881) first
     * and thousandsSeparator (2130969507) last.
     */
    public static final int AmountEdit_currency = 0;

    public static final int AmountEdit_currencyGravity = 1;

    public static final int AmountEdit_decimalPlaces = 2;

    public static final int AmountEdit_decimalSeparator = 3;

    public static final int AmountEdit_maxAmount = 4;

    public static final int AmountEdit_thousandsSeparator = 5;

    /**
     * bgColor, at 2130968710, sorts before lineColor, at 2130969186, so it takes index 0 in
     * BarCode128C.
     */
    public static final int BarCode128C_bgColor = 0;

    public static final int BarCode128C_lineColor = 1;

    /**
     * These three are declared out of order but still match ColorStateListItem: the two literal
     * ids take indices 0 and 1, and R$attr.alpha, the largest value, takes 2.
     */
    public static final int ColorStateListItem_alpha = 2;
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_alpha = 1;
    /**
     * The CompoundIconButton indices 0 to 3 follow iconBackground, iconSrc, iconWidth and
     * outerPadding in ascending value.
     */
    public static final int CompoundIconButton_iconBackground = 0;
    public static final int CompoundIconButton_iconSrc = 1;
    public static final int CompoundIconButton_iconWidth = 2;
    public static final int CompoundIconButton_outerPadding = 3;
    public static final int CoordinatorLayout_keylines = 0;

    public static final int CoordinatorLayout_statusBarBackground = 1;

    /**
     * These seven are declared out of order, but the CoordinatorLayout_Layout indices still cover
     * 0 to 6 once each: the literal id at 0, then layout_anchor 1, anchorGravity 2, behavior 3,
     * dodgeInsetEdges 4, insetEdge 5 and keyline 6.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    /**
     * The DateEditPicker indices 0 to 5 are cancelButtonText, dateFormat, maxDate, minDate,
     * prependDayOfWeek and setButtonText, in ascending R$attr value.
     */
    public static final int DateEditPicker_cancelButtonText = 0;

    public static final int DateEditPicker_dateFormat = 1;

    public static final int DateEditPicker_maxDate = 2;

    public static final int DateEditPicker_minDate = 3;

    public static final int DateEditPicker_prependDayOfWeek = 4;

    public static final int DateEditPicker_setButtonText = 5;

    /**
     * DefaultPicker and DelayButton each hold one attribute, so their only index is 0.
     */
    public static final int DefaultPicker_dialogTitle = 0;

    public static final int DelayButton_delay = 0;

    /**
     * The DirectionSlidingDrawer indices 0 to 7 track the ac_ attributes from ac_allowSingleTap
     * (2130968595) to ac_topOffset (2130968603); ac_font, at 2130968599, falls between them
     * numerically but is not in this array.
     */
    public static final int DirectionSlidingDrawer_ac_allowSingleTap = 0;

    public static final int DirectionSlidingDrawer_ac_animateOnClick = 1;

    public static final int DirectionSlidingDrawer_ac_bottomOffset = 2;

    public static final int DirectionSlidingDrawer_ac_content = 3;

    public static final int DirectionSlidingDrawer_ac_handle = 4;

    public static final int DirectionSlidingDrawer_ac_handlePoint = 5;

    public static final int DirectionSlidingDrawer_ac_orientation = 6;

    public static final int DirectionSlidingDrawer_ac_topOffset = 7;

    public static final int EditPicker_selectedIndex = 0;

    /**
     * Every Font... widget array holds R$attr.ac_font alone, so each of these ac_font indices is
     * 0; those arrays are separate objects with equal contents.
     */
    public static final int FontAutoCompleteTextView_ac_font = 0;

    public static final int FontButton_ac_font = 0;


    public static final int FontCheckBox_ac_font = 0;

    public static final int FontCheckedTextView_ac_font = 0;

    public static final int FontEditText_ac_font = 0;

    /**
     * The FontFamily indices 0 to 5 map the six fontProvider attributes in their consecutive value
     * order, 2130969013 to 2130969018.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    /**
     * FontFamilyFont lists its five literal ids first, each smaller than any R$attr value here,
     * then R$attr.font, fontStyle, fontVariationSettings, fontWeight and ttcIndex, giving ten
     * entries at indices 0 to 9. Declaring it before the other arrays needs no special order,
     * because its R$attr references are compile-time constants.
     */
    public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, R$attr.font, R$attr.fontStyle,
            R$attr.fontVariationSettings, R$attr.fontWeight, R$attr.ttcIndex};
    /**
     * android_fontWeight is 1 and android_fontStyle is 2, while the R$attr pair runs fontStyle 6
     * before fontWeight 8; each index follows its own entry's value, not the order of the other
     * pair.
     */
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontRadioButton_ac_font = 0;
    public static final int FontTextView_ac_font = 0;
    public static final int FontToggleButton_ac_font = 0;
    /**
     * The FontView indices 0 to 7 follow the Font...Style attributes in their consecutive values,
     * 2130968580 to 2130968587.
     */
    public static final int FontView_FontAutoCompleteTextViewStyle = 0;

    public static final int FontView_FontButtonStyle = 1;

    public static final int FontView_FontCheckBoxStyle = 2;

    public static final int FontView_FontCheckedTextViewStyle = 3;

    public static final int FontView_FontEditTextStyle = 4;

    public static final int FontView_FontRadioButtonStyle = 5;

    public static final int FontView_FontTextViewStyle = 6;

    public static final int FontView_FontToggleButtonStyle = 7;

    /**
     * In NumberRangeEdit, current is 0, max is 1 and min is 2, the ascending order of 2130968883,
     * 2130969239 and 2130969253.
     */
    public static final int NumberRangeEdit_current = 0;
    public static final int NumberRangeEdit_max = 1;
    public static final int NumberRangeEdit_min = 2;
    /**
     * The VirtualPad indices run 0 to 4; maxHeight, at 3, sits between leftButtonVisible and
     * shuffle by value.
     */
    public static final int VirtualPad_leftButtonEnabled = 0;

    public static final int VirtualPad_leftButtonText = 1;

    public static final int VirtualPad_leftButtonVisible = 2;

    public static final int VirtualPad_maxHeight = 3;

    public static final int VirtualPad_shuffle = 4;
    /**
     * The WidgetStyles indices 0 to 3 match the four ...Style attributes, whose values run
     * consecutively from 2130968576 to 2130968579.
     */
    public static final int WidgetStyles_AmountEditStyle = 0;
    public static final int WidgetStyles_BarCode128CStyle = 1;
    public static final int WidgetStyles_CompoundIconButtonStyle = 2;
    public static final int WidgetStyles_DirectionSlidingDrawerStyle = 3;

    /**
     * These arrays are filled in the static initializer when R$styleable is initialized; the index
     * constants above them are compile-time constants, so reading one does not need that
     * initialization.
     */
    public static final int[] AmountEdit = {
            R$attr.currency, R$attr.currencyGravity, R$attr.decimalPlaces,
            R$attr.decimalSeparator, R$attr.maxAmount, R$attr.thousandsSeparator};
    public static final int[] BarCode128C = {
            R$attr.bgColor, R$attr.lineColor};
    public static final int[] ColorStateListItem = {
            0x010101a5, 0x0101031f, R$attr.alpha};
    public static final int[] CompoundIconButton = {
            R$attr.iconBackground, R$attr.iconSrc, R$attr.iconWidth, R$attr.outerPadding};
    public static final int[] CoordinatorLayout = {
            R$attr.keylines, R$attr.statusBarBackground};
    public static final int[] CoordinatorLayout_Layout = {
            0x010100b3, R$attr.layout_anchor,
            R$attr.layout_anchorGravity, R$attr.layout_behavior,
            R$attr.layout_dodgeInsetEdges, R$attr.layout_insetEdge,
            R$attr.layout_keyline};
    public static final int[] DateEditPicker = {
            R$attr.cancelButtonText, R$attr.dateFormat, R$attr.maxDate, R$attr.minDate,
            R$attr.prependDayOfWeek, R$attr.setButtonText};
    public static final int[] DefaultPicker = {
            R$attr.dialogTitle};
    public static final int[] DelayButton = {
            R$attr.delay};
    public static final int[] DirectionSlidingDrawer = {
            R$attr.ac_allowSingleTap, R$attr.ac_animateOnClick, R$attr.ac_bottomOffset,
            R$attr.ac_content, R$attr.ac_handle, R$attr.ac_handlePoint, R$attr.ac_orientation,
            R$attr.ac_topOffset};
    public static final int[] EditPicker = {
            R$attr.selectedIndex};
    public static final int[] FontAutoCompleteTextView = {
            R$attr.ac_font};
    public static final int[] FontButton = {
            R$attr.ac_font};
    public static final int[] FontCheckBox = {
            R$attr.ac_font};
    public static final int[] FontCheckedTextView = {
            R$attr.ac_font};
    public static final int[] FontEditText = {
            R$attr.ac_font};
    public static final int[] FontFamily = {
            R$attr.fontProviderAuthority, R$attr.fontProviderCerts,
            R$attr.fontProviderFetchStrategy, R$attr.fontProviderFetchTimeout,
            R$attr.fontProviderPackage, R$attr.fontProviderQuery};
    public static final int[] FontRadioButton = {
            R$attr.ac_font};
    public static final int[] FontTextView = {
            R$attr.ac_font};
    public static final int[] FontToggleButton = {
            R$attr.ac_font};
    public static final int[] FontView = {
            R$attr.FontAutoCompleteTextViewStyle, R$attr.FontButtonStyle, R$attr.FontCheckBoxStyle,
            R$attr.FontCheckedTextViewStyle, R$attr.FontEditTextStyle,
            R$attr.FontRadioButtonStyle, R$attr.FontTextViewStyle,
            R$attr.FontToggleButtonStyle};
    /**
     * GradientColor holds only literal ids, twelve in ascending order, matched by the
     * GradientColor_android_ indices 0 to 11 below.
     */
    public static final int[] GradientColor = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513};
    /**
     * GradientColorItem starts with the same literal, 0x010101a5, as ColorStateListItem, and in
     * both cases the index constant for it is android_color at 0.
     */
    public static final int[] GradientColorItem = {
            0x010101a5, 0x01010514};
    public static final int[] NumberRangeEdit = {
            R$attr.current, R$attr.max, R$attr.min};
    public static final int[] VirtualPad = {
            R$attr.leftButtonEnabled, R$attr.leftButtonText, R$attr.leftButtonVisible,
            R$attr.maxHeight, R$attr.shuffle};
    public static final int[] WidgetStyles = {
            R$attr.AmountEditStyle, R$attr.BarCode128CStyle,
            R$attr.CompoundIconButtonStyle, R$attr.DirectionSlidingDrawerStyle};
    /**
     * startColor 0 and endColor 1 come first, then type, centerX, centerY, gradientRadius,
     * tileMode, centerColor, startX, startY, endX and endY up to 11, each matching one slot of
     * GradientColor.
     */
    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_type = 2;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;

    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;

    private R$styleable() {}
}
