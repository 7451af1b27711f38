package View.EasyTodoListAdmob.SangGeon;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int back2=0x7f020001;
        public static final int back3=0x7f020002;
        public static final int back4=0x7f020003;
        public static final int back5=0x7f020004;
        public static final int back6=0x7f020005;
        public static final int back_2=0x7f020006;
        public static final int backgroud2=0x7f020007;
        public static final int background=0x7f020008;
        public static final int backmenu=0x7f020009;
        public static final int backmenu0=0x7f02000a;
        public static final int backmenu2=0x7f02000b;
        public static final int backmenu3=0x7f02000c;
        public static final int backmenu4=0x7f02000d;
        public static final int backmenu4_1=0x7f02000e;
        public static final int backmenu4_2=0x7f02000f;
        public static final int backmenu5=0x7f020010;
        public static final int backtitle=0x7f020011;
        public static final int backtitle2=0x7f020012;
        public static final int backtitle3=0x7f020013;
        public static final int backtitle4=0x7f020014;
        public static final int backtitle5=0x7f020015;
        public static final int backtitle6=0x7f020016;
        public static final int button3=0x7f020017;
        public static final int button3_2=0x7f020018;
        public static final int button3_click=0x7f020019;
        public static final int button_back=0x7f02001a;
        public static final int button_back2=0x7f02001b;
        public static final int button_back3=0x7f02001c;
        public static final int button_back4=0x7f02001d;
        public static final int button_back5=0x7f02001e;
        public static final int button_back6=0x7f02001f;
        public static final int button_plus=0x7f020020;
        public static final int button_save=0x7f020021;
        public static final int button_save2=0x7f020022;
        public static final int button_save3=0x7f020023;
        public static final int button_save4=0x7f020024;
        public static final int button_save5=0x7f020025;
        public static final int button_save6=0x7f020026;
        public static final int button_search=0x7f020027;
        public static final int check1=0x7f020028;
        public static final int check2=0x7f020029;
        public static final int delete=0x7f02002a;
        public static final int icon=0x7f02002b;
        public static final int line=0x7f02002c;
        public static final int line3=0x7f02002d;
        public static final int linep1=0x7f02002e;
        public static final int linep2=0x7f02002f;
        public static final int linep3=0x7f020030;
        public static final int linep4=0x7f020031;
        public static final int list_done=0x7f020032;
        public static final int list_miss=0x7f020033;
        public static final int list_next=0x7f020034;
        public static final int list_now=0x7f020035;
        public static final int list_setting=0x7f020036;
        public static final int next=0x7f020037;
        public static final int next2=0x7f020038;
        public static final int plus=0x7f020039;
        public static final int plus2=0x7f02003a;
        public static final int priority=0x7f02003b;
        public static final int priority2=0x7f02003c;
        public static final int priority2_1=0x7f02003d;
        public static final int priority3=0x7f02003e;
        public static final int priority3_1=0x7f02003f;
        public static final int priority4=0x7f020040;
        public static final int priority4_1=0x7f020041;
        public static final int priority_1=0x7f020042;
        public static final int prioritys1=0x7f020043;
        public static final int prioritys1_1=0x7f020044;
        public static final int prioritys2=0x7f020045;
        public static final int prioritys2_1=0x7f020046;
        public static final int save=0x7f020047;
        public static final int save2=0x7f020048;
        public static final int save3=0x7f020049;
        public static final int save4=0x7f02004a;
        public static final int save5=0x7f02004b;
        public static final int save6=0x7f02004c;
        public static final int save_2=0x7f02004d;
        public static final int search=0x7f02004e;
        public static final int search2=0x7f02004f;
        public static final int small=0x7f020050;
        public static final int tablerow_cal=0x7f020051;
        public static final int tablerow_inteval=0x7f020052;
    }
    public static final class id {
        public static final int ButtonAddAdd=0x7f050002;
        public static final int ButtonAddBack=0x7f050001;
        public static final int ButtonAddPri1=0x7f050004;
        public static final int ButtonAddPri2=0x7f050005;
        public static final int ButtonAddPri3=0x7f050006;
        public static final int ButtonAddPri4=0x7f050007;
        public static final int ButtonChCalCancel=0x7f05000c;
        public static final int ButtonChCalOK=0x7f05000b;
        public static final int ButtonLoginCan=0x7f050010;
        public static final int ButtonLoginOk=0x7f05000f;
        public static final int ButtonMainAdd=0x7f050013;
        public static final int ButtonMainSearch=0x7f050012;
        public static final int ButtonModifyAdd=0x7f05001c;
        public static final int ButtonModifyBack=0x7f05001b;
        public static final int ButtonModifyPri1=0x7f05001e;
        public static final int ButtonModifyPri2=0x7f05001f;
        public static final int ButtonModifyPri3=0x7f050020;
        public static final int ButtonModifyPri4=0x7f050021;
        public static final int ButtonSettingBack=0x7f050026;
        public static final int ButtonSettingPass1=0x7f050028;
        public static final int ButtonSettingPass2=0x7f050029;
        public static final int ButtonSettingSave=0x7f050027;
        public static final int ButtonShowBack=0x7f05002f;
        public static final int ButtonShowSave=0x7f050031;
        public static final int DatePickerChangeCalendar=0x7f05000a;
        public static final int EditLoginPass=0x7f05000e;
        public static final int EditTextAddContent=0x7f050003;
        public static final int EditTextModifyContent=0x7f05001d;
        public static final int EditTextSettingPass=0x7f05002a;
        public static final int ImageViewMainP=0x7f050016;
        public static final int ImageViewMainP2=0x7f050019;
        public static final int ImageViewShowP=0x7f050034;
        public static final int ImageViewShowP2=0x7f050037;
        public static final int RelativeADD=0x7f050000;
        public static final int RelativeLogin=0x7f05000d;
        public static final int RelativeMain=0x7f050011;
        public static final int RelativeModify=0x7f05001a;
        public static final int RelativeSetting=0x7f050025;
        public static final int RelativeShow=0x7f05002d;
        public static final int TableRowAddCal=0x7f050008;
        public static final int TableRowModifyCal=0x7f050022;
        public static final int TableRowShow=0x7f05002e;
        public static final int TextViewAddCal=0x7f050009;
        public static final int TextViewMainP=0x7f050017;
        public static final int TextViewMainP2=0x7f050018;
        public static final int TextViewModifyCal=0x7f050023;
        public static final int TextViewSettingSP=0x7f05002c;
        public static final int TextViewShowCount=0x7f050032;
        public static final int TextViewShowP=0x7f050035;
        public static final int TextViewShowP2=0x7f050036;
        public static final int TextViewShowTitle=0x7f050030;
        public static final int listviewMain=0x7f050014;
        public static final int listviewMainSetting=0x7f050015;
        public static final int listviewModifyDelete=0x7f050024;
        public static final int listviewShow=0x7f050033;
        public static final int spinnerSettingInteval=0x7f05002b;
    }
    public static final class layout {
        public static final int add_schedule=0x7f030000;
        public static final int add_schedule_ch_cal=0x7f030001;
        public static final int login=0x7f030002;
        public static final int main=0x7f030003;
        public static final int main_p=0x7f030004;
        public static final int modify_schedule=0x7f030005;
        public static final int setting=0x7f030006;
        public static final int setting_sp=0x7f030007;
        public static final int show_schedule=0x7f030008;
        public static final int show_schedule_p=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.admob.android.ads:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.admob.android.ads:keywords}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.admob.android.ads:primaryTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.admob.android.ads:refreshInterval}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.admob.android.ads:secondaryTextColor}</code></td><td></td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
