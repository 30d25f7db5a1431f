/*
 * Holds one hundred and two named int constants and no behaviour. Callers read them through the
 * class name. Each field is a compile-time constant, so javac copies its number into every class
 * that uses it, and those classes keep the old number until they are recompiled. Declarations run
 * in character order of their names, and values rise down the list. Java does not check that
 * values differ, so two names could hold the same number without any error.
 */
package sesl.resources;

/**
 * Abstract and made only of static fields, so no instance is needed to read a constant; Java still
 * supplies an implicit public constructor that a subclass could call.
 */
public abstract class AppWidgetPreviewDimens {

    /**
     * Starts a contiguous run: from here through wide_small_width, values go from 0x7f070612 to
     * 0x7f070675, one hundred entries, each one above the last.
     */
    public static final int sesl_appwidget_preview_extra_large_height = 0x7f070612;

    public static final int sesl_appwidget_preview_extra_large_long_height = 0x7f070613;

    public static final int sesl_appwidget_preview_extra_large_long_width = 0x7f070614;

    public static final int sesl_appwidget_preview_extra_large_width = 0x7f070615;

    /**
     * Names sort character by character, not by number, so h1_30 (0x7f07061a) comes before h1_3
     * (0x7f07061b), because the digit 0 sorts ahead of the underscore.
     */
    public static final int sesl_appwidget_preview_h1_12_percent = 0x7f070616;

    public static final int sesl_appwidget_preview_h1_18_percent = 0x7f070617;

    public static final int sesl_appwidget_preview_h1_21_percent = 0x7f070618;

    public static final int sesl_appwidget_preview_h1_24_percent = 0x7f070619;

    public static final int sesl_appwidget_preview_h1_30_percent = 0x7f07061a;

    public static final int sesl_appwidget_preview_h1_3_percent = 0x7f07061b;

    public static final int sesl_appwidget_preview_h1_45_percent = 0x7f07061c;

    public static final int sesl_appwidget_preview_h1_50_percent = 0x7f07061d;

    public static final int sesl_appwidget_preview_h1_6_percent = 0x7f07061e;

    public static final int sesl_appwidget_preview_h1_75_percent = 0x7f07061f;

    public static final int sesl_appwidget_preview_h1_9_percent = 0x7f070620;

    /**
     * The h2 group keeps the same character order: h2_10_4 is first and h2_7_2 last, and h2_19_8
     * precedes h2_19 because the digit 8 sorts ahead of the letter p.
     */
    public static final int sesl_appwidget_preview_h2_10_4_percent = 0x7f070621;

    public static final int sesl_appwidget_preview_h2_12_percent = 0x7f070622;

    public static final int sesl_appwidget_preview_h2_14_25_percent = 0x7f070623;

    public static final int sesl_appwidget_preview_h2_18_percent = 0x7f070624;

    public static final int sesl_appwidget_preview_h2_19_8_percent = 0x7f070625;

    public static final int sesl_appwidget_preview_h2_19_percent = 0x7f070626;

    public static final int sesl_appwidget_preview_h2_21_4_percent = 0x7f070627;

    public static final int sesl_appwidget_preview_h2_26_7_percent = 0x7f070628;

    public static final int sesl_appwidget_preview_h2_29_5_percent = 0x7f070629;

    public static final int sesl_appwidget_preview_h2_32_7_percent = 0x7f07062a;

    public static final int sesl_appwidget_preview_h2_33_percent = 0x7f07062b;

    public static final int sesl_appwidget_preview_h2_43_5_percent = 0x7f07062c;

    public static final int sesl_appwidget_preview_h2_46_5_percent = 0x7f07062d;

    public static final int sesl_appwidget_preview_h2_7_2_percent = 0x7f07062e;

    /**
     * For large, medium, small, tiny and wide_small, the height sits just above its width and is
     * one lower, for example 0x7f07062f and 0x7f070630 here; extra_large breaks this because its
     * long entries fall between.
     */
    public static final int sesl_appwidget_preview_large_height = 0x7f07062f;

    public static final int sesl_appwidget_preview_large_width = 0x7f070630;

    public static final int sesl_appwidget_preview_medium_height = 0x7f070631;

    public static final int sesl_appwidget_preview_medium_width = 0x7f070632;

    /**
     * The standard paddings come before the sub paddings, and sub_0 through sub_3 run from
     * 0x7f070636 to 0x7f070639.
     */
    public static final int sesl_appwidget_preview_padding_standard_1 = 0x7f070633;

    public static final int sesl_appwidget_preview_padding_standard_2 = 0x7f070634;

    public static final int sesl_appwidget_preview_padding_standard_3 = 0x7f070635;

    public static final int sesl_appwidget_preview_padding_sub_0 = 0x7f070636;

    public static final int sesl_appwidget_preview_padding_sub_1 = 0x7f070637;

    public static final int sesl_appwidget_preview_padding_sub_2 = 0x7f070638;

    public static final int sesl_appwidget_preview_padding_sub_3 = 0x7f070639;

    /**
     * Radius values run 0x7f07063a to 0x7f07063e in name order, capsule first and x_small last.
     */
    public static final int sesl_appwidget_preview_radius_capsule = 0x7f07063a;

    public static final int sesl_appwidget_preview_radius_large = 0x7f07063b;

    public static final int sesl_appwidget_preview_radius_medium = 0x7f07063c;

    public static final int sesl_appwidget_preview_radius_small = 0x7f07063d;

    public static final int sesl_appwidget_preview_radius_x_small = 0x7f07063e;

    /**
     * Within the medium and small single-button pairs, button_icon_size precedes button_size
     * because i sorts ahead of s, so each icon value is one below its button value.
     */
    public static final int sesl_appwidget_preview_single_button_layout_medium_button_icon_size = 0x7f07063f;

    public static final int sesl_appwidget_preview_single_button_layout_medium_button_size = 0x7f070640;

    public static final int sesl_appwidget_preview_single_button_layout_small_button_icon_size = 0x7f070641;

    public static final int sesl_appwidget_preview_single_button_layout_small_button_size = 0x7f070642;

    public static final int sesl_appwidget_preview_small_height = 0x7f070643;

    public static final int sesl_appwidget_preview_small_width = 0x7f070644;

    /**
     * Levels sort as text, giving the order 1, 10 to 19, 2, 20, 3 to 9; level_1 is 0x7f070645,
     * level_10 is 0x7f070646, and level_2 only comes at 0x7f070650.
     */
    public static final int sesl_appwidget_preview_text_line_height_level_1 = 0x7f070645;

    public static final int sesl_appwidget_preview_text_line_height_level_10 = 0x7f070646;

    public static final int sesl_appwidget_preview_text_line_height_level_11 = 0x7f070647;

    public static final int sesl_appwidget_preview_text_line_height_level_12 = 0x7f070648;

    public static final int sesl_appwidget_preview_text_line_height_level_13 = 0x7f070649;

    public static final int sesl_appwidget_preview_text_line_height_level_14 = 0x7f07064a;

    public static final int sesl_appwidget_preview_text_line_height_level_15 = 0x7f07064b;

    public static final int sesl_appwidget_preview_text_line_height_level_16 = 0x7f07064c;

    public static final int sesl_appwidget_preview_text_line_height_level_17 = 0x7f07064d;

    public static final int sesl_appwidget_preview_text_line_height_level_18 = 0x7f07064e;

    public static final int sesl_appwidget_preview_text_line_height_level_19 = 0x7f07064f;

    public static final int sesl_appwidget_preview_text_line_height_level_2 = 0x7f070650;

    public static final int sesl_appwidget_preview_text_line_height_level_20 = 0x7f070651;

    public static final int sesl_appwidget_preview_text_line_height_level_3 = 0x7f070652;

    public static final int sesl_appwidget_preview_text_line_height_level_4 = 0x7f070653;

    public static final int sesl_appwidget_preview_text_line_height_level_5 = 0x7f070654;

    public static final int sesl_appwidget_preview_text_line_height_level_6 = 0x7f070655;

    public static final int sesl_appwidget_preview_text_line_height_level_7 = 0x7f070656;

    public static final int sesl_appwidget_preview_text_line_height_level_8 = 0x7f070657;

    public static final int sesl_appwidget_preview_text_line_height_level_9 = 0x7f070658;

    /**
     * Text sizes use the same twenty levels in the same order, so for every level n,
     * text_size_level_n equals text_line_height_level_n plus 20 (0x14); level_9 gives 0x7f070658 +
     * 0x14 = 0x7f07066c.
     */
    public static final int sesl_appwidget_preview_text_size_level_1 = 0x7f070659;

    public static final int sesl_appwidget_preview_text_size_level_10 = 0x7f07065a;

    public static final int sesl_appwidget_preview_text_size_level_11 = 0x7f07065b;

    public static final int sesl_appwidget_preview_text_size_level_12 = 0x7f07065c;

    public static final int sesl_appwidget_preview_text_size_level_13 = 0x7f07065d;

    public static final int sesl_appwidget_preview_text_size_level_14 = 0x7f07065e;

    public static final int sesl_appwidget_preview_text_size_level_15 = 0x7f07065f;

    public static final int sesl_appwidget_preview_text_size_level_16 = 0x7f070660;

    public static final int sesl_appwidget_preview_text_size_level_17 = 0x7f070661;

    public static final int sesl_appwidget_preview_text_size_level_18 = 0x7f070662;

    public static final int sesl_appwidget_preview_text_size_level_19 = 0x7f070663;

    public static final int sesl_appwidget_preview_text_size_level_2 = 0x7f070664;

    public static final int sesl_appwidget_preview_text_size_level_20 = 0x7f070665;

    public static final int sesl_appwidget_preview_text_size_level_3 = 0x7f070666;

    public static final int sesl_appwidget_preview_text_size_level_4 = 0x7f070667;

    public static final int sesl_appwidget_preview_text_size_level_5 = 0x7f070668;

    public static final int sesl_appwidget_preview_text_size_level_6 = 0x7f070669;

    public static final int sesl_appwidget_preview_text_size_level_7 = 0x7f07066a;

    public static final int sesl_appwidget_preview_text_size_level_8 = 0x7f07066b;

    public static final int sesl_appwidget_preview_text_size_level_9 = 0x7f07066c;

    public static final int sesl_appwidget_preview_tiny_height = 0x7f07066d;

    public static final int sesl_appwidget_preview_tiny_width = 0x7f07066e;

    /**
     * The three action_button entries come before the two heights, background_size first at
     * 0x7f07066f and icon_size next.
     */
    public static final int sesl_appwidget_preview_title_bar_layout_action_button_background_size = 0x7f07066f;

    public static final int sesl_appwidget_preview_title_bar_layout_action_button_icon_size = 0x7f070670;

    public static final int sesl_appwidget_preview_title_bar_layout_action_button_size = 0x7f070671;

    public static final int sesl_appwidget_preview_title_bar_layout_extended_height = 0x7f070672;

    public static final int sesl_appwidget_preview_title_bar_layout_standard_height = 0x7f070673;

    /**
     * This pair closes the contiguous run, with width at 0x7f070675.
     */
    public static final int sesl_appwidget_preview_wide_small_height = 0x7f070674;

    public static final int sesl_appwidget_preview_wide_small_width = 0x7f070675;

    /**
     * The glance radii stand apart from the run: 0x7f070872 lies 0x1fd (509) above 0x7f070675, so
     * their values cannot be found by counting on from the entries above.
     */
    public static final int sesl_glance_shape_corner_radius_large = 0x7f070872;

    /**
     * One above the large radius, keeping name order within the pair.
     */
    public static final int sesl_glance_shape_corner_radius_small = 0x7f070873;

}
