/*
 * Maps style resource names to the integer IDs that Android resource APIs take, as compile-time
 * int constants in one final holder that cannot be instantiated. A field such as AppTheme is the
 * kind of value passed to Context.setTheme, to a ContextThemeWrapper, or as the defStyleRes
 * argument of obtainStyledAttributes; the framework then resolves it against the packaged resource
 * table. Nothing here changes at runtime and no call order applies. What matters is that each
 * number equals the ID this app's resource table gives that style. Every value shares the upper 16
 * bits 0x7F11 and differs only in the low entry index, which runs from 0 to 807.
 */
package rs.brarilor;

/**
 * The class is final, its only constructor is private and it has no instance members, so nothing
 * can subclass or create it. Code reads its fields statically, as in R$style.AppTheme; the dollar
 * sign is an ordinary identifier character and must be written out in such references. The fields
 * are plain int, so the compiler accepts any int where one of them is expected. A layout or string
 * ID used in place of a style ID therefore compiles and only misbehaves when the framework looks
 * it up.
 */
public final class R$style {
    /**
     * Each field is static final and initialised with an int literal, which makes it a
     * compile-time constant. javac copies the number into every class that reads it, so a changed
     * value reaches callers only after they are recompiled, and any of these fields can serve as a
     * switch case label. ActionBarStyle holds the smallest value, 2131820544, which is 0x7F110000,
     * entry index 0. Subtracting that base gives any field's index: AppTheme at 2131820555 is
     * index 11.
     */
    public static final int ActionBarStyle = 2131820544;
    /**
     * From ActionBarStyle through AppBaseTheme, eleven fields, the values rise by exactly one per
     * line from 2131820544 to 2131820554. For this stretch, list position and entry index agree,
     * but the next three fields show that this does not hold across the class.
     */
    public static final int ActionButtonStyle = 2131820545;
    public static final int AlertDialog_AppCompat = 2131820546;
    public static final int AlertDialog_AppCompat_Light = 2131820547;
    public static final int AndroidThemeColorAccentYellow = 2131820548;
    public static final int Animation_AppCompat_Dialog = 2131820549;
    public static final int Animation_AppCompat_DropDownUp = 2131820550;
    public static final int Animation_AppCompat_Tooltip = 2131820551;
    public static final int Animation_Design_BottomSheetDialog = 2131820552;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2131820553;
    public static final int AppBaseTheme = 2131820554;
    /**
     * AppTheme is 2131820555, index 11. By value the order is AppTheme, then AppTheme_Tabs at
     * 2131820556, then AppThemeNoActionBar at 2131820557, yet the list shows AppThemeNoActionBar
     * first. The listing does not follow the numbers, so reading an ID off a neighbour's position
     * picks the wrong style.
     */
    public static final int AppTheme = 2131820555;
    public static final int AppThemeNoActionBar = 2131820557;
    /**
     * Swapping the values of AppTheme_Tabs and AppThemeNoActionBar would still compile and run,
     * but each name would then apply the other's theme. Such a mistake surfaces only in what is
     * drawn on screen, never as an error.
     */
    public static final int AppTheme_Tabs = 2131820556;
    /**
     * Base_AlertDialog_AppCompat takes 2131820558, one above AppThemeNoActionBar. The following
     * Base_ fields rise one per line through Base_CardView at 2131820563, where another
     * out-of-order pair begins.
     */
    public static final int Base_AlertDialog_AppCompat = 2131820558;
    public static final int Base_AlertDialog_AppCompat_Light = 2131820559;
    public static final int Base_Animation_AppCompat_Dialog = 2131820560;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131820561;
    public static final int Base_Animation_AppCompat_Tooltip = 2131820562;
    public static final int Base_CardView = 2131820563;
    /**
     * This field is listed before Base_DialogWindowTitle_AppCompat but holds 2131820565, one above
     * that field's 2131820564. By value, the name continued with an underscore comes first here,
     * as with AppTheme_Tabs. Copying values by list order would swap the two styles.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131820565;
    public static final int Base_DialogWindowTitle_AppCompat = 2131820564;
    /**
     * The Icon, Panel and Text entries take 2131820566, 2131820567 and 2131820568. The unprefixed
     * MaterialAlertDialog_MaterialComponents_Title_ trio further down holds 2131820813, 2131820815
     * and 2131820817, a separate set of IDs, so the Base_ prefix cannot be added or dropped when
     * referencing one.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131820566;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131820567;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131820568;
    /**
     * The Base_TextAppearance_ run is gap-free, 52 fields from 2131820569 to 2131820620, and here
     * list order and value order agree line for line. For example,
     * Base_TextAppearance_AppCompat_Large, eleven lines below, is 2131820580.
     */
    public static final int Base_TextAppearance_AppCompat = 2131820569;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131820570;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131820571;
    public static final int Base_TextAppearance_AppCompat_Button = 2131820572;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131820573;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131820574;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131820575;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131820576;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131820577;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131820578;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131820579;
    public static final int Base_TextAppearance_AppCompat_Large = 2131820580;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131820581;
    /**
     * This Light_ pair, 2131820582 and 2131820583, is distinct from
     * Base_TextAppearance_AppCompat_Widget_PopupMenu_Large and _Small at 2131820610 and
     * 2131820611. The names differ only by the Light_ segment, and choosing the wrong one still
     * yields a valid style, so nothing flags the mix-up.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820582;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820583;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131820584;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131820585;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131820586;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131820587;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131820588;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131820589;
    public static final int Base_TextAppearance_AppCompat_Small = 2131820590;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131820591;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131820592;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131820593;
    public static final int Base_TextAppearance_AppCompat_Title = 2131820594;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131820595;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131820596;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820597;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820598;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820599;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820600;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820601;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820602;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820603;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131820604;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820605;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131820606;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131820607;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131820608;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820609;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820610;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820611;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131820612;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820613;
    /**
     * The four Base_TextAppearance_MaterialComponents_ entries take 2131820614 to 2131820617. The
     * unprefixed TextAppearance_MaterialComponents_Badge, Button, Headline6 and Subtitle2 lower
     * down hold 2131820985, 2131820988, 2131820996 and 2131820999, so each prefixed and unprefixed
     * pair names two different styles.
     */
    public static final int Base_TextAppearance_MaterialComponents_Badge = 2131820614;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2131820615;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131820616;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131820617;
    /**
     * These three close the Base_TextAppearance_ run at 2131820618 to 2131820620. The next value
     * by number, 2131820621, belongs to Base_Theme_AppCompat, which is listed twelve lines further
     * down.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820618;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820619;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820620;
    /**
     * The twelve Base_ThemeOverlay_ fields are listed ahead of the Base_Theme_ block, but their
     * values, 2131820654 to 2131820665, come after that whole block's range of 2131820621 to
     * 2131820653. Base_ThemeOverlay_AppCompat therefore sits 33 above Base_Theme_AppCompat.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131820654;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131820655;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131820656;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131820657;
    /**
     * The Dialog and Dialog_Alert overlays are 2131820658 and 2131820659. They are unrelated
     * numerically to the Base_Theme_AppCompat_Dialog family at 2131820623 onward, even though the
     * names share the Dialog segments.
     */
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131820658;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131820659;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131820660;
    /**
     * The five MaterialComponents dialog overlays run 2131820661 to 2131820665, in list order. The
     * _Framework pair at 2131820663 and 2131820664 differs from the non-Framework alert overlay at
     * 2131820662 only by that suffix.
     */
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131820661;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820662;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131820663;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131820664;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131820665;
    /**
     * Base_Theme_AppCompat is 2131820621, index 77. It is the lowest value among the Base_Theme_
     * and Base_ThemeOverlay_ fields together, although twelve overlay fields are printed above it.
     */
    public static final int Base_Theme_AppCompat = 2131820621;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131820622;
    public static final int Base_Theme_AppCompat_Dialog = 2131820623;
    /**
     * DialogWhenLarge is listed before the Dialog_ variants but holds 2131820627, after
     * Dialog_Alert at 2131820624, Dialog_FixedSize at 2131820625 and Dialog_MinWidth at
     * 2131820626. The value order again puts the underscore-continued names first.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131820627;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131820624;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131820625;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131820626;
    /**
     * Base_Theme_AppCompat_Light is 2131820628, exactly seven above Base_Theme_AppCompat. Each
     * Light dialog entry keeps that offset: Light_Dialog is 2131820630 against 2131820623, and
     * Light_Dialog_Alert is 2131820631 against 2131820624.
     */
    public static final int Base_Theme_AppCompat_Light = 2131820628;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131820629;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131820630;
    /**
     * Light_DialogWhenLarge holds 2131820634, after the three Light_Dialog_ variants at 2131820631
     * to 2131820633, mirroring the shift seen in the non-Light block.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131820634;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131820631;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131820632;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131820633;
    /**
     * The Base_Theme_MaterialComponents block spans 2131820635 to 2131820653 and adds Bridge
     * variants to the AppCompat layout. Because of those extra entries, its offsets from the
     * AppCompat block are not constant.
     */
    public static final int Base_Theme_MaterialComponents = 2131820635;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131820636;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131820637;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131820638;
    /**
     * DialogWhenLarge holds 2131820643. It is placed by value after Dialog_Alert, Dialog_Bridge,
     * Dialog_FixedSize and Dialog_MinWidth at 2131820639 to 2131820642, which makes it five above
     * Dialog at 2131820638.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131820643;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131820639;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131820640;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131820641;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131820642;
    public static final int Base_Theme_MaterialComponents_Light = 2131820644;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131820645;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131820646;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820647;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131820648;
    /**
     * Light_DialogWhenLarge holds 2131820653, the last value of the Base_Theme_ block. It comes
     * after the four Light_Dialog_ variants at 2131820649 to 2131820652, while Light_Dialog itself
     * is 2131820648.
     */
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131820653;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131820649;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131820650;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131820651;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131820652;
    /**
     * The V14 ThemeOverlay trio, 2131820675 to 2131820677, is listed first but sits after the nine
     * V14 Theme entries at 2131820666 to 2131820674. The digits in these names are part of the
     * identifier only, and nothing in this class chooses among them.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131820675;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820676;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131820677;
    /**
     * Base_V14_Theme_MaterialComponents is 2131820666. From here the nine V14 Theme fields rise
     * one per line to Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge at 2131820674.
     */
    public static final int Base_V14_Theme_MaterialComponents = 2131820666;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131820667;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131820668;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131820669;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131820670;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131820671;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820672;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131820673;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131820674;
    /**
     * The single V21 ThemeOverlay field holds 2131820686, above all eight V21 Theme fields at
     * 2131820678 to 2131820685, again opposite to their printed order.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131820686;
    public static final int Base_V21_Theme_AppCompat = 2131820678;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131820679;
    public static final int Base_V21_Theme_AppCompat_Light = 2131820680;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131820681;
    /**
     * The four V21 MaterialComponents themes take 2131820682 to 2131820685. They directly follow
     * the four V21 AppCompat themes at 2131820678 to 2131820681 with no gap.
     */
    public static final int Base_V21_Theme_MaterialComponents = 2131820682;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131820683;
    public static final int Base_V21_Theme_MaterialComponents_Light = 2131820684;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131820685;
    /**
     * From Base_V22_Theme_AppCompat at 2131820687 through Base_V28_Theme_AppCompat_Light at
     * 2131820695, the values rise by one per line, including the V26 Toolbar widget in the middle.
     */
    public static final int Base_V22_Theme_AppCompat = 2131820687;
    public static final int Base_V22_Theme_AppCompat_Light = 2131820688;
    public static final int Base_V23_Theme_AppCompat = 2131820689;
    public static final int Base_V23_Theme_AppCompat_Light = 2131820690;
    public static final int Base_V26_Theme_AppCompat = 2131820691;
    public static final int Base_V26_Theme_AppCompat_Light = 2131820692;
    /**
     * Four toolbar styles carry near-identical names: this one at 2131820693,
     * Base_V7_Widget_AppCompat_Toolbar at 2131820703, Base_Widget_AppCompat_Toolbar at 2131820760
     * and Widget_AppCompat_Toolbar at 2131821210. Each is a separate ID, so a reference must use
     * the exact field.
     */
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131820693;
    public static final int Base_V28_Theme_AppCompat = 2131820694;
    public static final int Base_V28_Theme_AppCompat_Light = 2131820695;
    /**
     * Base_V7_ comes after Base_V28_ both in the list and by value, because the digits in these
     * names do not order them numerically. The V7 ThemeOverlay entry at 2131820700 is listed first
     * but numbered after the four V7 Theme entries at 2131820696 to 2131820699.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820700;
    public static final int Base_V7_Theme_AppCompat = 2131820696;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131820697;
    public static final int Base_V7_Theme_AppCompat_Light = 2131820698;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820699;
    /**
     * The V7 widget styles for AutoCompleteTextView, EditText and Toolbar take 2131820701 to
     * 2131820703. The unversioned Base_Widget_AppCompat_ counterparts are 2131820714, 2131820729
     * and 2131820760.
     */
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820701;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131820702;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820703;
    /**
     * Base_Widget_AppCompat_ActionBar opens the Base_Widget_AppCompat_ block at 2131820704, index
     * 160. The block runs to the navigation-button toolbar style at 2131820761.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131820704;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131820705;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131820706;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131820707;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131820708;
    public static final int Base_Widget_AppCompat_ActionButton = 2131820709;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131820710;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131820711;
    public static final int Base_Widget_AppCompat_ActionMode = 2131820712;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131820713;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131820714;
    public static final int Base_Widget_AppCompat_Button = 2131820715;
    /**
     * ButtonBar and its AlertDialog variant are printed between Button and Button_Borderless but
     * hold 2131820721 and 2131820722. Read top to bottom, the values jump from 2131820715 to
     * 2131820721 and then fall back to 2131820716 for the five Button_ variants below.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131820721;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131820722;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131820716;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131820717;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820718;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131820719;
    public static final int Base_Widget_AppCompat_Button_Small = 2131820720;
    /**
     * After the Button_ variants end at 2131820720 and the two ButtonBar values are used, the
     * sequence resumes at 2131820723 with the CheckBox style and continues one per line.
     */
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131820723;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131820724;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131820725;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131820726;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131820727;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131820728;
    public static final int Base_Widget_AppCompat_EditText = 2131820729;
    public static final int Base_Widget_AppCompat_ImageButton = 2131820730;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131820731;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131820732;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131820733;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131820734;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820735;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131820736;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131820737;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131820738;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131820739;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131820740;
    public static final int Base_Widget_AppCompat_ListView = 2131820741;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131820742;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131820743;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131820744;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131820745;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131820746;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131820747;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131820748;
    public static final int Base_Widget_AppCompat_RatingBar = 2131820749;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131820750;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131820751;
    public static final int Base_Widget_AppCompat_SearchView = 2131820752;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131820753;
    public static final int Base_Widget_AppCompat_SeekBar = 2131820754;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131820755;
    public static final int Base_Widget_AppCompat_Spinner = 2131820756;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131820757;
    public static final int Base_Widget_AppCompat_TextView = 2131820758;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131820759;
    public static final int Base_Widget_AppCompat_Toolbar = 2131820760;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131820761;
    /**
     * Base_Widget_Design_TabLayout is 2131820762. The thirteen Base_Widget_MaterialComponents_
     * styles after it take 2131820763 to 2131820775 in list order.
     */
    public static final int Base_Widget_Design_TabLayout = 2131820762;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131820763;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131820764;
    public static final int Base_Widget_MaterialComponents_Chip = 2131820765;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131820766;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 2131820767;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131820768;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131820769;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131820770;
    public static final int Base_Widget_MaterialComponents_Slider = 2131820771;
    public static final int Base_Widget_MaterialComponents_Snackbar = 2131820772;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131820773;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131820774;
    public static final int Base_Widget_MaterialComponents_TextView = 2131820775;
    /**
     * From BluePinFieldStyle at 2131820776, the names carry no library prefix, yet they continue
     * the same numeric sequence. These values reflect one resource table and nothing here fixes
     * them, so callers should reference the fields rather than copy numbers.
     */
    public static final int BluePinFieldStyle = 2131820776;
    public static final int ButtonNegativeStyle = 2131820777;
    public static final int ButtonPositiveStyle = 2131820778;
    /**
     * CardView, CardView_Dark and CardView_Light take 2131820779 to 2131820781. They are distinct
     * from Base_CardView at 2131820563, so replacing one name with the other changes the style
     * applied.
     */
    public static final int CardView = 2131820779;
    public static final int CardView_Dark = 2131820780;
    public static final int CardView_Light = 2131820781;
    /**
     * Each base style is followed immediately by its suffixed variants. CompositePaymentFieldStyle
     * is 2131820782, _Disabled is 2131820783 and _ReadOnly is 2131820784.
     */
    public static final int CompositePaymentFieldStyle = 2131820782;
    public static final int CompositePaymentFieldStyle_Disabled = 2131820783;
    public static final int CompositePaymentFieldStyle_ReadOnly = 2131820784;
    /**
     * CompoundEditStyle has four entries, 2131820785 to 2131820788, with _Standard last after
     * _Disabled and _ReadOnly.
     */
    public static final int CompoundEditStyle = 2131820785;
    public static final int CompoundEditStyle_Disabled = 2131820786;
    public static final int CompoundEditStyle_ReadOnly = 2131820787;
    public static final int CompoundEditStyle_Standard = 2131820788;
    public static final int CompoundLabelMultiLineStyle = 2131820789;
    public static final int CompoundLabelStyle = 2131820790;
    public static final int CoolAmountEditStyle = 2131820791;
    public static final int CurrencyTransferRadioButtonStyle = 2131820792;
    /**
     * DialogStyle, DialogThemeBase and DialogTitleStyle take 2131820793 to 2131820795. They are
     * unrelated to the AppCompat and MaterialComponents dialog themes with similar words in their
     * names.
     */
    public static final int DialogStyle = 2131820793;
    public static final int DialogThemeBase = 2131820794;
    public static final int DialogTitleStyle = 2131820795;
    public static final int DocumentItem = 2131820796;
    public static final int EditTextStyle = 2131820797;
    public static final int EmptyTheme = 2131820798;
    /**
     * The seven Font-prefixed widget styles take 2131820799 to 2131820805, consecutive in list
     * order.
     */
    public static final int FontAutoCompleteTextViewStyle = 2131820799;
    public static final int FontButtonStyle = 2131820800;
    public static final int FontCheckBoxStyle = 2131820801;
    public static final int FontCheckedViewStyle = 2131820802;
    public static final int FontEditTextStyle = 2131820803;
    public static final int FontTextStyle = 2131820804;
    public static final int FontToggleButtonStyle = 2131820805;
    public static final int GroupLabelStyle = 2131820806;
    public static final int LabelEditText = 2131820807;
    public static final int ListTextLabel = 2131820808;
    /**
     * The MaterialAlertDialog_MaterialComponents group spans 2131820809 to 2131820818. Each Title_
     * entry is followed directly by its _CenterStacked form, so Icon is 2131820813 and
     * Icon_CenterStacked is 2131820814.
     */
    public static final int MaterialAlertDialog_MaterialComponents = 2131820809;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131820810;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131820811;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131820812;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131820813;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131820814;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131820815;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131820816;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131820817;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131820818;
    /**
     * MyDatePickerStyle at 2131820819 begins a consecutive run through PinLeftButton at
     * 2131820833.
     */
    public static final int MyDatePickerStyle = 2131820819;
    public static final int NewAuthorizationEditTextStyle = 2131820820;
    public static final int NotificationsBellStyle = 2131820821;
    public static final int OTPEditStyle = 2131820822;
    public static final int PaymentArrowItem = 2131820823;
    /**
     * The three PaymentCodeReferenceStyle fields hold 2131820824, 2131820825 for _ReadOnly and
     * 2131820826 for Width200. Here the listing matches the numbers, unlike the AppTheme trio, so
     * list order predicts value order in neither direction.
     */
    public static final int PaymentCodeReferenceStyle = 2131820824;
    public static final int PaymentCodeReferenceStyle_ReadOnly = 2131820825;
    public static final int PaymentCodeReferenceStyleWidth200 = 2131820826;
    public static final int PaymentOptionsStyle = 2131820827;
    /**
     * The six Pin-prefixed button and spacer styles take 2131820828 to 2131820833. PinFieldStyle
     * at 2131820832 is separate from BluePinFieldStyle at 2131820776.
     */
    public static final int PinButton = 2131820828;
    public static final int PinButtonHorizontalSpacer = 2131820829;
    public static final int PinButtonVerticalSpacer = 2131820830;
    public static final int PinDelButton = 2131820831;
    public static final int PinFieldStyle = 2131820832;
    public static final int PinLeftButton = 2131820833;
    /**
     * The fourteen Platform_ fields take 2131820834 to 2131820847 in list order.
     */
    public static final int Platform_AppCompat = 2131820834;
    public static final int Platform_AppCompat_Light = 2131820835;
    public static final int Platform_MaterialComponents = 2131820836;
    public static final int Platform_MaterialComponents_Dialog = 2131820837;
    public static final int Platform_MaterialComponents_Light = 2131820838;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131820839;
    public static final int Platform_ThemeOverlay_AppCompat = 2131820840;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131820841;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131820842;
    public static final int Platform_V21_AppCompat = 2131820843;
    public static final int Platform_V21_AppCompat_Light = 2131820844;
    public static final int Platform_V25_AppCompat = 2131820845;
    public static final int Platform_V25_AppCompat_Light = 2131820846;
    public static final int Platform_Widget_AppCompat_Spinner = 2131820847;
    /**
     * The Popup*, Preference, Preloader* and RegistrationSuccessHeaderStyle fields continue the
     * sequence one per line from 2131820848 to 2131820855.
     */
    public static final int PopupAnimationStyle = 2131820848;
    public static final int PopupBottomKeyStyle = 2131820849;
    public static final int PopupDoneKeyStyle = 2131820850;
    public static final int PopupKeyStyle = 2131820851;
    public static final int Preference_SwitchPreference = 2131820852;
    public static final int PreloaderDialog = 2131820853;
    public static final int PreloaderDialogStyle = 2131820854;
    public static final int RegistrationSuccessHeaderStyle = 2131820855;
    /**
     * The RtlOverlay_ fields begin at 2131820856. The run is consecutive down to
     * Search_DropDown_Text at 2131820869, apart from one entry placed out of order.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820856;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820857;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820858;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820859;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820860;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131820861;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131820862;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820863;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131820864;
    /**
     * SearchView_MagIcon is printed before the Search_DropDown_ entries but holds 2131820870,
     * after those five at 2131820865 to 2131820869.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820870;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820865;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820866;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820867;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820868;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820869;
    /**
     * The two RtlUnderlay_ fields, 2131820871 and 2131820872, follow the last RtlOverlay_ value
     * directly.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820871;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820872;
    public static final int SeekBarCustom = 2131820873;
    /**
     * The fifteen ShapeAppearanceOverlay fields are listed before the ShapeAppearance_ ones, yet
     * hold 2131820880 to 2131820894. The six ShapeAppearance_MaterialComponents_ fields below take
     * the lower 2131820874 to 2131820879.
     */
    public static final int ShapeAppearanceOverlay = 2131820880;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131820881;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 2131820882;
    public static final int ShapeAppearanceOverlay_Cut = 2131820883;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131820884;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131820885;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131820886;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131820887;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131820888;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131820889;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131820890;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131820891;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131820892;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 2131820893;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131820894;
    /**
     * ShapeAppearance_MaterialComponents is 2131820874, one above SeekBarCustom at 2131820873. By
     * value, it starts the shape block, although it is printed after all the overlay entries.
     */
    public static final int ShapeAppearance_MaterialComponents = 2131820874;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131820875;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131820876;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131820877;
    public static final int ShapeAppearance_MaterialComponents_Test = 2131820878;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131820879;
    /**
     * SpinnerStyle through TabRadioButtonStyle take 2131820895 to 2131820902, one per line.
     */
    public static final int SpinnerStyle = 2131820895;
    public static final int StepRadioButtonCloseEnvelopeStyle = 2131820896;
    public static final int StepRadioButtonStyle = 2131820897;
    public static final int SwipeButtonStyle = 2131820898;
    public static final int SwitchLabelStyle = 2131820899;
    public static final int SwitchStyle = 2131820900;
    public static final int SwitchStyleText = 2131820901;
    public static final int TabRadioButtonStyle = 2131820902;
    /**
     * The six TestStyle/TestTheme fields are printed before the Test_ fields but hold 2131820908
     * to 2131820913, after the five Test_ entries at 2131820903 to 2131820907.
     */
    public static final int TestStyleWithLineHeight = 2131820908;
    public static final int TestStyleWithLineHeightAppearance = 2131820909;
    public static final int TestStyleWithThemeLineHeightAttribute = 2131820910;
    public static final int TestStyleWithoutLineHeight = 2131820911;
    public static final int TestThemeWithLineHeight = 2131820912;
    public static final int TestThemeWithLineHeightDisabled = 2131820913;
    /**
     * Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day is 2131820903, one above
     * TabRadioButtonStyle. It is a different ID from
     * ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day at 2131820889.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131820903;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131820904;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131820905;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131820906;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131820907;
    /**
     * The TextAppearance_ block is 92 fields from 2131820914 to 2131821005, consecutive in list
     * order. TextAppearance_AppCompat is index 370, so its hex form is 0x7F110172.
     */
    public static final int TextAppearance_AppCompat = 2131820914;
    public static final int TextAppearance_AppCompat_Body1 = 2131820915;
    public static final int TextAppearance_AppCompat_Body2 = 2131820916;
    public static final int TextAppearance_AppCompat_Button = 2131820917;
    public static final int TextAppearance_AppCompat_Caption = 2131820918;
    public static final int TextAppearance_AppCompat_Display1 = 2131820919;
    public static final int TextAppearance_AppCompat_Display2 = 2131820920;
    public static final int TextAppearance_AppCompat_Display3 = 2131820921;
    public static final int TextAppearance_AppCompat_Display4 = 2131820922;
    public static final int TextAppearance_AppCompat_Headline = 2131820923;
    public static final int TextAppearance_AppCompat_Inverse = 2131820924;
    public static final int TextAppearance_AppCompat_Large = 2131820925;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131820926;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131820927;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131820928;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820929;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820930;
    public static final int TextAppearance_AppCompat_Medium = 2131820931;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131820932;
    public static final int TextAppearance_AppCompat_Menu = 2131820933;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131820934;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820935;
    public static final int TextAppearance_AppCompat_Small = 2131820936;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131820937;
    public static final int TextAppearance_AppCompat_Subhead = 2131820938;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131820939;
    public static final int TextAppearance_AppCompat_Title = 2131820940;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131820941;
    public static final int TextAppearance_AppCompat_Tooltip = 2131820942;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820943;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820944;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820945;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820946;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820947;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820948;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131820949;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820950;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131820951;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131820952;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820953;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131820954;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131820955;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131820956;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820957;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820958;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820959;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131820960;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820961;
    /**
     * The ten Compat_Notification entries take 2131820962 to 2131820971. Each _Media form is one
     * above its plain form; for example, Info is 2131820963 and Info_Media is 2131820964.
     */
    public static final int TextAppearance_Compat_Notification = 2131820962;
    public static final int TextAppearance_Compat_Notification_Info = 2131820963;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820964;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820965;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820966;
    public static final int TextAppearance_Compat_Notification_Media = 2131820967;
    public static final int TextAppearance_Compat_Notification_Time = 2131820968;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820969;
    public static final int TextAppearance_Compat_Notification_Title = 2131820970;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820971;
    /**
     * The eleven TextAppearance_Design_ entries run 2131820972 to 2131820982.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131820972;
    public static final int TextAppearance_Design_Counter = 2131820973;
    public static final int TextAppearance_Design_Counter_Overflow = 2131820974;
    public static final int TextAppearance_Design_Error = 2131820975;
    public static final int TextAppearance_Design_HelperText = 2131820976;
    public static final int TextAppearance_Design_Hint = 2131820977;
    public static final int TextAppearance_Design_Placeholder = 2131820978;
    public static final int TextAppearance_Design_Prefix = 2131820979;
    public static final int TextAppearance_Design_Snackbar_Message = 2131820980;
    public static final int TextAppearance_Design_Suffix = 2131820981;
    public static final int TextAppearance_Design_Tab = 2131820982;
    public static final int TextAppearance_Holo_Light_Widget_Switch = 2131820983;
    public static final int TextAppearance_Holo_Widget_Switch = 2131820984;
    /**
     * TextAppearance_MaterialComponents_ covers 2131820985 to 2131821001, with Headline1 to
     * Headline6 at 2131820991 to 2131820996.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 2131820985;
    public static final int TextAppearance_MaterialComponents_Body1 = 2131820986;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131820987;
    public static final int TextAppearance_MaterialComponents_Button = 2131820988;
    public static final int TextAppearance_MaterialComponents_Caption = 2131820989;
    public static final int TextAppearance_MaterialComponents_Chip = 2131820990;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131820991;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131820992;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131820993;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131820994;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131820995;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131820996;
    public static final int TextAppearance_MaterialComponents_Overline = 2131820997;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131820998;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131820999;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2131821000;
    public static final int TextAppearance_MaterialComponents_Tooltip = 2131821001;
    /**
     * TextAppearance_TabPageIndicator at 2131821002, Widget_TabPageIndicator at 2131821343 and
     * tabPageIndicator at 2131821350 differ only in prefix or letter case. Java names are
     * case-sensitive, so tabPageIndicator and a capitalised spelling would be different members.
     */
    public static final int TextAppearance_TabPageIndicator = 2131821002;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131821003;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131821004;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131821005;
    /**
     * TextOnImageStyle is 2131821006, directly below Theme_AppCompat at 2131821007, although 78
     * Theme_ fields and 49 ThemeOverlay_ fields lie between them in the listing.
     */
    public static final int TextOnImageStyle = 2131821006;
    /**
     * ThemeOverlayColorAccentRed is printed before the ThemeOverlay_ block but holds 2131821134,
     * one above that block's last value of 2131821133 and one below TipsAndTricksButton.
     */
    public static final int ThemeOverlayColorAccentRed = 2131821134;
    /**
     * The 49 ThemeOverlay_ fields take 2131821085 to 2131821133 in list order. By value, they all
     * come after the Theme_ block, which ends at 2131821084.
     */
    public static final int ThemeOverlay_AppCompat = 2131821085;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131821086;
    public static final int ThemeOverlay_AppCompat_Dark = 2131821087;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131821088;
    /**
     * The two DayNight overlays, 2131821089 and 2131821090, sit between Dark_ActionBar and Dialog.
     * They are different IDs from Theme_AppCompat_DayNight at 2131821009.
     */
    public static final int ThemeOverlay_AppCompat_DayNight = 2131821089;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131821090;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131821091;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131821092;
    public static final int ThemeOverlay_AppCompat_Light = 2131821093;
    /**
     * ThemeOverlay_Design_TextInputEditText is 2131821094. The MaterialComponents
     * TextInputEditText overlays at 2131821125 to 2131821129 are separate IDs.
     */
    public static final int ThemeOverlay_Design_TextInputEditText = 2131821094;
    public static final int ThemeOverlay_MaterialComponents = 2131821095;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131821096;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131821097;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131821098;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131821099;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131821100;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131821101;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131821102;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131821103;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131821104;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131821105;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131821106;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131821107;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131821108;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131821109;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131821110;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131821111;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131821112;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131821113;
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 2131821114;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131821115;
    /**
     * The seven MaterialAlertDialog overlays, 2131821116 to 2131821122, each name a separate ID.
     * The Picker_Date_Header_Text and _Day pair is 2131821120 and 2131821121.
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131821116;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131821117;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131821118;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131821119;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131821120;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131821121;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131821122;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131821123;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131821124;
    /**
     * The five TextInputEditText overlays run 2131821125 to 2131821129. Each _Dense form is one
     * above its box style; for example, FilledBox is 2131821126 and FilledBox_Dense is 2131821127.
     */
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131821125;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131821126;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821127;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131821128;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821129;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 2131821130;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131821131;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131821132;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131821133;
    /**
     * Theme_AppCompat is 2131821007, index 463, or 0x7F1101CF. It begins the Theme_ block, which
     * runs to Theme_PageIndicatorDefaults at 2131821084, below every ThemeOverlay_ value.
     */
    public static final int Theme_AppCompat = 2131821007;
    public static final int Theme_AppCompat_CompactMenu = 2131821008;
    public static final int Theme_AppCompat_DayNight = 2131821009;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131821010;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131821011;
    /**
     * DayNight_DialogWhenLarge holds 2131821014. It comes by value after Dialog_Alert at
     * 2131821012 and Dialog_MinWidth at 2131821013, while Dialog is 2131821011.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131821014;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131821012;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131821013;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131821015;
    public static final int Theme_AppCompat_Dialog = 2131821016;
    /**
     * Theme_AppCompat_DialogWhenLarge is 2131821019, after Dialog_Alert at 2131821017 and
     * Dialog_MinWidth at 2131821018, the same shift as in the DayNight group above.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131821019;
    public static final int Theme_AppCompat_Dialog_Alert = 2131821017;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131821018;
    /**
     * Theme_AppCompat_Empty at 2131821020 and EmptyTheme at 2131820798 both contain the word Empty
     * but are unrelated IDs.
     */
    public static final int Theme_AppCompat_Empty = 2131821020;
    public static final int Theme_AppCompat_Light = 2131821021;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131821022;
    public static final int Theme_AppCompat_Light_Dialog = 2131821023;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131821026;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131821024;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131821025;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131821027;
    public static final int Theme_AppCompat_NoActionBar = 2131821028;
    /**
     * The six Theme_Design fields take 2131821029 to 2131821034 in list order.
     */
    public static final int Theme_Design = 2131821029;
    public static final int Theme_Design_BottomSheetDialog = 2131821030;
    public static final int Theme_Design_Light = 2131821031;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131821032;
    public static final int Theme_Design_Light_NoActionBar = 2131821033;
    public static final int Theme_Design_NoActionBar = 2131821034;
    /**
     * Theme_MaterialComponents is 2131821035. Its many Bridge and DayNight variants push the group
     * to 2131821083, so offsets from the AppCompat themes vary.
     */
    public static final int Theme_MaterialComponents = 2131821035;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131821036;
    public static final int Theme_MaterialComponents_Bridge = 2131821037;
    public static final int Theme_MaterialComponents_CompactMenu = 2131821038;
    public static final int Theme_MaterialComponents_DayNight = 2131821039;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131821040;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2131821041;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131821042;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131821043;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2131821044;
    /**
     * DayNight_DialogWhenLarge holds 2131821052, after the seven DayNight_Dialog_ variants at
     * 2131821045 to 2131821051.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131821052;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131821045;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131821046;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131821047;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131821048;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131821049;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131821050;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131821051;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131821053;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131821054;
    public static final int Theme_MaterialComponents_Dialog = 2131821055;
    /**
     * DialogWhenLarge holds 2131821063, after the seven Dialog_ variants at 2131821056 to
     * 2131821062 and eight above Dialog at 2131821055.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131821063;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131821056;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131821057;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2131821058;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131821059;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131821060;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131821061;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131821062;
    public static final int Theme_MaterialComponents_Light = 2131821064;
    public static final int Theme_MaterialComponents_Light_BarSize = 2131821065;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131821066;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131821067;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131821068;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131821069;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131821070;
    /**
     * Light_DialogWhenLarge holds 2131821078, after the Light_Dialog_ variants at 2131821071 to
     * 2131821077.
     */
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131821078;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131821071;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131821072;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131821073;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131821074;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131821075;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131821076;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131821077;
    /**
     * From Light_LargeTouch at 2131821079, the remaining Theme_ entries run in list order to
     * Theme_PageIndicatorDefaults at 2131821084.
     */
    public static final int Theme_MaterialComponents_Light_LargeTouch = 2131821079;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131821080;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131821081;
    public static final int Theme_MaterialComponents_NoActionBar = 2131821082;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131821083;
    public static final int Theme_PageIndicatorDefaults = 2131821084;
    /**
     * TipsAndTricksButton, TitleHeaderStyle and WelcomeButtonStyle take 2131821135 to 2131821137,
     * continuing directly from ThemeOverlayColorAccentRed.
     */
    public static final int TipsAndTricksButton = 2131821135;
    public static final int TitleHeaderStyle = 2131821136;
    public static final int WelcomeButtonStyle = 2131821137;
    /**
     * Widget alone is 2131821138. The Widget_AppCompat_ fields start one higher at 2131821139.
     */
    public static final int Widget = 2131821138;
    public static final int Widget_AppCompat_ActionBar = 2131821139;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131821140;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131821141;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131821142;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131821143;
    public static final int Widget_AppCompat_ActionButton = 2131821144;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131821145;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131821146;
    public static final int Widget_AppCompat_ActionMode = 2131821147;
    public static final int Widget_AppCompat_ActivityChooserView = 2131821148;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131821149;
    public static final int Widget_AppCompat_Button = 2131821150;
    /**
     * As in the Base_ block, ButtonBar and ButtonBar_AlertDialog are printed before the Button_
     * variants but hold 2131821156 and 2131821157, after those five at 2131821151 to 2131821155.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131821156;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131821157;
    public static final int Widget_AppCompat_Button_Borderless = 2131821151;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131821152;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131821153;
    public static final int Widget_AppCompat_Button_Colored = 2131821154;
    public static final int Widget_AppCompat_Button_Small = 2131821155;
    /**
     * The sequence resumes at 2131821158 with the CheckBox style once both ButtonBar values are
     * used.
     */
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131821158;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131821159;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131821160;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131821161;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131821162;
    public static final int Widget_AppCompat_EditText = 2131821163;
    public static final int Widget_AppCompat_ImageButton = 2131821164;
    /**
     * The Light_ widget styles span 2131821165 to 2131821186. The _Inverse forms each sit one
     * above their plain form; for example, Solid is 2131821166 and Solid_Inverse is 2131821167.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2131821165;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131821166;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131821167;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131821168;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131821169;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131821170;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131821171;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131821172;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131821173;
    public static final int Widget_AppCompat_Light_ActionButton = 2131821174;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131821175;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131821176;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131821177;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131821178;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131821179;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131821180;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131821181;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131821182;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131821183;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131821184;
    public static final int Widget_AppCompat_Light_SearchView = 2131821185;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131821186;
    /**
     * ListMenuView at 2131821187 begins the rest of the Widget_AppCompat_ run, which ends with
     * Toolbar_Button_Navigation at 2131821211.
     */
    public static final int Widget_AppCompat_ListMenuView = 2131821187;
    public static final int Widget_AppCompat_ListPopupWindow = 2131821188;
    public static final int Widget_AppCompat_ListView = 2131821189;
    public static final int Widget_AppCompat_ListView_DropDown = 2131821190;
    public static final int Widget_AppCompat_ListView_Menu = 2131821191;
    public static final int Widget_AppCompat_PopupMenu = 2131821192;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131821193;
    public static final int Widget_AppCompat_PopupWindow = 2131821194;
    public static final int Widget_AppCompat_ProgressBar = 2131821195;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131821196;
    public static final int Widget_AppCompat_RatingBar = 2131821197;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131821198;
    public static final int Widget_AppCompat_RatingBar_Small = 2131821199;
    public static final int Widget_AppCompat_SearchView = 2131821200;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131821201;
    public static final int Widget_AppCompat_SeekBar = 2131821202;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131821203;
    public static final int Widget_AppCompat_Spinner = 2131821204;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131821205;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131821206;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131821207;
    public static final int Widget_AppCompat_TextView = 2131821208;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131821209;
    public static final int Widget_AppCompat_Toolbar = 2131821210;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131821211;
    /**
     * The two Widget_Compat_ fields take 2131821212 and 2131821213.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131821212;
    public static final int Widget_Compat_NotificationActionText = 2131821213;
    /**
     * The eleven Widget_Design_ fields take 2131821214 to 2131821224 in list order.
     */
    public static final int Widget_Design_AppBarLayout = 2131821214;
    public static final int Widget_Design_BottomNavigationView = 2131821215;
    public static final int Widget_Design_BottomSheet_Modal = 2131821216;
    public static final int Widget_Design_CollapsingToolbar = 2131821217;
    public static final int Widget_Design_FloatingActionButton = 2131821218;
    public static final int Widget_Design_NavigationView = 2131821219;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131821220;
    public static final int Widget_Design_Snackbar = 2131821221;
    public static final int Widget_Design_TabLayout = 2131821222;
    public static final int Widget_Design_TextInputEditText = 2131821223;
    public static final int Widget_Design_TextInputLayout = 2131821224;
    /**
     * The Holo switch styles and Widget_IconPageIndicator take 2131821225 to 2131821227.
     */
    public static final int Widget_Holo_CompoundButton_Switch = 2131821225;
    public static final int Widget_Holo_Light_CompoundButton_Switch = 2131821226;
    public static final int Widget_IconPageIndicator = 2131821227;
    /**
     * The 114 Widget_MaterialComponents_ fields span 2131821228 to 2131821341. A few entries in
     * this block are printed out of value order.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2131821228;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131821229;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2131821230;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2131821231;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131821232;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131821233;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131821234;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131821235;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131821236;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131821237;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131821238;
    public static final int Widget_MaterialComponents_Badge = 2131821239;
    public static final int Widget_MaterialComponents_BottomAppBar = 2131821240;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131821241;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131821242;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131821243;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131821244;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131821245;
    public static final int Widget_MaterialComponents_BottomSheet = 2131821246;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131821247;
    public static final int Widget_MaterialComponents_Button = 2131821248;
    public static final int Widget_MaterialComponents_Button_Icon = 2131821249;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131821250;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131821251;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131821252;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131821253;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131821254;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131821255;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131821256;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131821257;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131821258;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131821259;
    public static final int Widget_MaterialComponents_CardView = 2131821260;
    public static final int Widget_MaterialComponents_CheckedTextView = 2131821261;
    /**
     * ChipGroup is printed before the four Chip_ styles but holds 2131821266, after them at
     * 2131821262 to 2131821265.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2131821266;
    public static final int Widget_MaterialComponents_Chip_Action = 2131821262;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131821263;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131821264;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131821265;
    /**
     * The four CircularProgressIndicator styles take 2131821267 to 2131821270. They differ from
     * Widget_MaterialComponents_ProgressIndicator at 2131821308 and LinearProgressIndicator at
     * 2131821279.
     */
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2131821267;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131821268;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131821269;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131821270;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 2131821271;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131821272;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131821273;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131821274;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131821275;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131821276;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131821277;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131821278;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 2131821279;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131821280;
    public static final int Widget_MaterialComponents_MaterialCalendar = 2131821281;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131821282;
    /**
     * DayTextView is printed before the Day_ variants but holds 2131821286, after Day_Invalid,
     * Day_Selected and Day_Today at 2131821283 to 2131821285.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131821286;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131821283;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131821284;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131821285;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131821287;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131821288;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131821289;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131821290;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131821291;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131821292;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131821293;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131821294;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131821295;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131821296;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131821297;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131821298;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131821299;
    /**
     * YearNavigationButton holds 2131821302, after Year_Selected at 2131821300 and Year_Today at
     * 2131821301, even though it is printed before them.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131821302;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131821300;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131821301;
    public static final int Widget_MaterialComponents_NavigationView = 2131821303;
    public static final int Widget_MaterialComponents_PopupMenu = 2131821304;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131821305;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131821306;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131821307;
    public static final int Widget_MaterialComponents_ProgressIndicator = 2131821308;
    public static final int Widget_MaterialComponents_ShapeableImageView = 2131821309;
    public static final int Widget_MaterialComponents_Slider = 2131821310;
    public static final int Widget_MaterialComponents_Snackbar = 2131821311;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131821312;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 2131821313;
    public static final int Widget_MaterialComponents_TabLayout = 2131821314;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131821315;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131821316;
    /**
     * The TextInputEditText styles take 2131821317 to 2131821320. The eight TextInputLayout styles
     * follow at 2131821321 to 2131821328, each box style followed by its Dense and
     * ExposedDropdownMenu forms.
     */
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131821317;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821318;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131821319;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821320;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131821321;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131821322;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131821323;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131821324;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131821325;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131821326;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131821327;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131821328;
    public static final int Widget_MaterialComponents_TextView = 2131821329;
    /**
     * The seven TimePicker styles run 2131821330 to 2131821336.
     */
    public static final int Widget_MaterialComponents_TimePicker = 2131821330;
    public static final int Widget_MaterialComponents_TimePicker_Button = 2131821331;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 2131821332;
    public static final int Widget_MaterialComponents_TimePicker_Display = 2131821333;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131821334;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2131821335;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131821336;
    public static final int Widget_MaterialComponents_Toolbar = 2131821337;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 2131821338;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131821339;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 2131821340;
    public static final int Widget_MaterialComponents_Tooltip = 2131821341;
    /**
     * Widget_Support_CoordinatorLayout and Widget_TabPageIndicator close the Widget_ fields at
     * 2131821342 and 2131821343.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131821342;
    public static final int Widget_TabPageIndicator = 2131821343;
    /**
     * The YesNo styles take 2131821344 and 2131821345.
     */
    public static final int YesNoSwitchStyle = 2131821344;
    public static final int YesNoToggleStyle = 2131821345;
    /**
     * The lower-case names come last in both list and value order, running 2131821346 to
     * 2131821351.
     */
    public static final int initialsText = 2131821346;
    public static final int menuButtonStyle = 2131821347;
    public static final int noAnimTheme = 2131821348;
    public static final int tabIndicator = 2131821349;
    public static final int tabPageIndicator = 2131821350;
    /**
     * zxing_CaptureTheme holds the largest value, 2131821351, which is 0x7F110327, index 807. All
     * values stay positive and lie 15662296 below Integer.MAX_VALUE, so no arithmetic on them near
     * this range overflows an int.
     */
    public static final int zxing_CaptureTheme = 2131821351;

    /**
     * This private, empty constructor is the only one, which blocks instantiation from outside the
     * class and, together with final, rules out subclassing.
     */
    private R$style() {
    }
}
