package com.valbedex.transferlibrary;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int util_rotate = 0x7f16004c;

        private anim() {
        }
    }

    public static final class drawable {
        public static int bg_downloading = 0x7f0800f1;
        public static int timg = 0x7f080288;

        private drawable() {
        }
    }

    public static final class id {
        public static int img_download = 0x7f09026a;
        public static int tv_progress = 0x7f09057f;

        private id() {
        }
    }

    public static final class layout {
        public static int downloading_layout = 0x7f0c00f4;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f12009a;

        private string() {
        }
    }
}
