/*
 * Maps 275 names to int constants and holds nothing else: there are no methods, no instance state
 * and no order of calls to respect. The values run without gaps from 0x7f030000 to 0x7f030112. The
 * names are listed in ascending character-code order, so each entry's value is the first value
 * plus its zero-based position in the list. Every field is a public static final int with a
 * literal initializer, which makes it a constant variable in Java: code that reads a field gets
 * the number copied in at its own compile time, and can use it as a switch case label.
 */
package com.brarevik.yimi.patient;

/**
 * Declaring the class final stops subclassing, and the class adds no behaviour of its own. Callers
 * hold copied values rather than live references, so editing a number here changes nothing in
 * classes compiled earlier until they are rebuilt against this one.
 */
public final class R$layout {
    /**
     * This is position 0 of the list, so the low sixteen bits are zero. Every field below shares
     * the upper half 0x7f03, so all values stay inside 0x7f030000 to 0x7f03ffff.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * Underscore is 0x5F, below every lowercase letter, so this name sorts ahead of
     * accountlogin_activity. It sits at position 25, giving 0x7f030000 + 0x19.
     */
    public static final int account_resetpassword_fragment = 0x7f030019;
    public static final int accountlogin_activity = 0x7f03001a;
    public static final int accountlogin_login_fragment = 0x7f03001b;
    public static final int activity_booking_info = 0x7f03001c;
    public static final int activity_capture = 0x7f03001d;
    public static final int activity_casehistory = 0x7f03001e;
    public static final int activity_caseshoot = 0x7f03001f;
    public static final int activity_create_casehistory = 0x7f030020;
    public static final int activity_diagnosisinput = 0x7f030021;
    public static final int activity_forgetpwd = 0x7f030022;
    public static final int activity_guide = 0x7f030023;
    public static final int activity_hospital = 0x7f030024;
    public static final int activity_login_web = 0x7f030025;
    /**
     * This is position 38 in the list, written 0x26 in the low half. Every value in the class is
     * unique, so each number maps back to exactly one name.
     */
    public static final int activity_main = 0x7f030026;
    public static final int activity_select_common = 0x7f030027;
    public static final int activity_selectimg = 0x7f030028;
    public static final int activity_send_crash = 0x7f030029;
    public static final int activity_splash = 0x7f03002a;
    public static final int activity_title = 0x7f03002b;
    public static final int activity_webview = 0x7f03002c;
    public static final int alert_custom_dialog = 0x7f03002d;
    public static final int articale_adapter = 0x7f03002e;
    public static final int article_activity = 0x7f03002f;
    public static final int autolist_activity = 0x7f030030;
    public static final int book_bed_main_activity = 0x7f030031;
    public static final int bookbed_service = 0x7f030032;
    public static final int casehistory_list_adapter = 0x7f030033;
    public static final int change_password = 0x7f030034;
    public static final int change_password_defeat = 0x7f030035;
    public static final int change_password_fragment = 0x7f030036;
    public static final int change_password_success = 0x7f030037;
    public static final int change_pay_password = 0x7f030038;
    /**
     * This entry and its right-hand counterpart sit next to each other at 0x39 and 0x3a only
     * because their names first differ at 'l' versus 'r'. The ordering follows the names, not what
     * the entries are used for.
     */
    public static final int chatting_item_msg_text_left = 0x7f030039;
    public static final int chatting_item_msg_text_right = 0x7f03003a;
    public static final int choice_list_adapter = 0x7f03003b;
    public static final int choice_list_fragment = 0x7f03003c;
    public static final int choicesingle_list_adapter = 0x7f03003d;
    /**
     * The doubled underscore still sorts by character code. So crop__activity_crop and
     * crop__layout_done_cancel fall before customprogressdialog, because 'r' comes ahead of 'u'.
     */
    public static final int crop__activity_crop = 0x7f03003e;
    public static final int crop__layout_done_cancel = 0x7f03003f;
    public static final int customprogressdialog = 0x7f030040;
    public static final int def_loading = 0x7f030041;
    public static final int department_baseinfo_fragment = 0x7f030042;
    public static final int department_dynamic_fragmet = 0x7f030043;
    public static final int department_label = 0x7f030044;
    public static final int department_list_page = 0x7f030045;
    public static final int department_main_activity = 0x7f030046;
    public static final int deptqrcode = 0x7f030047;
    /**
     * The design_ names follow deptqrcode because "des" sorts after "dep". They fill 0x48 through
     * 0x53 without a break.
     */
    public static final int design_bottom_sheet_dialog = 0x7f030048;
    public static final int design_layout_snackbar = 0x7f030049;
    public static final int design_layout_snackbar_include = 0x7f03004a;
    public static final int design_layout_tab_icon = 0x7f03004b;
    public static final int design_layout_tab_text = 0x7f03004c;
    public static final int design_menu_item_action_area = 0x7f03004d;
    public static final int design_navigation_item = 0x7f03004e;
    public static final int design_navigation_item_header = 0x7f03004f;
    public static final int design_navigation_item_separator = 0x7f030050;
    public static final int design_navigation_item_subheader = 0x7f030051;
    public static final int design_navigation_menu = 0x7f030052;
    public static final int design_navigation_menu_item = 0x7f030053;
    public static final int dialog_change_phone = 0x7f030054;
    public static final int dialog_imageloading = 0x7f030055;
    public static final int dialog_name = 0x7f030056;
    public static final int disease_choice_list_fragment = 0x7f030057;
    public static final int divider = 0x7f030058;
    public static final int doctor_list_activity = 0x7f030059;
    public static final int doctor_list_adapter = 0x7f03005a;
    public static final int doctor_list_fragment = 0x7f03005b;
    public static final int doctor_main_activity = 0x7f03005c;
    public static final int doodle = 0x7f03005d;
    public static final int ecard_activity = 0x7f03005e;
    public static final int ecard_patient_activity = 0x7f03005f;
    public static final int exensesreceiptsdetial_fragment = 0x7f030060;
    public static final int expensesreceiptsdetail_list_adapter = 0x7f030061;
    public static final int fam_members = 0x7f030062;
    public static final int famapply_activity = 0x7f030063;
    public static final int family_doctor_consultation = 0x7f030064;
    public static final int feedback = 0x7f030065;
    public static final int find_doctor_activity = 0x7f030066;
    /**
     * This name and find_doctor_fragment on the next line are separate fields with separate
     * values, 0x7f030067 and 0x7f030068. They sort in this order because 'g' comes before 't', and
     * a reference to one never yields the other's number.
     */
    public static final int find_doctor_fragmengt = 0x7f030067;
    public static final int find_doctor_fragment = 0x7f030068;
    public static final int find_password_by_question = 0x7f030069;
    /**
     * This entry falls after find_password_by_question because, after the shared "passw", 'o'
     * precedes 'r'. The two take consecutive values, 0x69 and 0x6a.
     */
    public static final int find_passwrod_choose_activity = 0x7f03006a;
    public static final int find_pay_password_by_question = 0x7f03006b;
    public static final int forget_login_password = 0x7f03006c;
    public static final int forget_password = 0x7f03006d;
    public static final int forget_password_phone = 0x7f03006e;
    public static final int forget_pay_password = 0x7f03006f;
    public static final int fragment_appointment_bed = 0x7f030070;
    public static final int fragment_casehistroy_dialog = 0x7f030071;
    public static final int fragment_home = 0x7f030072;
    public static final int fragment_message = 0x7f030073;
    public static final int friend_list_adapter = 0x7f030074;
    public static final int giftitem = 0x7f030075;
    public static final int gifts_adapter = 0x7f030076;
    public static final int graphic_consultation = 0x7f030077;
    public static final int gridpasswordview = 0x7f030078;
    public static final int gridview_activity = 0x7f030079;
    public static final int header_filter_layout = 0x7f03007a;
    public static final int help_center = 0x7f03007b;
    public static final int helpcenterdetail_activity = 0x7f03007c;
    public static final int hospital_main_page = 0x7f03007d;
    public static final int imageshower_activity = 0x7f03007e;
    public static final int include_listitem_style_gift = 0x7f03007f;
    public static final int include_listitem_style_rechargeablecard = 0x7f030080;
    public static final int include_listitem_style_title1_1 = 0x7f030081;
    public static final int include_listitem_style_title4 = 0x7f030082;
    public static final int include_recommendawards_title = 0x7f030083;
    public static final int invitation_link_activity = 0x7f030084;
    /**
     * Digits sort below the underscore, so item01 through item04 take 0x85 to 0x88 before
     * item_appoint_bed at 0x89.
     */
    public static final int item01 = 0x7f030085;
    public static final int item02 = 0x7f030086;
    public static final int item03 = 0x7f030087;
    public static final int item04 = 0x7f030088;
    public static final int item_appoint_bed = 0x7f030089;
    public static final int item_department = 0x7f03008a;
    public static final int item_dept_bed = 0x7f03008b;
    public static final int item_homepage = 0x7f03008c;
    public static final int item_hospital = 0x7f03008d;
    public static final int item_hot_depart = 0x7f03008e;
    public static final int item_popupwindows = 0x7f03008f;
    public static final int item_popupwindows_mybalance = 0x7f030090;
    public static final int item_province = 0x7f030091;
    public static final int item_published_grida = 0x7f030092;
    public static final int item_viewpager = 0x7f030093;
    /**
     * The underscore after "item" sorts below 's', which places this entry after every item_ name,
     * at 0x94.
     */
    public static final int items_popupwindows_friend = 0x7f030094;
    public static final int lay_bookbed = 0x7f030095;
    public static final int lay_tab_friend_list = 0x7f030096;
    public static final int layout_gridview = 0x7f030097;
    public static final int list_activity = 0x7f030098;
    public static final int listview_footer = 0x7f030099;
    public static final int loading_progressbar = 0x7f03009a;
    public static final int login = 0x7f03009b;
    public static final int ly_baseinfo = 0x7f03009c;
    public static final int ly_caseshoot_mainfragment = 0x7f03009d;
    public static final int ly_diagnosisinput_mainfragment = 0x7f03009e;
    public static final int ly_edittext = 0x7f03009f;
    public static final int ly_jobdialogfragment = 0x7f0300a0;
    /**
     * A worked check of the position rule: main is entry 161, and 161 is 0xa1. main_activity
     * follows directly, because a name that is a prefix of another sorts first.
     */
    public static final int main = 0x7f0300a1;
    public static final int main_activity = 0x7f0300a2;
    public static final int message_fragment = 0x7f0300a3;
    public static final int message_main_activity = 0x7f0300a4;
    public static final int messages_adapter = 0x7f0300a5;
    public static final int mine_accountmain_fragment = 0x7f0300a6;
    public static final int mine_helpcenter_fragment = 0x7f0300a7;
    public static final int ms__list_item = 0x7f0300a8;
    public static final int my_information = 0x7f0300a9;
    public static final int my_mail_adapter = 0x7f0300aa;
    public static final int my_mailbox = 0x7f0300ab;
    public static final int my_order_general = 0x7f0300ac;
    public static final int my_wallet = 0x7f0300ad;
    public static final int myactivitycustomdialog = 0x7f0300ae;
    /**
     * Digits sort below lowercase letters, so the numbered variants come between
     * myactivitycustomdialog and myactivitycustomdialoglist. The four take 0xae, 0xaf, 0xb0 and
     * 0xb1.
     */
    public static final int myactivitycustomdialog2 = 0x7f0300af;
    public static final int myactivitycustomdialog3 = 0x7f0300b0;
    public static final int myactivitycustomdialoglist = 0x7f0300b1;
    public static final int mybalance_fragment = 0x7f0300b2;
    public static final int mymail_content = 0x7f0300b3;
    public static final int mypoints_fragment = 0x7f0300b4;
    /**
     * not_loading precedes notes_adapter because '_' sorts below 'e' at their first differing
     * character.
     */
    public static final int not_loading = 0x7f0300b5;
    public static final int notes_adapter = 0x7f0300b6;
    public static final int notification_media_action = 0x7f0300b7;
    public static final int notification_media_cancel_action = 0x7f0300b8;
    public static final int notification_template_big_media = 0x7f0300b9;
    public static final int notification_template_big_media_narrow = 0x7f0300ba;
    public static final int notification_template_lines = 0x7f0300bb;
    public static final int notification_template_media = 0x7f0300bc;
    public static final int notification_template_part_chronometer = 0x7f0300bd;
    public static final int notification_template_part_time = 0x7f0300be;
    public static final int onlineshop = 0x7f0300bf;
    public static final int order_adapter = 0x7f0300c0;
    public static final int order_main_activity = 0x7f0300c1;
    public static final int order_qrcode_fragment = 0x7f0300c2;
    public static final int orders_popupwindow = 0x7f0300c3;
    public static final int pay_binding_phone = 0x7f0300c4;
    public static final int pay_choose_doctor = 0x7f0300c5;
    public static final int pay_defeat = 0x7f0300c6;
    public static final int pay_fragment = 0x7f0300c7;
    public static final int pay_success = 0x7f0300c8;
    public static final int photo_choose_dialog = 0x7f0300c9;
    public static final int play_view_item = 0x7f0300ca;
    public static final int plugin_camera_album = 0x7f0300cb;
    public static final int plugin_camera_gallery = 0x7f0300cc;
    public static final int plugin_camera_image_file = 0x7f0300cd;
    public static final int plugin_camera_no_image_file = 0x7f0300ce;
    public static final int plugin_camera_select_folder = 0x7f0300cf;
    public static final int plugin_camera_select_imageview = 0x7f0300d0;
    public static final int plugin_camera_show_all_photo = 0x7f0300d1;
    public static final int popup_book_type = 0x7f0300d2;
    public static final int popup_filter = 0x7f0300d3;
    public static final int pull_to_refresh_header = 0x7f0300d4;
    public static final int pull_to_refresh_header_horizontal = 0x7f0300d5;
    public static final int pull_to_refresh_header_vertical = 0x7f0300d6;
    public static final int rechargeablecard_fragment = 0x7f0300d7;
    public static final int rechargeablecarddetail_activity = 0x7f0300d8;
    public static final int rechargecenter_activity = 0x7f0300d9;
    public static final int rechargecenter_fragment = 0x7f0300da;
    /**
     * This name has rechargecenter_fragment as its prefix and is longer, so it comes right after
     * that entry, at 0xdb against 0xda.
     */
    public static final int rechargecenter_fragment_new = 0x7f0300db;
    public static final int recommendawards_fragment = 0x7f0300dc;
    public static final int recommendedawards_activity = 0x7f0300dd;
    public static final int regardgift_fragment = 0x7f0300de;
    public static final int register = 0x7f0300df;
    public static final int register_pay = 0x7f0300e0;
    public static final int registerdoctor = 0x7f0300e1;
    public static final int registeredtosub = 0x7f0300e2;
    /**
     * register, register_pay, registerdoctor, registeredtosub and registersub run from 0xdf to
     * 0xe3. After the shared stem, their next characters are none, '_', 'd', 'e' and 's', in that
     * order.
     */
    public static final int registersub = 0x7f0300e3;
    public static final int related_departments = 0x7f0300e4;
    public static final int related_hospital = 0x7f0300e5;
    public static final int remote_view = 0x7f0300e6;
    public static final int reservation_plus = 0x7f0300e7;
    public static final int search_activity = 0x7f0300e8;
    public static final int search_activity_title = 0x7f0300e9;
    public static final int search_popupwindow = 0x7f0300ea;
    public static final int security_setting = 0x7f0300eb;
    public static final int security_setting_change_emailaddress_dialog = 0x7f0300ec;
    public static final int security_setting_change_phonenumber_dialog = 0x7f0300ed;
    public static final int security_setting_change_username_dialog = 0x7f0300ee;
    public static final int security_setting_change_webreservation_dialog = 0x7f0300ef;
    public static final int security_setting_set_questions_dialog = 0x7f0300f0;
    public static final int select_dialog_item_material = 0x7f0300f1;
    public static final int select_dialog_multichoice_material = 0x7f0300f2;
    public static final int select_dialog_singlechoice_material = 0x7f0300f3;
    public static final int send_message_fragment = 0x7f0300f4;
    public static final int setting_activity = 0x7f0300f5;
    public static final int setting_main_fragment = 0x7f0300f6;
    public static final int simple_spinner = 0x7f0300f7;
    public static final int slide_view_merge = 0x7f0300f8;
    public static final int spinner_itme = 0x7f0300f9;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300fa;
    public static final int tab_casehistory = 0x7f0300fb;
    public static final int tab_casehistory_caselist = 0x7f0300fc;
    public static final int tab_casehistory_uploadlist = 0x7f0300fd;
    public static final int tab_friend = 0x7f0300fe;
    public static final int tab_friend_doctor = 0x7f0300ff;
    /**
     * Position 256 is the first whose low half needs a second byte, 0x100. The sixteen bits leave
     * room for 65536 positions, 0 to 0xffff, before a value would reach 0x7f040000 and leave the
     * 0x7f03 range.
     */
    public static final int tab_homepage = 0x7f030100;
    public static final int tab_homepage2 = 0x7f030101;
    public static final int tab_mine = 0x7f030102;
    /**
     * tag follows tab_mine, at 0x103, because 'b' sorts below 'g' at the third character.
     */
    public static final int tag = 0x7f030103;
    public static final int telephone_consultation = 0x7f030104;
    public static final int textview = 0x7f030105;
    public static final int textview_activity = 0x7f030106;
    public static final int titlebar = 0x7f030107;
    public static final int upload_certificate = 0x7f030108;
    /**
     * The digit '2' sorts below 'i', so every v2_ name lands ahead of view_filter_layout at the
     * end of the list.
     */
    public static final int v2_activity_main = 0x7f030109;
    public static final int v2_activity_modify_phone = 0x7f03010a;
    public static final int v2_activity_mybooking = 0x7f03010b;
    public static final int v2_activity_order_detail = 0x7f03010c;
    public static final int v2_activity_security = 0x7f03010d;
    public static final int v2_activity_setting = 0x7f03010e;
    public static final int v2_activity_userinfo = 0x7f03010f;
    public static final int v2_activity_web = 0x7f030110;
    public static final int v2_fragment_user = 0x7f030111;
    /**
     * This is the last entry, 0x112 or 274, so the list holds 275 fields. A name added in sorted
     * order under this scheme would push every later value up by one. Because callers keep copied
     * numbers, each class that reads any of these fields must then be recompiled along with this
     * one.
     */
    public static final int view_filter_layout = 0x7f030112;
}
