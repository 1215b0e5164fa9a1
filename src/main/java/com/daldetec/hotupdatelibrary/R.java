package com.daldetec.hotupdatelibrary;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int img_rotate = 2132148264;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_hotupdate_progress = 2131230964;
        public static int icon_progress = 2131231172;
    }

    public static final class id {
        private id() {
        }

        public static int img_hotUpdate = 2131296876;
        public static int tv_hotUpdateProgress = 2131297650;
    }

    public static final class layout {
        private layout() {
        }

        public static int layout_hotupdate_progress = 2131493169;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886234;
    }
}
