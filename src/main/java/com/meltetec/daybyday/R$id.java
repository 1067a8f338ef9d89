/*
 * Maps each view ID name used by the app's layouts to the integer that Android's resource table
 * assigns it, so code can find views with findViewById and compare a view's getId() result against
 * these numbers. Every value shares the 0x7f09 prefix: 0x7f is the application package, 0x09 is
 * the type slot that holds ID entries, and the low 16 bits are the entry index. The fields are
 * compile-time constants, so referencing classes embed the numbers when they are built; the
 * resource table, the layouts declaring these IDs and every caller must be built together.
 */
package com.meltetec.daybyday;

/**
 * Only static int constants live here, so callers name the class directly, and the fields can
 * serve as case labels in a switch over a view's getId() result.
 */
public final class R$id {
    /**
     * Worked example of the format: 0x7f0900b0 splits into package 0x7f, type 0x09 and entry
     * 0x00b0, which is entry 176 among the ID entries; findViewById with this number finds a view
     * only if the inflated layout declared the matching ID.
     */
    public static final int action_dologin = 0x7f0900b0;
    /**
     * Entry 0x0005 sits next to title_layout (0x0006) and content_layout (0x0007); entry numbers
     * do not follow the order of the fields, so a number cannot be worked out from a field's
     * position.
     */
    public static final int app_version = 0x7f090005;
    public static final int arrow_right2 = 0x7f090037;
    /**
     * The banking fields form runs of consecutive entries: the name trio at 0x0021 to 0x0023, ide
     * at 0x0024 to 0x0026, open at 0x0027 to 0x0029, this arrow at 0x002a and the card trio at
     * 0x002b to 0x002d, each trio numbered layout, label, value.
     */
    public static final int banking_arrow_down = 0x7f09002a;
    public static final int banking_card = 0x7f09002d;
    public static final int banking_card_label = 0x7f09002c;
    public static final int banking_card_layout = 0x7f09002b;
    /**
     * Neighbouring IDs differ by one and are all plain ints, so passing banking_ide_label where
     * banking_ide was meant still compiles; the slip shows only at run time, as a different view
     * or a null result from findViewById.
     */
    public static final int banking_ide = 0x7f090026;
    public static final int banking_ide_label = 0x7f090025;
    public static final int banking_ide_layout = 0x7f090024;
    public static final int banking_name = 0x7f090023;
    public static final int banking_name_label = 0x7f090022;
    public static final int banking_name_layout = 0x7f090021;
    public static final int banking_open = 0x7f090029;
    public static final int banking_open_label = 0x7f090028;
    public static final int banking_open_layout = 0x7f090027;
    /**
     * none, triangle, underline, bottom and top hold the five lowest entries, 0x0000 to 0x0004,
     * and unlike most fields here carry no screen prefix.
     */
    public static final int bottom = 0x7f090003;
    public static final int btn_exit = 0x7f0900be;
    public static final int btn_no = 0x7f0900b9;
    public static final int btn_yes = 0x7f0900b8;
    public static final int cancel = 0x7f0900c3;
    /**
     * The block 0x00b7 to 0x00be holds content_dialog, btn_yes, btn_no, sv_info, info_dialog,
     * pb_forceupdate, tv_curValue and btn_exit in that order, so these IDs are scattered by name
     * but contiguous by number.
     */
    public static final int content_dialog = 0x7f0900b7;
    public static final int content_layout = 0x7f090007;
    /**
     * delete takes entry 0x011a, just after the image_ fields that run from images_container
     * (0x0115) to image_uploading_progress (0x0119).
     */
    public static final int delete = 0x7f09011a;
    public static final int dialog_close_btn = 0x7f0900c0;
    public static final int empty_nodata_text = 0x7f0900ff;
    public static final int error_text = 0x7f090100;
    public static final int face_layout = 0x7f09006a;
    public static final int fl_inner = 0x7f09010c;
    /**
     * The goods fields spread from goods_name (0x0009) to goods_model_add (0x0114), so a name
     * prefix says nothing about where an entry lies; the field, not a copied literal, keeps a
     * lookup tied to the right entry.
     */
    public static final int goods_add_layout = 0x7f09001a;
    public static final int goods_arrow = 0x7f0900dc;
    public static final int goods_copy_btn = 0x7f0900e5;
    public static final int goods_delete = 0x7f090111;
    public static final int goods_detail_btn = 0x7f0900e3;
    public static final int goods_download_btn = 0x7f0900e4;
    public static final int goods_grounp_btn = 0x7f090018;
    public static final int goods_icon = 0x7f0900db;
    public static final int goods_item_layout = 0x7f0900da;
    public static final int goods_model_add = 0x7f090114;
    public static final int goods_model_layout = 0x7f090113;
    public static final int goods_model_name = 0x7f090112;
    /**
     * goods_model_price (0x000a) and goods_model_stock (0x000b) follow goods_name (0x0009)
     * directly, while goods_model_name, goods_model_layout and goods_model_add sit far off at
     * 0x0112 to 0x0114.
     */
    public static final int goods_model_price = 0x7f09000a;
    public static final int goods_model_stock = 0x7f09000b;
    public static final int goods_name = 0x7f090009;
    public static final int goods_pager = 0x7f09001b;
    public static final int goods_price = 0x7f0900de;
    public static final int goods_recommend_layout = 0x7f0900c9;
    public static final int goods_sales = 0x7f0900e0;
    public static final int goods_sales_layout = 0x7f0900df;
    /**
     * goods_save_layout, goods_save_btn, goods_update_btn, goods_grounp_btn, goods_tap_layout,
     * goods_add_layout and goods_pager take the consecutive entries 0x0015 to 0x001b in that
     * order.
     */
    public static final int goods_save_btn = 0x7f090016;
    public static final int goods_save_layout = 0x7f090015;
    public static final int goods_share_btn = 0x7f0900e6;
    public static final int goods_stock = 0x7f0900e1;
    public static final int goods_tap_layout = 0x7f090019;
    public static final int goods_tap_title = 0x7f0900d1;
    public static final int goods_time = 0x7f0900e2;
    public static final int goods_title = 0x7f0900dd;
    /**
     * The type and topic groups each run layout, title, arrow, txt in consecutive entries:
     * goods_type_ at 0x000c to 0x000f and goods_topic_ at 0x0010 to 0x0013, just before
     * recommend_switch at 0x0014.
     */
    public static final int goods_topic_arrow = 0x7f090012;
    public static final int goods_topic_layout = 0x7f090010;
    public static final int goods_topic_title = 0x7f090011;
    public static final int goods_topic_txt = 0x7f090013;
    public static final int goods_type_arrow = 0x7f09000e;
    public static final int goods_type_layout = 0x7f09000c;
    public static final int goods_type_title = 0x7f09000d;
    public static final int goods_type_txt = 0x7f09000f;
    public static final int goods_unrecommend_layout = 0x7f0900c8;
    public static final int goods_update_btn = 0x7f090017;
    /**
     * The head_ fields fill 0x00ca to 0x00ce in the order title, back_btn, action_btn,
     * text_action, ico_action, so head_title is numbered lowest though listed last.
     */
    public static final int head_action_btn = 0x7f0900cc;
    public static final int head_back_btn = 0x7f0900cb;
    public static final int head_ico_action = 0x7f0900ce;
    public static final int head_text_action = 0x7f0900cd;
    public static final int head_title = 0x7f0900ca;
    public static final int imv_bottom_line = 0x7f0900d2;
    public static final int image_add = 0x7f090116;
    public static final int image_maskview = 0x7f090118;
    public static final int image_preview = 0x7f090117;
    public static final int image_selector = 0x7f090008;
    public static final int image_uploading_progress = 0x7f090119;
    public static final int images_container = 0x7f090115;
    /**
     * income_wait_layout (0x002f), income_title_wait_layout (0x0030) and income_wait (0x0031) form
     * one run and the already trio follows at 0x0032 to 0x0034, each value field numbered after
     * its layout and title fields.
     */
    public static final int income_already = 0x7f090034;
    public static final int income_already_layout = 0x7f090032;
    public static final int income_apply_btn = 0x7f09003f;
    public static final int income_apply_layout = 0x7f09003e;
    /**
     * income_bankbing_layout, income_card, arrow_right2 and income_bind take 0x0035 to 0x0038; the
     * withdraw and apply fields continue to 0x003f, and loading_txt takes 0x0040 right after
     * income_apply_btn.
     */
    public static final int income_bankbing_layout = 0x7f090035;
    public static final int income_banking_btn = 0x7f09002e;
    public static final int income_bind = 0x7f090038;
    public static final int income_card = 0x7f090036;
    /**
     * income_time, income_money and income_status take 0x00e7 to 0x00e9, apart from the other
     * income fields in the 0x001c to 0x003f range.
     */
    public static final int income_money = 0x7f0900e8;
    public static final int income_status = 0x7f0900e9;
    public static final int income_time = 0x7f0900e7;
    public static final int income_title_already_layout = 0x7f090033;
    public static final int income_title_wait_layout = 0x7f090030;
    public static final int income_title_withdraw_desc = 0x7f09003d;
    public static final int income_title_withdraw_price = 0x7f09003c;
    public static final int income_wait = 0x7f090031;
    public static final int income_wait_layout = 0x7f09002f;
    /**
     * The waitshiping pair (0x001c, 0x001d) is numbered before the waitshiped pair (0x001e,
     * 0x001f); the names differ by one letter, so using the wrong one compiles and returns a
     * different view.
     */
    public static final int income_waitshiped_btn = 0x7f09001e;
    public static final int income_waitshiped_money = 0x7f09001f;
    public static final int income_waitshiping_btn = 0x7f09001c;
    public static final int income_waitshiping_money = 0x7f09001d;
    public static final int income_withdraw_1 = 0x7f09003a;
    public static final int income_withdraw_2 = 0x7f09003b;
    public static final int income_withdraw_btn = 0x7f090039;
    public static final int info_dialog = 0x7f0900bb;
    public static final int input_edit = 0x7f090069;
    public static final int item_bottom_layout = 0x7f0900b1;
    public static final int item_check = 0x7f0900d8;
    public static final int item_groups = 0x7f0900d9;
    public static final int item_list_arrow_right = 0x7f0900ea;
    public static final int item_time = 0x7f0900eb;
    public static final int item_title = 0x7f0900d7;
    /**
     * Field names match the android:id names declared in layout XML, mixed case included as in
     * lineIndicator and tv_curValue, so renaming a field without its layout breaks the link.
     */
    public static final int lineIndicator = 0x7f0900d6;
    public static final int list_layout = 0x7f0900bf;
    public static final int listview = 0x7f0900c7;
    /**
     * Footer fields take 0x00f4 to 0x00f6 and header fields 0x00f7 to 0x00fd, so the two
     * hint_textview fields are distinct entries.
     */
    public static final int listview_footer_content = 0x7f0900f4;
    public static final int listview_footer_hint_textview = 0x7f0900f5;
    public static final int listview_footer_loading = 0x7f0900f6;
    public static final int listview_group = 0x7f090020;
    public static final int listview_header_arrow = 0x7f0900fb;
    public static final int listview_header_body = 0x7f0900fd;
    public static final int listview_header_content = 0x7f0900f7;
    public static final int listview_header_hint_textview = 0x7f0900f9;
    public static final int listview_header_progressbar = 0x7f0900fc;
    public static final int listview_header_text = 0x7f0900f8;
    public static final int listview_header_time = 0x7f0900fa;
    public static final int list_viewgroup = 0x7f0900a5;
    /**
     * load_layout_nonetwork, load_layout_load, load_layout_empty, load_message_layout and
     * load_layout_no_found run from 0x0101 to 0x0105, followed by loading_text (0x0106) and
     * message_text (0x0107).
     */
    public static final int load_layout_empty = 0x7f090103;
    public static final int load_layout_load = 0x7f090102;
    public static final int load_layout_no_found = 0x7f090105;
    public static final int load_layout_nonetwork = 0x7f090101;
    public static final int load_message_layout = 0x7f090104;
    /**
     * loading, loading_txt, loading_view, loading_text_layout and loading_text are five distinct
     * entries (0x00ad, 0x0040, 0x00c6, 0x00fe, 0x0106); a lookup must use the one declared in the
     * layout it searches.
     */
    public static final int loading = 0x7f0900ad;
    public static final int loading_text = 0x7f090106;
    public static final int loading_text_layout = 0x7f0900fe;
    public static final int loading_txt = 0x7f090040;
    public static final int loading_view = 0x7f0900c6;
    public static final int logic_name = 0x7f090092;
    public static final int logic_number = 0x7f090093;
    public static final int login_out_layout = 0x7f0900a0;
    public static final int loginout_btn = 0x7f0900a1;
    /**
     * After main_bottom_layout (0x0041) come the myshop, goods, order, income, marketing, setting
     * and info layouts (0x0042 to 0x0048), then today_order, today_seller, main_face_icon,
     * shop_name, shop_income, main_title_layout and main_loading_layout up to 0x004f.
     */
    public static final int main_bottom_layout = 0x7f090041;
    public static final int main_face_icon = 0x7f09004b;
    public static final int main_goods_layout = 0x7f090043;
    public static final int main_income_layout = 0x7f090045;
    public static final int main_info_layout = 0x7f090048;
    public static final int main_loading_layout = 0x7f09004f;
    public static final int main_marketing_layout = 0x7f090046;
    public static final int main_myshop_layout = 0x7f090042;
    public static final int main_order_layout = 0x7f090044;
    public static final int main_setting_layout = 0x7f090047;
    public static final int main_title_layout = 0x7f09004e;
    public static final int message_text = 0x7f090107;
    public static final int msg_content = 0x7f0900a3;
    public static final int msg_time = 0x7f0900a4;
    public static final int msg_title = 0x7f0900a2;
    /**
     * The myshop info rows each take three consecutive entries, layout, label, value, from
     * myshop_name_layout (0x0054) through myshop_info_url (0x0068); the address row is 0x0057,
     * 0x0058, 0x0059.
     */
    public static final int myshop_addr_layout = 0x7f090057;
    public static final int myshop_bottom_layout = 0x7f09006c;
    public static final int myshop_copy_btn = 0x7f09006d;
    public static final int myshop_download_btn = 0x7f090075;
    /**
     * myshop_face_icon (0x006b) and main_face_icon (0x004b) are separate entries, so each lookup
     * matches only the view declared with that exact name.
     */
    public static final int myshop_face_icon = 0x7f09006b;
    public static final int myshop_icon_layout = 0x7f090052;
    public static final int myshop_info_addr = 0x7f090059;
    public static final int myshop_info_addr_label = 0x7f090058;
    public static final int myshop_info_edit = 0x7f090070;
    public static final int myshop_info_icon = 0x7f090053;
    public static final int myshop_info_linkman = 0x7f09005c;
    public static final int myshop_info_linkman_label = 0x7f09005b;
    public static final int myshop_info_linkphone = 0x7f09005f;
    public static final int myshop_info_linkphone_label = 0x7f09005e;
    public static final int myshop_info_name = 0x7f090056;
    public static final int myshop_info_name_label = 0x7f090055;
    public static final int myshop_info_regtime = 0x7f090065;
    public static final int myshop_info_regtime_label = 0x7f090064;
    public static final int myshop_info_storeinfo = 0x7f090062;
    public static final int myshop_info_storeinfo_label = 0x7f090061;
    public static final int myshop_info_storeinfo_layout = 0x7f090060;
    public static final int myshop_info_url = 0x7f090068;
    public static final int myshop_info_url_label = 0x7f090067;
    public static final int myshop_linkman_layout = 0x7f09005a;
    public static final int myshop_linkphone_layout = 0x7f09005d;
    public static final int myshop_monthcharge = 0x7f090082;
    public static final int myshop_name = 0x7f09006f;
    public static final int myshop_name_layout = 0x7f090054;
    public static final int myshop_regtime_layout = 0x7f090063;
    public static final int myshop_scon = 0x7f090074;
    public static final int myshop_scon_layout = 0x7f090073;
    public static final int myshop_share_btn = 0x7f09006e;
    public static final int myshop_url_layout = 0x7f090066;
    public static final int myshop_valid = 0x7f090072;
    public static final int myshop_valid_layout = 0x7f090071;
    /**
     * myshop_validate_num_month (0x0078) lies between the plus controls (0x0076, 0x0077) and the
     * add controls (0x0079, 0x007a); the validextend_ date, standard, total and pay fields follow
     * at 0x007b to 0x007e, and monthcharge ends the myshop run at 0x0082.
     */
    public static final int myshop_validate_num_month = 0x7f090078;
    public static final int myshop_validdate = 0x7f090080;
    public static final int myshop_validdate_add_btn = 0x7f09007a;
    public static final int myshop_validdate_add_layout = 0x7f090079;
    public static final int myshop_validdate_plus_btn = 0x7f090077;
    public static final int myshop_validdate_plus_layout = 0x7f090076;
    public static final int myshop_validday = 0x7f09007f;
    public static final int myshop_validextend = 0x7f090081;
    public static final int myshop_validextend_date = 0x7f09007b;
    public static final int myshop_validextend_pay = 0x7f09007e;
    public static final int myshop_validextend_standard = 0x7f09007c;
    public static final int myshop_validextend_total = 0x7f09007d;
    /**
     * Despite its name, none is a real entry, index 0x0000, with the nonzero value 0x7f090000.
     */
    public static final int none = 0x7f090000;
    /**
     * The notification fields take 0x0108 to 0x010b in the order large_icon, title, text,
     * small_icon, with fl_inner (0x010c) and the four pull_to_refresh fields (0x010d to 0x0110)
     * right after.
     */
    public static final int notification_large_icon = 0x7f090108;
    public static final int notification_small_icon = 0x7f09010b;
    public static final int notification_text = 0x7f09010a;
    public static final int notification_title = 0x7f090109;
    public static final int order_bottom_layout = 0x7f090089;
    public static final int order_color = 0x7f0900ee;
    /**
     * The detail address fields are numbered addrname (0x008d), addrmobile (0x008e), addr
     * (0x008f), the reverse of their listing, inside the run from order_tap_layout (0x0083) to
     * order_goods_time (0x0091).
     */
    public static final int order_detail_addr = 0x7f09008f;
    public static final int order_detail_addrmobile = 0x7f09008e;
    public static final int order_detail_addrname = 0x7f09008d;
    public static final int order_detail_freight = 0x7f090087;
    public static final int order_detail_money = 0x7f090088;
    /**
     * waitship, waitpay and finish each get btn, num and label in consecutive entries (0x011b to
     * 0x011d, 0x0120 to 0x0122, 0x0123 to 0x0125); order_title_ship has only num and label at
     * 0x011e and 0x011f, and order_title_finish_label is the highest entry here.
     */
    public static final int order_finish_btn = 0x7f090123;
    public static final int order_goods_code = 0x7f090090;
    public static final int order_goods_id = 0x7f0900f1;
    public static final int order_goods_layout = 0x7f090086;
    public static final int order_goods_money = 0x7f0900f3;
    public static final int order_goods_size = 0x7f0900f2;
    public static final int order_goods_time = 0x7f090091;
    /**
     * order_icon through order_goods_money take 0x00ec to 0x00f3 in the order icon, title, color,
     * price, num, goods_id, goods_size, goods_money.
     */
    public static final int order_icon = 0x7f0900ec;
    public static final int order_logic_btn = 0x7f09008b;
    public static final int order_num = 0x7f0900f0;
    public static final int order_pager = 0x7f090084;
    public static final int order_price = 0x7f0900ef;
    public static final int order_ship_btn = 0x7f09009a;
    /**
     * The logname rows take 0x0094 to 0x0096 and the logcode rows 0x0097 to 0x0099, each layout,
     * label, value, with order_ship_btn at 0x009a and logic_name and logic_number just before at
     * 0x0092 and 0x0093.
     */
    public static final int order_ship_logcode = 0x7f090099;
    public static final int order_ship_logcode_label = 0x7f090098;
    public static final int order_ship_logcode_layout = 0x7f090097;
    public static final int order_ship_logname = 0x7f090096;
    public static final int order_ship_logname_label = 0x7f090095;
    public static final int order_ship_logname_layout = 0x7f090094;
    public static final int order_status = 0x7f09008a;
    public static final int order_status_btn = 0x7f09008c;
    public static final int order_tap_layout = 0x7f090083;
    public static final int order_title = 0x7f0900ed;
    public static final int order_title_finish_label = 0x7f090125;
    public static final int order_title_finish_num = 0x7f090124;
    public static final int order_title_label = 0x7f0900d4;
    public static final int order_title_num = 0x7f0900d3;
    public static final int order_title_ship_label = 0x7f09011f;
    public static final int order_title_ship_num = 0x7f09011e;
    public static final int order_title_waitpay_label = 0x7f090122;
    public static final int order_title_waitpay_num = 0x7f090121;
    public static final int order_title_waitship_label = 0x7f09011d;
    public static final int order_title_waitship_num = 0x7f09011c;
    public static final int order_waitpay_btn = 0x7f090120;
    public static final int order_waitship_btn = 0x7f09011b;
    /**
     * username (0x00ae), password (0x00af) and action_dologin (0x00b0) are consecutive, after
     * loading at 0x00ad.
     */
    public static final int password = 0x7f0900af;
    public static final int pay_doing_btn = 0x7f0900b2;
    public static final int pay_order_price = 0x7f0900b3;
    public static final int pb_forceupdate = 0x7f0900bc;
    public static final int pull_to_refresh_image = 0x7f09010d;
    public static final int pull_to_refresh_progress = 0x7f09010e;
    public static final int pull_to_refresh_sub_text = 0x7f090110;
    public static final int pull_to_refresh_text = 0x7f09010f;
    public static final int recommend_layout = 0x7f090050;
    public static final int recommend_switch = 0x7f090014;
    public static final int select_from_gallery = 0x7f0900c2;
    /**
     * The setting pwd, message, about and update layouts plus setting_update_news take 0x009b to
     * 0x009f, then login_out_layout and loginout_btn take 0x00a0 and 0x00a1.
     */
    public static final int setting_about_layout = 0x7f09009d;
    public static final int setting_message_layout = 0x7f09009c;
    public static final int setting_modify_btn = 0x7f0900ac;
    public static final int setting_pwd_layout = 0x7f09009b;
    /**
     * Each password label is followed by its edit field one entry higher (old 0x00a6/0x00a7, new
     * 0x00a8/0x00a9, renew 0x00aa/0x00ab), and setting_modify_btn follows at 0x00ac.
     */
    public static final int setting_pwd_new_edit = 0x7f0900a9;
    public static final int setting_pwd_new_label = 0x7f0900a8;
    public static final int setting_pwd_old_edit = 0x7f0900a7;
    public static final int setting_pwd_old_label = 0x7f0900a6;
    public static final int setting_pwd_renew_edit = 0x7f0900ab;
    public static final int setting_pwd_renew_label = 0x7f0900aa;
    public static final int setting_update_layout = 0x7f09009e;
    public static final int setting_update_news = 0x7f09009f;
    /**
     * share_wechat_layout (0x00c4) and share_moments_layout (0x00c5) follow cancel (0x00c3), which
     * comes after take_photo (0x00c1) and select_from_gallery (0x00c2).
     */
    public static final int share_moments_layout = 0x7f0900c5;
    public static final int share_wechat_layout = 0x7f0900c4;
    public static final int shop_icon = 0x7f090085;
    public static final int shop_income = 0x7f09004d;
    public static final int shop_name = 0x7f09004c;
    public static final int special_layout = 0x7f090051;
    public static final int sv_info = 0x7f0900ba;
    public static final int tab_title_layout = 0x7f0900d5;
    public static final int take_photo = 0x7f0900c1;
    public static final int title_dialog = 0x7f0900d0;
    public static final int title_item_layout = 0x7f0900cf;
    public static final int title_layout = 0x7f090006;
    public static final int today_order = 0x7f090049;
    public static final int today_seller = 0x7f09004a;
    public static final int top = 0x7f090004;
    public static final int triangle = 0x7f090001;
    public static final int tv_curValue = 0x7f0900bd;
    public static final int underline = 0x7f090002;
    public static final int username = 0x7f0900ae;
    /**
     * wx_logo, wx_label and wx_select_btn take 0x00b4 to 0x00b6, after pay_doing_btn and
     * pay_order_price at 0x00b2 and 0x00b3.
     */
    public static final int wx_label = 0x7f0900b5;
    public static final int wx_logo = 0x7f0900b4;
    public static final int wx_select_btn = 0x7f0900b6;

    /**
     * Takes no arguments and sets nothing; all data is static, so an instance carries no state.
     */
    public R$id() {
    }
}
