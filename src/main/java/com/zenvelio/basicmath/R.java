package com.zenvelio.basicmath;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int Ivory=0x7f050009;
        public static final int LightYellow=0x7f05000a;
        public static final int PowderBlue=0x7f05000c;
        public static final int Yellow=0x7f05000b;
        public static final int black=0x7f050002;
        public static final int black_green=0x7f05000e;
        public static final int black_grey=0x7f050003;
        public static final int golden_yellow=0x7f050007;
        public static final int ilight_blue=0x7f05000d;
        public static final int light_slate=0x7f050000;
        public static final int transparent=0x7f050004;
        public static final int transparent_50=0x7f050005;
        public static final int transparent_darkblue=0x7f050006;
        public static final int true_white=0x7f050008;
        public static final int white=0x7f050001;
    }
    public static final class drawable {
        public static final int bg1=0x7f020000;
        public static final int bg2=0x7f020001;
        public static final int bg3=0x7f020002;
        public static final int bg_puzzle=0x7f020003;
        public static final int btn_first_page_selector=0x7f020004;
        public static final int btn_key_selector=0x7f020005;
        public static final int cross=0x7f020006;
        public static final int goldenyellow=0x7f020007;
        public static final int happyface=0x7f020008;
        public static final int high_score=0x7f020009;
        public static final int horizontal_line=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int intro=0x7f02000c;
        public static final int light_gray_transparent_gradient=0x7f02000d;
        public static final int logo_mini=0x7f02000e;
        public static final int main=0x7f02000f;
        public static final int main_background=0x7f020010;
        public static final int main_bg=0x7f020011;
        public static final int ok=0x7f020012;
        public static final int pink_1=0x7f020013;
        public static final int pink_2=0x7f020014;
        public static final int pink_3=0x7f020015;
        public static final int rounded_corner=0x7f020016;
        public static final int rounded_corner_first_page=0x7f020017;
        public static final int rounded_corner_first_page_selected=0x7f020018;
        public static final int rounded_corner_operation_page=0x7f020019;
        public static final int rounded_corner_selected=0x7f02001a;
        public static final int rounded_score=0x7f02001b;
        public static final int score=0x7f02001c;
        public static final int silver_bg=0x7f02001d;
        public static final int star=0x7f02001e;
        public static final int unhappyface=0x7f02001f;
        public static final int wrong=0x7f020020;
    }
    public static final class id {
        public static final int ImageView01=0x7f060002;
        public static final int LinearLayout01=0x7f060000;
        public static final int LinearLayout02=0x7f060001;
        public static final int LinearLayout03=0x7f060003;
        public static final int LinearLayout1=0x7f06000b;
        public static final int RelativeLayout1=0x7f060008;
        public static final int add=0x7f06001c;
        public static final int adv_banner=0x7f060015;
        public static final int btn_apps=0x7f060023;
        public static final int btn_done=0x7f06002a;
        public static final int btn_next=0x7f060029;
        public static final int btn_retry=0x7f060028;
        public static final int btn_review=0x7f060024;
        public static final int button1=0x7f060016;
        public static final int button2=0x7f060017;
        public static final int button3=0x7f060018;
        public static final int button4=0x7f060019;
        public static final int easy=0x7f060030;
        public static final int hard=0x7f060032;
        public static final int ibt_continue=0x7f060004;
        public static final int ibt_menu=0x7f060006;
        public static final int ibt_stop=0x7f060005;
        public static final int imagescore=0x7f06002e;
        public static final int img_animation=0x7f060013;
        public static final int layout_button_panel=0x7f060014;
        public static final int layout_other=0x7f06001f;
        public static final int layout_other1=0x7f060020;
        public static final int layout_other2=0x7f060021;
        public static final int layout_splash=0x7f060033;
        public static final int linearLayout1=0x7f060022;
        public static final int linearLayout2=0x7f060012;
        public static final int linearLayout_arith_operations=0x7f06001b;
        public static final int main_background_id=0x7f060007;
        public static final int medium=0x7f060031;
        public static final int menubutton=0x7f06002f;
        public static final int mul=0x7f06001e;
        public static final int num0=0x7f06000c;
        public static final int num1=0x7f06000e;
        public static final int selected=0x7f060037;
        public static final int sub=0x7f06001d;
        public static final int textView1=0x7f06002c;
        public static final int textView3=0x7f06000f;
        public static final int textView4=0x7f060025;
        public static final int textView5=0x7f060026;
        public static final int text_count_down=0x7f060011;
        public static final int tv1=0x7f060027;
        public static final int tv_happy=0x7f06000a;
        public static final int tv_unhappy=0x7f060009;
        public static final int txtDash=0x7f060010;
        public static final int txt_answer=0x7f06001a;
        public static final int txt_company_name=0x7f060034;
        public static final int txt_intro=0x7f060035;
        public static final int txt_operator=0x7f06000d;
        public static final int txt_website=0x7f060036;
        public static final int txtright=0x7f06002b;
        public static final int txttotal=0x7f06002d;
        public static final int txtwrong=0x7f060038;
    }
    public static final class layout {
        public static final int access_main_menu=0x7f030000;
        public static final int addition_main=0x7f030001;
        public static final int first_page=0x7f030002;
        public static final int multiplication_main=0x7f030003;
        public static final int result_page=0x7f030004;
        public static final int score_page=0x7f030005;
        public static final int second_page=0x7f030006;
        public static final int splash=0x7f030007;
        public static final int splash_screen=0x7f030008;
        public static final int subtraction_main=0x7f030009;
    }
    public static final class raw {
        public static final int correct=0x7f040000;
        public static final int wrong=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int buy_button=0x7f070009;
        public static final int correct=0x7f070003;
        public static final int hello=0x7f070000;
        public static final int mb_exitapp=0x7f07000f;
        public static final int mb_moreapp=0x7f07000d;
        public static final int mb_pengurangan=0x7f07000c;
        public static final int mb_penjumlahan=0x7f07000b;
        public static final int mb_rate=0x7f07000e;
        public static final int quit_button=0x7f07000a;
        public static final int sb_easy_level=0x7f070011;
        public static final int sb_hard_level=0x7f070013;
        public static final int sb_med_level=0x7f070012;
        public static final int sb_title_level=0x7f070010;
        public static final int try_again=0x7f070005;
        public static final int unlicensed_dialog_body=0x7f070008;
        public static final int unlicensed_dialog_title=0x7f070007;
        public static final int win_message=0x7f070002;
        public static final int wrong_answer=0x7f070004;
        public static final int wrong_answer_retry=0x7f070006;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f080008;
        public static final int access_main_menu_button_text=0x7f080007;
        public static final int buttonnumber_text=0x7f080003;
        public static final int first_page_button_text=0x7f080005;
        public static final int operation_number_text=0x7f080001;
        public static final int operator_text=0x7f080002;
        public static final int relativenumber_text=0x7f080000;
        public static final int result_page_buttonnumber_text=0x7f080004;
        public static final int second_page_button_text=0x7f080006;
    }
}
