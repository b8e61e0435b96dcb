package com.ValviTec;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int addtimeid=0x7f06000d;
        public static final int checkInValueButton=0x7f060003;
        public static final int eventsButton=0x7f060001;
        public static final int finishButtonId=0x7f06000a;
        public static final int header=0x7f060005;
        public static final int headertextid=0x7f060006;
        public static final int mytimerid=0x7f06000c;
        public static final int setButton=0x7f060004;
        public static final int swimmersButton=0x7f060000;
        public static final int timerStartButtonId=0x7f060008;
        public static final int timerStopButtonId=0x7f060009;
        public static final int timertextviewid=0x7f06000b;
        public static final int toptext=0x7f060007;
        public static final int updateButtonWeb=0x7f060002;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int row=0x7f030001;
        public static final int timer=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
