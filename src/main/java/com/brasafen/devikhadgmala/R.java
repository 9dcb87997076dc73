package com.brasafen.devikhadgmala;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int about_v=0x7f020001;
        public static final int blue_pause=0x7f020002;
        public static final int blue_play=0x7f020003;
        public static final int blue_repeat=0x7f020004;
        public static final int blue_stop=0x7f020005;
        public static final int devi1c=0x7f020006;
        public static final int devi_icon=0x7f020007;
        public static final int devic=0x7f020008;
        public static final int doc=0x7f020009;
        public static final int grey_repeat=0x7f02000a;
        public static final int ic_play_pause=0x7f02000b;
        public static final int ic_repeat=0x7f02000c;
        public static final int paper=0x7f02000d;
        public static final int sound=0x7f02000e;
        public static final int yantra=0x7f02000f;
    }
    public static final class id {
        public static final int about=0x7f08000d;
        public static final int bAudio=0x7f08000b;
        public static final int bLyrics=0x7f08000c;
        public static final int bSignificance=0x7f08000a;
        public static final int home_root=0x7f080009;
        public static final int imageView1=0x7f080000;
        public static final int linearLayout1=0x7f080004;
        public static final int lyrics=0x7f080002;
        public static final int menu_settings=0x7f08000f;
        public static final int playPauseButton=0x7f080005;
        public static final int repButton=0x7f080007;
        public static final int seekBar1=0x7f080008;
        public static final int stopButton=0x7f080006;
        public static final int textView1=0x7f080001;
        public static final int textView2=0x7f08000e;
        public static final int textview=0x7f080003;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int actionbar_layout=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int audio=0x7f030003;
        public static final int dashboard_layout=0x7f030004;
        public static final int fragment_layout=0x7f030005;
        public static final int main=0x7f030006;
        public static final int significance=0x7f030007;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int devi=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int menu_settings=0x7f050001;
    }
    public static final class style {
        public static final int ActionBarCompat=0x7f060002;
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int DashboardButton=0x7f060003;
        public static final int FooterBar=0x7f060004;
    }
}
