package com.daldetec.filepreviewlibrary;

public final class R {
    private R() {}

    public static final class id {
        private id() {
        }

        public static int backBtn = 0x7f09008b;
        public static int title = 0x7f090537;
        public static int webView = 0x7f0905cb;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_preview_pdf = 0x7f0c0034;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int back = 0x7f0800e8;
        public static int bg_progressbar = 0x7f0800f8;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f12009a;
    }

    public static final class xml {
        private xml() {
        }

        public static int apk_file_paths = 0x7f150000;
    }
}
