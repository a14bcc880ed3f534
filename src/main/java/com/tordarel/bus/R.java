package com.tordarel.bus;

public final class R {
    private R() {}
    public static final class layout {
        private layout() {}
        public static int activity_login   = 0x7f0b001c;
        public static int activity_main    = 0x7f0b001d;
        public static int fragment_home      = 0x7f0b002f;
        public static int fragment_buses     = 0x7f0b002e;
        public static int fragment_map       = 0x7f0b0030;
        public static int fragment_schedule  = 0x7f0b0032;
        public static int fragment_profile   = 0x7f0b0031;
        public static int item_bus_card      = 0x7f0b0033;
    }
    public static final class id {
        private id() {}
        public static int et_student_id    = 0x7f0800c0;
        public static int et_password      = 0x7f0800bf;
        public static int btn_sign_in      = 0x7f080067;
        public static int progress_bar     = 0x7f08017b;
        public static int btn_track_bus    = 0x7f080069;
        public static int switch_auto_select = 0x7f0801ce;
        public static int recycler_buses   = 0x7f080183;
        public static int bottom_navigation = 0x7f080061;
        public static int fragment_container = 0x7f0800d2;
        public static int card_next_bus    = 0x7f080070;
        public static int tv_greeting      = 0x7f080205;
        public static int tv_bus_number    = 0x7f080202;
        public static int card_bottom_status = 0x7f08006f;
        public static int tv_status_badge  = 0x7f080213;
        public static int tv_eta_minutes   = 0x7f080204;
        public static int tv_distance_away = 0x7f080203;
        public static int btn_view_live_map = 0x7f08006a;
        public static int swipe_refresh    = 0x7f0801cd;
        public static int tv_schedule_route_title = 0x7f080210;
        public static int tv_profile_name  = 0x7f08020d;
        public static int tv_profile_id    = 0x7f08020c;
        public static int rg_language      = 0x7f080186;
        public static int rb_bn            = 0x7f080180;
        public static int rb_en            = 0x7f080181;
        public static int tv_profile_route = 0x7f08020e;
        public static int tv_profile_station = 0x7f08020f;
        public static int btn_logout       = 0x7f080066;
        public static int tv_bus_item_name = 0x7f0801fe;
        public static int tv_bus_item_number = 0x7f0801ff;
        public static int tv_bus_item_type = 0x7f080201;
        public static int tv_bus_item_status = 0x7f080200;
        public static int btn_test_voice      = 0x7f080068;
        public static int tv_service_badge    = 0x7f080211;
        public static int cb_preferred        = 0x7f080072;
        public static int map_web_view       = 0x7f080103;
        public static int tv_map_bus_number   = 0x7f080206;
        public static int tv_map_route_name   = 0x7f08020a;
        public static int tv_map_eta          = 0x7f080208;
        public static int tv_map_distance     = 0x7f080207;
        public static int tv_map_latency      = 0x7f080209;
        public static int tv_map_station_name = 0x7f08020b;
        public static int tv_station_name     = 0x7f080212;
        public static int tv_subtext          = 0x7f080214;
        public static int switch_voice       = 0x7f0801cf;
        public static int nav_home           = 0x7f080141;
        public static int nav_schedule        = 0x7f080145;
        public static int nav_buses           = 0x7f08013f;
        public static int nav_map             = 0x7f080143;
        public static int nav_profile         = 0x7f080144;
    }
    public static final class color {
        private color() {}
        public static int primary          = 0x7f0502fa;
        public static int secondary        = 0x7f050307;
        public static int surface          = 0x7f05030e;
        public static int surface_variant  = 0x7f05030f;
        public static int background       = 0x7f05001d;
        public static int text_primary     = 0x7f050316;
        public static int text_secondary   = 0x7f050317;
        public static int primary_container = 0x7f0502fb;
        public static int on_primary_container = 0x7f0502f9;
        public static int female_only_container = 0x7f050067;
        public static int female_only_badge = 0x7f050066;
        public static int success          = 0x7f05030c;
        public static int success_container = 0x7f05030d;
        public static int warning          = 0x7f05031a;
        public static int danger           = 0x7f050039;
        public static int primary_dark      = 0x7f0502fc;
    }
    public static final class string {
        private string() {}
        public static int app_name = 0x7f11001e;
        public static int tagline = 0x7f1100da;
        public static int student_id_label = 0x7f1100d9;
        public static int password_label = 0x7f1100be;
        public static int sign_in = 0x7f1100cf;
        public static int your_next_bus = 0x7f1100e3;
        public static int to_campus = 0x7f1100dc;
        public static int preferred_name = 0x7f1100c5;
        public static int away_format = 0x7f110022;
        public static int auto_select_bus = 0x7f110020;
        public static int auto_select_desc = 0x7f110021;
        public static int female_only_bus = 0x7f110048;
        public static int combined_bus   = 0x7f11002e;
        public static int track_bus      = 0x7f1100de;
        public static int view_live_map  = 0x7f1100e0;
        public static int my_buses_title = 0x7f1100b6;
        public static int profile_title  = 0x7f1100c6;
        public static int login_title    = 0x7f11004f;
        public static int logout         = 0x7f110050;
        public static int bus_service_active = 0x7f110029;
        public static int status_on_the_way = 0x7f1100d8;
        public static int status_delayed  = 0x7f1100d4;
        public static int status_not_started = 0x7f1100d6;
        public static int status_arrived = 0x7f1100d1;
        public static int status_offline  = 0x7f1100d7;
        public static int status_no_bus  = 0x7f1100d5;
        public static int nav_home = 0x7f1100ba;
        public static int nav_buses = 0x7f1100b9;
        public static int nav_map = 0x7f1100bb;
        public static int nav_profile = 0x7f1100bc;
        public static int greeting_format = 0x7f110049;
        public static int todays_schedule = 0x7f1100dd;
        public static int mins_format = 0x7f110077;
        public static int nav_schedule = 0x7f1100bd;
        public static int language       = 0x7f11004e;
        public static int test_voice_btn  = 0x7f1100db;
        public static int return_home     = 0x7f1100c8;
        public static int voice_notifications = 0x7f1100e2;
        public static int voice_desc      = 0x7f1100e1;
        public static int all_alerts      = 0x7f11001c;
        public static int important_only  = 0x7f11004c;
        public static int alert_level     = 0x7f11001b;
        public static int preferred_bus  = 0x7f1100c4;
        public static int remember_me    = 0x7f1100c7;
        public static int status_arriving_soon = 0x7f1100d2;
        public static int status_almost_here = 0x7f1100d0;
        public static int university_title = 0x7f1100df;
        public static int api_base_url = 0x7f1100e4;
    }
    public static final class style {
        private style() {}
        public static int Theme_KYAUBus = 0x7f120227;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher       = 0x7f0e0000;
        public static int ic_launcher_round   = 0x7f0e0001;
    }
    public static final class menu {
        private menu() {}
        public static int bottom_nav_menu = 0x7f0d0000;
    }
}
