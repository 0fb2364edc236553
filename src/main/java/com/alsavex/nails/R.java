package com.alsavex.nails;

public final class R {
    public static final class anim {
        public static final int more_apps=0x7f040000;
        public static final int more_apps_reverse=0x7f040001;
        public static final int slide_in_from_bottom=0x7f040002;
        public static final int slide_in_from_top=0x7f040003;
        public static final int slide_out_to_bottom=0x7f040004;
        public static final int slide_out_to_top=0x7f040005;
    }
    public static final class array {
        public static final int kanali=0x7f0a0001;
        public static final int liste=0x7f0a0000;
    }
    public static final class attr {
        /** attributes to set background of whole adapter view <br/>
      <b>Use</b> android:ptrAdapterViewBackground="@color/colorPrimary"
         */
        public static final int ptrAdapterViewBackground=0x7f010000;
        /**  attributes to set background for header(pull to refresh). <br/>
      <b>Use</b> android:ptrHeaderBackground="@color/colorPrimary"
         */
        public static final int ptrHeaderBackground=0x7f010001;
        /**  attributes to set text color for header to see pull to refresh text. <br/>
      <b>Use</b> android:ptrHeaderTextColor="@android:color/white"
         */
        public static final int ptrHeaderTextColor=0x7f010002;
        /**  attributes to set text color for header to see pull to refresh last updated text. <br/>
      <b>Use</b> android:ptrHeaderSubTextColor="@android:color/white"
         */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        /** Refresh mode for pull to refresh view <br/>
      <b>Use</b> android:ptrMode="both"
         */
        public static final int ptrMode=0x7f010004;
        /** Status indicator for pull to refresh view <br/>
      <b>Use</b> android:ptrShowIndicator="true"
         */
        public static final int ptrShowIndicator=0x7f010005;
        /** custom drawable to pull to refresh view <br/>
      <b>Use</b> android:ptrDrawable="@drawable/xxxxx"
         */
        public static final int ptrDrawable=0x7f010006;
        /** over scroll view <br/>
      <b>Use</b> android:ptrOverScroll="true"
         */
        public static final int ptrOverScroll=0x7f010007;
    }
    public static final class bool {
        /** Enable automatic activity tracking. 
         */
        public static final int ga_autoActivityTracking=0x7f060000;
        /** Enable auto tracking of uncaught exceptions
         */
        public static final int ga_reportUncaughtExceptions=0x7f060001;
        /** Enable or disable debug logging
         */
        public static final int ga_debug=0x7f060002;
    }
    public static final class color {
        public static final int durationColor=0x7f080001;
        public static final int more_app_gridview_highlight_selector=0x7f080002;
        public static final int titleColor=0x7f080000;
    }
    public static final class dimen {
        public static final int header_footer_internal_padding=0x7f090005;
        public static final int header_footer_left_right_padding=0x7f090003;
        public static final int header_footer_top_bottom_padding=0x7f090004;
        public static final int indicator_corner_radius=0x7f090001;
        public static final int indicator_internal_padding=0x7f090002;
        public static final int indicator_right_padding=0x7f090000;
    }
    public static final class drawable {
        public static final int arrow_down=0x7f020000;
        public static final int arrow_up=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int default_ptr_drawable=0x7f020003;
        public static final int field=0x7f020004;
        public static final int header=0x7f020005;
        public static final int ic1=0x7f020006;
        public static final int ic10=0x7f020007;
        public static final int ic11=0x7f020008;
        public static final int ic12=0x7f020009;
        public static final int ic13=0x7f02000a;
        public static final int ic14=0x7f02000b;
        public static final int ic15=0x7f02000c;
        public static final int ic16=0x7f02000d;
        public static final int ic17=0x7f02000e;
        public static final int ic18=0x7f02000f;
        public static final int ic19=0x7f020010;
        public static final int ic2=0x7f020011;
        public static final int ic20=0x7f020012;
        public static final int ic21=0x7f020013;
        public static final int ic22=0x7f020014;
        public static final int ic23=0x7f020015;
        public static final int ic24=0x7f020016;
        public static final int ic25=0x7f020017;
        public static final int ic26=0x7f020018;
        public static final int ic27=0x7f020019;
        public static final int ic28=0x7f02001a;
        public static final int ic29=0x7f02001b;
        public static final int ic3=0x7f02001c;
        public static final int ic30=0x7f02001d;
        public static final int ic31=0x7f02001e;
        public static final int ic32=0x7f02001f;
        public static final int ic33=0x7f020020;
        public static final int ic34=0x7f020021;
        public static final int ic35=0x7f020022;
        public static final int ic36=0x7f020023;
        public static final int ic37=0x7f020024;
        public static final int ic4=0x7f020025;
        public static final int ic5=0x7f020026;
        public static final int ic6=0x7f020027;
        public static final int ic7=0x7f020028;
        public static final int ic8=0x7f020029;
        public static final int ic9=0x7f02002a;
        public static final int ic_launcher=0x7f02002b;
        public static final int indicator_bg_bottom=0x7f02002c;
        public static final int indicator_bg_top=0x7f02002d;
        public static final int loading=0x7f02002e;
        public static final int more_app_divider=0x7f02002f;
        public static final int more_app_grid_item_bg=0x7f020030;
        public static final int more_app_grid_item_selected=0x7f020031;
        public static final int more_app_loading=0x7f020032;
        public static final int more_app_prevous_price=0x7f020033;
        public static final int more_app_starempty=0x7f020034;
        public static final int more_app_starfull=0x7f020035;
        public static final int more_app_starhalf=0x7f020036;
        public static final int moreapps=0x7f020037;
        public static final int moreappsa=0x7f020038;
        public static final int moreappsb=0x7f020039;
        public static final int moreappspressed=0x7f02003a;
        public static final int notif_icon=0x7f02003b;
        public static final int push_icon=0x7f02003c;
        public static final int removeads=0x7f02003d;
        public static final int removeadspressed=0x7f02003e;
        public static final int splash=0x7f02003f;
        public static final int x=0x7f020040;
    }
    public static final class id {
        public static final int appwall=0x7f07000a;
        public static final int banerTopL=0x7f070013;
        public static final int both=0x7f070003;
        public static final int close=0x7f070048;
        public static final int contentR=0x7f070015;
        public static final int footerR=0x7f070014;
        public static final int headerR=0x7f070011;
        public static final int listL=0x01010000;
        public static final int moreappsI=0x7f070017;
        public static final int moreappsR=0x7f070016;
        public static final int progress=0x7f070010;
        public static final int pullDownFromTop=0x7f070001;
        public static final int pullUpFromBottom=0x7f070002;
        public static final int titleBarR=0x7f070012;
        public static final int disabled=0x7f070000;
        public static final int scrollview=0x7f070006;
        public static final int webview=0x7f070005;
        public static final int gridview=0x7f070004;
        public static final int imageView=0x7f070008;
        public static final int durationT=0x7f07000e;
        public static final int menu_settings=0x7f070052;
        public static final int textView=0x7f070009;
        public static final int titleT=0x7f07000d;
        public static final int klip=0x7f070043;
        public static final int pull_to_refresh_image=0x7f070044;
        public static final int pull_to_refresh_text=0x7f070045;
        public static final int pull_to_refresh_sub_text=0x7f070046;
        public static final int xappad_bannerview=0x7f07004a;
        public static final int xappad_bannerviewimg=0x7f07004b;
        public static final int xappad_bannerviewtext=0x7f07004c;
        public static final int xappad_mainview=0x7f070049;
        public static final int xappad_customtextview=0x7f07004d;
        public static final int xappad_customtextviewtitle=0x7f07004e;
        public static final int xappad_customtextviewcta=0x7f07004f;
        public static final int xappad_customtextviewdescription=0x7f070050;
        public static final int xappad_customtextviewsmalltext=0x7f070051;
        public static final int imageView1=0x7f070047;
        public static final int rlTitle=0x7f07001a;
        public static final int imgTitleBackground=0x7f07001b;
        public static final int rlContent=0x7f07001d;
        public static final int txtTitleText=0x7f07001c;
        public static final int rlMoreAppsLayout=0x7f070018;
        public static final int image_grid_view=0x7f07001e;
        public static final int rlGridItem=0x7f07001f;
        public static final int imgGridItemBg=0x7f070020;
        public static final int llGridItem=0x7f070021;
        public static final int llTop=0x7f070023;
        public static final int rlTop=0x7f070022;
        public static final int rlTopLeft=0x7f070024;
        public static final int imgAppIcon=0x7f070025;
        public static final int llTopRight=0x7f070027;
        public static final int rlAppName=0x7f070028;
        public static final int txtAppName=0x7f070029;
        public static final int rlDeveloper=0x7f07002a;
        public static final int txtDeveloper=0x7f07002b;
        public static final int rlCenter=0x7f07002c;
        public static final int rlBottom=0x7f07002d;
        public static final int llBottomLeftRating=0x7f070030;
        public static final int rlBottomLeft=0x7f07002f;
        public static final int rlBottomLeftStarTwo=0x7f070033;
        public static final int imgStarTwo=0x7f070034;
        public static final int rlBottomLeftStarThree=0x7f070035;
        public static final int imgStarThree=0x7f070036;
        public static final int rlBottomLeftStarFour=0x7f070037;
        public static final int imgStarFour=0x7f070038;
        public static final int rlBottomLeftStarFive=0x7f070039;
        public static final int imgStarFive=0x7f07003a;
        public static final int llBottomRight=0x7f07003c;
        public static final int rlBottomRight=0x7f07003b;
        public static final int rlBottomRightPreviousPrice=0x7f07003d;
        public static final int txtPreviousPrice=0x7f07003e;
        public static final int imgPreviousPrice=0x7f07003f;
        public static final int rlBottomRightCurrentPrice=0x7f070040;
        public static final int txtCurrentPrice=0x7f070041;
        public static final int rlBottomCenter=0x7f070042;
        public static final int llBottom=0x7f07002e;
        public static final int rlBottomLeftStarOne=0x7f070031;
        public static final int imgStarOne=0x7f070032;
        public static final int llMoreAppsLayout=0x7f070019;
        public static final int main=0x7f07000b;
        public static final int mainR=0x7f07000f;
        public static final int rlTopRight=0x7f070026;
        public static final int thumbI=0x7f07000c;
        public static final int youtube_view=0x7f070007;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_player_yt=0x7f030001;
        public static final int airpush_notify=0x7f030002;
        public static final int appwall=0x7f030003;
        public static final int item=0x7f030004;
        public static final int main=0x7f030005;
        public static final int more_app=0x7f030006;
        public static final int more_app_phone=0x7f030007;
        public static final int more_app_tablet=0x7f030008;
        public static final int play=0x7f030009;
        public static final int pull_to_refresh_header=0x7f03000a;
        public static final int reklama=0x7f03000b;
        public static final int xappad_notification=0x7f03000c;
    }
    public static final class menu {
        public static final int activity_player_yt=0x7f0c0000;
    }
    public static final class string {
        public static final int CMSpaket=0x7f050010;
        public static final int LBCapture=0x7f050012;
        public static final int LBInterestial=0x7f050011;
        public static final int LBappIcon=0x7f05000c;
        public static final int LBnotification=0x7f05000d;
        public static final int LBwidget=0x7f05000e;
        public static final int airpush=0x7f05000f;
        public static final int app_name=0x7f050008;
        public static final int chartBoostAppID=0x7f050013;
        public static final int chartBoostAppSignature=0x7f050014;
        public static final int fontsDuration=0x7f05000a;
        public static final int fontsTitle=0x7f050009;
        /** Your Google Analytics Tracking ID
         */
        public static final int ga_trackingId=0x7f050000;
        public static final int hello=0x7f050007;
        public static final int hello_world=0x7f050017;
        public static final int menu_settings=0x7f050018;
        public static final int playHavenSecret=0x7f050016;
        public static final int playHavenToken=0x7f050015;
        public static final int pretraga=0x7f05000b;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f050004;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f050006;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f050005;
        public static final int pull_to_refresh_pull_label=0x7f050001;
        public static final int pull_to_refresh_refreshing_label=0x7f050003;
        public static final int pull_to_refresh_release_label=0x7f050002;
        public static final int title_activity_player_yt=0x7f050019;
    }
    public static final class style {
        /** Base application theme.
         */
        public static final int AppBaseTheme=0x7f0b0000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f0b0001;
    }
    public static final class styleable {
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.alsavex.nails:ptrAdapterViewBackground}</code></td><td>attributes to set background of whole adapter view <br/>
         <b>Use</b> android:ptrAdapterViewBackground="@color/colorPrimary"</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.alsavex.nails:ptrDrawable}</code></td><td> custom drawable to pull to refresh view <br/>
         <b>Use</b> android:ptrDrawable="@drawable/xxxxx"</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.alsavex.nails:ptrHeaderBackground}</code></td><td> attributes to set background for header(pull to refresh). <br/>
         <b>Use</b> android:ptrHeaderBackground="@color/colorPrimary"</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.alsavex.nails:ptrHeaderSubTextColor}</code></td><td> attributes to set text color for header to see pull to refresh last updated text. <br/>
         <b>Use</b> android:ptrHeaderSubTextColor="@android:color/white"</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.alsavex.nails:ptrHeaderTextColor}</code></td><td> attributes to set text color for header to see pull to refresh text. <br/>
         <b>Use</b> android:ptrHeaderTextColor="@android:color/white"</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.alsavex.nails:ptrMode}</code></td><td>Refresh mode for pull to refresh view <br/>
         <b>Use</b> android:ptrMode="both"</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.alsavex.nails:ptrOverScroll}</code></td><td>over scroll view <br/>
         <b>Use</b> android:ptrOverScroll="true"</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.alsavex.nails:ptrShowIndicator}</code></td><td>Status indicator for pull to refresh view <br/>
         <b>Use</b> android:ptrShowIndicator="true"</td></tr>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrShowIndicator
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.alsavex.nails.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Use <code>android:ptrAdapterViewBackground="@color/colorPrimary"</code>
          @see #PullToRefresh
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.alsavex.nails.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Use <code>android:ptrDrawable="@drawable/xxxxx"</code>
          @see #PullToRefresh
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          <p>This symbol is the offset where the {@link com.alsavex.nails.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Use <code>android:ptrHeaderBackground="@color/colorPrimary"</code>
          @see #PullToRefresh
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.alsavex.nails.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Use <code>android:ptrHeaderSubTextColor="@android:color/white"</code>
          @see #PullToRefresh
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.alsavex.nails.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Use <code>android:ptrHeaderTextColor="@android:color/white"</code>
          @see #PullToRefresh
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.alsavex.nails.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Use <code>android:ptrMode="both"</code>
          @see #PullToRefresh
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          <p>This symbol is the offset where the {@link com.alsavex.nails.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Use <code>android:ptrOverScroll="true"</code>
          @see #PullToRefresh
         */
        public static final int PullToRefresh_ptrOverScroll = 7;
        /**
          <p>This symbol is the offset where the {@link com.alsavex.nails.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Use <code>android:ptrShowIndicator="true"</code>
          @see #PullToRefresh
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
    };
}
