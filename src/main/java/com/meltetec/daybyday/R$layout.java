/*
 * Lists the layout resource IDs that the app passes to setContentView or LayoutInflater.inflate to
 * build its screens, dialogs, fragments, list rows and shared pieces. All share the prefix 0x7f03,
 * the layout type slot in the application package, and the 95 entries run from 0x0000 to 0x005e in
 * field order with no gaps. As compile-time constants they are copied into referencing classes, so
 * the resource table and its callers must be built together.
 */
package com.meltetec.daybyday;

public final class R$layout {
    /**
     * 0x7f030000 splits into package 0x7f, type 0x03 and entry 0, the first layout.
     */
    public static final int activity_about_layout = 0x7f030000;
    public static final int activity_back_title_layout = 0x7f030001;
    public static final int activity_goods_add_layout = 0x7f030002;
    public static final int activity_goods_detail_layout = 0x7f030003;
    public static final int activity_goods_layout = 0x7f030004;
    public static final int activity_income_already_layout = 0x7f030005;
    public static final int activity_income_banking_layout = 0x7f030006;
    public static final int activity_income_layout = 0x7f030007;
    public static final int activity_income_wait_layout = 0x7f030008;
    public static final int activity_income_withdraw_layout = 0x7f030009;
    public static final int activity_loading_layout = 0x7f03000a;
    public static final int activity_main_content_layout = 0x7f03000b;
    public static final int activity_main_layout = 0x7f03000c;
    public static final int activity_marketing_layout = 0x7f03000d;
    public static final int activity_marketing_recommend_layout = 0x7f03000e;
    public static final int activity_myshop_info_layout = 0x7f03000f;
    public static final int activity_myshop_info_modify_layout = 0x7f030010;
    public static final int activity_myshop_layout = 0x7f030011;
    public static final int activity_myshop_scon_layout = 0x7f030012;
    public static final int activity_myshop_valid_extend_layout = 0x7f030013;
    public static final int activity_myshop_valid_layout = 0x7f030014;
    /**
     * This is the one activity_ name ending in _activity rather than _layout; the field must match
     * the layout file name exactly, so it keeps that form.
     */
    public static final int activity_order_activity = 0x7f030015;
    public static final int activity_order_detail_layout = 0x7f030016;
    public static final int activity_order_logic_layout = 0x7f030017;
    public static final int activity_order_ship_layout = 0x7f030018;
    public static final int activity_pay_result_layout = 0x7f030019;
    public static final int activity_setting_layout = 0x7f03001a;
    public static final int activity_setting_message_detail_layout = 0x7f03001b;
    public static final int activity_setting_message_layout = 0x7f03001c;
    public static final int activity_setting_pwd_layout = 0x7f03001d;
    public static final int activity_title_loading_layout = 0x7f03001e;
    public static final int activity_userlogin_layout = 0x7f03001f;
    public static final int activity_wxpay_layout = 0x7f030020;
    /**
     * The dialog_ layouts take 0x0021 to 0x002a; each is a separate view tree, so choosing the
     * wrong constant inflates a different dialog with no compile error.
     */
    public static final int dialog_alert = 0x7f030021;
    public static final int dialog_confirm = 0x7f030022;
    public static final int dialog_forceupdate = 0x7f030023;
    public static final int dialog_goods_class = 0x7f030024;
    public static final int dialog_goods_topic = 0x7f030025;
    public static final int dialog_goods_type = 0x7f030026;
    public static final int dialog_logistics = 0x7f030027;
    public static final int dialog_normalupdate = 0x7f030028;
    public static final int dialog_select_avatar = 0x7f030029;
    public static final int dialog_share = 0x7f03002a;
    public static final int draglistview_controller_layout = 0x7f03002b;
    /**
     * Entry numbers rise with the names' alphabetical order throughout this class, so the goods_
     * fragments (0x002d to 0x002f) fall between finish (0x002c) and ship (0x0030).
     */
    public static final int fragment_finish_layout = 0x7f03002c;
    public static final int fragment_goods_recommend_layout = 0x7f03002d;
    public static final int fragment_goods_selling_layout = 0x7f03002e;
    public static final int fragment_goods_unrecommend_layout = 0x7f03002f;
    public static final int fragment_ship_layout = 0x7f030030;
    public static final int fragment_waitpay_layout = 0x7f030031;
    public static final int fragment_waitship_layout = 0x7f030032;
    /**
     * include_back_title_layout (0x0033) and activity_back_title_layout (0x0001) are separate
     * layouts with separate entries.
     */
    public static final int include_back_title_layout = 0x7f030033;
    public static final int include_main_title_layout = 0x7f030034;
    public static final int include_titlebar_dialog = 0x7f030035;
    /**
     * The indicator_ layouts run from 0x0036 to 0x003d, followed by the four line_1_ layouts at
     * 0x003e to 0x0041.
     */
    public static final int indicator_goods_item_layout = 0x7f030036;
    public static final int indicator_goods_title_layout = 0x7f030037;
    public static final int indicator_line_layout = 0x7f030038;
    public static final int indicator_order_item_layout = 0x7f030039;
    public static final int indicator_order_title_layout = 0x7f03003a;
    public static final int indicator_tab_layout = 0x7f03003b;
    public static final int indicator_title_layout = 0x7f03003c;
    public static final int indicator_title_text = 0x7f03003d;
    public static final int line_1_gray_interval_layout = 0x7f03003e;
    public static final int line_1_head_bottom_interval_layout = 0x7f03003f;
    public static final int line_1_interval_layout = 0x7f030040;
    public static final int line_1_points_layout = 0x7f030041;
    /**
     * The list_ row layouts take 0x0042 to 0x004b; list_ sorts before listview_ because the
     * underscore orders below the letter v.
     */
    public static final int list_bank_item_layout = 0x7f030042;
    public static final int list_goods_class_item_layout = 0x7f030043;
    public static final int list_goods_layout = 0x7f030044;
    public static final int list_goods_recommend_layout = 0x7f030045;
    public static final int list_goods_type_item_layout = 0x7f030046;
    public static final int list_income_withdraw_layout = 0x7f030047;
    public static final int list_message_item_layout = 0x7f030048;
    public static final int list_order_goods_detail_item_layout = 0x7f030049;
    public static final int list_order_goods_item_layout = 0x7f03004a;
    public static final int list_order_layout = 0x7f03004b;
    /**
     * These layout IDs (0x7f03004c, 0x7f03004d) belong to a different type than the
     * listview_footer_ and listview_header_ view IDs (0x7f0900f4 and up), so similar names never
     * collide.
     */
    public static final int listview_footer_layout = 0x7f03004c;
    public static final int listview_header_layout = 0x7f03004d;
    /**
     * The loading_ layouts take 0x004e to 0x0054; loading_layout (0x0050) is one of these seven,
     * not a parent of the others.
     */
    public static final int loading_empty_layout = 0x7f03004e;
    public static final int loading_error_layout = 0x7f03004f;
    public static final int loading_layout = 0x7f030050;
    public static final int loading_load_layout = 0x7f030051;
    public static final int loading_message_layout = 0x7f030052;
    public static final int loading_no_found_layout = 0x7f030053;
    public static final int loading_nonetwork_layout = 0x7f030054;
    public static final int notification_view = 0x7f030055;
    /**
     * The horizontal and vertical pull-to-refresh headers are two layouts, 0x0056 and 0x0057.
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f030056;
    public static final int pull_to_refresh_header_vertical = 0x7f030057;
    /**
     * The view_ layouts close the class at 0x0058 to 0x005e, with view_order_tap_lineview holding
     * the highest entry.
     */
    public static final int view_goods_model_item_layout = 0x7f030058;
    public static final int view_goods_model_layout = 0x7f030059;
    public static final int view_goods_tap_lineview = 0x7f03005a;
    public static final int view_image_selector = 0x7f03005b;
    public static final int view_image_view = 0x7f03005c;
    public static final int view_order_tap_layout = 0x7f03005d;
    public static final int view_order_tap_lineview = 0x7f03005e;

    /**
     * Takes no arguments and sets nothing; callers use the static fields only.
     */
    public R$layout() {
    }
}
