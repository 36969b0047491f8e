/*
 * Holds the integer identifiers of the app's string resources as constants, one field per string,
 * which code passes to Android lookups such as Context.getString(int) or Resources.getString(int)
 * to get the text for the current locale. There are no methods and no mutable state. Each field is
 * a static final int set from a literal, so Java treats it as a constant variable, and classes
 * that read it embed the value when they are compiled. Every value starts with 0x7f06: under the
 * Android resource ID layout, 0x7f is the app package and 0x06 is the type slot these strings use,
 * while the low 16 bits are the entry index.
 */
package com.brarevik.yimi.patient;

/**
 * The class is final and has only static members, so it is used only through qualified field
 * access such as R$string.app_name, and an instance would carry no data. The 365 fields use each
 * entry index from 0x000 through 0x16c exactly once, so no two names resolve to the same resource.
 * A changed value here reaches a class that reads it only when that class is recompiled. A value
 * that matches no packaged entry makes Resources.getString throw Resources.NotFoundException.
 */
public final class R$string {
    /**
     * loading is entry 0x1c, which falls numerically between pull_to_refresh_release_label (0x1b)
     * and pull_to_refresh_from_bottom_pull_label (0x1d). The fields up to btn_doodle_wide are not
     * declared in index order, so find a value by searching rather than by its position in the
     * list.
     */
    public static final int loading = 0x7f06001c;
    /**
     * btn_doodle_middle through btn_doodle_wide take the five consecutive entries 0x20 to 0x24.
     * That is the top of the out-of-order block of indices below 0x25.
     */
    public static final int btn_doodle_middle = 0x7f060020;
    public static final int btn_doodle_red = 0x7f060021;
    public static final int btn_doodle_strait = 0x7f060022;
    public static final int btn_doodle_white = 0x7f060023;
    public static final int btn_doodle_wide = 0x7f060024;
    /**
     * The crop__ fields use entries 0x14 to 0x18. The double underscore is part of each
     * identifier, so references must spell it exactly or they will not compile.
     */
    public static final int crop__cancel = 0x7f060014;
    public static final int crop__done = 0x7f060015;
    public static final int crop__pick_error = 0x7f060016;
    public static final int crop__saving = 0x7f060017;
    public static final int crop__wait = 0x7f060018;
    /**
     * There are two parallel label sets: the from_bottom trio uses 0x1d to 0x1f, and the plain
     * trio below uses 0x19 to 0x1b. A pull, refreshing or release state gets its text by choosing
     * the matching field from the right set. Swapping the sets changes only which text is shown,
     * because this class holds ids and no behaviour.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f06001d;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f06001e;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f06001f;
    public static final int pull_to_refresh_pull_label = 0x7f060019;
    public static final int pull_to_refresh_refreshing_label = 0x7f06001a;
    public static final int pull_to_refresh_release_label = 0x7f06001b;
    /**
     * status_bar_notification_info_overflow is entry 0x13, the slot right after the last abc_
     * entry (abc_toolbar_collapse_description, 0x12) declared below.
     */
    public static final int status_bar_notification_info_overflow = 0x7f060013;
    /**
     * The abc_ fields hold the lowest indices, 0x00 through 0x12. These are nineteen consecutive
     * values in declaration order, beginning with abc_action_bar_home_description at 0x00.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    public static final int abc_action_bar_home_description_format = 0x7f060001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
    public static final int abc_action_bar_up_description = 0x7f060003;
    public static final int abc_action_menu_overflow_description = 0x7f060004;
    public static final int abc_action_mode_done = 0x7f060005;
    public static final int abc_activity_chooser_view_see_all = 0x7f060006;
    public static final int abc_activitychooserview_choose_application = 0x7f060007;
    public static final int abc_capital_off = 0x7f060008;
    public static final int abc_capital_on = 0x7f060009;
    public static final int abc_search_hint = 0x7f06000a;
    public static final int abc_searchview_description_clear = 0x7f06000b;
    public static final int abc_searchview_description_query = 0x7f06000c;
    public static final int abc_searchview_description_search = 0x7f06000d;
    public static final int abc_searchview_description_submit = 0x7f06000e;
    public static final int abc_searchview_description_voice = 0x7f06000f;
    public static final int abc_shareactionprovider_share_with = 0x7f060010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
    public static final int abc_toolbar_collapse_description = 0x7f060012;
    /**
     * From accumulate_points_unit onward, each field is exactly one greater than the one before,
     * starting at 0x25. For example, app_name, six lines below, is 0x25 + 6 = 0x2b, and the run
     * ends at weixin with 0x16c. These 328 fields and the 37 above make up the full 365.
     */
    public static final int accumulate_points_unit = 0x7f060025;
    public static final int action_settings = 0x7f060026;
    public static final int add_attention = 0x7f060027;
    public static final int agree = 0x7f060028;
    public static final int album = 0x7f060029;
    public static final int all_depart = 0x7f06002a;
    public static final int app_name = 0x7f06002b;
    public static final int appbar_scrolling_view_behavior = 0x7f06002c;
    public static final int attented = 0x7f06002d;
    public static final int back = 0x7f06002e;
    public static final int booking_bed = 0x7f06002f;
    public static final int bottom_sheet_behavior = 0x7f060030;
    public static final int brief = 0x7f060031;
    public static final int camera_cancel = 0x7f060032;
    /**
     * camera_cancel, cancel and cancel_update are three separate ids (0x32, 0x33, 0x34). Choosing
     * one shows its own text, and the choice does not affect the others.
     */
    public static final int cancel = 0x7f060033;
    public static final int cancel_update = 0x7f060034;
    public static final int cancelprivacy = 0x7f060035;
    public static final int case_history = 0x7f060036;
    public static final int case_img = 0x7f060037;
    public static final int character_counter_pattern = 0x7f060038;
    public static final int chat_msg_is_null = 0x7f060039;
    public static final int choose_reset_passwrod_method = 0x7f06003a;
    public static final int choose_time_hint = 0x7f06003b;
    public static final int click_get = 0x7f06003c;
    public static final int closedialog = 0x7f06003d;
    public static final int confim_pwd = 0x7f06003e;
    public static final int confirm = 0x7f06003f;
    public static final int consult_face = 0x7f060040;
    public static final int consult_family = 0x7f060041;
    public static final int consult_image = 0x7f060042;
    public static final int consult_phone = 0x7f060043;
    public static final int copy = 0x7f060044;
    public static final int create = 0x7f060045;
    public static final int create_case_history = 0x7f060046;
    public static final int currency_unit_cn = 0x7f060047;
    public static final int d = 0x7f060048;
    public static final int default_casName = 0x7f060049;
    public static final int delete = 0x7f06004a;
    public static final int depart = 0x7f06004b;
    public static final int depart_main = 0x7f06004c;
    public static final int diagnosisinput_remarks_hint = 0x7f06004d;
    public static final int do_not_buy_this_service = 0x7f06004e;
    public static final int doctor = 0x7f06004f;
    public static final int doctor_register = 0x7f060050;
    public static final int double_room = 0x7f060051;
    public static final int downloading_casehistory = 0x7f060052;
    public static final int downloading_img = 0x7f060053;
    public static final int edit = 0x7f060054;
    public static final int email = 0x7f060055;
    public static final int end_of_list = 0x7f060056;
    public static final int execute = 0x7f060057;
    public static final int finish = 0x7f060058;
    public static final int forget_login_passwrod = 0x7f060059;
    public static final int forget_pay_passwrod = 0x7f06005a;
    public static final int friend = 0x7f06005b;
    public static final int homepage_str_welcome = 0x7f06005c;
    public static final int hosp_main = 0x7f06005d;
    public static final int hospital = 0x7f06005e;
    public static final int hot_city = 0x7f06005f;
    public static final int identi_code = 0x7f060060;
    public static final int imgisnull = 0x7f060061;
    public static final int input_identy = 0x7f060062;
    public static final int input_invite_code = 0x7f060063;
    public static final int input_org_pwd_hint = 0x7f060064;
    public static final int input_passwrod_hint = 0x7f060065;
    public static final int input_phone_number = 0x7f060066;
    /**
     * Field names are case-sensitive Java identifiers. invalidAD, invalidOperate, invalidQRCode
     * and invalidSD (0x67 to 0x6a) keep their mixed case and must be referenced with it;
     * lastUpdateTime (0x76) follows the same rule.
     */
    public static final int invalidAD = 0x7f060067;
    public static final int invalidOperate = 0x7f060068;
    public static final int invalidQRCode = 0x7f060069;
    public static final int invalidSD = 0x7f06006a;
    public static final int invite_code = 0x7f06006b;
    public static final int invited_to_register = 0x7f06006c;
    public static final int issue = 0x7f06006d;
    /**
     * item1_home through item6_home are the consecutive entries 0x6e to 0x73, so item n of this
     * group equals 0x6d + n. Code should still name the field and not compute it, because any
     * added or removed entry earlier in the table shifts these numbers.
     */
    public static final int item1_home = 0x7f06006e;
    public static final int item2_home = 0x7f06006f;
    public static final int item3_home = 0x7f060070;
    public static final int item4_home = 0x7f060071;
    public static final int item5_home = 0x7f060072;
    public static final int item6_home = 0x7f060073;
    public static final int item_rechargecenter = 0x7f060074;
    public static final int lack_dependency = 0x7f060075;
    public static final int lastUpdateTime = 0x7f060076;
    public static final int lately = 0x7f060077;
    public static final int link_copied = 0x7f060078;
    public static final int list_is_null = 0x7f060079;
    public static final int load_full = 0x7f06007a;
    public static final int load_more = 0x7f06007b;
    /**
     * loaddinginfo_waitplease (0x7c) is a different id from loading (0x1c) near the top, so the
     * two texts can differ and are changed independently.
     */
    public static final int loaddinginfo_waitplease = 0x7f06007c;
    public static final int login_name_email_hint = 0x7f06007d;
    public static final int login_name_hint = 0x7f06007e;
    public static final int login_name_phone_hint = 0x7f06007f;
    public static final int login_out = 0x7f060080;
    public static final int login_pwd = 0x7f060081;
    public static final int lorem_ipsum = 0x7f060082;
    public static final int mailcontent = 0x7f060083;
    public static final int menu_casephoto_item1 = 0x7f060084;
    public static final int menu_casephoto_item2 = 0x7f060085;
    public static final int menu_casephoto_item3 = 0x7f060086;
    public static final int more = 0x7f060087;
    public static final int more_button = 0x7f060088;
    public static final int msgisnull = 0x7f060089;
    public static final int must_integer = 0x7f06008a;
    public static final int my_case_history = 0x7f06008b;
    public static final int my_doctor = 0x7f06008c;
    public static final int name_hint = 0x7f06008d;
    public static final int net_addr = 0x7f06008e;
    public static final int new_pwd = 0x7f06008f;
    public static final int no_attention = 0x7f060090;
    public static final int no_brief = 0x7f060091;
    public static final int no_data = 0x7f060092;
    public static final int no_depart = 0x7f060093;
    public static final int no_doctor = 0x7f060094;
    public static final int no_photo = 0x7f060095;
    public static final int not_single_room = 0x7f060096;
    public static final int notice_cancel_order = 0x7f060097;
    public static final int notice_complete_order = 0x7f060098;
    public static final int notice_confirm_order = 0x7f060099;
    public static final int notice_delete = 0x7f06009a;
    /**
     * The 10M and 2M suffixes are only part of the names. This class defines just the ids 0x9b and
     * 0x9c and enforces no size limit.
     */
    public static final int notice_file_limit_10M = 0x7f06009b;
    public static final int notice_file_limit_2M = 0x7f06009c;
    public static final int notice_invalid_bmp_file = 0x7f06009d;
    public static final int notice_invitation_code = 0x7f06009e;
    public static final int notice_net_slow = 0x7f06009f;
    public static final int notice_patient_convert_doctor = 0x7f0600a0;
    public static final int notice_pay_pwd = 0x7f0600a1;
    public static final int old_pwd = 0x7f0600a2;
    public static final int onlineshop = 0x7f0600a3;
    public static final int only_choose_num = 0x7f0600a4;
    public static final int out_of_msg_max_length = 0x7f0600a5;
    /**
     * patient_item1 through patient_item5 are the consecutive entries 0xa6 to 0xaa. They are a
     * numbered group like item1_home to item6_home but a distinct range.
     */
    public static final int patient_item1 = 0x7f0600a6;
    public static final int patient_item2 = 0x7f0600a7;
    public static final int patient_item3 = 0x7f0600a8;
    public static final int patient_item4 = 0x7f0600a9;
    public static final int patient_item5 = 0x7f0600aa;
    public static final int phone = 0x7f0600ab;
    public static final int phone_number = 0x7f0600ac;
    public static final int photo = 0x7f0600ad;
    public static final int popularity = 0x7f0600ae;
    public static final int preview = 0x7f0600af;
    public static final int protocol = 0x7f0600b0;
    /**
     * pull_to_load, pull_to_refresh, refreshing, release_to_load and release_to_refresh (0xb1,
     * 0xb2, 0xb5, 0xb8, 0xb9) form a third set of pull texts. They are separate from both label
     * sets near the top, and registering, reject and reply sit between them in index order.
     */
    public static final int pull_to_load = 0x7f0600b1;
    public static final int pull_to_refresh = 0x7f0600b2;
    public static final int qzone = 0x7f0600b3;
    public static final int read_agree = 0x7f0600b4;
    public static final int refreshing = 0x7f0600b5;
    public static final int registering = 0x7f0600b6;
    public static final int reject = 0x7f0600b7;
    public static final int release_to_load = 0x7f0600b8;
    public static final int release_to_refresh = 0x7f0600b9;
    public static final int reply = 0x7f0600ba;
    public static final int resend = 0x7f0600bb;
    public static final int reset_by_email = 0x7f0600bc;
    public static final int reset_by_phone = 0x7f0600bd;
    public static final int reset_by_question = 0x7f0600be;
    public static final int reset_login_passwrod = 0x7f0600bf;
    public static final int save = 0x7f0600c0;
    public static final int scan_booking = 0x7f0600c1;
    public static final int scan_text = 0x7f0600c2;
    public static final int select_city = 0x7f0600c3;
    public static final int select_depart = 0x7f0600c4;
    public static final int send = 0x7f0600c5;
    /**
     * send_crash (0xc6) and title_activity_send_crash (0x15f) are separate entries, so each
     * resolves to its own text.
     */
    public static final int send_crash = 0x7f0600c6;
    public static final int set_passwrod_again_hint = 0x7f0600c7;
    public static final int set_passwrod_hint = 0x7f0600c8;
    /**
     * set_pay_passwrod_hint and set_pay_passwrod_hint_ differ only by the trailing underscore but
     * are separate entries, 0xc9 and 0xca. Referencing the wrong one shows the other string and
     * raises no error.
     */
    public static final int set_pay_passwrod_hint = 0x7f0600c9;
    public static final int set_pay_passwrod_hint_ = 0x7f0600ca;
    public static final int setprivacy = 0x7f0600cb;
    public static final int setting = 0x7f0600cc;
    public static final int single_room = 0x7f0600cd;
    public static final int sort = 0x7f0600ce;
    /**
     * The ssdk_ fields run contiguously from 0xcf to 0x122, a block of 84 entries. Names ending in
     * client_inavailable are separate ids from the plain names just above them; for example,
     * ssdk_qq is 0x103 and ssdk_qq_client_inavailable is 0x104.
     */
    public static final int ssdk_alipay = 0x7f0600cf;
    public static final int ssdk_alipay_client_inavailable = 0x7f0600d0;
    public static final int ssdk_bluetooth = 0x7f0600d1;
    public static final int ssdk_douban = 0x7f0600d2;
    public static final int ssdk_dropbox = 0x7f0600d3;
    public static final int ssdk_email = 0x7f0600d4;
    public static final int ssdk_evernote = 0x7f0600d5;
    public static final int ssdk_facebook = 0x7f0600d6;
    public static final int ssdk_facebookmessenger = 0x7f0600d7;
    public static final int ssdk_facebookmessenger_client_inavailable = 0x7f0600d8;
    public static final int ssdk_flickr = 0x7f0600d9;
    public static final int ssdk_foursquare = 0x7f0600da;
    public static final int ssdk_google_plus_client_inavailable = 0x7f0600db;
    public static final int ssdk_googleplus = 0x7f0600dc;
    public static final int ssdk_instagram = 0x7f0600dd;
    public static final int ssdk_instagram_client_inavailable = 0x7f0600de;
    public static final int ssdk_instapager_email_or_password_incorrect = 0x7f0600df;
    public static final int ssdk_instapager_login_html = 0x7f0600e0;
    public static final int ssdk_instapaper = 0x7f0600e1;
    public static final int ssdk_instapaper_email = 0x7f0600e2;
    public static final int ssdk_instapaper_login = 0x7f0600e3;
    public static final int ssdk_instapaper_logining = 0x7f0600e4;
    public static final int ssdk_instapaper_pwd = 0x7f0600e5;
    public static final int ssdk_kaixin = 0x7f0600e6;
    public static final int ssdk_kakaostory = 0x7f0600e7;
    public static final int ssdk_kakaostory_client_inavailable = 0x7f0600e8;
    public static final int ssdk_kakaotalk = 0x7f0600e9;
    public static final int ssdk_kakaotalk_client_inavailable = 0x7f0600ea;
    public static final int ssdk_laiwang = 0x7f0600eb;
    public static final int ssdk_laiwang_client_inavailable = 0x7f0600ec;
    public static final int ssdk_laiwangmoments = 0x7f0600ed;
    public static final int ssdk_line = 0x7f0600ee;
    public static final int ssdk_line_client_inavailable = 0x7f0600ef;
    public static final int ssdk_linkedin = 0x7f0600f0;
    public static final int ssdk_mingdao = 0x7f0600f1;
    public static final int ssdk_mingdao_share_content = 0x7f0600f2;
    public static final int ssdk_neteasemicroblog = 0x7f0600f3;
    /**
     * The ssdk_oks_ group occupies the twelve entries 0xf4 to 0xff. Its pull, refreshing and
     * release names are ids distinct from every other pull text in this class, so changing one set
     * leaves the others untouched.
     */
    public static final int ssdk_oks_cancel = 0x7f0600f4;
    public static final int ssdk_oks_confirm = 0x7f0600f5;
    public static final int ssdk_oks_contacts = 0x7f0600f6;
    public static final int ssdk_oks_multi_share = 0x7f0600f7;
    public static final int ssdk_oks_pull_to_refresh = 0x7f0600f8;
    public static final int ssdk_oks_refreshing = 0x7f0600f9;
    public static final int ssdk_oks_release_to_refresh = 0x7f0600fa;
    public static final int ssdk_oks_share = 0x7f0600fb;
    public static final int ssdk_oks_share_canceled = 0x7f0600fc;
    public static final int ssdk_oks_share_completed = 0x7f0600fd;
    public static final int ssdk_oks_share_failed = 0x7f0600fe;
    public static final int ssdk_oks_sharing = 0x7f0600ff;
    public static final int ssdk_pinterest = 0x7f060100;
    public static final int ssdk_pinterest_client_inavailable = 0x7f060101;
    public static final int ssdk_pocket = 0x7f060102;
    public static final int ssdk_qq = 0x7f060103;
    public static final int ssdk_qq_client_inavailable = 0x7f060104;
    public static final int ssdk_qzone = 0x7f060105;
    public static final int ssdk_renren = 0x7f060106;
    public static final int ssdk_share_to_baidutieba = 0x7f060107;
    public static final int ssdk_share_to_facebook = 0x7f060108;
    public static final int ssdk_share_to_mingdao = 0x7f060109;
    public static final int ssdk_share_to_qq = 0x7f06010a;
    public static final int ssdk_share_to_qzone = 0x7f06010b;
    public static final int ssdk_share_to_qzone_default = 0x7f06010c;
    public static final int ssdk_shortmessage = 0x7f06010d;
    public static final int ssdk_sinaweibo = 0x7f06010e;
    public static final int ssdk_sohumicroblog = 0x7f06010f;
    public static final int ssdk_sohusuishenkan = 0x7f060110;
    public static final int ssdk_tencentweibo = 0x7f060111;
    public static final int ssdk_tumblr = 0x7f060112;
    public static final int ssdk_twitter = 0x7f060113;
    public static final int ssdk_use_login_button = 0x7f060114;
    public static final int ssdk_vkontakte = 0x7f060115;
    public static final int ssdk_website = 0x7f060116;
    public static final int ssdk_wechat = 0x7f060117;
    public static final int ssdk_wechat_client_inavailable = 0x7f060118;
    public static final int ssdk_wechatfavorite = 0x7f060119;
    public static final int ssdk_wechatmoments = 0x7f06011a;
    public static final int ssdk_weibo_oauth_regiseter = 0x7f06011b;
    public static final int ssdk_weibo_upload_content = 0x7f06011c;
    public static final int ssdk_whatsapp = 0x7f06011d;
    public static final int ssdk_whatsapp_client_inavailable = 0x7f06011e;
    public static final int ssdk_yixin = 0x7f06011f;
    public static final int ssdk_yixin_client_inavailable = 0x7f060120;
    public static final int ssdk_yixinmoments = 0x7f060121;
    public static final int ssdk_youdao = 0x7f060122;
    /**
     * The str_ fields take 0x123 to 0x155, which is 51 entries. Numbered runs inside them are
     * consecutive: str_helpcenter_item1 to str_helpcenter_item7 are 0x13b to 0x141, so item n
     * there equals 0x13a + n, and str_agreement_item1 to str_agreement_item5 are 0x124 to 0x128.
     */
    public static final int str_aboutus = 0x7f060123;
    public static final int str_agreement_item1 = 0x7f060124;
    public static final int str_agreement_item2 = 0x7f060125;
    public static final int str_agreement_item3 = 0x7f060126;
    public static final int str_agreement_item4 = 0x7f060127;
    public static final int str_agreement_item5 = 0x7f060128;
    public static final int str_allergicHis = 0x7f060129;
    public static final int str_be_doctor = 0x7f06012a;
    public static final int str_birthplace = 0x7f06012b;
    public static final int str_bloodHis = 0x7f06012c;
    public static final int str_booking = 0x7f06012d;
    public static final int str_casehistory_baseinfo = 0x7f06012e;
    public static final int str_casehistory_diagnosistreatment = 0x7f06012f;
    public static final int str_casehistory_uploadlist = 0x7f060130;
    public static final int str_child = 0x7f060131;
    public static final int str_cur_num = 0x7f060132;
    public static final int str_doctoragreement_item8 = 0x7f060133;
    public static final int str_drinkingHis = 0x7f060134;
    public static final int str_ecard = 0x7f060135;
    public static final int str_engaged_in_occupation = 0x7f060136;
    public static final int str_familyHis = 0x7f060137;
    public static final int str_friend_doctor = 0x7f060138;
    public static final int str_friend_wardmate = 0x7f060139;
    public static final int str_helpcenter = 0x7f06013a;
    public static final int str_helpcenter_item1 = 0x7f06013b;
    public static final int str_helpcenter_item2 = 0x7f06013c;
    public static final int str_helpcenter_item3 = 0x7f06013d;
    public static final int str_helpcenter_item4 = 0x7f06013e;
    public static final int str_helpcenter_item5 = 0x7f06013f;
    public static final int str_helpcenter_item6 = 0x7f060140;
    public static final int str_helpcenter_item7 = 0x7f060141;
    public static final int str_homepage = 0x7f060142;
    public static final int str_infectionHis = 0x7f060143;
    public static final int str_marriageHis = 0x7f060144;
    public static final int str_menstrualHis = 0x7f060145;
    public static final int str_message = 0x7f060146;
    public static final int str_mine = 0x7f060147;
    public static final int str_nickname = 0x7f060148;
    public static final int str_operationHis = 0x7f060149;
    public static final int str_personalorder = 0x7f06014a;
    public static final int str_personinfo = 0x7f06014b;
    public static final int str_qrcode = 0x7f06014c;
    public static final int str_recommend_reward = 0x7f06014d;
    public static final int str_remarks = 0x7f06014e;
    public static final int str_reservation = 0x7f06014f;
    public static final int str_share_app = 0x7f060150;
    public static final int str_smokingHis = 0x7f060151;
    public static final int str_thanksletter = 0x7f060152;
    public static final int str_useragreement = 0x7f060153;
    public static final int str_version_updated = 0x7f060154;
    public static final int str_wallet = 0x7f060155;
    /**
     * sure (0x156) and confirm (0x3f) are distinct entries, as are cancel (0x33) and
     * ssdk_oks_cancel (0xf4), so similar-sounding buttons can show different text.
     */
    public static final int sure = 0x7f060156;
    public static final int tele = 0x7f060157;
    /**
     * text1 through text5 are the consecutive entries 0x158 to 0x15c. Like the other numbered
     * runs, they should be referenced by name rather than by adding an offset to text1.
     */
    public static final int text1 = 0x7f060158;
    public static final int text2 = 0x7f060159;
    public static final int text3 = 0x7f06015a;
    public static final int text4 = 0x7f06015b;
    public static final int text5 = 0x7f06015c;
    public static final int thanksletter_title = 0x7f06015d;
    public static final int title = 0x7f06015e;
    public static final int title_activity_send_crash = 0x7f06015f;
    public static final int title_available_points = 0x7f060160;
    public static final int title_gift_message = 0x7f060161;
    public static final int title_gift_sender = 0x7f060162;
    public static final int title_new_version = 0x7f060163;
    public static final int title_template_step = 0x7f060164;
    public static final int unfinished = 0x7f060165;
    public static final int unlimit = 0x7f060166;
    public static final int update = 0x7f060167;
    public static final int upload_img = 0x7f060168;
    public static final int uploading_casehistory = 0x7f060169;
    public static final int uploading_img = 0x7f06016a;
    public static final int username_hint = 0x7f06016b;
    /**
     * weixin is the last and highest entry, 0x16c, which is 364 in decimal. Together with index 0
     * used by abc_action_bar_home_description, that accounts for all 365 fields declared here.
     */
    public static final int weixin = 0x7f06016c;
}
