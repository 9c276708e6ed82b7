package com.calneza.xy;

public final class R {
    public static final class anim {
        public static final int image_pop_in = 0x7f040000;
        public static final int push_bottom_in = 0x7f040001;
        public static final int push_bottom_out = 0x7f040002;
        public static final int push_up_in = 0x7f040003;
        public static final int push_up_out = 0x7f040004;
        public static final int record_focus = 0x7f040005;
        public static final int spinner = 0x7f040006;
    }
    public static final class array {
        public static final int country_codes = 0x7f070000;
        public static final int record_filter = 0x7f070001;
        public static final int theme_filter_order = 0x7f070002;
        public static final int theme_order = 0x7f070003;
        public static final int theme_version = 0x7f070004;
    }
    public static final class attr {
        /**  CropImageView Specific Attributes
         */
        public static final int cropImageStyle = 0x7f010000;
        public static final int highlightColor = 0x7f010001;
        public static final int showCircle = 0x7f010003;
        public static final int showHandles = 0x7f010004;
        public static final int showThirds = 0x7f010002;
        /** 
    视频录制 自定义属性
     */
        public static final int is_open_camera = 0x7f010005;
        public static final int record_max_time = 0x7f010006;
        public static final int width = 0x7f010007;
        public static final int height = 0x7f010008;
        /** 
 swipeLayout 自定义属性
      */
        public static final int drag_edge = 0x7f010009;
        public static final int show_mode = 0x7f01000a;
        /**  SwipeListView Specific Attributes
         */
        public static final int swipeOpenOnLongPress = 0x7f01000b;
        public static final int swipeAnimationTime = 0x7f01000c;
        public static final int swipeOffsetLeft = 0x7f01000d;
        public static final int swipeOffsetRight = 0x7f01000e;
        public static final int swipeCloseAllItemsWhenMoveList = 0x7f01000f;
        public static final int swipeFrontView = 0x7f010010;
        public static final int swipeBackView = 0x7f010011;
        public static final int swipeMode = 0x7f010012;
        public static final int swipeActionLeft = 0x7f010013;
        public static final int swipeActionRight = 0x7f010014;
        public static final int swipeDrawableChecked = 0x7f010015;
        public static final int swipeDrawableUnchecked = 0x7f010016;
    }
    public static final class color {
        public static final int contents_text = 0x7f090000;
        public static final int encode_view = 0x7f090001;
        public static final int possible_result_points = 0x7f090002;
        public static final int result_minor_text = 0x7f090003;
        public static final int result_points = 0x7f090004;
        public static final int result_text = 0x7f090005;
        public static final int result_view = 0x7f090006;
        public static final int status_text = 0x7f090007;
        public static final int transparent = 0x7f090008;
        public static final int viewfinder_laser = 0x7f090009;
        public static final int viewfinder_mask = 0x7f09000a;
        /**  CropImageView Specific Colors
         */
        public static final int highlight = 0x7f09000b;
        public static final int crop__button_bar = 0x7f09000c;
        public static final int crop__button_text = 0x7f09000d;
        public static final int crop__selector_focused = 0x7f09000f;
        public static final int crop__selector_pressed = 0x7f09000e;
        public static final int light_back = 0x7f090010;
        public static final int white = 0x7f090011;
        public static final int black = 0x7f090012;
        public static final int black2 = 0x7f090013;
        public static final int red = 0x7f090014;
        public static final int black1 = 0x7f090015;
        public static final int transgray = 0x7f090016;
        public static final int transparent2 = 0x7f090017;
        public static final int bar_color = 0x7f09001a;
        public static final int greeny = 0x7f090019;
        public static final int windows_color = 0x7f090018;
        public static final int darkgray = 0x7f09001b;
        public static final int green = 0x7f09001c;
        public static final int lightgray = 0x7f09001d;
        public static final int yellow = 0x7f09001e;
        public static final int blue = 0x7f09001f;
        public static final int cyan = 0x7f090023;
        public static final int magenta = 0x7f090022;
        public static final int gray = 0x7f090020;
        public static final int text_gray2 = 0x7f090021;
        public static final int transparent_black = 0x7f090024;
        public static final int background_dark = 0x7f090025;
        public static final int camera_bg = 0x7f090026;
        public static final int camera_progress = 0x7f090027;
        public static final int camera_progress_split = 0x7f090028;
        public static final int camera_progress_three = 0x7f090029;
        public static final int camera_progress_overflow = 0x7f09002a;
        public static final int camera_theme_selected_bgcolor = 0x7f09002b;
        public static final int camera_bottom_press_bg = 0x7f09002c;
        public static final int title_background_color = 0x7f09002d;
        public static final int camera_progress_delete = 0x7f09002e;
        public static final int translucent_background_80 = 0x7f09002f;
        public static final int translucent_background_50 = 0x7f090030;
        public static final int transparent_black_40 = 0x7f090031;
        public static final int transparent_black_85 = 0x7f090032;
        public static final int transparent_black_30 = 0x7f090033;
        /**
    录制主题字体颜色
     */
        public static final int record_text_color_selector = 0x7f090034;
        /**
    视频编辑中字体颜色选择器
     */
        public static final int video_edit_text_color_selector = 0x7f090035;
    }
    public static final class dimen {
        /**  CropImageView Specific Dimensions
         */
        public static final int crop__bar_height = 0x7f0a0000;
        public static final int standard_padding = 0x7f0a0001;
        public static final int half_padding = 0x7f0a0002;
    }
    public static final class drawable {
        public static final int launcher_icon = 0x7f020020;
        public static final int qr_scan_line = 0x7f020027;
        public static final int share_via_barcode = 0x7f02004b;
        /**  CropImageView Specific Drawables
         */
        public static final int crop__divider = 0x7f020002;
        public static final int crop__ic_cancel = 0x7f020003;
        public static final int crop__ic_done = 0x7f020004;
        public static final int crop__selectable_background = 0x7f020005;
        public static final int crop__texture = 0x7f020006;
        public static final int crop__tile = 0x7f020007;
        public static final int grid_background = 0x7f02000d;
        public static final int toast_tip_bg = 0x7f02005d;
        public static final int transparent = 0x7f020065;
        public static final int record_camera_switch_selector = 0x7f020033;
        public static final int record_cancel_seletor = 0x7f020036;
        public static final int record_controller_seletor = 0x7f020039;
        public static final int record_delete_selector = 0x7f02003e;
        public static final int record_next_seletor = 0x7f020041;
        public static final int record_camera_flash_led_selector = 0x7f02002f;
        public static final int record_back = 0x7f020028;
        public static final int eye = 0x7f020008;
        public static final int eye_light1 = 0x7f02000b;
        public static final int eye_light2 = 0x7f02000c;
        public static final int priview_edit_tab_selector = 0x7f020025;
        public static final int ic_action_next_item = 0x7f020012;
        public static final int ic_action_previous_item = 0x7f020013;
        public static final int arrow_left_selector = 0x7f020000;
        public static final int screen = 0x7f020047;
        public static final int screen1 = 0x7f020048;
        public static final int title_text_left = 0x7f02005b;
        public static final int title_text_right = 0x7f02005c;
        public static final int scan_shuru = 0x7f020046;
        public static final int play_big = 0x7f020023;
        public static final int record_cancel_press = 0x7f020035;
        public static final int record_cancel_normal = 0x7f020034;
        public static final int record_camera_switch_normal = 0x7f020031;
        public static final int record_camera_switch_pressed = 0x7f020032;
        public static final int record_camera_switch_disable = 0x7f020030;
        public static final int record_camera_flash_led_off_normal = 0x7f02002a;
        public static final int record_camera_flash_led_off_pressed = 0x7f02002b;
        public static final int record_camera_flash_led_off_disable = 0x7f020029;
        public static final int record_camera_flash_led_on_normal = 0x7f02002d;
        public static final int record_camera_flash_led_on_pressed = 0x7f02002e;
        public static final int record_camera_flash_led_on_disable = 0x7f02002c;
        public static final int record_delete_normal = 0x7f02003c;
        public static final int record_delete_press = 0x7f02003d;
        public static final int record_delete_check_normal = 0x7f02003a;
        public static final int record_delete_check_press = 0x7f02003b;
        public static final int record_controller_normal = 0x7f020037;
        public static final int record_controller_press = 0x7f020038;
        public static final int record_next_normal = 0x7f02003f;
        public static final int record_next_press = 0x7f020040;
        public static final int gray = 0x7f02006a;
        public static final int record_camera_progress = 0x7f020063;
        public static final int record_camera_progress_error = 0x7f020064;
        public static final int record_camera_bg = 0x7f020062;
        public static final int video_edit_tab_selected_bg = 0x7f02005f;
        public static final int record_theme_selected = 0x7f020042;
        public static final int record_theme_square_selected = 0x7f020043;
        public static final int right = 0x7f020044;
        public static final int jpush_ic_richpush_actionbar_back = 0x7f02001c;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f02001d;
        public static final int jpush_richpush_btn_selector = 0x7f02001e;
        public static final int jpush_richpush_progressbar = 0x7f02001f;
        public static final int music_item_bg_normal = 0x7f02006c;
        public static final int music_item_bg_selected = 0x7f02006d;
        public static final int video_edit_tab_bg_color = 0x7f02006b;
        public static final int progress_background_color = 0x7f02006e;
        public static final int import_folder_item_pressed = 0x7f02006f;
        public static final int shopper_icon = 0x7f02004c;
        public static final int scan_btn_bg = 0x7f020045;
        public static final int loading_icon = 0x7f020021;
        public static final int white = 0x7f020069;
        public static final int preview_music_bg = 0x7f020024;
        public static final int pictures_selected = 0x7f020022;
        public static final int icon = 0x7f020016;
        public static final int cover_track = 0x7f020068;
        public static final int progress_hud_bg = 0x7f020026;
        public static final int btn_bg_green = 0x7f020001;
        public static final int selector_bg = 0x7f020049;
        public static final int spinner_1 = 0x7f02004e;
        public static final int img_confirm = 0x7f020019;
        public static final int img_cancel = 0x7f020018;
        public static final int img_publish = 0x7f02001b;
        public static final int setting_item_selector = 0x7f02004a;
        public static final int image_bg = 0x7f020017;
        public static final int ic_action_done_light = 0x7f020011;
        public static final int ic_action_discard_light = 0x7f02000f;
        public static final int ic_action_done_dark = 0x7f020010;
        public static final int img_paishe = 0x7f02001a;
        public static final int ic_action_discard_dark = 0x7f02000e;
        public static final int ic_action_remove = 0x7f020014;
        public static final int eye_gray_1 = 0x7f020009;
        public static final int eye_gray_2 = 0x7f02000a;
        public static final int ic_launcher = 0x7f020015;
        public static final int spinner_0 = 0x7f02004d;
        public static final int spinner_10 = 0x7f02004f;
        public static final int spinner_11 = 0x7f020050;
        public static final int spinner_2 = 0x7f020051;
        public static final int spinner_3 = 0x7f020052;
        public static final int spinner_4 = 0x7f020053;
        public static final int spinner_5 = 0x7f020054;
        public static final int spinner_6 = 0x7f020055;
        public static final int spinner_7 = 0x7f020056;
        public static final int spinner_8 = 0x7f020057;
        public static final int spinner_9 = 0x7f020058;
        public static final int title_left_arrow = 0x7f020059;
        public static final int title_left_arrow_selected = 0x7f02005a;
        public static final int uploader_dialog_bg = 0x7f02005e;
        public static final int video_edit_tab_split_line = 0x7f020060;
        public static final int video_focus = 0x7f020061;
        public static final int weibo_call_share_weibo_text_normal = 0x7f020066;
        public static final int weibo_call_share_weibo_text_press = 0x7f020067;
    }
    public static final class id {
        public static final int actionbar_discard = 0x7f0c0015;
        public static final int actionbar_discard_textview = 0x7f0c0016;
        public static final int actionbar_done = 0x7f0c0017;
        public static final int actionbar_done_textview = 0x7f0c0018;
        public static final int surfaceview = 0x7f0c0019;
        public static final int viewfinderview = 0x7f0c001a;
        public static final int view_top = 0x7f0c001b;
        public static final int tv_tishi = 0x7f0c001c;
        public static final int relative_shuru = 0x7f0c001d;
        public static final int iv_shuru = 0x7f0c001e;
        public static final int barcode = 0x7f0c001f;
        public static final int viewpager = 0x7f0c0020;
        public static final int bookmark_title = 0x7f0c0021;
        public static final int bookmark_url = 0x7f0c0022;
        public static final int preview_view = 0x7f0c0023;
        public static final int viewfinder_view = 0x7f0c0024;
        public static final int result_view = 0x7f0c0025;
        public static final int barcode_image_view = 0x7f0c0026;
        public static final int format_text_view = 0x7f0c0027;
        public static final int type_text_view = 0x7f0c0028;
        public static final int time_text_view = 0x7f0c0029;
        public static final int meta_text_view_label = 0x7f0c002a;
        public static final int meta_text_view = 0x7f0c002b;
        public static final int contents_text_view = 0x7f0c002c;
        public static final int contents_supplement_text_view = 0x7f0c002d;
        public static final int result_button_view = 0x7f0c002e;
        public static final int shopper_button = 0x7f0c002f;
        public static final int status_view = 0x7f0c0030;
        public static final int datepicker = 0x7f0c0031;
        public static final int timepicker = 0x7f0c0032;
        public static final int done_cancel_bar = 0x7f0c0033;
        public static final int btn_cancel = 0x7f0c0035;
        public static final int btn_done = 0x7f0c0036;
        public static final int crop_image = 0x7f0c0034;
        public static final int image_view = 0x7f0c0037;
        public static final int help_contents = 0x7f0c0038;
        public static final int back_button = 0x7f0c0039;
        public static final int done_button = 0x7f0c003a;
        public static final int history_title = 0x7f0c003b;
        public static final int history_detail = 0x7f0c003c;
        public static final int popLayoutId = 0x7f0c003d;
        public static final int wvPopwin = 0x7f0c003e;
        public static final int actionbarLayoutId = 0x7f0c003f;
        public static final int rlRichpushTitleBar = 0x7f0c0040;
        public static final int imgRichpushBtnBack = 0x7f0c0041;
        public static final int imgView = 0x7f0c0042;
        public static final int tvRichpushTitle = 0x7f0c0043;
        public static final int pushPrograssBar = 0x7f0c0044;
        public static final int fullWebView = 0x7f0c0045;
        public static final int progressBar = 0x7f0c0073;
        public static final int gridview = 0x7f0c0046;
        public static final int spinnerImageView = 0x7f0c0047;
        public static final int page_number_view = 0x7f0c004c;
        public static final int query_text_view = 0x7f0c0049;
        public static final int query_button = 0x7f0c004a;
        public static final int result_list_view = 0x7f0c004b;
        public static final int snippet_view = 0x7f0c004d;
        public static final int share_app_button = 0x7f0c004e;
        public static final int share_bookmark_button = 0x7f0c004f;
        public static final int share_contact_button = 0x7f0c0050;
        public static final int share_clipboard_button = 0x7f0c0051;
        public static final int share_text_view = 0x7f0c0052;
        public static final int title = 0x7f0c0055;
        public static final int icon = 0x7f0c0054;
        public static final int text = 0x7f0c0056;
        public static final int update_progress = 0x7f0c0053;
        public static final int root = 0x7f0c0067;
        public static final int lin_title = 0x7f0c0068;
        public static final int iv_ret = 0x7f0c0069;
        public static final int tv_title_layout = 0x7f0c0057;
        public static final int titleTv = 0x7f0c0059;
        public static final int txt_header_right = 0x7f0c005a;
        public static final int headerBack = 0x7f0c0058;
        public static final int title_layout = 0x7f0c005b;
        public static final int title_back = 0x7f0c005c;
        public static final int camera_layout = 0x7f0c0060;
        public static final int record_preview = 0x7f0c0061;
        public static final int record_progress = 0x7f0c005f;
        public static final int record_camera_switcher = 0x7f0c005e;
        public static final int record_camera_led = 0x7f0c005d;
        public static final int record_focusing = 0x7f0c0062;
        public static final int bottom_layout = 0x7f0c0063;
        public static final int record_delete = 0x7f0c0064;
        public static final int record_controller = 0x7f0c0065;
        public static final int title_next = 0x7f0c0066;
        public static final int videoview = 0x7f0c006a;
        public static final int play_status = 0x7f0c006b;
        public static final int loading = 0x7f0c006c;
        public static final int iv_cancel = 0x7f0c006d;
        public static final int iv_publish = 0x7f0c006e;
        public static final int titleLeft = 0x7f0c006f;
        public static final int titleText = 0x7f0c0070;
        public static final int titleRight = 0x7f0c0071;
        public static final int txt_tiele = 0x7f0c0072;
        public static final int toast_name = 0x7f0c0074;
        public static final int menu_history_send = 0x7f0c0075;
        public static final int menu_history_clear_text = 0x7f0c0076;
        public static final int decode = 0x7f0c0000;
        public static final int quit = 0x7f0c0004;
        public static final int restart_preview = 0x7f0c0005;
        public static final int return_scan_result = 0x7f0c0006;
        public static final int launch_product_query = 0x7f0c0003;
        public static final int decode_succeeded = 0x7f0c0002;
        public static final int decode_failed = 0x7f0c0001;
        public static final int pull_out = 0x7f0c000f;
        public static final int lay_down = 0x7f0c000e;
        public static final int top = 0x7f0c000d;
        public static final int bottom = 0x7f0c000a;
        public static final int left = 0x7f0c000b;
        public static final int right = 0x7f0c000c;
        public static final int never = 0x7f0c0009;
        public static final int always = 0x7f0c0007;
        public static final int changing = 0x7f0c0008;
        public static final int both = 0x7f0c0010;
        public static final int none = 0x7f0c0011;
        public static final int choice = 0x7f0c0012;
        public static final int dismiss = 0x7f0c0013;
        public static final int reveal = 0x7f0c0014;
        public static final int message = 0x7f0c0048;
    }
    public static final class layout {
        public static final int actionbar_custom_view_done_discard = 0x7f030000;
        public static final int actionbar_discard_button = 0x7f030001;
        public static final int actionbar_done_button = 0x7f030002;
        public static final int activity_capture = 0x7f030003;
        public static final int activity_capture_code = 0x7f030004;
        public static final int activity_muti_image_show = 0x7f030005;
        public static final int bookmark_picker_list_item = 0x7f030006;
        public static final int capture = 0x7f030007;
        public static final int common_datetime = 0x7f030008;
        public static final int crop__activity_crop = 0x7f030009;
        public static final int crop__layout_done_cancel = 0x7f03000a;
        public static final int encode = 0x7f03000b;
        public static final int help = 0x7f03000c;
        public static final int history_list_item = 0x7f03000d;
        public static final int jpush_popwin_layout = 0x7f03000e;
        public static final int jpush_webview_layout = 0x7f03000f;
        public static final int multiselectorgrid = 0x7f030010;
        public static final int progress_hud = 0x7f030011;
        public static final int search_book_contents = 0x7f030012;
        public static final int search_book_contents_header = 0x7f030013;
        public static final int search_book_contents_list_item = 0x7f030014;
        public static final int share = 0x7f030015;
        public static final int softupdate_progress = 0x7f030016;
        public static final int test_notification_layout = 0x7f030017;
        public static final int title_bar = 0x7f030018;
        public static final int video_activity_media_recorder = 0x7f030019;
        public static final int video_activity_video_player = 0x7f03001a;
        public static final int video_include_tilte_record = 0x7f03001b;
        public static final int video_layout_title = 0x7f03001c;
        public static final int video_movie_recorder_view = 0x7f03001d;
        public static final int video_toast_layout = 0x7f03001e;
    }
    public static final class menu {
        public static final int capture = 0x7f0d0000;
        public static final int encode = 0x7f0d0001;
        public static final int history = 0x7f0d0002;
    }
    public static final class raw {
        public static final int bd_etts_speech_female = 0x7f060000;
        public static final int bd_etts_speech_male = 0x7f060001;
        public static final int bd_etts_text = 0x7f060002;
        public static final int beep = 0x7f060003;
    }
    public static final class string {
        public static final int app_name = 0x7f0b000c;
        public static final int menu_settings = 0x7f0b000b;
        public static final int launcher_name = 0x7f0b000d;
        public static final int activity_name = 0x7f0b000e;
        public static final int app_picker_name = 0x7f0b000f;
        public static final int bookmark_picker_name = 0x7f0b0010;
        public static final int button_add_calendar = 0x7f0b0011;
        public static final int button_add_contact = 0x7f0b0012;
        public static final int button_back = 0x7f0b0013;
        public static final int button_book_search = 0x7f0b0014;
        public static final int button_cancel = 0x7f0b0015;
        public static final int button_custom_product_search = 0x7f0b0016;
        public static final int button_dial = 0x7f0b0017;
        public static final int button_done = 0x7f0b0018;
        public static final int button_email = 0x7f0b0019;
        public static final int button_get_directions = 0x7f0b001a;
        public static final int button_google_shopper = 0x7f0b001b;
        public static final int button_mms = 0x7f0b001c;
        public static final int button_ok = 0x7f0b001d;
        public static final int button_open_browser = 0x7f0b001e;
        public static final int button_product_search = 0x7f0b001f;
        public static final int button_search_book_contents = 0x7f0b0020;
        public static final int button_share_app = 0x7f0b0021;
        public static final int button_share_bookmark = 0x7f0b0022;
        public static final int button_share_by_email = 0x7f0b0023;
        public static final int button_share_by_sms = 0x7f0b0024;
        public static final int button_share_clipboard = 0x7f0b0025;
        public static final int button_share_contact = 0x7f0b0026;
        public static final int button_show_map = 0x7f0b0027;
        public static final int button_sms = 0x7f0b0028;
        public static final int button_web_search = 0x7f0b0029;
        public static final int button_wifi = 0x7f0b002a;
        public static final int contents_contact = 0x7f0b002b;
        public static final int contents_email = 0x7f0b002c;
        public static final int contents_location = 0x7f0b002d;
        public static final int contents_phone = 0x7f0b002e;
        public static final int contents_sms = 0x7f0b002f;
        public static final int contents_text = 0x7f0b0030;
        public static final int crop__saving = 0x7f0b0000;
        public static final int crop__wait = 0x7f0b0001;
        public static final int crop__pick_error = 0x7f0b0002;
        public static final int crop__done = 0x7f0b0003;
        public static final int crop__cancel = 0x7f0b0004;
        public static final int multi_app_name = 0x7f0b0005;
        public static final int free_version_label = 0x7f0b0006;
        public static final int requesting_thumbnails = 0x7f0b0008;
        public static final int error_database = 0x7f0b0007;
        public static final int discard = 0x7f0b0009;
        public static final int done = 0x7f0b000a;
        public static final int history_clear_text = 0x7f0b0031;
        public static final int history_clear_one_history_text = 0x7f0b0032;
        public static final int history_send = 0x7f0b0036;
        public static final int history_email_title = 0x7f0b0033;
        public static final int history_empty = 0x7f0b0034;
        public static final int history_empty_detail = 0x7f0b0035;
        public static final int history_title = 0x7f0b0037;
        public static final int menu_encode_mecard = 0x7f0b0038;
        public static final int menu_encode_vcard = 0x7f0b0039;
        public static final int menu_help = 0x7f0b003a;
        public static final int menu_history = 0x7f0b003b;
        public static final int menu_share = 0x7f0b003c;
        public static final int msg_bulk_mode_scanned = 0x7f0b003d;
        public static final int msg_camera_framework_bug = 0x7f0b003e;
        public static final int msg_default_format = 0x7f0b003f;
        public static final int msg_default_meta = 0x7f0b0040;
        public static final int msg_default_mms_subject = 0x7f0b0041;
        public static final int msg_default_status = 0x7f0b0042;
        public static final int msg_default_time = 0x7f0b0043;
        public static final int msg_default_type = 0x7f0b0044;
        public static final int msg_encode_contents_failed = 0x7f0b0045;
        public static final int msg_google_books = 0x7f0b0046;
        public static final int msg_google_product = 0x7f0b0047;
        public static final int msg_google_shopper_missing = 0x7f0b0048;
        public static final int msg_install_google_shopper = 0x7f0b0049;
        public static final int msg_intent_failed = 0x7f0b004a;
        public static final int msg_redirect = 0x7f0b004b;
        public static final int msg_sbc_book_not_searchable = 0x7f0b004c;
        public static final int msg_sbc_failed = 0x7f0b004d;
        public static final int msg_sbc_no_page_returned = 0x7f0b004e;
        public static final int msg_sbc_page = 0x7f0b004f;
        public static final int msg_sbc_results = 0x7f0b0050;
        public static final int msg_sbc_searching_book = 0x7f0b0051;
        public static final int msg_sbc_snippet_unavailable = 0x7f0b0052;
        public static final int msg_sbc_unknown_page = 0x7f0b0053;
        public static final int msg_share_explanation = 0x7f0b0054;
        public static final int msg_share_subject_line = 0x7f0b0055;
        public static final int msg_share_text = 0x7f0b0056;
        public static final int msg_sure = 0x7f0b0057;
        public static final int msg_unmount_usb = 0x7f0b0058;
        public static final int preferences_actions_title = 0x7f0b0059;
        public static final int preferences_auto_focus_title = 0x7f0b005a;
        public static final int preferences_bulk_mode_summary = 0x7f0b005b;
        public static final int preferences_bulk_mode_title = 0x7f0b005c;
        public static final int preferences_copy_to_clipboard_title = 0x7f0b005d;
        public static final int preferences_custom_product_search_summary = 0x7f0b005e;
        public static final int preferences_custom_product_search_title = 0x7f0b005f;
        public static final int preferences_decode_1D_title = 0x7f0b0060;
        public static final int preferences_decode_Data_Matrix_title = 0x7f0b0061;
        public static final int preferences_decode_QR_title = 0x7f0b0062;
        public static final int preferences_device_bug_workarounds_title = 0x7f0b0063;
        public static final int preferences_disable_continuous_focus_summary = 0x7f0b0064;
        public static final int preferences_disable_continuous_focus_title = 0x7f0b0065;
        public static final int preferences_disable_exposure_title = 0x7f0b0066;
        public static final int preferences_front_light_summary = 0x7f0b0067;
        public static final int preferences_front_light_title = 0x7f0b0068;
        public static final int preferences_general_title = 0x7f0b0069;
        public static final int preferences_name = 0x7f0b006a;
        public static final int preferences_play_beep_title = 0x7f0b006b;
        public static final int preferences_remember_duplicates_summary = 0x7f0b006c;
        public static final int preferences_remember_duplicates_title = 0x7f0b006d;
        public static final int preferences_result_title = 0x7f0b006e;
        public static final int preferences_scanning_title = 0x7f0b006f;
        public static final int preferences_search_country = 0x7f0b0070;
        public static final int preferences_try_bsplus = 0x7f0b0071;
        public static final int preferences_try_bsplus_summary = 0x7f0b0072;
        public static final int preferences_supplemental_summary = 0x7f0b0073;
        public static final int preferences_supplemental_title = 0x7f0b0074;
        public static final int preferences_vibrate_title = 0x7f0b0075;
        public static final int result_address_book = 0x7f0b0076;
        public static final int result_calendar = 0x7f0b0077;
        public static final int result_email_address = 0x7f0b0078;
        public static final int result_geo = 0x7f0b0079;
        public static final int result_isbn = 0x7f0b007a;
        public static final int result_product = 0x7f0b007b;
        public static final int result_sms = 0x7f0b007c;
        public static final int result_tel = 0x7f0b007d;
        public static final int result_text = 0x7f0b007e;
        public static final int result_uri = 0x7f0b007f;
        public static final int result_wifi = 0x7f0b0080;
        public static final int sbc_name = 0x7f0b0081;
        public static final int share_name = 0x7f0b0082;
        public static final int wifi_changing_network = 0x7f0b0083;
        public static final int wifi_ssid_label = 0x7f0b0084;
        public static final int wifi_type_label = 0x7f0b0085;
        public static final int soft_update_no = 0x7f0b0086;
        public static final int soft_update_title = 0x7f0b0087;
        public static final int soft_update_info = 0x7f0b0088;
        public static final int soft_update_updatebtn = 0x7f0b0089;
        public static final int soft_update_later = 0x7f0b008a;
        public static final int soft_update_cancel = 0x7f0b008c;
        public static final int soft_updating = 0x7f0b008b;
        public static final int hint = 0x7f0b008d;
        public static final int dialog_yes = 0x7f0b008e;
        public static final int dialog_no = 0x7f0b008f;
        public static final int imageview_content_description = 0x7f0b0090;
        public static final int record_camera_title = 0x7f0b0091;
        public static final int record_camera_back = 0x7f0b0092;
        public static final int record_camera_next = 0x7f0b0093;
        public static final int record_camera_back_delete = 0x7f0b0094;
        public static final int record_camera_delay = 0x7f0b0095;
        public static final int record_camera_filter = 0x7f0b0096;
        public static final int record_camera_init_faild = 0x7f0b0097;
        public static final int record_camera_progress_message = 0x7f0b0098;
        public static final int record_camera_check_available_faild = 0x7f0b0099;
        public static final int record_camera_open_audio_faild = 0x7f0b009a;
        public static final int record_camera_save_faild = 0x7f0b009b;
        public static final int record_camera_exit_dialog_message = 0x7f0b009c;
        public static final int record_camera_import = 0x7f0b009d;
        public static final int record_camera_import_image = 0x7f0b009e;
        public static final int record_camera_import_image_choose = 0x7f0b009f;
        public static final int record_camera_import_image_faild = 0x7f0b00a0;
        public static final int record_camera_import_video = 0x7f0b00a1;
        public static final int record_camera_import_video_title = 0x7f0b00a2;
        public static final int record_camera_import_video_choose = 0x7f0b00a3;
        public static final int record_camera_import_video_faild = 0x7f0b00a4;
        public static final int record_camera_tools_focus = 0x7f0b00a5;
        public static final int record_camera_tools_led = 0x7f0b00a6;
        public static final int record_camera_ghost = 0x7f0b00a7;
        public static final int record_video_transcoding_faild = 0x7f0b00a8;
        public static final int record_video_transcoding_success = 0x7f0b00a9;
        public static final int record_read_object_faild = 0x7f0b00aa;
        public static final int record_preview_title = 0x7f0b00ac;
        public static final int record_preview_theme = 0x7f0b00ab;
        public static final int record_preview_theme_original = 0x7f0b00ad;
        public static final int record_preview_theme_news = 0x7f0b00ae;
        public static final int record_preview_theme_goddess = 0x7f0b00af;
        public static final int record_preview_theme_recording = 0x7f0b00b0;
        public static final int record_preview_theme_bsmall = 0x7f0b00b1;
        public static final int record_camera_cancel_dialog_yes = 0x7f0b00b9;
        public static final int record_camera_cancel_dialog_no = 0x7f0b00ba;
        public static final int record_preview_theme_load_faild = 0x7f0b00bb;
        public static final int record_preview_encoding = 0x7f0b00bc;
        public static final int record_preview_encoding_format = 0x7f0b00bd;
        public static final int record_preview_music_nothing = 0x7f0b00be;
        public static final int record_preview_tab_theme = 0x7f0b00bf;
        public static final int record_preview_tab_filter = 0x7f0b00c0;
        public static final int record_preview_building = 0x7f0b00c1;
        public static final int record_camera_preview_title = 0x7f0b00b6;
        public static final int record_camera_preview_pre = 0x7f0b00b7;
        public static final int record_camera_preview_next = 0x7f0b00b8;
        public static final int record_camera_author = 0x7f0b00b5;
        public static final int action_back = 0x7f0b00b2;
        public static final int action_ok = 0x7f0b00b4;
        public static final int action_cancel = 0x7f0b00b3;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080010;
        public static final int CameraTheme = 0x7f080011;
        public static final int Crop = 0x7f080001;
        public static final int Crop_DoneCancelBar = 0x7f080002;
        public static final int Crop_ActionButton = 0x7f080003;
        public static final int Crop_ActionButtonText = 0x7f080004;
        public static final int Crop_ActionButtonText_Done = 0x7f080005;
        public static final int Crop_ActionButtonText_Cancel = 0x7f080006;
        public static final int MyTheme = 0x7f080007;
        public static final int CustomTheme = 0x7f080008;
        public static final int Widget_CropImageView = 0x7f080009;
        public static final int split_view = 0x7f08000a;
        public static final int split_view_vertical = 0x7f08000b;
        public static final int MyDialogStyle = 0x7f08000c;
        public static final int TitleStyleRight = 0x7f08000d;
        public static final int TitleStyleCenter = 0x7f08000e;
        public static final int RecordThemeStyle = 0x7f08000f;
        public static final int VideoEditTabStyle = 0x7f080012;
        public static final int QRDialog = 0x7f080000;
    }
    public static final class xml {
        public static final int config = 0x7f050000;
        public static final int preferences = 0x7f050001;
    }
    public static final class styleable {
        public static final int[] CropImageView = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
        };
        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showCircle = 2;
        public static final int CropImageView_showHandles = 3;
        public static final int CropImageView_showThirds = 1;
        public static final int[] MovieRecorderView = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int MovieRecorderView_height = 3;
        public static final int MovieRecorderView_is_open_camera = 0;
        public static final int MovieRecorderView_record_max_time = 1;
        public static final int MovieRecorderView_width = 2;
        /** 
 swipeLayout 自定义属性
      */
        public static final int[] SwipeLayout = {
            0x7f010009, 0x7f01000a
        };
        public static final int SwipeLayout_drag_edge = 0;
        public static final int SwipeLayout_show_mode = 1;
        /**  SwipeListView Specific Attributes
         */
        public static final int[] SwipeListView = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
        };
        public static final int SwipeListView_swipeOpenOnLongPress = 0;
        public static final int SwipeListView_swipeAnimationTime = 1;
        public static final int SwipeListView_swipeOffsetLeft = 2;
        public static final int SwipeListView_swipeOffsetRight = 3;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        public static final int SwipeListView_swipeFrontView = 5;
        public static final int SwipeListView_swipeBackView = 6;
        public static final int SwipeListView_swipeMode = 7;
        public static final int SwipeListView_swipeActionLeft = 8;
        public static final int SwipeListView_swipeActionRight = 9;
        public static final int SwipeListView_swipeDrawableChecked = 10;
        public static final int SwipeListView_swipeDrawableUnchecked = 11;
    }
}
