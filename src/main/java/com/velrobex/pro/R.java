package com.velrobex.pro;

public final class R {

    public static final class anim {
        public static int keep_position = 0x7f010028;

        private anim() {}
    }

    public static final class color {
        public static int colorPrimary = 0x7f06004e;
        public static int colorPrimaryDark = 0x7f06004f;
        public static int iconBackground = 0x7f0600d2;
        public static int splashscreen_background = 0x7f0602d6;

        private color() {}
    }

    public static final class dimen {
        public static int cover_bottom_height = 0x7f070068;
        public static int default_fivedp = 0x7f070092;

        private dimen() {}
    }

    public static final class drawable {
        public static int agree_btn = 0x7f080055;
        public static int assets_images_animate_excellent = 0x7f080057;
        public static int assets_images_animate_good = 0x7f080058;
        public static int assets_images_animate_perfect = 0x7f080059;
        public static int assets_images_back_icon = 0x7f08005a;
        public static int assets_images_chat_audiocheckloading = 0x7f08005b;
        public static int assets_images_chat_chathomebg = 0x7f08005c;
        public static int assets_images_chat_ic_cancel = 0x7f08005d;
        public static int assets_images_chat_ic_enlarge = 0x7f08005e;
        public static int assets_images_chat_ic_enlarge_b = 0x7f08005f;
        public static int assets_images_chat_ic_keyboard_input = 0x7f080060;
        public static int assets_images_chat_ic_quit = 0x7f080061;
        public static int assets_images_chat_ic_setup = 0x7f080062;
        public static int assets_images_chat_ic_speech = 0x7f080063;
        public static int assets_images_chat_ic_topic = 0x7f080064;
        public static int assets_images_chat_ic_video_call = 0x7f080065;
        public static int assets_images_chat_icon_growup = 0x7f080066;
        public static int assets_images_chat_line = 0x7f080067;
        public static int assets_images_chat_point = 0x7f080068;
        public static int assets_images_chat_retry_icon = 0x7f080069;
        public static int assets_images_chat_talk_button_tip = 0x7f08006a;
        public static int assets_images_chat_talk_tip2 = 0x7f08006b;
        public static int assets_images_chat_talk_tip3 = 0x7f08006c;
        public static int assets_images_chat_wenzimohu = 0x7f08006d;
        public static int assets_images_chat_yunyin_bg = 0x7f08006e;
        public static int assets_images_common_ic_voice1 = 0x7f08006f;
        public static int assets_images_common_ic_voice2 = 0x7f080070;
        public static int assets_images_common_ic_voice3 = 0x7f080071;
        public static int assets_images_common_ic_voice_white1 = 0x7f080072;
        public static int assets_images_common_ic_voice_white2 = 0x7f080073;
        public static int assets_images_common_ic_voice_white3 = 0x7f080074;
        public static int assets_images_congratulation = 0x7f080075;
        public static int assets_images_empty_content = 0x7f080076;
        public static int assets_images_gradecircle = 0x7f080077;
        public static int assets_images_guide_titleicon = 0x7f080078;
        public static int assets_images_hidden_translate_text = 0x7f080079;
        public static int assets_images_home_logo = 0x7f08007a;
        public static int assets_images_homefirst_bg = 0x7f08007b;
        public static int assets_images_homefirst_btn = 0x7f08007c;
        public static int assets_images_ic_cancel = 0x7f08007d;
        public static int assets_images_ic_hangup = 0x7f08007e;
        public static int assets_images_ic_hidden_chat = 0x7f08007f;
        public static int assets_images_ic_quit = 0x7f080080;
        public static int assets_images_ic_send = 0x7f080081;
        public static int assets_images_ic_showchat = 0x7f080082;
        public static int assets_images_ic_time = 0x7f080083;
        public static int assets_images_ic_translate = 0x7f080084;
        public static int assets_images_icon_close = 0x7f080085;
        public static int assets_images_icon_sound = 0x7f080086;
        public static int assets_images_ielts_bg = 0x7f080087;
        public static int assets_images_ielts_bg_detail = 0x7f080088;
        public static int assets_images_ielts_cellbgb = 0x7f080089;
        public static int assets_images_ielts_cellbgs = 0x7f08008a;
        public static int assets_images_ielts_download = 0x7f08008b;
        public static int assets_images_ielts_drop = 0x7f08008c;
        public static int assets_images_ielts_drop_bg = 0x7f08008d;
        public static int assets_images_ielts_friend = 0x7f08008e;
        public static int assets_images_ielts_ic_back = 0x7f08008f;
        public static int assets_images_ielts_ic_cihui = 0x7f080090;
        public static int assets_images_ielts_ic_collection = 0x7f080091;
        public static int assets_images_ielts_ic_collections = 0x7f080092;
        public static int assets_images_ielts_ic_delete = 0x7f080093;
        public static int assets_images_ielts_ic_fayin = 0x7f080094;
        public static int assets_images_ielts_ic_kong = 0x7f080095;
        public static int assets_images_ielts_ic_liuli = 0x7f080096;
        public static int assets_images_ielts_ic_moni = 0x7f080097;
        public static int assets_images_ielts_ic_search = 0x7f080098;
        public static int assets_images_ielts_ic_search_history = 0x7f080099;
        public static int assets_images_ielts_ic_share = 0x7f08009a;
        public static int assets_images_ielts_ic_suspend = 0x7f08009b;
        public static int assets_images_ielts_ic_translate = 0x7f08009c;
        public static int assets_images_ielts_ic_translates = 0x7f08009d;
        public static int assets_images_ielts_ic_voice = 0x7f08009e;
        public static int assets_images_ielts_ic_yufa = 0x7f08009f;
        public static int assets_images_ielts_icdropdown = 0x7f0800a0;
        public static int assets_images_ielts_icon_paper = 0x7f0800a1;
        public static int assets_images_ielts_icon_report = 0x7f0800a2;
        public static int assets_images_ielts_icon_text = 0x7f0800a3;
        public static int assets_images_ielts_input_ic_delete = 0x7f0800a4;
        public static int assets_images_ielts_line = 0x7f0800a5;
        public static int assets_images_ielts_lineblack = 0x7f0800a6;
        public static int assets_images_ielts_linereport = 0x7f0800a7;
        public static int assets_images_ielts_linewhite = 0x7f0800a8;
        public static int assets_images_ielts_loading = 0x7f0800a9;
        public static int assets_images_ielts_part1b = 0x7f0800aa;
        public static int assets_images_ielts_part1s = 0x7f0800ab;
        public static int assets_images_ielts_part2b = 0x7f0800ac;
        public static int assets_images_ielts_part2s = 0x7f0800ad;
        public static int assets_images_ielts_point = 0x7f0800ae;
        public static int assets_images_ielts_posterbg = 0x7f0800af;
        public static int assets_images_ielts_posteric = 0x7f0800b0;
        public static int assets_images_ielts_radarbg = 0x7f0800b1;
        public static int assets_images_ielts_reportbg = 0x7f0800b2;
        public static int assets_images_ielts_reportbtn = 0x7f0800b3;
        public static int assets_images_ielts_reportslogan = 0x7f0800b4;
        public static int assets_images_ielts_reporttext = 0x7f0800b5;
        public static int assets_images_ielts_retain = 0x7f0800b6;
        public static int assets_images_ielts_ribbon = 0x7f0800b7;
        public static int assets_images_ielts_searchbg = 0x7f0800b8;
        public static int assets_images_ielts_select = 0x7f0800b9;
        public static int assets_images_ielts_shareclose = 0x7f0800ba;
        public static int assets_images_ielts_speed_of_speech = 0x7f0800bb;
        public static int assets_images_ielts_step1 = 0x7f0800bc;
        public static int assets_images_ielts_step2 = 0x7f0800bd;
        public static int assets_images_ielts_voice_duration = 0x7f0800be;
        public static int assets_images_ielts_wenan = 0x7f0800bf;
        public static int assets_images_ielts_wx = 0x7f0800c0;
        public static int assets_images_left_arrow = 0x7f0800c1;
        public static int assets_images_line = 0x7f0800c2;
        public static int assets_images_loading = 0x7f0800c3;
        public static int assets_images_login_input_ic_delete = 0x7f0800c4;
        public static int assets_images_login_juxing = 0x7f0800c5;
        public static int assets_images_login_login = 0x7f0800c6;
        public static int assets_images_login_logo = 0x7f0800c7;
        public static int assets_images_mine_bg = 0x7f0800c8;
        public static int assets_images_mine_defaultbg = 0x7f0800c9;
        public static int assets_images_mine_mine_tip = 0x7f0800ca;
        public static int assets_images_mine_vip_banner = 0x7f0800cb;
        public static int assets_images_point_gray = 0x7f0800cc;
        public static int assets_images_right_arrow = 0x7f0800cd;
        public static int assets_images_splash = 0x7f0800ce;
        public static int assets_images_tab_home = 0x7f0800cf;
        public static int assets_images_tab_homebg = 0x7f0800d0;
        public static int assets_images_tab_homes = 0x7f0800d1;
        public static int assets_images_tab_ielts = 0x7f0800d2;
        public static int assets_images_tab_ieltsbg = 0x7f0800d3;
        public static int assets_images_tab_ieltss = 0x7f0800d4;
        public static int assets_images_tab_mine = 0x7f0800d5;
        public static int assets_images_tab_minebg = 0x7f0800d6;
        public static int assets_images_tab_mines = 0x7f0800d7;
        public static int assets_images_tab_sence = 0x7f0800d8;
        public static int assets_images_tab_sencebg = 0x7f0800d9;
        public static int assets_images_tab_sences = 0x7f0800da;
        public static int assets_images_talk_bg = 0x7f0800db;
        public static int assets_images_trial_end = 0x7f0800dc;
        public static int assets_images_trial_firstend = 0x7f0800dd;
        public static int assets_images_trial_start = 0x7f0800de;
        public static int assets_images_vip_modal_bg = 0x7f0800df;
        public static int assets_images_vip_modal_btn = 0x7f0800e0;
        public static int assets_video_homebg = 0x7f0800e1;
        public static int cover_image = 0x7f080109;
        public static int disagree_btn = 0x7f080115;
        public static int ic_launcher = 0x7f080187;
        public static int ic_launcher_round = 0x7f080188;
        public static int node_modules_exporouter_assets_error = 0x7f0801ca;
        public static int node_modules_exporouter_assets_file = 0x7f0801cb;
        public static int node_modules_exporouter_assets_forward = 0x7f0801cc;
        public static int node_modules_exporouter_assets_pkg = 0x7f0801cd;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0801ce;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0801cf;
        public static int pms_positive_btn_selector = 0x7f0801ee;
        public static int rn_edit_text_material = 0x7f0801f8;
        public static int splashscreen = 0x7f080203;
        public static int splashscreen_image = 0x7f080204;

        private drawable() {}
    }

    public static final class id {
        public static int fl_container = 0x7f0a0168;
        public static int pms_negative_btn = 0x7f0a0265;
        public static int pms_positive_btn = 0x7f0a026a;
        public static int pms_privacy_content_tv = 0x7f0a026b;
        public static int pms_privacy_warning_title_tv = 0x7f0a026d;

        private id() {}
    }

    public static final class integer {
        public static int react_native_dev_server_port = 0x7f0b0038;

        private integer() {}
    }

    public static final class layout {
        public static int activity_splash = 0x7f0d0038;
        public static int layout_privacy = 0x7f0d0077;

        private layout() {}
    }

    public static final class raw {
        public static int assets_video_sophia = 0x7f0f0000;

        private raw() {}
    }

    public static final class string {
        public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f10001b;
        public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f10001c;
        public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f10001d;
        public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f10001e;
        public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f10001f;
        public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f100020;
        public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f100021;
        public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f100022;
        public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f100023;
        public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f100024;
        public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f100025;
        public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f100026;
        public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f100027;
        public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f100028;
        public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f100029;
        public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f10002a;
        public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f10002b;
        public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f10002c;
        public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f10002d;
        public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f10002e;
        public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f10002f;
        public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f100030;
        public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f100031;
        public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f100032;
        public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f100033;
        public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f100034;
        public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f100035;
        public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f100036;
        public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f100037;
        public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f100038;
        public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f100039;
        public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f10003a;
        public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f10003b;
        public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f10003c;
        public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f10003d;
        public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f10003e;
        public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f10003f;
        public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f100040;
        public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f100041;
        public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f100042;
        public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f100043;
        public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f100044;
        public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f100045;
        public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f100046;
        public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f100047;
        public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f100048;
        public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f100049;
        public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f10004a;
        public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f10004b;
        public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f10004c;
        public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f10004d;
        public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f10004e;
        public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f10004f;
        public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f100050;
        public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f100051;
        public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f100052;
        public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f100053;
        public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f100054;
        public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f100055;
        public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f100056;
        public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f100057;
        public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f100058;
        public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f100059;
        public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f10005a;
        public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f10005b;
        public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f10005c;
        public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f10005d;
        public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f10005e;
        public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f10005f;
        public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f100060;
        public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f100061;
        public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f100062;
        public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f100063;
        public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f100064;
        public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f100065;
        public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f100066;
        public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f100067;
        public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f100068;
        public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f100069;
        public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f10006a;
        public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f10006b;
        public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f10006c;
        public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f10006d;
        public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f10006e;
        public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f10006f;
        public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f100070;
        public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f100071;
        public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f100072;
        public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f100073;
        public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f100074;
        public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f100075;
        public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f100076;
        public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f100077;
        public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f100078;
        public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f100079;
        public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f10007a;
        public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f10007b;
        public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f10007c;
        public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f10007d;
        public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f10007e;
        public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f10007f;
        public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f100080;
        public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f100081;
        public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f100082;
        public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f100083;
        public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f100084;
        public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f100085;
        public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f100086;
        public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f100087;
        public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f100088;
        public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f100089;
        public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f10008a;
        public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f10008b;
        public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f10008c;
        public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f10008d;
        public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f10008e;
        public static int app_name = 0x7f100092;
        public static int expo_splash_screen_resize_mode = 0x7f100150;
        public static int expo_splash_screen_status_bar_translucent = 0x7f100151;
        public static int policy_agree = 0x7f1001f2;
        public static int policy_appname_holder = 0x7f1001f3;
        public static int policy_camera_des = 0x7f1001f4;
        public static int policy_camera_name = 0x7f1001f5;
        public static int policy_content_new = 0x7f1001f6;
        public static int policy_disagree = 0x7f1001f7;
        public static int policy_phone_des = 0x7f1001f8;
        public static int policy_phone_name = 0x7f1001f9;
        public static int policy_privacy_text = 0x7f1001fa;
        public static int policy_replace_holder = 0x7f1001fb;
        public static int policy_request_permission = 0x7f1001fc;
        public static int policy_retention_text = 0x7f1001fd;
        public static int policy_storage_des = 0x7f1001fe;
        public static int policy_storage_name = 0x7f1001ff;
        public static int policy_summary_text = 0x7f100200;
        public static int policy_title = 0x7f100201;
        public static int policy_user_agreement_text = 0x7f100202;
        public static int policy_youth_privacy_text = 0x7f100203;
        public static int str_summary_secret = 0x7f1002e2;
        public static int str_user_agree = 0x7f1002e3;
        public static int str_user_secret = 0x7f1002e4;
        public static int str_youth_user_secret = 0x7f1002e5;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f11000d;
        public static int ResetEditText = 0x7f110165;
        public static int Theme_App_SplashScreen = 0x7f110235;
        public static int splash_Activity_Translate_Theme = 0x7f110479;

        private style() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f130007;
        public static int network_security_config_debug = 0x7f130008;
        public static int network_security_config_release = 0x7f130009;

        private xml() {}
    }

}
