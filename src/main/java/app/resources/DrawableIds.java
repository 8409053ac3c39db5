/*
 * Holds integer ids for drawables as public static final fields of a final class, so callers read
 * them by name without making an instance. Most fields get their value from an initializer on the
 * same line. Seven are blank finals that get their values in the static block at the end, which
 * runs once when the class is initialized. Across the fields as listed, values increase in step
 * with the alphabetical order of the names, with gaps wherever no name here takes a value.
 */
package app.resources;

/**
 * Resource ids for drawables.
 */
public final class DrawableIds {
    /**
     * Fields with an initializer like this one are constant variables under the Java language
     * rules. They can serve as switch case labels and annotation values, and code that reads them
     * gets the number folded in, so a changed value only reaches that code when it is rebuilt. At
     * 0x7f070011, this is the smallest id in the class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070011;
    public static final int abc_action_bar_item_background_material = 0x7f070012;
    public static final int abc_btn_borderless_material = 0x7f070013;
    public static final int abc_btn_check_material = 0x7f070014;
    public static final int abc_btn_check_material_anim = 0x7f070015;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070016;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070017;
    public static final int abc_btn_colored_material = 0x7f070018;
    public static final int abc_btn_default_mtrl_shape = 0x7f070019;
    public static final int abc_btn_radio_material = 0x7f07001a;
    public static final int abc_btn_radio_material_anim = 0x7f07001b;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07001c;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07001d;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07001e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07001f;
    public static final int abc_cab_background_internal_bg = 0x7f070020;
    public static final int abc_cab_background_top_material = 0x7f070021;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070022;
    public static final int abc_control_background_material = 0x7f070023;
    public static final int abc_dialog_material_background = 0x7f070024;
    public static final int abc_edit_text_material = 0x7f070025;
    public static final int abc_ic_ab_back_material = 0x7f070026;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070027;
    public static final int abc_ic_clear_material = 0x7f070028;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070029;
    public static final int abc_ic_go_search_api_material = 0x7f07002a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07002b;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07002c;
    public static final int abc_ic_menu_overflow_material = 0x7f07002d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07002e;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07002f;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070030;
    public static final int abc_ic_search_api_material = 0x7f070031;
    public static final int abc_ic_voice_search_api_material = 0x7f070032;
    public static final int abc_item_background_holo_dark = 0x7f070033;
    public static final int abc_item_background_holo_light = 0x7f070034;
    public static final int abc_list_divider_material = 0x7f070035;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070036;
    public static final int abc_list_focused_holo = 0x7f070037;
    public static final int abc_list_longpressed_holo = 0x7f070038;
    public static final int abc_list_pressed_holo_dark = 0x7f070039;
    public static final int abc_list_pressed_holo_light = 0x7f07003a;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f07003b;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f07003c;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f07003d;
    public static final int abc_list_selector_disabled_holo_light = 0x7f07003e;
    public static final int abc_list_selector_holo_dark = 0x7f07003f;
    public static final int abc_list_selector_holo_light = 0x7f070040;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070041;
    public static final int abc_popup_background_mtrl_mult = 0x7f070042;
    public static final int abc_ratingbar_indicator_material = 0x7f070043;
    public static final int abc_ratingbar_material = 0x7f070044;
    public static final int abc_ratingbar_small_material = 0x7f070045;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070046;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070047;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070048;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070049;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07004a;
    public static final int abc_seekbar_thumb_material = 0x7f07004b;
    public static final int abc_seekbar_tick_mark_material = 0x7f07004c;
    public static final int abc_seekbar_track_material = 0x7f07004d;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f07004e;
    public static final int abc_spinner_textfield_background_material = 0x7f07004f;
    /**
     * The ids jump from 0x7f07004f to 0x7f070052, skipping two values. Ids are therefore not
     * contiguous, and no id can be found from its neighbour by adding one.
     */
    public static final int abc_switch_thumb_material = 0x7f070052;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070053;
    public static final int abc_tab_indicator_material = 0x7f070054;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070055;
    public static final int abc_text_cursor_material = 0x7f070056;
    /**
     * After 0x7f070056 for the cursor drawable, the next id is 0x7f07005a, so three values are
     * skipped. Ordering by name still holds, because an underscore sorts before the letter f.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07005a;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f07005b;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005c;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005d;
    public static final int abc_textfield_search_material = 0x7f07005e;
    public static final int abc_vector_test = 0x7f07005f;
    /**
     * A wider gap follows here, from 0x7f07005f to 0x7f070087. Code that needs these ids should
     * name each field rather than count from a nearby one.
     */
    public static final int avd_hide_password = 0x7f070087;
    public static final int avd_show_password = 0x7f070088;
    public static final int btn_checkbox_checked_mtrl = 0x7f070094;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070095;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070096;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070097;
    public static final int btn_radio_off_mtrl = 0x7f070098;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070099;
    public static final int btn_radio_on_mtrl = 0x7f07009a;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009b;
    public static final int design_bottom_navigation_item_background = 0x7f0700b6;
    public static final int design_fab_background = 0x7f0700b7;
    public static final int design_ic_visibility = 0x7f0700b8;
    public static final int design_ic_visibility_off = 0x7f0700b9;
    /**
     * Blank final with no initializer, so it is not a constant variable. It cannot be a switch
     * case label, and each read goes through the class. The static block below must assign it
     * exactly once or the class fails to compile. Its value, 0x7f0700ba, sits between 0x7f0700b9
     * above and 0x7f0700bb below.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 0x7f0700bb;
    public static final int ic_clock_black_24dp = 0x7f0700f9;
    public static final int ic_keyboard_black_24dp = 0x7f0700fc;
    public static final int ic_mtrl_checked_circle = 0x7f0700fe;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700ff;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070100;
    public static final int ic_mtrl_chip_close_circle = 0x7f070101;
    public static final int material_cursor_drawable = 0x7f07010e;
    /**
     * Blank final, assigned 0x7f07010f in the static block, which falls between 0x7f07010e and
     * 0x7f070110. Like the other blank finals, it cannot be used where the language demands a
     * constant expression.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 0x7f070110;
    /**
     * Blank final, assigned 0x7f070111 in the static block, keeping the run from 0x7f070110 to
     * 0x7f070112 unbroken.
     */
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070112;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070113;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070114;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070115;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070116;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070117;
    public static final int mtrl_dialog_background = 0x7f070125;
    /**
     * This and the next field are both blank finals, given 0x7f070126 and 0x7f070127 in the static
     * block. They fill the run between 0x7f070125 above and 0x7f070128 below.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070128;
    /**
     * Blank final, assigned 0x7f070129 in the static block. It sits between the neighbours
     * 0x7f070128 and 0x7f07012a, which have initializers.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 0x7f07012a;
    public static final int mtrl_popupmenu_background = 0x7f07012b;
    public static final int mtrl_popupmenu_background_dark = 0x7f07012c;
    public static final int mtrl_tabs_default_indicator = 0x7f07012d;
    /**
     * Blank final, assigned 0x7f070130 in the static block. It follows a gap after 0x7f07012d.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background = 0x7f070131;
    public static final int notification_bg = 0x7f070132;
    public static final int notification_bg_low = 0x7f070133;
    public static final int notification_bg_low_normal = 0x7f070134;
    public static final int notification_bg_low_pressed = 0x7f070135;
    public static final int notification_bg_normal = 0x7f070136;
    public static final int notification_bg_normal_pressed = 0x7f070137;
    public static final int notification_icon_background = 0x7f070138;
    public static final int notification_template_icon_bg = 0x7f070139;
    public static final int notification_template_icon_low_bg = 0x7f07013a;
    public static final int notification_tile_bg = 0x7f07013b;
    public static final int notify_panel_notification_icon_bg = 0x7f07013c;
    /**
     * The ids jump from 0x7f07013c to 0x7f070148. After this field, 0x7f070149 is skipped before
     * the two tooltip ids.
     */
    public static final int test_custom_background = 0x7f070148;
    public static final int tooltip_frame_dark = 0x7f07014a;
    public static final int tooltip_frame_light = 0x7f07014b;

    static {
        // Runs once, when the class is initialized, and gives each blank final above its only
        // value. The order of these seven assignments does not matter. Removing one, or assigning
        // a field that already has an initializer, makes the class fail to compile.
        design_password_eye = 0x7f0700ba;
        material_ic_calendar_black_24dp = 0x7f07010f;
        material_ic_edit_black_24dp = 0x7f070111;
        mtrl_dropdown_arrow = 0x7f070126;
        mtrl_ic_arrow_drop_down = 0x7f070127;
        mtrl_ic_cancel = 0x7f070129;
        navigation_empty_icon = 0x7f070130;
    }
}
