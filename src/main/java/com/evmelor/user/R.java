package com.evmelor.user;

public final class R {
	public static final class anim {
		public static final int push_bottom_in = 2131558400;

		public static final int push_bottom_out = 2131558401;

		public static final int rot = 2131558402;

		public static final int slide_in_from_bottom = 2131558403;

		public static final int slide_in_from_top = 2130771972;

		public static final int slide_out_to_bottom = 2130771973;

		public static final int slide_out_to_top = 2130771974;

		public static final int umeng_socialize_fade_in = 2130771975;

		public static final int umeng_socialize_fade_out = 2130771976;

		public static final int umeng_socialize_shareboard_animation_in = 2130771977;

		public static final int umeng_socialize_shareboard_animation_out = 2130771978;

		public static final int umeng_socialize_slide_in_from_bottom = 2130771979;

		public static final int umeng_socialize_slide_out_from_bottom = 2130771980;
	}

	public static final class array {
		public static final int bp_infos = 2130837504;

		public static final int bp_lvls = 2130837505;

		public static final int family_relations = 2130837506;

		public static final int periodUnit = 2130837507;

		public static final int periodValue_day = 2130837508;

		public static final int periodValue_week = 2130837509;

		public static final int req_C001 = 2130837510;

		public static final int req_C002 = 2130837511;

		public static final int req_C003 = 2130837512;

		public static final int req_C004 = 2130837513;

		public static final int req_C005 = 2130837514;

		public static final int req_C007 = 2130837515;

		public static final int req_C008 = 2130837516;

		public static final int req_C009 = 2130837517;

		public static final int req_C010 = 2130837518;

		public static final int req_C011 = 2130837519;

		public static final int req_C012 = 2130837520;

		public static final int req_C013 = 2130837521;

		public static final int req_C014 = 2130837522;

		public static final int req_C015 = 2130837523;

		public static final int req_C016 = 2130837524;

		public static final int req_C017 = 2130837525;

		public static final int req_C018 = 2130837526;

		public static final int req_C019 = 2130837527;

		public static final int req_C020 = 2130837528;

		public static final int req_C029 = 2130837529;

		public static final int req_C030 = 2130837530;

		public static final int req_C031 = 2130837531;

		public static final int req_C032 = 2130837532;

		public static final int req_C033 = 2130837533;

		public static final int req_C034 = 2130837534;

		public static final int req_C036 = 2130837535;

		public static final int req_C037 = 2130837536;

		public static final int req_C038 = 2130837537;

		public static final int req_C039 = 2130837538;

		public static final int req_C040 = 2130837539;

		public static final int req_C041 = 2130837540;

		public static final int req_C042 = 2130837541;

		public static final int req_C043 = 2130837542;

		public static final int req_C044 = 2130837543;

		public static final int req_C045 = 2130837544;

		public static final int req_C046 = 2130837545;

		public static final int req_C047 = 2130837546;

		public static final int req_C048 = 2130837547;

		public static final int req_C049 = 2130837548;

		public static final int req_C050 = 2130837549;

		public static final int req_C051 = 2130837550;

		public static final int req_C052 = 2130837551;

		public static final int req_C053 = 2130837552;

		public static final int req_C054 = 2130837553;

		public static final int req_C055 = 2130837554;

		public static final int req_C056 = 2130837555;

		public static final int req_C057 = 2130837556;

		public static final int req_C058 = 2130837557;

		public static final int req_C059 = 2130837558;

		public static final int req_C060 = 2130837559;

		public static final int req_C061 = 2130837560;

		public static final int req_C062 = 2130837561;

		public static final int req_C063 = 2130837562;

		public static final int req_C064 = 2130837563;

		public static final int req_C065 = 2130837564;

		public static final int req_C066 = 2130837565;

		public static final int req_C067 = 2130837566;

		public static final int req_C068 = 2130837567;

		public static final int req_C069 = 2130837568;

		public static final int req_C070 = 2130837569;

		public static final int req_C071 = 2130837570;

		public static final int req_C072 = 2130837571;

		public static final int req_C073 = 2130837572;

		public static final int req_C074 = 2130837573;

		public static final int req_C075 = 2130837574;

		public static final int req_C076 = 2130837575;

		public static final int req_C080 = 2130837576;

		public static final int req_C081 = 2130837577;

		public static final int req_C082 = 2130837578;

		public static final int req_C084 = 2130837579;

		public static final int req_C085 = 2130837580;

		public static final int req_C086 = 2130837581;

		public static final int req_C087 = 2130837582;

		public static final int req_C088 = 2130837583;

		public static final int req_C089 = 2130837584;

		public static final int req_C095 = 2130837585;

		public static final int req_C096 = 2130837586;

		public static final int req_C100 = 2130837587;

		public static final int req_C101 = 2130837588;

		public static final int req_C102 = 2130837589;

		public static final int req_C106 = 2130837590;

		public static final int req_C107 = 2130837591;

		public static final int req_C108 = 2130837592;

		public static final int req_C109 = 2130837593;

		public static final int req_C121 = 2130837594;

		public static final int req_C122 = 2130837595;

		public static final int req_C123 = 2130837596;

		public static final int req_C124 = 2130837597;

		public static final int req_C130 = 2130837598;

		public static final int req_C131 = 2130837599;

		public static final int req_C132 = 2130837600;

		public static final int req_C133 = 2130837601;

		public static final int req_C134 = 2130837602;

		public static final int req_C135 = 2130837603;

		public static final int req_C136 = 2130837604;

		public static final int req_C137 = 2130837605;

		public static final int req_C138 = 2130837606;

		public static final int req_C139 = 2130837607;

		public static final int req_C150 = 2130837608;

		public static final int req_C151 = 2130837609;

		public static final int req_C152 = 2130837610;

		public static final int req_C160 = 2130837611;

		public static final int req_C161 = 2130837612;

		public static final int req_C162 = 2130837613;

		public static final int req_C163 = 2130837614;

		public static final int req_C164 = 2130837615;

		public static final int req_C170 = 2130837616;

		public static final int req_C171 = 2130837617;

		public static final int req_C240 = 2130837618;

		public static final int req_C241 = 2130837619;

		public static final int silde_item = 2130837620;

		public static final int sport_fre = 2130837621;

		public static final int youxian = 2130837622;
		public static final int drinkAlcoholics = 2130837623;
		public static final int drinkFreq = 2130837624;
		public static final int drinkType = 2130837625;
		public static final int smokes = 2130837626;
		public static final int marray = 2130837627;
		public static final int sexs = 2130837628;
	}

	public static final class attr {
		public static final int as = 2130903040;

		public static final int circleBackground = 2130903041;

		public static final int column = 2130903042;

		public static final int divider = 2130903043;

		public static final int firstChildPosition = 2130903044;

		public static final int from = 2130903045;

		public static final int fromValue = 2130903046;

		public static final int isRotating = 2130903047;

		public static final int layout = 2130903048;

		public static final int ptrAdapterViewBackground = 2130903049;

		public static final int ptrAnimationStyle = 2130903050;

		public static final int ptrDrawable = 2130903051;

		public static final int ptrDrawableBottom = 2130903052;

		public static final int ptrDrawableEnd = 2130903053;

		public static final int ptrDrawableStart = 2130903054;

		public static final int ptrDrawableTop = 2130903055;

		public static final int ptrHeaderBackground = 2130903056;

		public static final int ptrHeaderSubTextColor = 2130903057;

		public static final int ptrHeaderTextAppearance = 2130903058;

		public static final int ptrHeaderTextColor = 2130903059;

		public static final int ptrListViewExtrasEnabled = 2130903060;

		public static final int ptrMode = 2130903061;

		public static final int ptrOverScroll = 2130903062;

		public static final int ptrRefreshableViewBackground = 2130903063;

		public static final int ptrRotateDrawableWhilePulling = 2130903064;

		public static final int ptrScrollingWhileRefreshingEnabled = 2130903065;

		public static final int ptrShowIndicator = 2130903066;

		public static final int ptrSubHeaderTextAppearance = 2130903067;

		public static final int rotateToCenter = 2130903068;

		public static final int row = 2130903069;

		public static final int sortOrder = 2130903070;

		public static final int to = 2130903071;

		public static final int toValue = 2130903072;

		public static final int withClass = 2130903073;

		public static final int withExpression = 2130903074;
	}

	public static final class color {
		public static final int Y_hear = 2130968576;

		public static final int base_end_color_default = 2130968577;

		public static final int base_end_color_pressed = 2130968578;

		public static final int base_start_color_default = 2130968579;

		public static final int base_start_color_pressed = 2130968580;

		public static final int bg = 2130968581;

		public static final int black = 2130968582;

		public static final int c_BP_blue = 2130968583;

		public static final int c_BP_green = 2130968584;

		public static final int c_BP_yellow = 2130968585;

		public static final int c_font_black = 2130968586;

		public static final int c_font_glay2 = 2130968587;

		public static final int c_font_gray = 2130968588;

		public static final int c_font_gree = 2130968589;

		public static final int c_green = 2130968590;

		public static final int c_greens = 2130968591;

		public static final int c_line_bg = 2130968592;

		public static final int camera_menu_bg = 2130968593;

		public static final int check_color_selector = 2130968594;

		public static final int color1 = 2130968595;

		public static final int color2 = 2130968596;

		public static final int color3 = 2130968597;

		public static final int color4 = 2130968598;

		public static final int contents_text = 2130968599;

		public static final int dialogtext_color_selector = 2130968600;

		public static final int divider = 2130968601;

		public static final int divider_ = 2130968602;

		public static final int encode_view = 2130968603;

		public static final int fxpg_item = 2130968604;

		public static final int gray = 2130968605;

		public static final int green = 2130968606;

		public static final int help_button_view = 2130968607;

		public static final int help_view = 2130968608;

		public static final int key = 2130968609;

		public static final int light_gray = 2130968610;

		public static final int light_green = 2130968611;

		public static final int main_bg = 2130968612;

		public static final int main_color = 2130968613;

		public static final int member = 2130968614;

		public static final int menu_color = 2130968615;

		public static final int possible_result_points = 2130968616;

		public static final int progress_color_font = 2130968617;

		public static final int progress_color_sel = 2130968618;

		public static final int progress_color_unsel = 2130968619;

		public static final int red = 2130968620;

		public static final int result_image_border = 2130968621;

		public static final int result_minor_text = 2130968622;

		public static final int result_points = 2130968623;

		public static final int result_text = 2130968624;

		public static final int result_view = 2130968625;

		public static final int rounded_container_border = 2130968626;

		public static final int sbc_header_text = 2130968627;

		public static final int sbc_header_view = 2130968628;

		public static final int sbc_layout_view = 2130968629;

		public static final int sbc_list_item = 2130968630;

		public static final int sbc_page_number_text = 2130968631;

		public static final int sbc_snippet_text = 2130968632;

		public static final int share_text = 2130968633;

		public static final int share_view = 2130968634;

		public static final int status_text = 2130968635;

		public static final int status_view = 2130968636;

		public static final int suger_high = 2130968637;

		public static final int suger_low = 2130968638;

		public static final int t_red = 2130968639;

		public static final int tab_bg = 2130968640;

		public static final int text_color_default = 2130968641;

		public static final int text_color_pressed = 2130968642;

		public static final int text_color_selector = 2130968643;

		public static final int text_login = 2130968644;

		public static final int text_login_forgetpwd = 2130968645;

		public static final int text_normal_color = 2130968646;

		public static final int transparent = 2130968647;

		public static final int umeng_socialize_color_group = 2130968648;

		public static final int umeng_socialize_comments_bg = 2130968649;

		public static final int umeng_socialize_divider = 2130968650;

		public static final int umeng_socialize_edit_bg = 2130968651;

		public static final int umeng_socialize_grid_divider_line = 2130968652;

		public static final int umeng_socialize_list_item_bgcolor = 2130968653;

		public static final int umeng_socialize_list_item_textcolor = 2130968654;

		public static final int umeng_socialize_text_friends_list = 2130968655;

		public static final int umeng_socialize_text_share_content = 2130968656;

		public static final int umeng_socialize_text_time = 2130968657;

		public static final int umeng_socialize_text_title = 2130968658;

		public static final int umeng_socialize_text_ucenter = 2130968659;

		public static final int umeng_socialize_ucenter_bg = 2130968660;

		public static final int value = 2130968661;

		public static final int viewfinder_frame = 2130968662;

		public static final int viewfinder_laser = 2130968663;

		public static final int viewfinder_mask = 2130968664;

		public static final int warm = 2130968665;

		public static final int white = 2130968666;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131034112;

		public static final int activity_vertical_margin = 2131034113;

		public static final int alphabet_size = 2131034114;

		public static final int chart_fontsize = 2131034115;

		public static final int chart_pointsize = 2131034116;

		public static final int header_footer_left_right_padding = 2131034117;

		public static final int header_footer_top_bottom_padding = 2131034118;

		public static final int indicator_corner_radius = 2131034119;

		public static final int indicator_internal_padding = 2131034120;

		public static final int indicator_right_padding = 2131034121;

		public static final int umeng_socialize_pad_window_height = 2131034122;

		public static final int umeng_socialize_pad_window_width = 2131034123;
	}

	public static final class drawable {
		public static final int address_check = 2131099648;

		public static final int banner_interest = 2131099649;

		public static final int banner_shopping = 2131099650;

		public static final int bg_border_main_shape = 2131099651;

		public static final int bg_border_main_solid = 2131099652;

		public static final int bg_border_white_shape = 2131099653;

		public static final int bg_chatbox = 2131099654;

		public static final int bg_chatbox_right = 2131099655;

		public static final int bg_device_binding = 2131099656;

		public static final int bg_high = 2131099657;

		public static final int bg_highblood_sugar = 2131099658;

		public static final int bg_home = 2131099659;

		public static final int bg_img = 2131099660;

		public static final int bg_input_login = 2131099661;

		public static final int bg_level = 2131099662;

		public static final int bg_light = 2131099663;

		public static final int bg_low = 2131099664;

		public static final int bg_moderate = 2131099665;

		public static final int bg_nav = 2131099666;

		public static final int bg_normal = 2131099667;

		public static final int bg_search = 2131099668;

		public static final int bg_severe = 2131099669;

		public static final int blood_suger = 2131099670;

		public static final int bp_level_high = 2131099671;

		public static final int bp_level_light = 2131099672;

		public static final int bp_level_low = 2131099673;

		public static final int bp_level_moderate = 2131099674;

		public static final int bp_level_normal = 2131099675;

		public static final int bp_level_severe = 2131099676;

		public static final int bplevel_high = 2131099677;

		public static final int btn_add = 2131099678;

		public static final int btn_bg = 2131099679;

		public static final int btn_correct = 2131099680;

		public static final int btn_download_green = 2131099681;

		public static final int btn_home_life = 2131099682;

		public static final int btn_home_main = 2131099683;

		public static final int btn_hospital = 2131099684;

		public static final int btn_interest_nor = 2131099685;

		public static final int btn_interest_pre = 2131099686;

		public static final int btn_jump = 2131099687;

		public static final int btn_location = 2131099688;

		public static final int btn_location_r = 2131099689;

		public static final int btn_location_s = 2131099690;

		public static final int btn_location_s_l = 2131099691;

		public static final int btn_login = 2131099692;

		public static final int btn_login_ok = 2131099693;

		public static final int btn_measure_animation = 2131099694;

		public static final int btn_measure_bg = 2131099695;

		public static final int btn_measure_text = 2131099696;

		public static final int btn_negative = 2131099697;

		public static final int btn_off = 2131099698;

		public static final int btn_on = 2131099699;

		public static final int btn_order_ok = 2131099700;

		public static final int btn_positive = 2131099701;

		public static final int btn_risk_man_nor = 2131099702;

		public static final int btn_risk_man_pre = 2131099703;

		public static final int btn_risk_next = 2131099704;

		public static final int btn_risk_woman_nor = 2131099705;

		public static final int btn_risk_woman_pre = 2131099706;

		public static final int btn_shopping_addcart = 2131099707;

		public static final int btn_shopping_buy = 2131099708;

		public static final int btn_tmall = 2131099709;

		public static final int btn_user_01 = 2131099710;

		public static final int btn_user_02 = 2131099711;

		public static final int button = 2131099712;

		public static final int button_fxpg = 2131099713;

		public static final int button_fxpg_bg = 2131099714;

		public static final int button_fxpg_big = 2131099715;

		public static final int button_fxpg_big_up = 2131099716;

		public static final int button_green = 2131099717;

		public static final int button_red = 2131099718;

		public static final int change = 2131099719;

		public static final int colorbar = 2131099720;

		public static final int column = 2131099721;

		public static final int d_gray = 2131099722;

		public static final int data_none = 2131099723;

		public static final int default_ptr_flip = 2131099724;

		public static final int default_ptr_rotate = 2131099725;

		public static final int device_item = 2131099726;

		public static final int dialog_bg_click = 2131099727;

		public static final int dialog_bg_normal = 2131099728;

		public static final int dialog_button_colorlist = 2131099729;

		public static final int dialog_button_submit = 2131099730;

		public static final int dialog_cut_line = 2131099731;

		public static final int dialog_split_h = 2131099732;

		public static final int dialog_split_v = 2131099733;

		public static final int dialogtext_bg = 2131099734;

		public static final int distance_circle = 2131099735;

		public static final int ecg_ok = 2131099736;

		public static final int family_add = 2131099737;

		public static final int family_bg_circle = 2131099738;

		public static final int fynn_prompt_dialog_bg_normal = 2131099739;

		public static final int fynn_prompt_dialog_btn_center_normal = 2131099740;

		public static final int fynn_prompt_dialog_btn_center_pressed = 2131099741;

		public static final int fynn_prompt_dialog_btn_center_selector = 2131099742;

		public static final int fynn_prompt_dialog_btn_left_normal = 2131099743;

		public static final int fynn_prompt_dialog_btn_left_pressed = 2131099744;

		public static final int fynn_prompt_dialog_btn_left_selector = 2131099745;

		public static final int fynn_prompt_dialog_btn_right_normal = 2131099746;

		public static final int fynn_prompt_dialog_btn_right_pressed = 2131099747;

		public static final int fynn_prompt_dialog_btn_right_selector = 2131099748;

		public static final int fynn_prompt_dialog_btn_single_normal = 2131099749;

		public static final int fynn_prompt_dialog_btn_single_pressed = 2131099750;

		public static final int fynn_prompt_dialog_btn_single_selector = 2131099751;

		public static final int fynn_prompt_dialog_title_bar_bg_skyblue = 2131099752;

		public static final int gqlogin2 = 2131099753;

		public static final int gradient = 2131099754;

		public static final int heart_rate_icon_heart = 2131099755;

		public static final int histroy_position = 2131099756;

		public static final int hm109b2 = 2131099757;

		public static final int hm305a1 = 2131099758;

		public static final int hm502b3 = 2131099759;

		public static final int ic_launcher = 2131099760;

		public static final int icon_120 = 2131099761;

		public static final int icon_339 = 2131099762;

		public static final int icon_address_manage = 2131099763;

		public static final int icon_advice = 2131099764;

		public static final int icon_arrhythmia = 2131099765;

		public static final int icon_blog = 2131099766;

		public static final int icon_bp_bp = 2131099767;

		public static final int icon_bp_pr = 2131099768;

		public static final int icon_bp_time = 2131099769;

		public static final int icon_bplevel_high = 2131099770;

		public static final int icon_bplevel_light = 2131099771;

		public static final int icon_bplevel_low = 2131099772;

		public static final int icon_bplevel_moderate = 2131099773;

		public static final int icon_bplevel_normal = 2131099774;

		public static final int icon_bplevel_severe = 2131099775;

		public static final int icon_check_list = 2131099776;

		public static final int icon_close = 2131099777;

		public static final int icon_collection_24h_ecg = 2131099778;

		public static final int icon_collection_blood_sugar = 2131099779;

		public static final int icon_collection_bp = 2131099780;

		public static final int icon_collection_cholesterol = 2131099781;

		public static final int icon_collection_ecg = 2131099782;

		public static final int icon_collection_ua = 2131099783;

		public static final int icon_collection_ug = 2131099784;

		public static final int icon_data_checklist = 2131099785;

		public static final int icon_data_medicalrecord = 2131099786;

		public static final int icon_decline = 2131099787;

		public static final int icon_download = 2131099788;

		public static final int icon_drink = 2131099789;

		public static final int icon_edit = 2131099790;

		public static final int icon_effective = 2131099791;

		public static final int icon_family = 2131099792;

		public static final int icon_family_basic = 2131099793;

		public static final int icon_family_equipment = 2131099794;

		public static final int icon_family_information = 2131099795;

		public static final int icon_family_life = 2131099796;

		public static final int icon_family_package = 2131099797;

		public static final int icon_family_qr = 2131099798;

		public static final int icon_family_refresh = 2131099799;

		public static final int icon_history_list = 2131099800;

		public static final int icon_home_alert = 2131099801;

		public static final int icon_home_family = 2131099802;

		public static final int icon_home_life_add = 2131099803;

		public static final int icon_home_medical = 2131099804;

		public static final int icon_home_remind = 2131099805;

		public static final int icon_home_report = 2131099806;

		public static final int icon_home_shopping = 2131099807;

		public static final int icon_hospital_hot = 2131099808;

		public static final int icon_hospital_list = 2131099809;

		public static final int icon_invalid = 2131099810;

		public static final int icon_lift_diet = 2131099811;

		public static final int icon_lift_motion = 2131099812;

		public static final int icon_lift_smoke = 2131099813;

		public static final int icon_lift_wine = 2131099814;

		public static final int icon_list = 2131099815;

		public static final int icon_list_alert = 2131099816;

		public static final int icon_list_bp = 2131099817;

		public static final int icon_list_data = 2131099818;

		public static final int icon_list_delete = 2131099819;

		public static final int icon_list_ecg = 2131099820;

		public static final int icon_login_choice = 2131099821;

		public static final int icon_login_password = 2131099822;

		public static final int icon_login_pt = 2131099823;

		public static final int icon_login_user = 2131099824;

		public static final int icon_medical_history_allergy = 2131099825;

		public static final int icon_medical_history_blood = 2131099826;

		public static final int icon_medical_history_disability = 2131099827;

		public static final int icon_medical_history_disease = 2131099828;

		public static final int icon_medical_history_family = 2131099829;

		public static final int icon_medical_history_operation = 2131099830;

		public static final int icon_medical_history_trauma = 2131099831;

		public static final int icon_nav_more = 2131099832;

		public static final int icon_news_collection = 2131099833;

		public static final int icon_news_comment_nor = 2131099834;

		public static final int icon_news_comment_pre = 2131099835;

		public static final int icon_news_label = 2131099836;

		public static final int icon_news_share = 2131099837;

		public static final int icon_next = 2131099838;

		public static final int icon_next_black = 2131099839;

		public static final int icon_ok = 2131099840;

		public static final int icon_package = 2131099841;

		public static final int icon_package_main = 2131099842;

		public static final int icon_password_nor = 2131099843;

		public static final int icon_password_pre = 2131099844;

		public static final int icon_photo = 2131099845;

		public static final int icon_photograph = 2131099846;

		public static final int icon_pulse_wave = 2131099847;

		public static final int icon_qq = 2131099848;

		public static final int icon_qrcode = 2131099849;

		public static final int icon_qst_dy = 2131099850;

		public static final int icon_qst_gy = 2131099851;

		public static final int icon_record_imges = 2131099852;

		public static final int icon_record_photo = 2131099853;

		public static final int icon_register_search = 2131099854;

		public static final int icon_result_att = 2131099855;

		public static final int icon_return = 2131099856;

		public static final int icon_rise = 2131099857;

		public static final int icon_risk_list_atrialfibrillation = 2131099858;

		public static final int icon_risk_list_atrialfibrillation_5y = 2131099859;

		public static final int icon_risk_list_atrialfibrillation_die = 2131099860;

		public static final int icon_risk_list_cardiovascular = 2131099861;

		public static final int icon_risk_list_chd_10y = 2131099862;

		public static final int icon_risk_list_chd_2y = 2131099863;

		public static final int icon_risk_list_dhf = 2131099864;

		public static final int icon_risk_list_dhf_10y = 2131099865;

		public static final int icon_risk_list_diabetes = 2131099866;

		public static final int icon_risk_list_hypertension_1y = 2131099867;

		public static final int icon_risk_list_hypertension_2y = 2131099868;

		public static final int icon_risk_list_hypertension_4y = 2131099869;

		public static final int icon_risk_list_limp = 2131099870;

		public static final int icon_risk_list_mi = 2131099871;

		public static final int icon_risk_list_mi_2y = 2131099872;

		public static final int icon_risk_list_stroke = 2131099873;

		public static final int icon_sc = 2131099874;

		public static final int icon_search = 2131099875;

		public static final int icon_service_24h_ecg_analysis = 2131099876;

		public static final int icon_service_24h_ecg_report = 2131099877;

		public static final int icon_service_blood_sugar = 2131099878;

		public static final int icon_service_bp_plan = 2131099879;

		public static final int icon_service_bphistory = 2131099880;

		public static final int icon_service_bpmonthly = 2131099881;

		public static final int icon_service_bpweekly = 2131099882;

		public static final int icon_service_cholesterol = 2131099883;

		public static final int icon_service_data_add = 2131099884;

		public static final int icon_service_durg = 2131099885;

		public static final int icon_service_ecg = 2131099886;

		public static final int icon_service_ecg_alert = 2131099887;

		public static final int icon_service_heartrate = 2131099888;

		public static final int icon_service_location = 2131099889;

		public static final int icon_service_normal_ecg = 2131099890;

		public static final int icon_service_riskevaluation = 2131099891;

		public static final int icon_service_step = 2131099892;

		public static final int icon_service_ua = 2131099893;

		public static final int icon_service_ug = 2131099894;

		public static final int icon_set = 2131099895;

		public static final int icon_shoping = 2131099896;

		public static final int icon_shoping_phone = 2131099897;

		public static final int icon_shopping_address = 2131099898;

		public static final int icon_shopping_delete = 2131099899;

		public static final int icon_shopping_edit = 2131099900;

		public static final int icon_shoppingcart_nor = 2131099901;

		public static final int icon_shoppingcart_pre = 2131099902;

		public static final int icon_smoke = 2131099903;

		public static final int icon_stars_nor = 2131099904;

		public static final int icon_stars_pre = 2131099905;

		public static final int icon_tag_add = 2131099906;

		public static final int icon_tool_home = 2131099907;

		public static final int icon_tool_news = 2131099908;

		public static final int icon_tool_news_red = 2131099909;

		public static final int icon_tool_service = 2131099910;

		public static final int icon_tool_user = 2131099911;

		public static final int icon_toolbar_fw_nor = 2131099912;

		public static final int icon_toolbar_fw_pre = 2131099913;

		public static final int icon_toolbar_home_nor = 2131099914;

		public static final int icon_toolbar_home_pre = 2131099915;

		public static final int icon_toolbar_my_nor = 2131099916;

		public static final int icon_toolbar_my_pre = 2131099917;

		public static final int icon_toolbar_new_nor = 2131099918;

		public static final int icon_toolbar_new_pre = 2131099919;

		public static final int icon_toolbar_new_y = 2131099920;

		public static final int icon_toolbar_news_nor = 2131099921;

		public static final int icon_toolbar_news_pre = 2131099922;

		public static final int icon_toolbar_service_nor = 2131099923;

		public static final int icon_toolbar_service_pre = 2131099924;

		public static final int icon_toolbar_user_nor = 2131099925;

		public static final int icon_toolbar_user_pre = 2131099926;

		public static final int icon_upload = 2131099927;

		public static final int icon_upload_ok = 2131099928;

		public static final int icon_user_address = 2131099929;

		public static final int icon_user_collection = 2131099930;

		public static final int icon_user_interest = 2131099931;

		public static final int icon_user_list = 2131099932;

		public static final int icon_user_order = 2131099933;

		public static final int icon_user_shoppingcart = 2131099934;

		public static final int icon_wechat = 2131099935;

		public static final int img_add = 2131099936;

		public static final int img_head120 = 2131099937;

		public static final int img_head88 = 2131099938;

		public static final int img_network_equipment = 2131099939;

		public static final int img_shoping160 = 2131099940;

		public static final int img_shopping_320x240 = 2131099941;

		public static final int index_15 = 2131099942;

		public static final int indicator_arrow = 2131099943;

		public static final int indicator_bg_bottom = 2131099944;

		public static final int indicator_bg_top = 2131099945;

		public static final int input_login = 2131099946;

		public static final int input_safe = 2131099947;

		public static final int intent_button_green = 2131099948;

		public static final int interest = 2131099949;

		public static final int interest_textcolor = 2131099950;

		public static final int layout_bg = 2131099951;

		public static final int location_icon_my = 2131099952;

		public static final int location_icon_watch = 2131099953;

		public static final int logo = 2131099954;

		public static final int member_addmem = 2131099955;

		public static final int member_device = 2131099956;

		public static final int news_pic = 2131099957;

		public static final int news_share = 2131099958;

		public static final int news_share_d = 2131099959;

		public static final int news_star = 2131099960;

		public static final int note = 2131099961;

		public static final int package_failed = 2131099962;

		public static final int package_success = 2131099963;

		public static final int pass_check = 2131099964;

		public static final int payment_failure = 2131099965;

		public static final int payment_success = 2131099966;

		public static final int popup_bg = 2131099967;

		public static final int position_checkbox = 2131099968;

		public static final int progressbar_blue = 2131099969;

		public static final int qr_code_bg = 2131099970;

		public static final int radio_bloodsugar_nor = 2131099971;

		public static final int radio_bloodsugar_pre = 2131099972;

		public static final int radio_nor = 2131099973;

		public static final int radio_pre = 2131099974;

		public static final int raido_button = 2131099975;

		public static final int red = 2131099976;

		public static final int refresh = 2131099977;

		public static final int room_rating_bar = 2131099978;

		public static final int s_01 = 2131099979;

		public static final int s_02 = 2131099980;

		public static final int s_03 = 2131099981;

		public static final int scan_line = 2131099982;

		public static final int search_bar_edit_normal = 2131099983;

		public static final int search_bar_edit_pressed = 2131099984;

		public static final int search_bar_edit_selector = 2131099985;

		public static final int seekbar_img = 2131099986;

		public static final int ser_fxpg_atrial = 2131099987;

		public static final int ser_fxpg_atrialdhf = 2131099988;

		public static final int ser_fxpg_atribrain = 2131099989;

		public static final int ser_fxpg_atribraindead = 2131099990;

		public static final int ser_fxpg_bg = 2131099991;

		public static final int ser_fxpg_blood = 2131099992;

		public static final int ser_fxpg_blood_1y = 2131099993;

		public static final int ser_fxpg_blood_2y = 2131099994;

		public static final int ser_fxpg_blood_4y = 2131099995;

		public static final int ser_fxpg_brain = 2131099996;

		public static final int ser_fxpg_change = 2131099997;

		public static final int ser_fxpg_cor = 2131099998;

		public static final int ser_fxpg_coronary = 2131099999;

		public static final int ser_fxpg_coronary_10y = 2131100000;

		public static final int ser_fxpg_dhf = 2131100001;

		public static final int ser_fxpg_diabetes = 2131100002;

		public static final int ser_fxpg_heart = 2131100003;

		public static final int ser_fxpg_limp = 2131100004;

		public static final int ser_fxpg_myocardial = 2131100005;

		public static final int ser_fxpg_myocardial_10y = 2131100006;

		public static final int ser_fxpg_myocardial_2y = 2131100007;

		public static final int ser_fxpg_other = 2131100008;

		public static final int ser_fxpg_result_bg = 2131100009;

		public static final int ser_icon_drop = 2131100010;

		public static final int ser_icon_hurry = 2131100011;

		public static final int ser_shop = 2131100012;

		public static final int ser_shop_detail_share = 2131100013;

		public static final int ser_shop_icon_list = 2131100014;

		public static final int ser_shop_icon_mine = 2131100015;

		public static final int service = 2131100016;

		public static final int sex_man_check = 2131100017;

		public static final int sex_woman_check = 2131100018;

		public static final int shadow = 2131100019;

		public static final int shop_star = 2131100020;

		public static final int shop_star_no = 2131100021;

		public static final int shopping_check = 2131100022;

		public static final int sina_web_default = 2131100023;

		public static final int sos_selector = 2131100024;

		public static final int sos_selector_rigth = 2131100025;

		public static final int sos_selector_textcolor = 2131100026;

		public static final int start = 2131100027;

		public static final int step_bg = 2131100028;

		public static final int step_icon_number = 2131100029;

		public static final int tab_d = 2131100030;

		public static final int tab_details_nor = 2131100031;

		public static final int tab_details_pre = 2131100032;

		public static final int test = 2131100033;

		public static final int textfield_activated_holo_light_ = 2131100034;

		public static final int textfield_default_holo_light = 2131100035;

		public static final int textfield_default_holo_light_ = 2131100036;

		public static final int timer_list_selector = 2131100037;

		public static final int title = 2131100038;

		public static final int tran = 2131100039;

		public static final int umeng_socialize_action_back = 2131100040;

		public static final int umeng_socialize_action_back_normal = 2131100041;

		public static final int umeng_socialize_action_back_selected = 2131100042;

		public static final int umeng_socialize_at_button = 2131100043;

		public static final int umeng_socialize_at_normal = 2131100044;

		public static final int umeng_socialize_at_selected = 2131100045;

		public static final int umeng_socialize_bind_bg = 2131100046;

		public static final int umeng_socialize_button_blue = 2131100047;

		public static final int umeng_socialize_button_grey = 2131100048;

		public static final int umeng_socialize_button_grey_blue = 2131100049;

		public static final int umeng_socialize_button_login = 2131100050;

		public static final int umeng_socialize_button_login_normal = 2131100051;

		public static final int umeng_socialize_button_login_pressed = 2131100052;

		public static final int umeng_socialize_button_red = 2131100053;

		public static final int umeng_socialize_button_red_blue = 2131100054;

		public static final int umeng_socialize_button_white = 2131100055;

		public static final int umeng_socialize_button_white_blue = 2131100056;

		public static final int umeng_socialize_default_avatar = 2131100057;

		public static final int umeng_socialize_douban_off = 2131100058;

		public static final int umeng_socialize_douban_on = 2131100059;

		public static final int umeng_socialize_facebook = 2131100060;

		public static final int umeng_socialize_fetch_image = 2131100061;

		public static final int umeng_socialize_follow_check = 2131100062;

		public static final int umeng_socialize_follow_off = 2131100063;

		public static final int umeng_socialize_follow_on = 2131100064;

		public static final int umeng_socialize_google = 2131100065;

		public static final int umeng_socialize_light_bar_bg = 2131100066;

		public static final int umeng_socialize_location_ic = 2131100067;

		public static final int umeng_socialize_location_off = 2131100068;

		public static final int umeng_socialize_location_on = 2131100069;

		public static final int umeng_socialize_nav_bar_bg = 2131100070;

		public static final int umeng_socialize_oauth_check = 2131100071;

		public static final int umeng_socialize_oauth_check_off = 2131100072;

		public static final int umeng_socialize_oauth_check_on = 2131100073;

		public static final int umeng_socialize_qq_off = 2131100074;

		public static final int umeng_socialize_qq_on = 2131100075;

		public static final int umeng_socialize_qzone_off = 2131100076;

		public static final int umeng_socialize_qzone_on = 2131100077;

		public static final int umeng_socialize_refersh = 2131100078;

		public static final int umeng_socialize_renren_off = 2131100079;

		public static final int umeng_socialize_renren_on = 2131100080;

		public static final int umeng_socialize_search_icon = 2131100081;

		public static final int umeng_socialize_shape_solid_black = 2131100082;

		public static final int umeng_socialize_shape_solid_grey = 2131100083;

		public static final int umeng_socialize_share_music = 2131100084;

		public static final int umeng_socialize_share_pic = 2131100085;

		public static final int umeng_socialize_share_to_button = 2131100086;

		public static final int umeng_socialize_share_transparent_corner = 2131100087;

		public static final int umeng_socialize_share_video = 2131100088;

		public static final int umeng_socialize_shareboard_item_background = 2131100089;

		public static final int umeng_socialize_sidebar_normal = 2131100090;

		public static final int umeng_socialize_sidebar_selected = 2131100091;

		public static final int umeng_socialize_sidebar_selector = 2131100092;

		public static final int umeng_socialize_sina_off = 2131100093;

		public static final int umeng_socialize_sina_on = 2131100094;

		public static final int umeng_socialize_title_back_bt = 2131100095;

		public static final int umeng_socialize_title_back_bt_normal = 2131100096;

		public static final int umeng_socialize_title_back_bt_selected = 2131100097;

		public static final int umeng_socialize_title_right_bt = 2131100098;

		public static final int umeng_socialize_title_right_bt_normal = 2131100099;

		public static final int umeng_socialize_title_right_bt_selected = 2131100100;

		public static final int umeng_socialize_title_tab_button_left = 2131100101;

		public static final int umeng_socialize_title_tab_button_right = 2131100102;

		public static final int umeng_socialize_title_tab_left_normal = 2131100103;

		public static final int umeng_socialize_title_tab_left_pressed = 2131100104;

		public static final int umeng_socialize_title_tab_right_normal = 2131100105;

		public static final int umeng_socialize_title_tab_right_pressed = 2131100106;

		public static final int umeng_socialize_twitter = 2131100107;

		public static final int umeng_socialize_tx_off = 2131100108;

		public static final int umeng_socialize_tx_on = 2131100109;

		public static final int umeng_socialize_wechat = 2131100110;

		public static final int umeng_socialize_wechat_gray = 2131100111;

		public static final int umeng_socialize_window_shadow_pad = 2131100112;

		public static final int umeng_socialize_wxcircle = 2131100113;

		public static final int umeng_socialize_wxcircle_gray = 2131100114;

		public static final int umeng_socialize_x_button = 2131100115;

		public static final int video_bg = 2131100116;

		public static final int video_icon = 2131100117;

		public static final int video_play = 2131100118;

		public static final int whatch = 2131100119;

		public static final int wheel_bg = 2131100120;

		public static final int wheel_val = 2131100121;

		public static final int y5 = 2131100122;
		public static final int icon_next_grey = 2131100123;
		public static final int btn_survey_nor = 2131100124;
		public static final int btn_survey_start2 = 2131100125;
		public static final int btn_survey_wrong = 2131100126;
		public static final int btn_switch_left = 2131100127;
		public static final int btn_switch_right = 2131100128;
		public static final int prompt_gz = 2131100129;
		public static final int prompt_pd = 2131100130;
		public static final int prompt_qd = 2131100131;
		public static final int prompt_zc = 2131100132;
		public static final int prompt_zd = 2131100133;
		public static final int prompt_zdd = 2131100134;
	}

	public static final class id {
		public static final int CMD_STOP_SCAN_DEV = 2131165184;

		public static final int CrCode = 2131165185;

		public static final int East = 2131165186;

		public static final int North = 2131165187;

		public static final int South = 2131165188;

		public static final int West = 2131165189;

		public static final int about = 2131165190;

		public static final int aboutPackage = 2131165191;

		public static final int aboutPackageList = 2131165192;

		public static final int accounts = 2131165193;

		public static final int action_add = 2131165194;

		public static final int action_collection = 2131165195;

		public static final int action_empty = 2131165196;

		public static final int action_famliy = 2131165197;

		public static final int action_flush = 2131165198;

		public static final int action_history = 2131165199;

		public static final int action_plan = 2131165200;

		public static final int action_save = 2131165201;

		public static final int action_shar = 2131165202;

		public static final int action_share = 2131165203;

		public static final int action_shop = 2131165204;

		public static final int add = 2131165205;

		public static final int addeat = 2131165206;

		public static final int address = 2131165207;

		public static final int advice = 2131165208;

		public static final int alanytime = 2131165209;

		public static final int alipayCallBack = 2131165210;

		public static final int allcheck = 2131165211;

		public static final int allcount = 2131165212;

		public static final int alldata = 2131165213;

		public static final int allmoney = 2131165214;

		public static final int amount = 2131165215;

		public static final int analyseList = 2131165216;

		public static final int animation = 2131165217;

		public static final int applica = 2131165218;

		public static final int auto_focus = 2131165219;

		public static final int b0 = 2131165220;

		public static final int b1 = 2131165221;

		public static final int b10 = 2131165222;

		public static final int b11 = 2131165223;

		public static final int b12 = 2131165224;

		public static final int b13 = 2131165225;

		public static final int b14 = 2131165226;

		public static final int b15 = 2131165227;

		public static final int b16 = 2131165228;

		public static final int b17 = 2131165229;

		public static final int b18 = 2131165230;

		public static final int b2 = 2131165231;

		public static final int b3 = 2131165232;

		public static final int b4 = 2131165233;

		public static final int b5 = 2131165234;

		public static final int b6 = 2131165235;

		public static final int b7 = 2131165236;

		public static final int b8 = 2131165237;

		public static final int b9 = 2131165238;

		public static final int barChart = 2131165239;

		public static final int before_breakfast = 2131165240;

		public static final int before_dawn = 2131165241;

		public static final int before_dinner = 2131165242;

		public static final int before_going_bed = 2131165243;

		public static final int before_lunch = 2131165244;

		public static final int beginTime = 2131165245;

		public static final int bindDevice = 2131165246;

		public static final int birthday = 2131165247;

		public static final int bloodTransfCause = 2131165248;

		public static final int blood_kpa = 2131165249;

		public static final int blood_rate = 2131165250;

		public static final int blue_list = 2131165251;

		public static final int bmapView = 2131165252;

		public static final int both = 2131165253;

		public static final int bottom = 2131165254;

		public static final int bottomLayout = 2131165255;

		public static final int bp = 2131165256;

		public static final int breakfirst = 2131165257;

		public static final int btGetCode = 2131165258;

		public static final int btNext = 2131165259;

		public static final int btSubmit = 2131165260;

		public static final int btnCancel = 2131165261;

		public static final int btnOK = 2131165262;

		public static final int btnSend = 2131165263;

		public static final int btnUnBind = 2131165264;

		public static final int btn_divider1 = 2131165265;

		public static final int btn_divider2 = 2131165266;

		public static final int btn_pick_photo = 2131165267;

		public static final int btn_take_photo = 2131165268;

		public static final int btn_view = 2131165269;

		public static final int btnrefresh = 2131165270;

		public static final int button1 = 2131165271;

		public static final int button_center = 2131165272;

		public static final int button_left = 2131165273;

		public static final int button_right = 2131165274;

		public static final int buy = 2131165275;

		public static final int c1 = 2131165276;

		public static final int c2 = 2131165277;

		public static final int c3 = 2131165278;

		public static final int c4 = 2131165279;

		public static final int c5 = 2131165280;

		public static final int c6 = 2131165281;

		public static final int c7 = 2131165282;

		public static final int c8 = 2131165283;

		public static final int cal = 2131165284;

		public static final int call_phone = 2131165285;

		public static final int call_phones = 2131165286;

		public static final int cancel = 2131165287;

		public static final int capture_container = 2131165288;

		public static final int capture_crop_view = 2131165289;

		public static final int capture_mask_bottom = 2131165290;

		public static final int capture_mask_left = 2131165291;

		public static final int capture_mask_right = 2131165292;

		public static final int capture_mask_top = 2131165293;

		public static final int capture_preview = 2131165294;

		public static final int capture_restart_scan = 2131165295;

		public static final int capture_scan_line = 2131165296;

		public static final int capture_scan_result = 2131165297;

		public static final int cardid = 2131165298;

		public static final int categoryName = 2131165299;

		public static final int category_name = 2131165300;

		public static final int center = 2131165301;

		public static final int chakan = 2131165302;

		public static final int changaddress = 2131165303;

		public static final int changeMemberPhoto = 2131165304;

		public static final int change_equ = 2131165305;

		public static final int changeimg = 2131165306;

		public static final int changeuser = 2131165307;

		public static final int chart = 2131165308;

		public static final int check = 2131165309;

		public static final int check0 = 2131165310;

		public static final int check1 = 2131165311;

		public static final int check2 = 2131165312;

		public static final int check3 = 2131165313;

		public static final int check4 = 2131165314;

		public static final int check5 = 2131165315;

		public static final int check6 = 2131165316;

		public static final int check_choose = 2131165317;

		public static final int check_img = 2131165318;

		public static final int check_name = 2131165319;

		public static final int check_next = 2131165320;

		public static final int check_password = 2131165321;

		public static final int check_time = 2131165322;

		public static final int checkbox = 2131165323;

		public static final int choose_photo = 2131165324;

		public static final int city = 2131165325;

		public static final int cl_suger = 2131165326;

		public static final int cl_time = 2131165327;

		public static final int clm = 2131165328;

		public static final int close = 2131165329;

		public static final int collectionNo = 2131165330;

		public static final int comment = 2131165331;

		public static final int commentNo = 2131165332;

		public static final int comments = 2131165333;

		public static final int confirm = 2131165334;

		public static final int content = 2131165335;

		public static final int contentLayout = 2131165336;

		public static final int context = 2131165337;

		public static final int context1 = 2131165338;

		public static final int context2 = 2131165339;

		public static final int context3 = 2131165340;

		public static final int continue_see = 2131165341;

		public static final int count = 2131165342;

		public static final int counts = 2131165343;

		public static final int danger = 2131165344;

		public static final int data_ecg = 2131165345;

		public static final int date = 2131165346;

		public static final int decode = 2131165347;

		public static final int decode_failed = 2131165348;

		public static final int decode_succeeded = 2131165349;

		public static final int del = 2131165350;

		public static final int del1 = 2131165351;

		public static final int del2 = 2131165352;

		public static final int dele = 2131165353;

		public static final int delet = 2131165354;

		public static final int delete = 2131165355;

		public static final int delte = 2131165356;

		public static final int detial = 2131165357;

		public static final int detial_item = 2131165358;

		public static final int devId = 2131165359;

		public static final int deviceBindNo = 2131165360;

		public static final int deviceBindUser = 2131165361;

		public static final int deviceId = 2131165362;

		public static final int deviceSelectUser1 = 2131165363;

		public static final int deviceSelectUser2 = 2131165364;

		public static final int deviceSerial = 2131165365;

		public static final int deviceTip = 2131165366;

		public static final int deviceType = 2131165367;

		public static final int deviceUser = 2131165368;

		public static final int dia = 2131165369;

		public static final int dia_def = 2131165370;

		public static final int dia_unit = 2131165371;

		public static final int dia_value = 2131165372;

		public static final int dialog = 2131165373;

		public static final int dialog_button_group = 2131165374;

		public static final int dialog_content_view = 2131165375;

		public static final int dialog_divider = 2131165376;

		public static final int dialog_message = 2131165377;

		public static final int dialog_split_v = 2131165378;

		public static final int dialog_title = 2131165379;

		public static final int dias = 2131165380;

		public static final int dinner = 2131165381;

		public static final int dis_name = 2131165382;

		public static final int disabled = 2131165383;

		public static final int district = 2131165384;

		public static final int doctor = 2131165385;

		public static final int doctorName = 2131165386;

		public static final int dongtai = 2131165387;

		public static final int dosage = 2131165388;

		public static final int down = 2131165389;

		public static final int downlod = 2131165390;

		public static final int drink = 2131165391;

		public static final int drink_amount = 2131165392;

		public static final int drink_count = 2131165393;

		public static final int drink_fre = 2131165394;

		public static final int drink_out = 2131165395;

		public static final int drink_out_time = 2131165396;

		public static final int drink_type = 2131165397;

		public static final int eat = 2131165398;

		public static final int ecg = 2131165399;

		public static final int ecg24 = 2131165400;

		public static final int ecg_length = 2131165401;

		public static final int ecg_status = 2131165402;

		public static final int edit = 2131165403;

		public static final int editDate = 2131165404;

		public static final int editText = 2131165405;

		public static final int editTextValue = 2131165406;

		public static final int editTextdayValue = 2131165407;

		public static final int edit_count = 2131165408;

		public static final int edit_view = 2131165409;

		public static final int edl = 2131165410;

		public static final int email_login_form = 2131165411;

		public static final int encode_failed = 2131165412;

		public static final int encode_succeeded = 2131165413;

		public static final int end_date = 2131165414;

		public static final int end_time = 2131165415;

		public static final int end_time1 = 2131165416;

		public static final int end_time2 = 2131165417;

		public static final int energy = 2131165418;

		public static final int equ = 2131165419;

		public static final int etContent = 2131165420;

		public static final int evCode = 2131165421;

		public static final int evNickName = 2131165422;

		public static final int evPhone = 2131165423;

		public static final int evPwd = 2131165424;

		public static final int evRestPwd = 2131165425;

		public static final int evaluateContent = 2131165426;

		public static final int exit = 2131165427;

		public static final int explicit_address = 2131165428;

		public static final int fam_name = 2131165429;

		public static final int fam_relation = 2131165430;

		public static final int family_phone = 2131165431;

		public static final int fangchan = 2131165432;

		public static final int fasting = 2131165433;

		public static final int filter_edit = 2131165434;

		public static final int first = 2131165435;

		public static final int first_img = 2131165436;

		public static final int first_medic = 2131165437;

		public static final int first_pre = 2131165438;

		public static final int firstbp = 2131165439;

		public static final int firsthr = 2131165440;

		public static final int firsttime = 2131165441;

		public static final int five = 2131165442;

		public static final int five_medic = 2131165443;

		public static final int fl_inner = 2131165444;

		public static final int flip = 2131165445;

		public static final int flush = 2131165446;

		public static final int forth = 2131165447;

		public static final int forth_medic = 2131165448;

		public static final int fre = 2131165449;

		public static final int fre1 = 2131165450;

		public static final int fre2 = 2131165451;

		public static final int freightage = 2131165452;

		public static final int frequency = 2131165453;

		public static final int gaoxue = 2131165454;

		public static final int gq_login = 2131165455;

		public static final int gridview = 2131165456;

		public static final int guanxinb = 2131165457;

		public static final int gudin_phone = 2131165458;

		public static final int guding_phone = 2131165459;

		public static final int guding_quhao = 2131165460;

		public static final int gview = 2131165461;

		public static final int head = 2131165462;

		public static final int heal_count = 2131165463;

		public static final int hear = 2131165464;

		public static final int hear_range = 2131165465;

		public static final int heart = 2131165466;

		public static final int heart_reat = 2131165467;

		public static final int help = 2131165468;

		public static final int hispotal = 2131165469;

		public static final int history = 2131165470;

		public static final int hours = 2131165471;

		public static final int hr = 2131165472;

		public static final int hr_unit = 2131165473;

		public static final int icon = 2131165474;

		public static final int imageView = 2131165475;

		public static final int imageView1 = 2131165476;

		public static final int imageView2 = 2131165477;

		public static final int imageView3 = 2131165478;

		public static final int imageView4 = 2131165479;

		public static final int imageView5 = 2131165480;

		public static final int imageView6 = 2131165481;

		public static final int imageView7 = 2131165482;

		public static final int imageView8 = 2131165483;

		public static final int imageView9 = 2131165484;

		public static final int img = 2131165485;

		public static final int imgLogo = 2131165486;

		public static final int img_value = 2131165487;

		public static final int imgback = 2131165488;

		public static final int imgs = 2131165489;

		public static final int info_birthday = 2131165490;

		public static final int info_height = 2131165491;

		public static final int info_marray = 2131165492;

		public static final int info_name = 2131165493;

		public static final int info_phone = 2131165494;

		public static final int info_sex = 2131165495;

		public static final int info_wight = 2131165496;

		public static final int infomation = 2131165497;

		public static final int iskapone = 2131165498;

		public static final int item = 2131165499;

		public static final int item_img = 2131165500;

		public static final int iv = 2131165501;

		public static final int ivThis = 2131165502;

		public static final int jiajia = 2131165503;

		public static final int jiangyamubiao = 2131165504;

		public static final int jianjian = 2131165505;

		public static final int jiesuan = 2131165506;

		public static final int kaluli = 2131165507;

		public static final int launch_product_query = 2131165508;

		public static final int layout2 = 2131165509;

		public static final int layoutCount = 2131165510;

		public static final int layoutDate = 2131165511;

		public static final int layoutName = 2131165512;

		public static final int layoutPhone = 2131165513;

		public static final int layoutRelation = 2131165514;

		public static final int layoutThat = 2131165515;

		public static final int layoutThis = 2131165516;

		public static final int layoutTime = 2131165517;

		public static final int layout_addview = 2131165518;

		public static final int layout_blood_threshold_menu = 2131165519;

		public static final int layout_device_conf_menu = 2131165520;

		public static final int layout_set_safe = 2131165521;

		public static final int layout_vido = 2131165522;

		public static final int layoutgudinPhone = 2131165523;

		public static final int layoutwhy = 2131165524;

		public static final int layoutyouxian = 2131165525;

		public static final int left_button = 2131165526;

		public static final int leng_rb1 = 2131165527;

		public static final int leng_rb2 = 2131165528;

		public static final int leng_rb3 = 2131165529;

		public static final int level = 2131165530;

		public static final int line01 = 2131165531;

		public static final int line02 = 2131165532;

		public static final int linear = 2131165533;

		public static final int linear1 = 2131165534;

		public static final int linear2 = 2131165535;

		public static final int linear3 = 2131165536;

		public static final int linear4 = 2131165537;

		public static final int linearLayout_photo = 2131165538;

		public static final int list = 2131165539;

		public static final int ljfk = 2131165540;

		public static final int login = 2131165541;

		public static final int login_form = 2131165542;

		public static final int logistics = 2131165543;

		public static final int logisticsScore = 2131165544;

		public static final int logo = 2131165545;

		public static final int longTime = 2131165546;

		public static final int look_over = 2131165547;

		public static final int lunch = 2131165548;

		public static final int lvl0 = 2131165549;

		public static final int lvl1 = 2131165550;

		public static final int lvl2 = 2131165551;

		public static final int lvl3 = 2131165552;

		public static final int lvl4 = 2131165553;

		public static final int lvl5 = 2131165554;

		public static final int lxkf = 2131165555;

		public static final int main = 2131165556;

		public static final int main_circle_layout = 2131165557;

		public static final int mall = 2131165558;

		public static final int manualOnly = 2131165559;

		public static final int map = 2131165560;

		public static final int mark = 2131165561;

		public static final int marry_b1 = 2131165562;

		public static final int mbt = 2131165563;

		public static final int medic = 2131165564;

		public static final int medic_name = 2131165565;

		public static final int medicalCard = 2131165566;

		public static final int member = 2131165567;

		public static final int mess_remin = 2131165568;

		public static final int message = 2131165569;

		public static final int moblie = 2131165570;

		public static final int moneys = 2131165571;

		public static final int moon = 2131165572;

		public static final int more_video = 2131165573;

		public static final int moren = 2131165574;

		public static final int msg = 2131165575;

		public static final int msgDesc = 2131165576;

		public static final int msg_btn_divider = 2131165577;

		public static final int msg_time = 2131165578;

		public static final int my_remind = 2131165579;

		public static final int mycollect = 2131165580;

		public static final int myinterest = 2131165581;

		public static final int name = 2131165582;

		public static final int new_password = 2131165583;

		public static final int nick_name = 2131165584;

		public static final int nlist = 2131165585;

		public static final int note = 2131165586;

		public static final int number = 2131165587;

		public static final int ok = 2131165588;

		public static final int old_password = 2131165589;

		public static final int oldprice = 2131165590;

		public static final int one_hour_aftermeal = 2131165591;

		public static final int operationName = 2131165592;

		public static final int operationSiteCode = 2131165593;

		public static final int order = 2131165594;

		public static final int orderState = 2131165595;

		public static final int order_state = 2131165596;

		public static final int orderid = 2131165597;

		public static final int orders = 2131165598;

		public static final int other = 2131165599;

		public static final int packagain = 2131165600;

		public static final int package_time = 2131165601;

		public static final int packages = 2131165602;

		public static final int pager = 2131165603;

		public static final int password = 2131165604;

		public static final int paynote = 2131165605;

		public static final int paystate = 2131165606;

		public static final int paytype = 2131165607;

		public static final int pbarUpdate = 2131165608;

		public static final int period = 2131165609;

		public static final int phone = 2131165610;

		public static final int photo = 2131165611;

		public static final int pinggu = 2131165612;

		public static final int pinggu_suggest = 2131165613;

		public static final int pj = 2131165614;

		public static final int pop_layout = 2131165615;

		public static final int pop_text_view = 2131165616;

		public static final int pres_conf = 2131165617;

		public static final int pressure = 2131165618;

		public static final int pressure_time = 2131165619;

		public static final int preview_view = 2131165620;

		public static final int price = 2131165621;

		public static final int prices = 2131165622;

		public static final int productScore = 2131165623;

		public static final int progressBar = 2131165624;

		public static final int progressBar1 = 2131165625;

		public static final int progress_bar_parent = 2131165626;

		public static final int province = 2131165627;

		public static final int pullDownFromTop = 2131165628;

		public static final int pullFromEnd = 2131165629;

		public static final int pullFromStart = 2131165630;

		public static final int pullUpFromBottom = 2131165631;

		public static final int pull_to_refresh_image = 2131165632;

		public static final int pull_to_refresh_progress = 2131165633;

		public static final int pull_to_refresh_sub_text = 2131165634;

		public static final int pull_to_refresh_text = 2131165635;

		public static final int qq_login = 2131165636;

		public static final int qrScan = 2131165637;

		public static final int qrsh = 2131165638;

		public static final int quit = 2131165639;

		public static final int qxdd = 2131165640;

		public static final int radio0 = 2131165641;

		public static final int radio0s = 2131165642;

		public static final int radio1 = 2131165643;

		public static final int radio1s = 2131165644;

		public static final int radio2 = 2131165645;

		public static final int range = 2131165646;

		public static final int rb = 2131165647;

		public static final int rb0 = 2131165648;

		public static final int rb1 = 2131165649;

		public static final int rb2 = 2131165650;

		public static final int rb3 = 2131165651;

		public static final int rb4 = 2131165652;

		public static final int rb5 = 2131165653;

		public static final int rb6 = 2131165654;

		public static final int rb7 = 2131165655;

		public static final int rb8 = 2131165656;

		public static final int rb9 = 2131165657;

		public static final int receiver_name = 2131165658;

		public static final int recly = 2131165659;

		public static final int reclyValueday = 2131165660;

		public static final int recly_value = 2131165661;

		public static final int recly_value_day = 2131165662;

		public static final int red1 = 2131165663;

		public static final int red10 = 2131165664;

		public static final int red11 = 2131165665;

		public static final int red13 = 2131165666;

		public static final int red14 = 2131165667;

		public static final int red2 = 2131165668;

		public static final int red3 = 2131165669;

		public static final int red4 = 2131165670;

		public static final int red5 = 2131165671;

		public static final int red6 = 2131165672;

		public static final int red7 = 2131165673;

		public static final int red8 = 2131165674;

		public static final int red9 = 2131165675;

		public static final int rel = 2131165676;

		public static final int rem_type = 2131165677;

		public static final int remark = 2131165678;

		public static final int remarks = 2131165679;

		public static final int remind_time = 2131165680;

		public static final int restart_preview = 2131165681;

		public static final int result = 2131165682;

		public static final int return_scan_result = 2131165683;

		public static final int rg = 2131165684;

		public static final int rg2 = 2131165685;

		public static final int rg_menu = 2131165686;

		public static final int right_button = 2131165687;

		public static final int ring1 = 2131165688;

		public static final int ring2 = 2131165689;

		public static final int ring3 = 2131165690;

		public static final int risk = 2131165691;

		public static final int riskLvl = 2131165692;

		public static final int risk_history = 2131165693;

		public static final int risk_history1 = 2131165694;

		public static final int risk_lvl = 2131165695;

		public static final int risk_lvl1 = 2131165696;

		public static final int rotate = 2131165697;

		public static final int rudis = 2131165698;

		public static final int safeCenter = 2131165699;

		public static final int save = 2131165700;

		public static final int sb1 = 2131165701;

		public static final int sb2 = 2131165702;

		public static final int scroll_view = 2131165703;

		public static final int scrollview = 2131165704;

		public static final int search_book_contents_failed = 2131165705;

		public static final int search_book_contents_succeeded = 2131165706;

		public static final int second = 2131165707;

		public static final int second_img = 2131165708;

		public static final int second_medic = 2131165709;

		public static final int second_pre = 2131165710;

		public static final int secondbp = 2131165711;

		public static final int secondhr = 2131165712;

		public static final int secondtime = 2131165713;

		public static final int seekBar = 2131165714;

		public static final int selectDev = 2131165715;

		public static final int selectbindUserLayout = 2131165716;

		public static final int service = 2131165717;

		public static final int serviceScore = 2131165718;

		public static final int setting = 2131165719;

		public static final int share = 2131165720;

		public static final int shezhi = 2131165721;

		public static final int shop_icon = 2131165722;

		public static final int shop_img = 2131165723;

		public static final int shop_name = 2131165724;

		public static final int shop_name1 = 2131165725;

		public static final int shopping_car = 2131165726;

		public static final int show = 2131165727;

		public static final int show_view = 2131165728;

		public static final int shr = 2131165729;

		public static final int shr_def = 2131165730;

		public static final int shr_unit = 2131165731;

		public static final int shr_value = 2131165732;

		public static final int shrs = 2131165733;

		public static final int sick_history = 2131165734;

		public static final int sign_in = 2131165735;

		public static final int simpleDes = 2131165736;

		public static final int smonk_amount = 2131165737;

		public static final int smonk_out = 2131165738;

		public static final int smonk_time = 2131165739;

		public static final int smonking = 2131165740;

		public static final int sport = 2131165741;

		public static final int sport_fre = 2131165742;

		public static final int sport_length = 2131165743;

		public static final int sport_qiangdu = 2131165744;

		public static final int sport_time = 2131165745;

		public static final int sport_type = 2131165746;

		public static final int start_date = 2131165747;

		public static final int start_drink = 2131165748;

		public static final int start_smonk = 2131165749;

		public static final int start_time = 2131165750;

		public static final int start_time1 = 2131165751;

		public static final int start_time2 = 2131165752;

		public static final int status = 2131165753;

		public static final int status_icon = 2131165754;

		public static final int status_name = 2131165755;

		public static final int status_text = 2131165756;

		public static final int stop = 2131165757;

		public static final int subTitle = 2131165758;

		public static final int submit = 2131165759;

		public static final int suger = 2131165760;

		public static final int suger_img = 2131165761;

		public static final int suger_time = 2131165762;

		public static final int suger_value = 2131165763;

		public static final int suggest = 2131165764;

		public static final int suggestList = 2131165765;

		public static final int surch = 2131165766;

		public static final int sures = 2131165767;

		public static final int sv = 2131165768;

		public static final int swipe_refresh_layout = 2131165769;

		public static final int syccljg = 2131165770;

		public static final int takeTime = 2131165771;

		public static final int take_photo = 2131165772;

		public static final int tenoff = 2131165773;

		public static final int text = 2131165774;

		public static final int text1 = 2131165775;

		public static final int text2 = 2131165776;

		public static final int text3 = 2131165777;

		public static final int text4 = 2131165778;

		public static final int text5 = 2131165779;

		public static final int textView = 2131165780;

		public static final int textView1 = 2131165781;

		public static final int textView2 = 2131165782;

		public static final int textView3 = 2131165783;

		public static final int textView4 = 2131165784;

		public static final int textView5 = 2131165785;

		public static final int textView6 = 2131165786;

		public static final int textView7 = 2131165787;

		public static final int textView8 = 2131165788;

		public static final int textView9 = 2131165789;

		public static final int textdef = 2131165790;

		public static final int textflag = 2131165791;

		public static final int textkey = 2131165792;

		public static final int textvalue = 2131165793;

		public static final int third = 2131165794;

		public static final int third_img = 2131165795;

		public static final int third_medic = 2131165796;

		public static final int third_pre = 2131165797;

		public static final int thirdbp = 2131165798;

		public static final int thirdhr = 2131165799;

		public static final int thirdtime = 2131165800;

		public static final int thtk = 2131165801;

		public static final int time = 2131165802;

		public static final int times = 2131165803;

		public static final int tip = 2131165804;

		public static final int tip0 = 2131165805;

		public static final int tip1 = 2131165806;

		public static final int tipLayout = 2131165807;

		public static final int tipText = 2131165808;

		public static final int tips = 2131165809;

		public static final int title = 2131165810;

		public static final int title1 = 2131165811;

		public static final int title2 = 2131165812;

		public static final int title3 = 2131165813;

		public static final int title4 = 2131165814;

		public static final int title_msg_divider = 2131165815;

		public static final int titlebar = 2131165816;

		public static final int tixing = 2131165817;

		public static final int toNext = 2131165818;

		public static final int tvForgotPwd = 2131165819;

		public static final int tvGeneralReg = 2131165820;

		public static final int tvMessage = 2131165821;

		public static final int tvProtocol = 2131165822;

		public static final int tvTag1 = 2131165823;

		public static final int tvTag2 = 2131165824;

		public static final int tvTag3 = 2131165825;

		public static final int tvThat = 2131165826;

		public static final int tvThis = 2131165827;

		public static final int tvTime = 2131165828;

		public static final int tvUpdateMsg = 2131165829;

		public static final int tv_note = 2131165830;

		public static final int tv_note_fial = 2131165831;

		public static final int tv_time = 2131165832;

		public static final int tv_title = 2131165833;

		public static final int two_hour_aftermeal = 2131165834;

		public static final int txtNum = 2131165835;

		public static final int type = 2131165836;

		public static final int type0 = 2131165837;

		public static final int type3 = 2131165838;

		public static final int type4 = 2131165839;

		public static final int type5 = 2131165840;

		public static final int umeng_socialize_alert_body = 2131165841;

		public static final int umeng_socialize_alert_button = 2131165842;

		public static final int umeng_socialize_alert_footer = 2131165843;

		public static final int umeng_socialize_first_area = 2131165844;

		public static final int umeng_socialize_first_area_title = 2131165845;

		public static final int umeng_socialize_follow = 2131165846;

		public static final int umeng_socialize_follow_check = 2131165847;

		public static final int umeng_socialize_follow_layout = 2131165848;

		public static final int umeng_socialize_full_alert_dialog_divider = 2131165849;

		public static final int umeng_socialize_full_alert_dialog_item_icon = 2131165850;

		public static final int umeng_socialize_full_alert_dialog_item_status = 2131165851;

		public static final int umeng_socialize_full_alert_dialog_item_text = 2131165852;

		public static final int umeng_socialize_location_ic = 2131165853;

		public static final int umeng_socialize_location_progressbar = 2131165854;

		public static final int umeng_socialize_second_area = 2131165855;

		public static final int umeng_socialize_second_area_title = 2131165856;

		public static final int umeng_socialize_share_at = 2131165857;

		public static final int umeng_socialize_share_bottom_area = 2131165858;

		public static final int umeng_socialize_share_edittext = 2131165859;

		public static final int umeng_socialize_share_image = 2131165860;

		public static final int umeng_socialize_share_location = 2131165861;

		public static final int umeng_socialize_share_previewImg = 2131165862;

		public static final int umeng_socialize_share_previewImg_progressbar = 2131165863;

		public static final int umeng_socialize_share_previewImg_remove = 2131165864;

		public static final int umeng_socialize_share_root = 2131165865;

		public static final int umeng_socialize_share_titlebar = 2131165866;

		public static final int umeng_socialize_share_word_num = 2131165867;

		public static final int umeng_socialize_shareboard_image = 2131165868;

		public static final int umeng_socialize_shareboard_pltform_name = 2131165869;

		public static final int umeng_socialize_spinner_img = 2131165870;

		public static final int umeng_socialize_spinner_txt = 2131165871;

		public static final int umeng_socialize_tipinfo = 2131165872;

		public static final int umeng_socialize_title = 2131165873;

		public static final int umeng_socialize_title_bar_leftBt = 2131165874;

		public static final int umeng_socialize_title_bar_middleTv = 2131165875;

		public static final int umeng_socialize_title_bar_middle_tab = 2131165876;

		public static final int umeng_socialize_title_bar_rightBt = 2131165877;

		public static final int umeng_socialize_title_bar_rightBt_progress = 2131165878;

		public static final int umeng_socialize_title_middle_left = 2131165879;

		public static final int umeng_socialize_title_middle_right = 2131165880;

		public static final int umeng_socialize_titlebar = 2131165881;

		public static final int umeng_xp_ScrollView = 2131165882;

		public static final int unit = 2131165883;

		public static final int unit0 = 2131165884;

		public static final int up_banben = 2131165885;

		public static final int update = 2131165886;

		public static final int update_pass = 2131165887;

		public static final int username = 2131165888;

		public static final int userphone = 2131165889;

		public static final int value = 2131165890;

		public static final int value0 = 2131165891;

		public static final int value1 = 2131165892;

		public static final int value_pinggu = 2131165893;

		public static final int view1 = 2131165894;

		public static final int view2 = 2131165895;

		public static final int view3 = 2131165896;

		public static final int viewfinder_view = 2131165897;

		public static final int viewpager = 2131165898;

		public static final int webView = 2131165899;

		public static final int web_view = 2131165900;

		public static final int webview = 2131165901;

		public static final int week0 = 2131165902;

		public static final int week1 = 2131165903;

		public static final int weilan = 2131165904;

		public static final int what_ecg = 2131165905;

		public static final int wholeBlood = 2131165906;

		public static final int why = 2131165907;

		public static final int wifi = 2131165908;

		public static final int x_text_view_selects = 2131165909;

		public static final int x_text_view_value = 2131165910;

		public static final int xcheck = 2131165911;

		public static final int xingeng = 2131165912;

		public static final int xlbq = 2131165913;

		public static final int yingxing = 2131165914;

		public static final int youhuimoney = 2131165915;

		public static final int youxian = 2131165916;

		public static final int zhuyishixiang = 2131165917;
		public static final int etSearch = 2131165918;
		public static final int btSure = 2131165919;
		public static final int back2 = 2131165920;
		public static final int what_c032 = 2131165921;
		public static final int analyTime = 2131165922;
		public static final int docadrive = 2131165923;
		public static final int txt = 2131165924;
		public static final int download = 2131165925;
		public static final int deviceSelectUser = 2131165926;
		public static final int selectbindUser = 2131165927;
		public static final int txtUser1 = 2131165928;
		public static final int txtUser2 = 2131165929;
		public static final int x_text_view_line = 2131165930;
		public static final int sendBn = 2131165931;
		public static final int editStub = 2131165932;
		public static final int itemTag = 2131165933;
		public static final int textStub = 2131165934;
		public static final int advise = 2131165935;
		public static final int action_settings = 2131165936;
		public static final int checkBox = 2131165937;
		public static final int selectStub = 2131165938;
		public static final int txTag = 2131165939;
		public static final int txtContent = 2131165940;
		public static final int scrollView = 2131165941;
		public static final int emptyEcg = 2131165942;
		public static final int txtBloodCannotData = 2131165943;
		public static final int assessLevel = 2131165944;
		public static final int bloodChart = 2131165945;
		public static final int body = 2131165947;
		public static final int charDateTime = 2131165948;
		public static final int charNewTitle = 2131165949;
		public static final int charTitle = 2131165950;
		public static final int docsugest = 2131165952;
		public static final int empty = 2131165953;
		public static final int layoutChart = 2131165954;
		public static final int layoutChartXYTitle = 2131165955;
		public static final int line1 = 2131165956;
		public static final int line2 = 2131165957;
		public static final int parentLayout = 2131165958;
		public static final int refresh = 2131165959;
		public static final int textuserState = 2131165961;
		public static final int toggleBtn = 2131165962;
		public static final int txTime = 2131165963;
		public static final int txtBpLevel = 2131165964;
		public static final int txtDBP = 2131165965;
		public static final int txtFrequency = 2131165966;
		public static final int txtNewBp = 2131165967;
		public static final int txtNewRate = 2131165968;
		public static final int txtPressure_time = 2131165969;
		public static final int txtRateLevel = 2131165970;
		public static final int txtResult = 2131165971;
		public static final int txtSBP = 2131165972;
		public static final int txtTargetDia = 2131165973;
		public static final int txtTargetShr = 2131165974;
		public static final int what_c014 = 2131165975;
		public static final int state = 2131165976;
		public static final int change = 2131165977;
		public static final int helowing = 2131165978;
		public static final int prompt = 2131165979;
		public static final int blood_pager = 2131165980;
		public static final int danwei = 2131165981;
		public static final int container = 2131165982;
		public static final int btnAddNo = 2131165983;
		public static final int btnInfor = 2131165984;
		public static final int btnLivetype = 2131165985;
		public static final int btnTestBP = 2131165986;
		public static final int txExponent = 2131165987;
		public static final int btnBand = 2131165988;
		public static final int headImg = 2131165989;
		public static final int txtName = 2131165990;
		public static final int txtFunds = 2131165991;
		public static final int btnQuit = 2131165992;
		public static final int uilist = 2131165993;
	}

	public static final class layout {
		public static final int a_test = 2131230720;

		public static final int act_about = 2131230721;

		public static final int act_about_package = 2131230722;

		public static final int act_about_package_detial = 2131230723;

		public static final int act_aboutpackage_detial = 2131230724;

		public static final int act_aboutpackage_item = 2131230725;

		public static final int act_access = 2131230726;

		public static final int act_add_address = 2131230727;

		public static final int act_add_data = 2131230728;

		public static final int act_add_familynum = 2131230729;

		public static final int act_add_h0 = 2131230730;

		public static final int act_add_h1 = 2131230731;

		public static final int act_add_h2 = 2131230732;

		public static final int act_add_h3 = 2131230733;

		public static final int act_add_h4 = 2131230734;

		public static final int act_add_h5 = 2131230735;

		public static final int act_add_h6 = 2131230736;

		public static final int act_add_member = 2131230737;

		public static final int act_add_remind = 2131230738;

		public static final int act_amb_bp = 2131230739;

		public static final int act_atrial_fibrillation = 2131230740;

		public static final int act_big_chart = 2131230741;

		public static final int act_big_image = 2131230742;

		public static final int act_bio = 2131230743;

		public static final int act_blood_rate = 2131230744;

		public static final int act_bloodp_manger = 2131230745;

		public static final int act_bloodsuger = 2131230746;

		public static final int act_bp = 2131230747;

		public static final int act_bp_result = 2131230748;

		public static final int act_center = 2131230749;

		public static final int act_change_equ = 2131230750;

		public static final int act_change_pwd = 2131230751;

		public static final int act_clm = 2131230752;

		public static final int act_comment = 2131230753;

		public static final int act_contact_service = 2131230754;

		public static final int act_coronary_heart_disease = 2131230755;

		public static final int act_create_order = 2131230756;

		public static final int act_device_config = 2131230757;

		public static final int act_drink = 2131230758;

		public static final int act_eathabits = 2131230759;

		public static final int act_ecg = 2131230760;

		public static final int act_ecg_details = 2131230761;

		public static final int act_ecgresult = 2131230762;

		public static final int act_edit = 2131230763;

		public static final int act_edit_data = 2131230764;

		public static final int act_edit_date = 2131230765;

		public static final int act_edit_date_time = 2131230766;

		public static final int act_edit_dis = 2131230767;

		public static final int act_edit_drinkfenc = 2131230768;

		public static final int act_edit_ecglength = 2131230769;

		public static final int act_edit_family_youxian = 2131230770;

		public static final int act_edit_health_status = 2131230771;

		public static final int act_edit_info_birthday = 2131230772;

		public static final int act_edit_info_name = 2131230773;

		public static final int act_edit_info_note = 2131230774;

		public static final int act_edit_mark = 2131230775;

		public static final int act_edit_remindrecly = 2131230776;

		public static final int act_edit_sportfre = 2131230777;

		public static final int act_edit_sportnote = 2131230778;

		public static final int act_edit_two = 2131230779;

		public static final int act_edithealthaccount_drinktype = 2131230780;

		public static final int act_editinfo_photo = 2131230781;

		public static final int act_editinfo_sex = 2131230782;

		public static final int act_editremindnote = 2131230783;

		public static final int act_editrremindtime = 2131230784;

		public static final int act_fixed_position = 2131230785;

		public static final int act_forgetpwd_register0 = 2131230786;

		public static final int act_forgetpwd_register1 = 2131230787;

		public static final int act_fxpg_meals = 2131230788;

		public static final int act_fxpg_result = 2131230789;

		public static final int act_fxpg_sport = 2131230790;

		public static final int act_getpreferential = 2131230791;

		public static final int act_goods_detail = 2131230792;

		public static final int act_health_account = 2131230793;

		public static final int act_heart_rate = 2131230794;

		public static final int act_heartrate = 2131230795;

		public static final int act_help = 2131230796;

		public static final int act_high_blood_pressure = 2131230797;

		public static final int act_histroy = 2131230798;

		public static final int act_import_remind_item = 2131230799;

		public static final int act_infomation = 2131230800;

		public static final int act_lifeway = 2131230801;

		public static final int act_list = 2131230802;

		public static final int act_local_ecg_detail = 2131230803;

		public static final int act_login = 2131230804;

		public static final int act_maibotu = 2131230805;

		public static final int act_main = 2131230806;

		public static final int act_mall = 2131230807;

		public static final int act_meals = 2131230808;

		public static final int act_medic_remind = 2131230809;

		public static final int act_member = 2131230810;

		public static final int act_more_video = 2131230811;

		public static final int act_my_doctor = 2131230812;

		public static final int act_my_member = 2131230813;

		public static final int act_myinterest = 2131230814;

		public static final int act_myocardial_infarc = 2131230815;

		public static final int act_mysetting = 2131230816;

		public static final int act_net_setting = 2131230817;

		public static final int act_new_detail = 2131230818;

		public static final int act_order_detial = 2131230819;

		public static final int act_other = 2131230820;

		public static final int act_other_dis = 2131230821;

		public static final int act_pay_result = 2131230822;

		public static final int act_position_location = 2131230823;

		public static final int act_pressuremeasure__plan = 2131230824;

		public static final int act_presure_remind = 2131230825;

		public static final int act_presure_set = 2131230826;

		public static final int act_protocol = 2131230827;

		public static final int act_pull_list = 2131230828;

		public static final int act_report = 2131230829;

		public static final int act_risk_assess_first = 2131230830;

		public static final int act_risk_assessment = 2131230831;

		public static final int act_scanresult = 2131230832;

		public static final int act_search_equ = 2131230833;

		public static final int act_select1 = 2131230834;

		public static final int act_select1_s = 2131230835;

		public static final int act_select2 = 2131230836;

		public static final int act_select2_s = 2131230837;

		public static final int act_select3 = 2131230838;

		public static final int act_select4_blood = 2131230839;

		public static final int act_select5_s = 2131230840;

		public static final int act_select5_smonk = 2131230841;

		public static final int act_select6 = 2131230842;

		public static final int act_select6_s = 2131230843;

		public static final int act_select7 = 2131230844;

		public static final int act_select8 = 2131230845;

		public static final int act_select9 = 2131230846;

		public static final int act_select_heart_1 = 2131230847;

		public static final int act_select_s = 2131230848;

		public static final int act_select_w = 2131230849;

		public static final int act_service_hospital = 2131230850;

		public static final int act_setting = 2131230851;

		public static final int act_shoppcar = 2131230852;

		public static final int act_sport = 2131230853;

		public static final int act_stepcounter = 2131230854;

		public static final int act_video_play = 2131230855;

		public static final int act_wifi_list = 2131230856;

		public static final int actionbar_title = 2131230857;

		public static final int activity_locationoverlay = 2131230858;

		public static final int address_item = 2131230859;

		public static final int alert_ble_manger = 2131230860;

		public static final int alert_choose_equ = 2131230861;

		public static final int alert_choose_photo = 2131230862;

		public static final int alert_choose_service = 2131230863;

		public static final int alert_exit_system = 2131230864;

		public static final int alert_maibotu = 2131230865;

		public static final int blood_suger_detial = 2131230866;

		public static final int blood_suger_item = 2131230867;

		public static final int cholesterol_detial = 2131230868;

		public static final int cholesterol_item = 2131230869;

		public static final int comment_item = 2131230870;

		public static final int dialog_alert = 2131230871;

		public static final int dialog_progressbar_update_app = 2131230872;

		public static final int divider = 2131230873;

		public static final int empty_view = 2131230874;

		public static final int familynum_item = 2131230875;

		public static final int fg_list = 2131230876;

		public static final int fra_home = 2131230877;

		public static final int fra_mine = 2131230878;

		public static final int fra_news = 2131230879;

		public static final int fra_service = 2131230880;

		public static final int fragment_blood = 2131230881;

		public static final int fynn_prompt_dialog_normal = 2131230882;

		public static final int fynn_prompt_dialog_titlebar = 2131230883;

		public static final int fynn_prompt_dialog_titlebar_skyblue = 2131230884;

		public static final int gridview_item = 2131230885;

		public static final int item_bp = 2131230886;

		public static final int item_bp3 = 2131230887;

		public static final int item_check = 2131230888;

		public static final int item_context1 = 2131230889;

		public static final int item_context3 = 2131230890;

		public static final int item_data = 2131230891;

		public static final int item_devicebind_list = 2131230892;

		public static final int item_devied_name = 2131230893;

		public static final int item_ecg = 2131230894;

		public static final int item_edit_checkbox = 2131230895;

		public static final int item_edit_radiobutton = 2131230896;

		public static final int item_file_info = 2131230897;

		public static final int item_fxpg_history = 2131230898;

		public static final int item_fxpg_info = 2131230899;

		public static final int item_goods = 2131230900;

		public static final int item_h0 = 2131230901;

		public static final int item_h1 = 2131230902;

		public static final int item_h2 = 2131230903;

		public static final int item_h3 = 2131230904;

		public static final int item_h4 = 2131230905;

		public static final int item_h5 = 2131230906;

		public static final int item_h6 = 2131230907;

		public static final int item_home_remind = 2131230908;

		public static final int item_login_name = 2131230909;

		public static final int item_means = 2131230910;

		public static final int item_news = 2131230911;

		public static final int item_other_dis = 2131230912;

		public static final int item_report = 2131230913;

		public static final int item_risk = 2131230914;

		public static final int item_service_one_default = 2131230915;

		public static final int item_service_two_default = 2131230916;

		public static final int item_textview_default = 2131230917;

		public static final int item_video = 2131230918;

		public static final int item_warm_ecg = 2131230919;

		public static final int layout_address_wheelview = 2131230920;

		public static final int layout_blood_threshold_menu = 2131230921;

		public static final int layout_chart = 2131230922;

		public static final int layout_clm = 2131230923;

		public static final int layout_device_conf_menu = 2131230924;

		public static final int layout_fxpg_0 = 2131230925;

		public static final int layout_fxpg_0_s = 2131230926;

		public static final int layout_fxpg_bottom = 2131230927;

		public static final int layout_fxpg_view = 2131230928;

		public static final int layout_result_lvl = 2131230929;

		public static final int layout_result_tiplvl = 2131230930;

		public static final int layout_set_safe = 2131230931;

		public static final int list_message_item = 2131230932;

		public static final int medication_plan_item = 2131230933;

		public static final int menu_item = 2131230934;

		public static final int mess_remind_item = 2131230935;

		public static final int my_interest_item = 2131230936;

		public static final int mycomment_item = 2131230937;

		public static final int niaotang_detial = 2131230938;

		public static final int niaotang_item = 2131230939;

		public static final int order_detial_item = 2131230940;

		public static final int order_detialitem = 2131230941;

		public static final int order_item = 2131230942;

		public static final int order_shop_item = 2131230943;

		public static final int pinglun_item = 2131230944;

		public static final int please_wait = 2131230945;

		public static final int pop_text_view = 2131230946;

		public static final int popu_caramel = 2131230947;

		public static final int pressure_measure_item = 2131230948;

		public static final int pro_text_view = 2131230949;

		public static final int pull_to_refresh_header_horizontal = 2131230950;

		public static final int pull_to_refresh_header_vertical = 2131230951;

		public static final int remind_item = 2131230952;

		public static final int shop_item = 2131230953;

		public static final int shop_order_item = 2131230954;

		public static final int shopp_item = 2131230955;

		public static final int umeng_socialize_base_alert_dialog = 2131230956;

		public static final int umeng_socialize_base_alert_dialog_button = 2131230957;

		public static final int umeng_socialize_failed_load_page = 2131230958;

		public static final int umeng_socialize_full_alert_dialog = 2131230959;

		public static final int umeng_socialize_full_alert_dialog_item = 2131230960;

		public static final int umeng_socialize_full_curtain = 2131230961;

		public static final int umeng_socialize_oauth_dialog = 2131230962;

		public static final int umeng_socialize_post_share = 2131230963;

		public static final int umeng_socialize_shareboard_item = 2131230964;

		public static final int umeng_socialize_simple_spinner_item = 2131230965;

		public static final int umeng_socialize_titile_bar = 2131230966;

		public static final int uric_acid_detial = 2131230967;

		public static final int uric_acid_item = 2131230968;

		public static final int x_text_view = 2131230969;

		public static final int x_text_view_select = 2131230970;

		public static final int zbar_scan_capture = 2131230971;

		public static final int zxing_activity_capture = 2131230972;
		public static final int alert_choose_triagepoint = 2131230973;
		public static final int act_bind_phone = 2131230974;
		public static final int activity_ecg_result = 2131230975;
		public static final int dialog_select_user_view = 2131230976;
		public static final int act_family_num = 2131230977;
		public static final int act_edit_family_num = 2131230978;
		public static final int act_result = 2131230981;
		public static final int x_list_view_bio = 2131230982;
		public static final int layout = 2131230983;
		public static final int layout_list_view = 2131230984;
		public static final int act_warm_setting = 2131230985;
		public static final int act_edit_remind = 2131230986;
		public static final int item_text_advice_view = 2131230987;
		public static final int item_reports = 2131230988;
		public static final int act_editpersonlife = 2131230989;
		public static final int fragment_ecg = 2131230990;
		public static final int edit_remind_time = 2131230991;
		public static final int edit_remind_period = 2131230992;
		public static final int blood_chart_view = 2131230993;
		public static final int fra_blood_current = 2131230995;
		public static final int fra_health_advice = 2131230996;
		public static final int fra_month_reports = 2131230997;
		public static final int fra_week_reports = 2131230998;
		public static final int act_editform = 2131231000;
		public static final int act_data_list = 2131231001;
		public static final int activity_ecg_details = 2131231002;
		public static final int fra_blood = 2131231003;
		public static final int item_blood = 2131231004;
		public static final int act_blood_testbp = 2131231005;
		public static final int act_micro_exponent = 2131231006;
		public static final int item_silde_view = 2131231007;
	}

	public static final class menu {
		public static final int main = 2131296256;

		public static final int menu_add = 2131296257;

		public static final int menu_add_check = 2131296258;

		public static final int menu_empty = 2131296259;

		public static final int menu_flush = 2131296260;

		public static final int menu_history = 2131296261;

		public static final int menu_new = 2131296262;

		public static final int menu_news = 2131296263;

		public static final int menu_plan = 2131296264;

		public static final int menu_plan_show = 2131296265;

		public static final int menu_save = 2131296266;

		public static final int menu_shop = 2131296267;

		public static final int menu_shop_pre = 2131296268;

		public static final int share = 2131296269;
		public static final int my_member = 2131296270;
	}

	public static final class raw {
		public static final int beep = 2131361792;

		public static final int td = 2131361793;
	}

	public static final class string {
		public static final int about_package = 2131427328;

		public static final int about_package_list = 2131427329;

		public static final int access_title = 2131427330;

		public static final int action_famliy = 2131427331;

		public static final int action_quit = 2131427332;

		public static final int action_sign_in = 2131427333;

		public static final int action_submit = 2131427334;

		public static final int add_fam_name = 2131427335;

		public static final int add_fam_phone = 2131427336;

		public static final int add_h0 = 2131427337;

		public static final int add_h0_no_select = 2131427338;

		public static final int add_h1 = 2131427339;

		public static final int add_h1_no_select = 2131427340;

		public static final int add_h2 = 2131427341;

		public static final int add_h2_s0 = 2131427342;

		public static final int add_h2_s1 = 2131427343;

		public static final int add_h2_s2 = 2131427344;

		public static final int add_h3 = 2131427345;

		public static final int add_h3_no_select = 2131427346;

		public static final int app_name = 2131427347;

		public static final int b0 = 2131427348;

		public static final int b1 = 2131427349;

		public static final int b10 = 2131427350;

		public static final int b11 = 2131427351;

		public static final int b12 = 2131427352;

		public static final int b13 = 2131427353;

		public static final int b14 = 2131427354;

		public static final int b15 = 2131427355;

		public static final int b16 = 2131427356;

		public static final int b17 = 2131427357;

		public static final int b18 = 2131427358;

		public static final int b2 = 2131427359;

		public static final int b3 = 2131427360;

		public static final int b4 = 2131427361;

		public static final int b5 = 2131427362;

		public static final int b6 = 2131427363;

		public static final int b7 = 2131427364;

		public static final int b8 = 2131427365;

		public static final int b9 = 2131427366;

		public static final int baseService = 2131427367;

		public static final int ble_connect = 2131427368;

		public static final int ble_connect_dev = 2131427369;

		public static final int ble_no_find_dev = 2131427370;

		public static final int ble_scan_dev = 2131427371;

		public static final int blood_history = 2131427372;

		public static final int blood_pressure = 2131427373;

		public static final int blood_rate = 2131427374;

		public static final int bloodrate_title = 2131427375;

		public static final int bp = 2131427376;

		public static final int bp_history = 2131427377;

		public static final int bp_remind = 2131427378;

		public static final int bp_remind_input1 = 2131427379;

		public static final int bp_remind_input2 = 2131427380;

		public static final int btn_Scan = 2131427381;

		public static final int btn_fast_reg = 2131427382;

		public static final int btn_forgotpwd = 2131427383;

		public static final int btn_general_reg = 2131427384;

		public static final int btn_guanlian = 2131427385;

		public static final int btn_login = 2131427386;

		public static final int cancel = 2131427387;

		public static final int cancel_install_alipay = 2131427388;

		public static final int cancel_install_msp = 2131427389;

		public static final int change_equ = 2131427390;

		public static final int chart_week_title = 2131427391;

		public static final int chongxin = 2131427392;

		public static final int clm_bp_no_dev_please_add = 2131427393;

		public static final int clm_bping = 2131427394;

		public static final int clm_ecg_dev_no = 2131427395;

		public static final int clm_ecg_dev_no_24 = 2131427396;

		public static final int clm_ecg_eng_no_user = 2131427397;

		public static final int clm_ecg_link_line = 2131427398;

		public static final int clm_ecg_no_dev_please_add = 2131427399;

		public static final int code = 2131427400;

		public static final int confirm_title = 2131427401;

		public static final int connected = 2131427402;

		public static final int consultations = 2131427403;

		public static final int content_description_icon = 2131427404;

		public static final int depict_doc = 2131427405;

		public static final int dev_no_set_wifi = 2131427406;

		public static final int dev_setting_arg = 2131427407;

		public static final int dev_setting_circle = 2131427408;

		public static final int dev_tip_message = 2131427409;

		public static final int deviceBindNo = 2131427410;

		public static final int deviceBindSure = 2131427411;

		public static final int deviceBindUser1 = 2131427412;

		public static final int deviceBtnSure = 2131427413;

		public static final int deviceSelectUser = 2131427414;

		public static final int deviceSerial = 2131427415;

		public static final int deviceTip1 = 2131427416;

		public static final int deviceTip2 = 2131427417;

		public static final int deviceType = 2131427418;

		public static final int deviceUnBind = 2131427419;

		public static final int dia_def_range = 2131427420;

		public static final int dia_range = 2131427421;

		public static final int digits_name = 2131427422;

		public static final int disconnected = 2131427423;

		public static final int download = 2131427424;

		public static final int download_fail = 2131427425;

		public static final int drink_amount = 2131427426;

		public static final int drink_frequ = 2131427427;

		public static final int drink_history = 2131427428;

		public static final int drink_out = 2131427429;

		public static final int drink_out_time = 2131427430;

		public static final int drink_type = 2131427431;

		public static final int eng = 2131427432;

		public static final int ensure = 2131427433;

		public static final int error_field_new_note = 2131427434;

		public static final int error_field_old_note = 2131427435;

		public static final int error_field_required = 2131427436;

		public static final int fam_name = 2131427437;

		public static final int fam_phone = 2131427438;

		public static final int fam_relation = 2131427439;

		public static final int family_phone = 2131427440;

		public static final int familyphone_title = 2131427441;

		public static final int fast_regis = 2131427442;

		public static final int finish_data = 2131427443;

		public static final int forget_pass = 2131427444;

		public static final int head_photo = 2131427445;

		public static final int health_acount = 2131427446;

		public static final int hear_def_range = 2131427447;

		public static final int hear_range = 2131427448;

		public static final int heart_rate = 2131427449;

		public static final int heartrate_title = 2131427450;

		public static final int info_birthday = 2131427451;

		public static final int info_hight = 2131427452;

		public static final int info_marray = 2131427453;

		public static final int info_name = 2131427454;

		public static final int info_phone = 2131427455;

		public static final int info_remin = 2131427456;

		public static final int info_sex = 2131427457;

		public static final int info_wight = 2131427458;

		public static final int infomation = 2131427459;

		public static final int input_wifi = 2131427460;

		public static final int install_alipay = 2131427461;

		public static final int install_msp = 2131427462;

		public static final int isNetworkConnected = 2131427463;

		public static final int jihuo = 2131427464;

		public static final int kahao = 2131427465;

		public static final int life_1 = 2131427466;

		public static final int life_2 = 2131427467;

		public static final int life_3 = 2131427468;

		public static final int life_4 = 2131427469;

		public static final int life_5 = 2131427470;

		public static final int life_6 = 2131427471;

		public static final int life_input_3 = 2131427472;

		public static final int life_input_4 = 2131427473;

		public static final int life_input_6 = 2131427474;

		public static final int life_year = 2131427475;

		public static final int me_bind_device = 2131427476;

		public static final int medic_remind = 2131427477;

		public static final int medic_remind_input1 = 2131427478;

		public static final int medic_remind_input2 = 2131427479;

		public static final int medic_remind_input3 = 2131427480;

		public static final int medic_remind_input4 = 2131427481;

		public static final int msg_default_status = 2131427482;

		public static final int my_about = 2131427483;

		public static final int my_banben = 2131427484;

		public static final int my_help = 2131427485;

		public static final int my_remind = 2131427486;

		public static final int myremind_title = 2131427487;

		public static final int no = 2131427488;

		public static final int no_location_data = 2131427489;

		public static final int no_photoalbum = 2131427490;

		public static final int no_photograph = 2131427491;

		public static final int no_sd = 2131427492;

		public static final int no_use = 2131427493;

		public static final int no_user_set_end_date = 2131427494;

		public static final int nosettinged = 2131427495;

		public static final int other = 2131427496;

		public static final int other_type = 2131427497;

		public static final int personlife_title = 2131427498;

		public static final int photoalbum = 2131427499;

		public static final int photograph = 2131427500;

		public static final int plase_input_name = 2131427501;

		public static final int plase_input_pass = 2131427502;

		public static final int please_clm_time = 2131427503;

		public static final int please_wait = 2131427504;

		public static final int processing = 2131427505;

		public static final int prompt_new_password = 2131427506;

		public static final int prompt_old_password = 2131427507;

		public static final int prompt_password = 2131427508;

		public static final int prompt_username = 2131427509;

		public static final int pull_to_refresh_from_bottom_pull_label = 2131427510;

		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427511;

		public static final int pull_to_refresh_from_bottom_release_label = 2131427512;

		public static final int pull_to_refresh_pull_label = 2131427513;

		public static final int pull_to_refresh_refreshing_label = 2131427514;

		public static final int pull_to_refresh_release_label = 2131427515;

		public static final int qr_scan = 2131427516;

		public static final int recly = 2131427517;

		public static final int redo = 2131427518;

		public static final int refresh = 2131427519;

		public static final int remark = 2131427520;

		public static final int remind_time = 2131427521;

		public static final int save = 2131427522;

		public static final int save_center = 2131427523;

		public static final int save_center_error = 2131427524;

		public static final int save_center_get_fail = 2131427525;

		public static final int save_center_is_null = 2131427526;

		public static final int save_length = 2131427527;

		public static final int sb1 = 2131427528;

		public static final int sb2 = 2131427529;

		public static final int service = 2131427530;

		public static final int set_end_time = 2131427531;

		public static final int set_start_time = 2131427532;

		public static final int setting = 2131427533;

		public static final int settingable = 2131427534;

		public static final int settinged = 2131427535;

		public static final int shr_def_range = 2131427536;

		public static final int shr_range = 2131427537;

		public static final int sink_history = 2131427538;

		public static final int smonk_amount = 2131427539;

		public static final int smonk_history = 2131427540;

		public static final int smonk_out = 2131427541;

		public static final int smonk_time = 2131427542;

		public static final int start_drink = 2131427543;

		public static final int start_smonk = 2131427544;

		public static final int suger_h = 2131427545;

		public static final int suger_l = 2131427546;

		public static final int suger_m = 2131427547;

		public static final int sys_def_range = 2131427548;

		public static final int taocan = 2131427549;

		public static final int taocan_note = 2131427550;

		public static final int text_adding = 2131427551;

		public static final int text_bp_dev_list = 2131427552;

		public static final int text_cancel = 2131427553;

		public static final int text_changing = 2131427554;

		public static final int text_ecg_dev_list = 2131427555;

		public static final int text_end = 2131427556;

		public static final int text_get_code = 2131427557;

		public static final int text_number = 2131427558;

		public static final int text_ok = 2131427559;

		public static final int text_other = 2131427560;

		public static final int text_pay_count = 2131427561;

		public static final int text_set = 2131427562;

		public static final int text_set_fail = 2131427563;

		public static final int text_set_ok = 2131427564;

		public static final int text_seting = 2131427565;

		public static final int text_tip = 2131427566;

		public static final int text_tip_message = 2131427567;

		public static final int title_activity_login = 2131427568;

		public static final int title_add_memble = 2131427569;

		public static final int title_add_phone = 2131427570;

		public static final int title_add_remind = 2131427571;

		public static final int title_bind_phone = 2131427572;

		public static final int title_bp_more = 2131427573;

		public static final int title_change_phone = 2131427574;

		public static final int title_change_setting = 2131427575;

		public static final int title_change_user = 2131427576;

		public static final int title_first_call = 2131427577;

		public static final int title_life_eat = 2131427578;

		public static final int title_net_setting = 2131427579;

		public static final int title_scan = 2131427580;

		public static final int title_scanResult = 2131427581;

		public static final int title_set_meal = 2131427582;

		public static final int title_set_meal_d = 2131427583;

		public static final int title_set_meal_l = 2131427584;

		public static final int title_setting = 2131427585;

		public static final int title_shopping = 2131427586;

		public static final int title_suger_result = 2131427587;

		public static final int toast_change_sucess = 2131427588;

		public static final int toast_close_wifi = 2131427589;

		public static final int toast_con_wifi = 2131427590;

		public static final int toast_ecg_short = 2131427591;

		public static final int toast_input_phone = 2131427592;

		public static final int toast_input_tel = 2131427593;

		public static final int toast_membler_exist = 2131427594;

		public static final int toast_no_ble = 2131427595;

		public static final int toast_no_dev_wait = 2131427596;

		public static final int toast_no_find_dev_info = 2131427597;

		public static final int toast_no_select_photo = 2131427598;

		public static final int toast_pay_more = 2131427599;

		public static final int toast_pay_no_edit = 2131427600;

		public static final int toast_pay_no_select_shop = 2131427601;

		public static final int toast_pay_no_shop = 2131427602;

		public static final int toast_pay_small = 2131427603;

		public static final int toast_please_select_wifi = 2131427604;

		public static final int toast_put_passwrod = 2131427605;

		public static final int toast_select_photo_error = 2131427606;

		public static final int toast_setting_ok = 2131427607;

		public static final int toast_share_fail = 2131427608;

		public static final int toast_share_ok = 2131427609;

		public static final int toast_update_fail = 2131427610;

		public static final int tv_time = 2131427611;

		public static final int tv_title = 2131427612;

		public static final int txt_Protocol = 2131427613;

		public static final int umeng_example_home_btn_plus = 2131427614;

		public static final int umeng_socialize_back = 2131427615;

		public static final int umeng_socialize_cancel_btn_str = 2131427616;

		public static final int umeng_socialize_comment = 2131427617;

		public static final int umeng_socialize_comment_detail = 2131427618;

		public static final int umeng_socialize_content_hint = 2131427619;

		public static final int umeng_socialize_friends = 2131427620;

		public static final int umeng_socialize_img_des = 2131427621;

		public static final int umeng_socialize_login = 2131427622;

		public static final int umeng_socialize_login_qq = 2131427623;

		public static final int umeng_socialize_mail = 2131427624;

		public static final int umeng_socialize_msg_hor = 2131427625;

		public static final int umeng_socialize_msg_min = 2131427626;

		public static final int umeng_socialize_msg_sec = 2131427627;

		public static final int umeng_socialize_near_At = 2131427628;

		public static final int umeng_socialize_network_break_alert = 2131427629;

		public static final int umeng_socialize_send = 2131427630;

		public static final int umeng_socialize_send_btn_str = 2131427631;

		public static final int umeng_socialize_share = 2131427632;

		public static final int umeng_socialize_share_content = 2131427633;

		public static final int umeng_socialize_sina = 2131427634;

		public static final int umeng_socialize_sms = 2131427635;

		public static final int umeng_socialize_text_add_custom_platform = 2131427636;

		public static final int umeng_socialize_text_alipay_key = 2131427637;

		public static final int umeng_socialize_text_authorize = 2131427638;

		public static final int umeng_socialize_text_choose_account = 2131427639;

		public static final int umeng_socialize_text_comment_hint = 2131427640;

		public static final int umeng_socialize_text_douban_key = 2131427641;

		public static final int umeng_socialize_text_evernote_key = 2131427642;

		public static final int umeng_socialize_text_facebook_key = 2131427643;

		public static final int umeng_socialize_text_flickr_key = 2131427644;

		public static final int umeng_socialize_text_foursquare_key = 2131427645;

		public static final int umeng_socialize_text_friend_list = 2131427646;

		public static final int umeng_socialize_text_googleplus_key = 2131427647;

		public static final int umeng_socialize_text_instagram_key = 2131427648;

		public static final int umeng_socialize_text_kakao_key = 2131427649;

		public static final int umeng_socialize_text_laiwangdynamic_key = 2131427650;

		public static final int umeng_socialize_text_line_key = 2131427651;

		public static final int umeng_socialize_text_linkedin_key = 2131427652;

		public static final int umeng_socialize_text_loading_message = 2131427653;

		public static final int umeng_socialize_text_login_fail = 2131427654;

		public static final int umeng_socialize_text_pinterest_key = 2131427655;

		public static final int umeng_socialize_text_pocket_key = 2131427656;

		public static final int umeng_socialize_text_qq_key = 2131427657;

		public static final int umeng_socialize_text_qq_zone_key = 2131427658;

		public static final int umeng_socialize_text_renren_key = 2131427659;

		public static final int umeng_socialize_text_sina_key = 2131427660;

		public static final int umeng_socialize_text_tencent_key = 2131427661;

		public static final int umeng_socialize_text_tencent_no_connection = 2131427662;

		public static final int umeng_socialize_text_tencent_no_install = 2131427663;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131427664;

		public static final int umeng_socialize_text_tencent_version_no_match = 2131427665;

		public static final int umeng_socialize_text_tumblr_key = 2131427666;

		public static final int umeng_socialize_text_twitter_key = 2131427667;

		public static final int umeng_socialize_text_ucenter = 2131427668;

		public static final int umeng_socialize_text_unauthorize = 2131427669;

		public static final int umeng_socialize_text_visitor = 2131427670;

		public static final int umeng_socialize_text_waitting = 2131427671;

		public static final int umeng_socialize_text_waitting_message = 2131427672;

		public static final int umeng_socialize_text_waitting_qq = 2131427673;

		public static final int umeng_socialize_text_waitting_qzone = 2131427674;

		public static final int umeng_socialize_text_waitting_redirect = 2131427675;

		public static final int umeng_socialize_text_waitting_share = 2131427676;

		public static final int umeng_socialize_text_waitting_weixin = 2131427677;

		public static final int umeng_socialize_text_waitting_weixin_circle = 2131427678;

		public static final int umeng_socialize_text_waitting_yixin = 2131427679;

		public static final int umeng_socialize_text_waitting_yixin_circle = 2131427680;

		public static final int umeng_socialize_text_weixin_circle_key = 2131427681;

		public static final int umeng_socialize_text_weixin_key = 2131427682;

		public static final int umeng_socialize_text_whatsapp_key = 2131427683;

		public static final int umeng_socialize_text_ydnote_key = 2131427684;

		public static final int umeng_socialize_text_yixin_key = 2131427685;

		public static final int umeng_socialize_text_yixincircle_key = 2131427686;

		public static final int umeng_socialize_tip_blacklist = 2131427687;

		public static final int umeng_socialize_tip_loginfailed = 2131427688;

		public static final int umeng_socialize_ucenter_login_title_guide = 2131427689;

		public static final int umeng_socialize_ucenter_login_title_platform = 2131427690;

		public static final int unknown_characteristic = 2131427691;

		public static final int unknown_device = 2131427692;

		public static final int unknown_service = 2131427693;

		public static final int update_pass = 2131427694;

		public static final int xueyalibao = 2131427695;

		public static final int yes = 2131427696;

		public static final int youxiao = 2131427697;
		public static final int msg_regedit_error = 2131427698;
		public static final int serv_doctor = 2131427699;
		public static final int bp_Pressure_time = 2131427700;
		public static final int chart_month = 2131427701;
		public static final int chart_month_title = 2131427702;
		public static final int chart_week = 2131427703;
		public static final int doc_suggest = 2131427704;
		public static final int frequency = 2131427705;
		public static final int med_dosage = 2131427706;
		public static final int med_frequency = 2131427707;
		public static final int med_name = 2131427708;
		public static final int med_period = 2131427709;
		public static final int med_startdate = 2131427710;
		public static final int new_bp = 2131427711;
		public static final int new_rate = 2131427712;
		public static final int new_result = 2131427713;
		public static final int ecg_checkType = 2131427714;
		public static final int ecg_check24Type = 2131427715;
		public static final int home_fen = 2131427716;
		public static final int toast_ecg_save_fail = 2131427717;
	}

	public static final class style {
		public static final int ACPLDialog = 2131492864;

		public static final int AlertDialog = 2131492865;

		public static final int AnimBottom = 2131492866;

		public static final int AppBaseTheme = 2131492867;

		public static final int AppTheme = 2131492868;

		public static final int AppTheme_ActionBar = 2131492869;

		public static final int AppTheme_ActionBarMenuTextStyle = 2131492871;

		public static final int AppTheme_ActionBar_TitleText = 2131492870;

		public static final int AppTheme_AdviceStyle = 2131492872;

		public static final int AppTheme_AdviceStyle_fontTagStyle = 2131492873;

		public static final int AppTheme_Dialog = 2131492874;

		public static final int AppTheme_Dialog_SacnTheme = 2131492875;

		public static final int AppTheme_Dialog_textAppearance = 2131492876;

		public static final int AppTheme_ListViewStyle = 2131492877;

		public static final int AppTheme_RegeditButtonStyle = 2131492878;

		public static final int AppTheme_RegeditEditStyle = 2131492879;

		public static final int AppTheme_RegeditStyle = 2131492880;

		public static final int AppTheme_RegeditTextStyle = 2131492881;

		public static final int DialogTransparent = 2131492882;

		public static final int DialogWindowTitle = 2131492883;

		public static final int Fxpg_title_Style = 2131492884;

		public static final int LargeSize = 2131492885;

		public static final int MediumSize = 2131492886;

		public static final int PromptDialogStyle = 2131492887;

		public static final int RedioButton_Style = 2131492888;

		public static final int SmallSize = 2131492889;

		public static final int StartAppTheme = 2131492890;

		public static final int StyleDoctorAdviceInfor = 2131492891;

		public static final int StyleDoctorAdviceInfor_StyleTextViewForItem = 2131492892;

		public static final int Tabstyle = 2131492893;

		public static final int Theme_UMDefault = 2131492894;

		public static final int Theme_UMDialog = 2131492895;

		public static final int bpfra_blackfont_Style = 2131492896;

		public static final int bpfra_greenfont_Style = 2131492897;

		public static final int bpfra_greensmallfont_Style = 2131492898;

		public static final int bpfra_yellowfont_Style = 2131492899;

		public static final int dialog = 2131492900;

		public static final int divider_horizontal_style = 2131492901;

		public static final int divider_horizontal_style_green = 2131492902;

		public static final int divider_vertical_style = 2131492903;

		public static final int homefra_bp_blackBigfont_Style = 2131492904;

		public static final int homefra_bp_blacksmallfont_Style = 2131492905;

		public static final int homefra_bp_grayfont_Style = 2131492906;

		public static final int homefra_bp_graysmallfont_Style = 2131492907;

		public static final int homefra_weizhishu_bigfont_Style = 2131492908;

		public static final int homefra_weizhishu_bigfont_Style2 = 2131492909;

		public static final int homefra_weizhishu_smalllfont_Style = 2131492910;

		public static final int homefra_weizhishu_smalllfont_Style2 = 2131492911;

		public static final int menu_margin = 2131492912;

		public static final int menu_size_image = 2131492913;

		public static final int menu_size_red = 2131492914;

		public static final int menu_style = 2131492915;

		public static final int roomRatingBar = 2131492916;

		public static final int service_menu_Style = 2131492917;

		public static final int service_menu_text_style1 = 2131492918;

		public static final int service_menu_text_style2 = 2131492919;

		public static final int umeng_socialize_action_bar_item_im = 2131492920;

		public static final int umeng_socialize_action_bar_item_tv = 2131492921;

		public static final int umeng_socialize_action_bar_itemlayout = 2131492922;

		public static final int umeng_socialize_dialog_anim_fade = 2131492923;

		public static final int umeng_socialize_dialog_animations = 2131492924;

		public static final int umeng_socialize_divider = 2131492925;

		public static final int umeng_socialize_edit_padding = 2131492926;

		public static final int umeng_socialize_list_item = 2131492927;

		public static final int umeng_socialize_popup_dialog = 2131492928;

		public static final int umeng_socialize_popup_dialog_anim = 2131492929;

		public static final int umeng_socialize_shareboard_animation = 2131492930;

		public static final int width_wrap_and_height_wrap = 2131492931;

		public static final int xdialog = 2131492932;
	}

	public static final class styleable {
		public static final int Circle_circleBackground = 0;

		public static final int Circle_firstChildPosition = 1;

		public static final int Circle_isRotating = 2;

		public static final int Circle_rotateToCenter = 3;

		public static final int PullToRefresh_ptrAdapterViewBackground = 0;

		public static final int PullToRefresh_ptrAnimationStyle = 1;

		public static final int PullToRefresh_ptrDrawable = 2;

		public static final int PullToRefresh_ptrDrawableBottom = 3;

		public static final int PullToRefresh_ptrDrawableEnd = 4;

		public static final int PullToRefresh_ptrDrawableStart = 5;

		public static final int PullToRefresh_ptrDrawableTop = 6;

		public static final int PullToRefresh_ptrHeaderBackground = 7;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 8;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 9;

		public static final int PullToRefresh_ptrHeaderTextColor = 10;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;

		public static final int PullToRefresh_ptrMode = 12;

		public static final int PullToRefresh_ptrOverScroll = 13;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 14;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;

		public static final int PullToRefresh_ptrShowIndicator = 17;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;

		public static final int XAdapter_BindItem_as = 0;

		public static final int XAdapter_BindItem_from = 1;

		public static final int XAdapter_BindItem_to = 2;

		public static final int XAdapter_MapItem_fromValue = 0;

		public static final int XAdapter_MapItem_toValue = 1;

		public static final int XAdapter_SelectItem_column = 0;

		public static final int XAdapter_TransformItem_withClass = 0;

		public static final int XAdapter_TransformItem_withExpression = 1;

		public static final int XAdapter_divider = 0;

		public static final int XAdapter_layout = 1;

		public static final int XAdapter_row = 2;

		public static final int XAdapter_sortOrder = 3;

		public static final int[] Circle = { 2130903041, 2130903044, 2130903047, 2130903068 };

		public static final int[] PullToRefresh = { 2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
				2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061,
				2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067 };

		public static final int[] XAdapter = { 2130903043, 2130903048, 2130903069, 2130903070 };

		public static final int[] XAdapter_BindItem = { 2130903040, 2130903045, 2130903071 };

		public static final int[] XAdapter_MapItem = { 2130903046, 2130903072 };

		public static final int[] XAdapter_SelectItem = { 2130903042 };

		public static final int[] XAdapter_TransformItem = { 2130903073, 2130903074 };
	}

	public static final class xml {
		public static final int aboutpackage = 2131623936;

		public static final int blood_suger = 2131623937;

		public static final int bp = 2131623938;

		public static final int bp3 = 2131623939;

		public static final int cholesterol = 2131623940;

		public static final int context1 = 2131623941;

		public static final int context3 = 2131623942;

		public static final int ecg = 2131623943;

		public static final int goods = 2131623944;

		public static final int h0 = 2131623945;

		public static final int h2 = 2131623946;

		public static final int h3 = 2131623947;

		public static final int h4 = 2131623948;

		public static final int h5 = 2131623949;

		public static final int home_remind = 2131623950;

		public static final int import_remind = 2131623951;

		public static final int medication_plan = 2131623952;

		public static final int my_comment = 2131623953;

		public static final int news = 2131623954;

		public static final int niaotang = 2131623955;

		public static final int order_detial = 2131623956;

		public static final int order_shop = 2131623957;

		public static final int pinglun = 2131623958;

		public static final int pressure_measure = 2131623959;

		public static final int radiobutton = 2131623960;

		public static final int report = 2131623961;

		public static final int shop = 2131623962;

		public static final int shop_order = 2131623963;

		public static final int triage_point = 2131623964;

		public static final int uric_acid = 2131623965;
	}

}
