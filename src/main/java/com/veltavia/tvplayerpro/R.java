package com.veltavia.tvplayerpro;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int btn_animation = 0x7f01000c;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f06002f;

    public static final int red_accent = 0x7f060274;

    public static final int red_dark = 0x7f060275;

    public static final int red_primary = 0x7f060276;

    public static final int white = 0x7f060285;
  }

  public static final class drawable {
    private drawable() {}

    public static final int gradient_bg = 0x7f080115;

    public static final int ic_add = 0x7f080116;

    public static final int ic_back = 0x7f080117;

    public static final int ic_forward = 0x7f080119;

    public static final int ic_pause = 0x7f080123;

    public static final int ic_play = 0x7f080124;

    public static final int ic_ratio = 0x7f080125;

    public static final int ic_replay = 0x7f080126;

    public static final int icon = 0x7f080127;

    public static final int rounded_btn = 0x7f08016f;
  }

  public static final class id {
    private id() {}

    public static final int adBanner = 0x7f0a0048;

    public static final int addBtn = 0x7f0a004e;

    public static final int backBtn = 0x7f0a0061;

    public static final int chnTxt = 0x7f0a0086;

    public static final int dataListView = 0x7f0a00a0;

    public static final int edtLien = 0x7f0a00c4;

    public static final int edtTitle = 0x7f0a00c5;

    public static final int exoPlayerView = 0x7f0a00ce;

    public static final int exo_forward = 0x7f0a00e1;

    public static final int exo_replay = 0x7f0a00f4;

    public static final int multiStreamLayout = 0x7f0a0186;

    public static final int privacy_policy = 0x7f0a01c3;

    public static final int progressBar = 0x7f0a01c4;

    public static final int ratioBtn = 0x7f0a01c9;

    public static final int saveBtn = 0x7f0a01d6;

    public static final int serv1 = 0x7f0a01ee;

    public static final int serv1txt = 0x7f0a01ef;

    public static final int serv2 = 0x7f0a01f0;

    public static final int serv2txt = 0x7f0a01f1;

    public static final int serv3 = 0x7f0a01f2;

    public static final int serv3txt = 0x7f0a01f3;

    public static final int serv4 = 0x7f0a01f4;

    public static final int serv4txt = 0x7f0a01f5;

    public static final int singleStreamLayout = 0x7f0a01ff;

    public static final int splashBanner = 0x7f0a020b;

    public static final int text1 = 0x7f0a0233;

    public static final int text2 = 0x7f0a0234;

    public static final int toolbar = 0x7f0a0249;

    public static final int toolbar_title = 0x7f0a024a;

    public static final int waterMark = 0x7f0a0265;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_add = 0x7f0d001c;

    public static final int activity_first = 0x7f0d001d;

    public static final int activity_main = 0x7f0d001e;

    public static final int activity_player = 0x7f0d001f;

    public static final int list_item = 0x7f0d003e;

    public static final int player_control = 0x7f0d0090;
  }

  public static final class menu {
    private menu() {}

    public static final int menu = 0x7f0f0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_round = 0x7f100001;
  }

  public static final class string {
    private string() {}

    public static final int app_id = 0x7f13001c;

    public static final int app_name = 0x7f13001d;

    public static final int developer = 0x7f13003c;

    public static final int host_url = 0x7f130077;

    public static final int privacy_policy = 0x7f1300e6;

    public static final int save = 0x7f1300ee;

    public static final int sdk_key = 0x7f1300ef;

    public static final int title = 0x7f1300f2;

    public static final int update_dialog_btn = 0x7f1300f3;

    public static final int update_dialog_message = 0x7f1300f4;

    public static final int update_dialog_title = 0x7f1300f5;

    public static final int url = 0x7f1300f6;
  }

  public static final class style {
    private style() {}

    public static final int Theme_LivePlayer = 0x7f14022a;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f160000;

    public static final int data_extraction_rules = 0x7f160001;
  }
}
