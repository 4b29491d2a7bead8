package com.IXTATIA;

public final class R {
    public static final class anim {
        public static final int slide_down=0x7f040000;
        public static final int slide_left=0x7f040001;
        public static final int slide_right=0x7f040002;
        public static final int slide_top=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int bgimage=0x7f020001;
        public static final int border=0x7f020002;
        public static final int btn_behaviour=0x7f020003;
        public static final int correct=0x7f020004;
        public static final int disable=0x7f020005;
        public static final int enable=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int incorrect=0x7f020008;
        public static final int logo=0x7f020009;
        public static final int nonselectionimage=0x7f02000a;
        public static final int question=0x7f02000b;
        public static final int questionbg=0x7f02000c;
        public static final int quizbg=0x7f02000d;
        public static final int scorecardbg=0x7f02000e;
        public static final int selectionimage=0x7f02000f;
        public static final int splash=0x7f020010;
        public static final int titlescreen=0x7f020011;
        public static final int win=0x7f020012;
    }
    public static final class id {
        public static final int Button01=0x7f070005;
        public static final int Button02=0x7f070006;
        public static final int Button03=0x7f070007;
        public static final int Button04=0x7f070008;
        public static final int LinearLayout01=0x7f070000;
        public static final int RelativeLayout01=0x7f070002;
        public static final int RelativeLayout02=0x7f070009;
        public static final int ScrollView01=0x7f070003;
        public static final int ScrollView02=0x7f07000c;
        public static final int TextView01=0x7f070004;
        public static final int TextView02=0x7f070001;
        public static final int TextView03=0x7f07000b;
        public static final int TextView04=0x7f07000a;
        public static final int TextView05=0x7f070010;
        public static final int btnaboutus=0x7f070016;
        public static final int btnback=0x7f07001e;
        public static final int btncontinue=0x7f070012;
        public static final int btndisable=0x7f07001d;
        public static final int btndone=0x7f07000d;
        public static final int btnenable=0x7f07001c;
        public static final int btnexit=0x7f070017;
        public static final int btninstructions=0x7f070014;
        public static final int btnok=0x7f07000f;
        public static final int btnplay=0x7f070013;
        public static final int btnsettings=0x7f070015;
        public static final int ivsplash=0x7f070021;
        public static final int llmenu=0x7f070011;
        public static final int llsettingbtns=0x7f07001b;
        public static final int llsplash=0x7f070020;
        public static final int rlsettings=0x7f070018;
        public static final int txtinfo=0x7f070019;
        public static final int webinstructions=0x7f07001a;
        public static final int rlsplash=0x7f07001f;
        public static final int rlwin=0x7f07000e;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int main1=0x7f030001;
        public static final int menuscreen=0x7f030002;
        public static final int splashscreen=0x7f030003;
    }
    public static final class raw {
        public static final int linecomplete=0x7f050000;
        public static final int menubg=0x7f050001;
        public static final int playerlooses=0x7f050002;
        public static final int playerwins=0x7f050003;
        public static final int updown=0x7f050004;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
