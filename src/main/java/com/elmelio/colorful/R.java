package com.elmelio.colorful;

public final class R {
  private R() {}

  public static final class anim {
    public static int loading_animation = 2130772002;

    private anim() {}
  }

  public static final class attr {
    public static int banner_aspectRatio = 2130903139;

    public static int banner_contentBottomMargin = 2130903140;

    public static int banner_indicatorGravity = 2130903141;

    public static int banner_isNeedShowIndicatorOnOnlyOnePage = 2130903142;

    public static int banner_isNumberIndicator = 2130903143;

    public static int banner_numberIndicatorBackground = 2130903144;

    public static int banner_numberIndicatorTextColor = 2130903145;

    public static int banner_numberIndicatorTextSize = 2130903146;

    public static int banner_pageChangeDuration = 2130903147;

    public static int banner_placeholderDrawable = 2130903148;

    public static int banner_pointAutoPlayAble = 2130903149;

    public static int banner_pointAutoPlayInterval = 2130903150;

    public static int banner_pointContainerBackground = 2130903151;

    public static int banner_pointContainerLeftRightPadding = 2130903152;

    public static int banner_pointDrawable = 2130903153;

    public static int banner_pointLeftRightMargin = 2130903154;

    public static int banner_pointTopBottomMargin = 2130903155;

    public static int banner_tipTextColor = 2130903156;

    public static int banner_tipTextSize = 2130903157;

    public static int banner_transitionEffect = 2130903158;

    public static int countdownTime = 2130903414;

    public static int enableAudioFocus = 2130903507;

    public static int looping = 2130903816;

    public static int playerBackgroundColor = 2130904013;

    public static int progressTextColor = 2130904032;

    public static int progresssTextSize = 2130904033;

    public static int ringColor = 2130904057;

    public static int ringWidth = 2130904058;

    public static int screenScaleType = 2130904067;

    private attr() {}
  }

  public static final class color {
    public static int bg_1 = 2131034145;

    public static int bg_2 = 2131034146;

    public static int bg_3 = 2131034147;

    public static int bg_hint = 2131034148;

    public static int black = 2131034149;

    public static int color_006CF4 = 2131034164;

    public static int color_006EF5 = 2131034165;

    public static int color_1B2543 = 2131034166;

    public static int color_4E5569 = 2131034167;

    public static int color_565761 = 2131034168;

    public static int color_56A5FF = 2131034169;

    public static int color_7B8192 = 2131034170;

    public static int color_96A0B5 = 2131034171;

    public static int color_A1A5AF = 2131034172;

    public static int color_DADBDD = 2131034173;

    public static int color_EBECF0 = 2131034174;

    public static int color_F7F8FA = 2131034175;

    public static int color_FCFDFD = 2131034176;

    public static int ic_launcher_background = 2131034237;

    public static int semi_transparent_color_10 = 2131034885;

    public static int semi_transparent_color_20 = 2131034886;

    public static int semi_transparent_color_30 = 2131034887;

    public static int semi_transparent_color_40 = 2131034888;

    public static int semi_transparent_color_50 = 2131034889;

    public static int semi_transparent_color_60 = 2131034890;

    public static int semi_transparent_color_70 = 2131034891;

    public static int semi_transparent_color_80 = 2131034892;

    public static int semi_transparent_color_90 = 2131034893;

    public static int tab_bg = 2131034900;

    public static int tabbarTv = 2131034901;

    public static int white = 2131034904;

    private color() {}
  }

  public static final class dimen {
    public static int dp_1 = 2131099822;

    public static int dp_10 = 2131099823;

    public static int dp_100 = 2131099824;

    public static int dp_105 = 2131099825;

    public static int dp_11 = 2131099826;

    public static int dp_111 = 2131099827;

    public static int dp_112 = 2131099828;

    public static int dp_116 = 2131099829;

    public static int dp_12 = 2131099830;

    public static int dp_13 = 2131099831;

    public static int dp_130 = 2131099832;

    public static int dp_14 = 2131099833;

    public static int dp_142 = 2131099834;

    public static int dp_15 = 2131099835;

    public static int dp_16 = 2131099836;

    public static int dp_17 = 2131099837;

    public static int dp_176 = 2131099838;

    public static int dp_18 = 2131099839;

    public static int dp_19 = 2131099840;

    public static int dp_192 = 2131099841;

    public static int dp_2 = 2131099842;

    public static int dp_20 = 2131099843;

    public static int dp_202 = 2131099844;

    public static int dp_208 = 2131099845;

    public static int dp_21 = 2131099846;

    public static int dp_211 = 2131099847;

    public static int dp_22 = 2131099848;

    public static int dp_220 = 2131099849;

    public static int dp_229 = 2131099850;

    public static int dp_23 = 2131099851;

    public static int dp_24 = 2131099852;

    public static int dp_248 = 2131099853;

    public static int dp_25 = 2131099854;

    public static int dp_26 = 2131099855;

    public static int dp_27 = 2131099856;

    public static int dp_271 = 2131099857;

    public static int dp_28 = 2131099858;

    public static int dp_280 = 2131099859;

    public static int dp_29 = 2131099860;

    public static int dp_3 = 2131099861;

    public static int dp_30 = 2131099862;

    public static int dp_306 = 2131099863;

    public static int dp_31 = 2131099864;

    public static int dp_32 = 2131099865;

    public static int dp_33 = 2131099866;

    public static int dp_34 = 2131099867;

    public static int dp_340 = 2131099868;

    public static int dp_35 = 2131099869;

    public static int dp_36 = 2131099870;

    public static int dp_37 = 2131099871;

    public static int dp_38 = 2131099872;

    public static int dp_39 = 2131099873;

    public static int dp_4 = 2131099874;

    public static int dp_40 = 2131099875;

    public static int dp_41 = 2131099876;

    public static int dp_42 = 2131099877;

    public static int dp_43 = 2131099878;

    public static int dp_44 = 2131099879;

    public static int dp_45 = 2131099880;

    public static int dp_46 = 2131099881;

    public static int dp_47 = 2131099882;

    public static int dp_48 = 2131099883;

    public static int dp_49 = 2131099884;

    public static int dp_5 = 2131099885;

    public static int dp_50 = 2131099886;

    public static int dp_51 = 2131099887;

    public static int dp_52 = 2131099888;

    public static int dp_53 = 2131099889;

    public static int dp_54 = 2131099890;

    public static int dp_55 = 2131099891;

    public static int dp_56 = 2131099892;

    public static int dp_57 = 2131099893;

    public static int dp_58 = 2131099894;

    public static int dp_59 = 2131099895;

    public static int dp_6 = 2131099896;

    public static int dp_60 = 2131099897;

    public static int dp_61 = 2131099898;

    public static int dp_62 = 2131099899;

    public static int dp_63 = 2131099900;

    public static int dp_64 = 2131099901;

    public static int dp_65 = 2131099902;

    public static int dp_66 = 2131099903;

    public static int dp_67 = 2131099904;

    public static int dp_68 = 2131099905;

    public static int dp_69 = 2131099906;

    public static int dp_7 = 2131099907;

    public static int dp_70 = 2131099908;

    public static int dp_71 = 2131099909;

    public static int dp_72 = 2131099910;

    public static int dp_73 = 2131099911;

    public static int dp_74 = 2131099912;

    public static int dp_75 = 2131099913;

    public static int dp_76 = 2131099914;

    public static int dp_77 = 2131099915;

    public static int dp_78 = 2131099916;

    public static int dp_79 = 2131099917;

    public static int dp_8 = 2131099918;

    public static int dp_80 = 2131099919;

    public static int dp_81 = 2131099920;

    public static int dp_82 = 2131099921;

    public static int dp_83 = 2131099922;

    public static int dp_84 = 2131099923;

    public static int dp_85 = 2131099924;

    public static int dp_86 = 2131099925;

    public static int dp_87 = 2131099926;

    public static int dp_88 = 2131099927;

    public static int dp_89 = 2131099928;

    public static int dp_9 = 2131099929;

    public static int dp_90 = 2131099930;

    public static int dp_91 = 2131099931;

    public static int dp_92 = 2131099932;

    public static int dp_93 = 2131099933;

    public static int dp_94 = 2131099934;

    public static int dp_95 = 2131099935;

    public static int dp_96 = 2131099936;

    public static int dp_97 = 2131099937;

    public static int dp_98 = 2131099938;

    public static int dp_99 = 2131099939;

    public static int sp_10 = 2131100640;

    public static int sp_12 = 2131100641;

    public static int sp_14 = 2131100642;

    public static int sp_15 = 2131100643;

    public static int sp_16 = 2131100644;

    public static int sp_17 = 2131100645;

    public static int sp_18 = 2131100646;

    public static int sp_24 = 2131100647;

    public static int sp_6 = 2131100648;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg = 2131165333;

    public static int bg_button = 2131165334;

    public static int bg_delete = 2131165335;

    public static int bg_me = 2131165336;

    public static int bg_me_corner = 2131165337;

    public static int bg_radius_black = 2131165338;

    public static int bg_ringtons = 2131165339;

    public static int bg_zy = 2131165340;

    public static int bga_banner_selector_point_solid = 2131165341;

    public static int dkplayer_layer_progress_bar = 2131165375;

    public static int dkplayer_seekbar_thumb = 2131165376;

    public static int dkplayer_seekbar_thumb_normal = 2131165377;

    public static int dkplayer_seekbar_thumb_pressed = 2131165378;

    public static int ic_about = 2131165381;

    public static int ic_avatar = 2131165383;

    public static int ic_bt_bg = 2131165384;

    public static int ic_dialog_close = 2131165395;

    public static int ic_dialog_home = 2131165396;

    public static int ic_dialog_lock_screen = 2131165397;

    public static int ic_dynamic_selected = 2131165398;

    public static int ic_dynamic_unselected = 2131165399;

    public static int ic_end = 2131165400;

    public static int ic_favorite = 2131165401;

    public static int ic_favorite_empyt = 2131165402;

    public static int ic_favorite_selected = 2131165403;

    public static int ic_favorite_unselected = 2131165404;

    public static int ic_feedback = 2131165405;

    public static int ic_gmail = 2131165406;

    public static int ic_home_selected = 2131165407;

    public static int ic_home_tab_icon = 2131165408;

    public static int ic_home_unselected = 2131165409;

    public static int ic_home_up = 2131165410;

    public static int ic_launcher_background = 2131165412;

    public static int ic_launcher_foreground = 2131165413;

    public static int ic_like = 2131165414;

    public static int ic_like_y = 2131165415;

    public static int ic_load = 2131165416;

    public static int ic_load_pd = 2131165417;

    public static int ic_look = 2131165418;

    public static int ic_me_back = 2131165422;

    public static int ic_me_selected = 2131165423;

    public static int ic_me_unselected = 2131165424;

    public static int ic_mus_backward = 2131165429;

    public static int ic_mus_forward = 2131165430;

    public static int ic_mus_like = 2131165431;

    public static int ic_mus_like_n = 2131165432;

    public static int ic_mus_load = 2131165433;

    public static int ic_mus_pause = 2131165434;

    public static int ic_mus_play = 2131165435;

    public static int ic_mus_return = 2131165436;

    public static int ic_mus_time = 2131165437;

    public static int ic_play = 2131165438;

    public static int ic_radio_selected = 2131165439;

    public static int ic_radio_unselected = 2131165440;

    public static int ic_ringtone_selected = 2131165441;

    public static int ic_ringtone_unselected = 2131165442;

    public static int ic_sound = 2131165444;

    public static int ic_sound2 = 2131165445;

    public static int ic_sound3 = 2131165446;

    public static int ic_start = 2131165447;

    public static int ic_stop = 2131165448;

    public static int ic_tiao = 2131165449;

    public static int ic_title_back = 2131165450;

    public static int ic_wallpaper_empyt = 2131165454;

    public static int item_empty_wallpaper = 2131165461;

    public static int layerlist_tab_indicator = 2131165462;

    public static int point_n_big = 2131165546;

    public static int point_y_big = 2131165547;

    public static int selector_banner_unequal = 2131165548;

    public static int selector_dynamic = 2131165549;

    public static int selector_favorite = 2131165550;

    public static int selector_home = 2131165551;

    public static int selector_me = 2131165552;

    public static int selector_ringtone = 2131165553;

    public static int shape_corner = 2131165554;

    public static int shape_corner_gradient_bg = 2131165555;

    public static int shape_corner_gradient_bg2 = 2131165556;

    public static int shape_corner_transparent = 2131165557;

    public static int shape_dialog_cancel_etc_corner_bg = 2131165558;

    public static int shape_dialog_confirm_etc_corner_bg = 2131165559;

    public static int shape_dialog_confirm_etc_corner_bg2 = 2131165560;

    public static int shape_dialog_confirm_etc_corner_bg3 = 2131165561;

    public static int shape_dialog_confirm_etc_corner_bg4 = 2131165562;

    public static int shape_rect_btn_unclickable_bg = 2131165563;

    public static int shape_tab_indicator_select = 2131165564;

    public static int zy_jt = 2131165571;

    public static int zy_s = 2131165572;

    private drawable() {}
  }

  public static final class id {
    public static int accordion = 2131230773;

    public static int alpha = 2131230804;

    public static int appCompatButton = 2131230814;

    public static int banner = 2131230826;

    public static int banner_indicatorId = 2131230827;

    public static int bt_end = 2131230845;

    public static int bt_like = 2131230846;

    public static int bt_load = 2131230847;

    public static int bt_lok = 2131230848;

    public static int bt_look = 2131230849;

    public static int bt_set = 2131230850;

    public static int btn_cancel = 2131230851;

    public static int btn_delete = 2131230852;

    public static int btn_refresh = 2131230853;

    public static int btn_remove = 2131230854;

    public static int cl_about = 2131230873;

    public static int cl_feedback = 2131230874;

    public static int cl_logout1 = 2131230875;

    public static int cl_main = 2131230876;

    public static int cl_music = 2131230877;

    public static int cl_zy = 2131230878;

    public static int container = 2131230893;

    public static int cube = 2131230902;

    public static int defaultEffect = 2131230921;

    public static int depth = 2131230925;

    public static int fade = 2131230964;

    public static int flip = 2131230980;

    public static int guideline = 2131230998;

    public static int ibtn_ScrollToTop = 2131231008;

    public static int ic_stop = 2131231009;

    public static int im_bg = 2131231016;

    public static int imageView = 2131231018;

    public static int imageView2 = 2131231019;

    public static int imageView3 = 2131231020;

    public static int imageView4 = 2131231021;

    public static int imageView5 = 2131231022;

    public static int imageView6 = 2131231023;

    public static int imageView7 = 2131231024;

    public static int img_avatar = 2131231025;

    public static int img_back = 2131231026;

    public static int img_close = 2131231027;

    public static int img_empty = 2131231028;

    public static int img_favorite = 2131231029;

    public static int img_icon = 2131231030;

    public static int img_play = 2131231031;

    public static int img_wallpaper = 2131231032;

    public static int iv_frame = 2131231041;

    public static int iv_mus_list = 2131231042;

    public static int iv_p = 2131231043;

    public static int iv_return = 2131231044;

    public static int linearLayout = 2131231057;

    public static int mSplashContainer = 2131231064;

    public static int music_player_next = 2131231150;

    public static int music_player_pre = 2131231151;

    public static int name = 2131231152;

    public static int play_notify_arts = 2131231193;

    public static int play_notify_close = 2131231194;

    public static int play_notify_cover = 2131231195;

    public static int play_notify_name = 2131231196;

    public static int play_notify_next = 2131231197;

    public static int play_notify_play = 2131231198;

    public static int play_notify_pre = 2131231199;

    public static int play_view = 2131231200;

    public static int pwd = 2131231207;

    public static int rb_check = 2131231210;

    public static int recycler_list = 2131231212;

    public static int refreshLayout = 2131231216;

    public static int rl_layout = 2131231224;

    public static int rotate = 2131231225;

    public static int rv = 2131231229;

    public static int sbr = 2131231233;

    public static int shapeableImageView = 2131231268;

    public static int stack = 2131231308;

    public static int tab_layout = 2131231323;

    public static int textView1 = 2131231345;

    public static int textView2 = 2131231346;

    public static int textView3 = 2131231347;

    public static int textView4 = 2131231348;

    public static int textView5 = 2131231349;

    public static int title_bar = 2131231363;

    public static int titlebar = 2131231365;

    public static int tv_about = 2131231378;

    public static int tv_ck = 2131231379;

    public static int tv_clock = 2131231380;

    public static int tv_copyright = 2131231381;

    public static int tv_count = 2131231382;

    public static int tv_empty = 2131231383;

    public static int tv_feedback = 2131231384;

    public static int tv_gmail = 2131231385;

    public static int tv_gmail_value = 2131231386;

    public static int tv_have_time = 2131231387;

    public static int tv_id = 2131231388;

    public static int tv_logo = 2131231389;

    public static int tv_logout = 2131231390;

    public static int tv_name = 2131231391;

    public static int tv_notification = 2131231392;

    public static int tv_num = 2131231393;

    public static int tv_out_time = 2131231394;

    public static int tv_privacy_policy = 2131231395;

    public static int tv_ringtone = 2131231396;

    public static int tv_set_home = 2131231397;

    public static int tv_set_lock_screen = 2131231398;

    public static int tv_tag = 2131231399;

    public static int tv_text = 2131231400;

    public static int tv_time = 2131231401;

    public static int tv_tite = 2131231402;

    public static int tv_title = 2131231403;

    public static int tv_title2 = 2131231404;

    public static int tv_user_agreement = 2131231405;

    public static int tv_version = 2131231406;

    public static int tv_yh = 2131231407;

    public static int tv_ys = 2131231408;

    public static int tv_zz = 2131231409;

    public static int type_16_9 = 2131231410;

    public static int type_4_3 = 2131231411;

    public static int type_center_crop = 2131231412;

    public static int type_default = 2131231413;

    public static int type_match_parent = 2131231414;

    public static int type_original = 2131231415;

    public static int view = 2131231424;

    public static int view_bt = 2131231425;

    public static int view_p = 2131231427;

    public static int view_pager = 2131231428;

    public static int view_show = 2131231429;

    public static int webView = 2131231437;

    public static int zoom = 2131231450;

    public static int zoomCenter = 2131231451;

    public static int zoomFade = 2131231452;

    public static int zoomStack = 2131231453;

    private id() {}
  }

  public static final class layout {
    public static int a = 2131427328;

    public static int activity_about = 2131427357;

    public static int activity_details = 2131427358;

    public static int activity_feedback = 2131427359;

    public static int activity_logout_notice = 2131427360;

    public static int activity_main = 2131427361;

    public static int activity_music = 2131427362;

    public static int activity_terms_of_service = 2131427363;

    public static int activity_welcome = 2131427364;

    public static int bga_banner_item_image = 2131427365;

    public static int dialog_remove = 2131427384;

    public static int dialog_ringtons = 2131427385;

    public static int dialog_setwallpaper = 2131427386;

    public static int dialog_welcome = 2131427387;

    public static int dialog_welcome2 = 2131427388;

    public static int dialog_welcome3 = 2131427389;

    public static int empty_favorite = 2131427390;

    public static int error_wallpaper = 2131427391;

    public static int fragment_favorite_nest = 2131427393;

    public static int fragment_favorites = 2131427394;

    public static int fragment_home = 2131427395;

    public static int fragment_live_wallpaper = 2131427396;

    public static int fragment_me = 2131427397;

    public static int fragment_music = 2131427398;

    public static int fragment_nest = 2131427399;

    public static int fragment_recommend = 2131427400;

    public static int fragment_ringtone = 2131427401;

    public static int fragment_static_and_live = 2131427402;

    public static int item_music = 2131427403;

    public static int item_play = 2131427404;

    public static int item_wallpaper = 2131427405;

    public static int layout_play_controller = 2131427406;

    public static int layout_progress = 2131427407;

    public static int play_notify_mus = 2131427497;

    public static int play_notify_view = 2131427498;

    public static int tab_item = 2131427506;

    public static int tab_text = 2131427507;

    public static int title_bar = 2131427508;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    public static int ic_launcher_foreground = 2131558401;

    public static int ic_launcher_round = 2131558402;

    public static int ic_logo = 2131558403;

    public static int ic_mus_item1 = 2131558404;

    public static int ic_mus_item2 = 2131558405;

    public static int ic_mus_item3 = 2131558406;

    public static int welcome_bg = 2131558407;

    private mipmap() {}
  }

  public static final class string {
    public static int abnormal_1 = 2131755035;

    public static int about = 2131755036;

    public static int about_us = 2131755037;

    public static int account_info_cleared = 2131755038;

    public static int account_not_retrievable = 2131755039;

    public static int agree_notice = 2131755040;

    public static int app_name = 2131755042;

    public static int are_you_sure_to_log_out = 2131755044;

    public static int cancel = 2131755058;

    public static int comfirm = 2131755063;

    public static int common_tools = 2131755082;

    public static int data_cleared = 2131755083;

    public static int delete_account = 2131755084;

    public static int delete_account_warning = 2131755085;

    public static int dynamic = 2131755087;

    public static int email_address_copied_to_clipboard = 2131755088;

    public static int favorite_content_message = 2131755103;

    public static int favorites = 2131755104;

    public static int feedback = 2131755105;

    public static int feedback_message = 2131755106;

    public static int footer_failed = 2131755107;

    public static int footer_finish = 2131755108;

    public static int footer_loading = 2131755109;

    public static int footer_nothing = 2131755110;

    public static int footer_pulling = 2131755111;

    public static int footer_refreshing = 2131755112;

    public static int footer_release = 2131755113;

    public static int gmail = 2131755114;

    public static int gmail_feedback_value = 2131755115;

    public static int gmail_value = 2131755116;

    public static int hello_blank_fragment = 2131755117;

    public static int home = 2131755119;

    public static int home_screen_and_lock_screen = 2131755120;

    public static int live_ringtones = 2131755124;

    public static int live_wallpaper = 2131755125;

    public static int load_n = 2131755126;

    public static int load_y = 2131755127;

    public static int log_out = 2131755128;

    public static int logo = 2131755129;

    public static int logout_successful = 2131755130;

    public static int me = 2131755168;

    public static int no_d_wallpaper = 2131755234;

    public static int no_wallpaper = 2131755235;

    public static int not_yet_reached_the_box_passenger_terminal = 2131755236;

    public static int notice = 2131755237;

    public static int page_loading_failed_please_refresh_and_try_again = 2131755238;

    public static int press_again_to_exit_the_program = 2131755244;

    public static int privacy_policy = 2131755246;

    public static int recommend = 2131755247;

    public static int refresh = 2131755248;

    public static int remove = 2131755249;

    public static int remove_from_favorites = 2131755250;

    public static int ringtone = 2131755251;

    public static int save_wallpaper = 2131755252;

    public static int set_clock = 2131755257;

    public static int set_desktop_wallpaper = 2131755258;

    public static int set_notification = 2131755259;

    public static int set_ringtone = 2131755260;

    public static int set_successfully = 2131755261;

    public static int set_wallpaper = 2131755262;

    public static int static_wallpaper = 2131755282;

    public static int txt1 = 2131755284;

    public static int txt10 = 2131755285;

    public static int txt2 = 2131755286;

    public static int txt3 = 2131755287;

    public static int txt4 = 2131755288;

    public static int txt5 = 2131755289;

    public static int txt6 = 2131755290;

    public static int txt7 = 2131755291;

    public static int txt8 = 2131755292;

    public static int txt9 = 2131755293;

    public static int user_agreement = 2131755294;

    public static int version = 2131755295;

    public static int visitor = 2131755296;

    public static int yes_d_wallpaper = 2131755297;

    public static int yes_wallpaper = 2131755298;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_Android_wallpaper = 2131820618;

    public static int BottomNavTextActive = 2131820827;

    public static int BottomSheetDialogStyle = 2131820828;

    public static int DialogTheme_TransparentNoTitle = 2131820845;

    public static int ImageCoverFlowView = 2131820847;

    public static int MyDialog = 2131820886;

    public static int NormalDialogStyle = 2131820887;

    public static int SplashTheme = 2131820979;

    public static int TabLayoutTextSelected = 2131820980;

    public static int TabLayoutTextUnSelected = 2131820981;

    public static int Theme_Android_wallpaper = 2131821107;

    public static int circleImageStyle = 2131821697;

    public static int dialog_tran = 2131821698;

    public static int dialog_untran = 2131821699;

    public static int dialogstyle = 2131821700;

    public static int roundedCornerStyle = 2131821701;

    private style() {}
  }

  public static final class styleable {
    public static int[] BGABanner = { 16843037, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158 };

    public static int BGABanner_android_scaleType = 0;

    public static int BGABanner_banner_aspectRatio = 1;

    public static int BGABanner_banner_contentBottomMargin = 2;

    public static int BGABanner_banner_indicatorGravity = 3;

    public static int BGABanner_banner_isNeedShowIndicatorOnOnlyOnePage = 4;

    public static int BGABanner_banner_isNumberIndicator = 5;

    public static int BGABanner_banner_numberIndicatorBackground = 6;

    public static int BGABanner_banner_numberIndicatorTextColor = 7;

    public static int BGABanner_banner_numberIndicatorTextSize = 8;

    public static int BGABanner_banner_pageChangeDuration = 9;

    public static int BGABanner_banner_placeholderDrawable = 10;

    public static int BGABanner_banner_pointAutoPlayAble = 11;

    public static int BGABanner_banner_pointAutoPlayInterval = 12;

    public static int BGABanner_banner_pointContainerBackground = 13;

    public static int BGABanner_banner_pointContainerLeftRightPadding = 14;

    public static int BGABanner_banner_pointDrawable = 15;

    public static int BGABanner_banner_pointLeftRightMargin = 16;

    public static int BGABanner_banner_pointTopBottomMargin = 17;

    public static int BGABanner_banner_tipTextColor = 18;

    public static int BGABanner_banner_tipTextSize = 19;

    public static int BGABanner_banner_transitionEffect = 20;

    public static int[] BaseVideoView = { 2130903507, 2130903816, 2130904013, 2130904067 };

    public static int BaseVideoView_enableAudioFocus = 0;

    public static int BaseVideoView_looping = 1;

    public static int BaseVideoView_playerBackgroundColor = 2;

    public static int BaseVideoView_screenScaleType = 3;

    public static int[] CountDownView = { 2130903414, 2130904032, 2130904033, 2130904057, 2130904058 };

    public static int CountDownView_countdownTime = 0;

    public static int CountDownView_progressTextColor = 1;

    public static int CountDownView_progresssTextSize = 2;

    public static int CountDownView_ringColor = 3;

    public static int CountDownView_ringWidth = 4;

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    public static int file_paths = 2131951618;

    public static int livewallpapervideo = 2131951619;

    public static int network_config = 2131951620;

    public static int network_security_config = 2131951621;

    private xml() {}
  }
}
