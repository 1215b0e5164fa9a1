package com.daldetec.scancodelibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int qrcv_animTime = 2130969609;
        public static int qrcv_barCodeTipText = 2130969610;
        public static int qrcv_barcodeRectHeight = 2130969611;
        public static int qrcv_borderColor = 2130969612;
        public static int qrcv_borderSize = 2130969613;
        public static int qrcv_cornerColor = 2130969614;
        public static int qrcv_cornerDisplayType = 2130969615;
        public static int qrcv_cornerLength = 2130969616;
        public static int qrcv_cornerSize = 2130969617;
        public static int qrcv_customGridScanLineDrawable = 2130969618;
        public static int qrcv_customScanLineDrawable = 2130969619;
        public static int qrcv_isAutoZoom = 2130969620;
        public static int qrcv_isBarcode = 2130969621;
        public static int qrcv_isOnlyDecodeScanBoxArea = 2130969622;
        public static int qrcv_isScanLineReverse = 2130969623;
        public static int qrcv_isShowDefaultGridScanLineDrawable = 2130969624;
        public static int qrcv_isShowDefaultScanLineDrawable = 2130969625;
        public static int qrcv_isShowLocationPoint = 2130969626;
        public static int qrcv_isShowTipBackground = 2130969627;
        public static int qrcv_isShowTipTextAsSingleLine = 2130969628;
        public static int qrcv_isTipTextBelowRect = 2130969629;
        public static int qrcv_maskColor = 2130969630;
        public static int qrcv_qrCodeTipText = 2130969631;
        public static int qrcv_rectWidth = 2130969632;
        public static int qrcv_scanLineColor = 2130969633;
        public static int qrcv_scanLineMargin = 2130969634;
        public static int qrcv_scanLineSize = 2130969635;
        public static int qrcv_tipBackgroundColor = 2130969636;
        public static int qrcv_tipTextColor = 2130969637;
        public static int qrcv_tipTextMargin = 2130969638;
        public static int qrcv_tipTextSize = 2130969639;
        public static int qrcv_toolbarHeight = 2130969640;
        public static int qrcv_topOffset = 2130969641;
        public static int qrcv_verticalBias = 2130969642;

        private attr() {
        }
    }

    public static final class color {
        public static int colorPrimary = 2131099733;
        public static int colorPrimaryDark = 2131099734;
        public static int colorPrimaryDarkTrans = 2131099735;
        public static int navigationBarColor = 2131100569;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_scan_bottom_left = 2131231138;
        public static int ic_scan_bottom_right = 2131231139;
        public static int ic_scan_green = 2131231140;
        public static int ic_scan_light = 2131231141;
        public static int ic_scan_light_off = 2131231142;
        public static int ic_scan_line = 2131231143;
        public static int ic_scan_qrcode_back = 2131231144;
        public static int ic_scan_qrcode_flash_off = 2131231145;
        public static int ic_scan_qrcode_flash_on = 2131231146;
        public static int ic_scan_top_left = 2131231147;
        public static int ic_scan_top_right = 2131231148;
        public static int selector_scan_light = 2131231335;

        private drawable() {
        }
    }

    public static final class id {
        public static int back_btn = 2131296397;
        public static int bgaqrcode_camera_preview = 2131296414;
        public static int center = 2131296479;
        public static int inside = 2131296895;
        public static int ll_light = 2131296988;
        public static int tb_light = 2131297544;
        public static int tv_light = 2131297655;
        public static int zxingview = 2131297764;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_scan_qr_code = 2131492918;
        public static int scan_code_view = 2131493323;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int qrcode_default_grid_scan_line = 2131689651;
        public static int qrcode_default_scan_line = 2131689652;
        public static int scan_icon_scanline = 2131689655;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int beep = 2131820546;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886234;

        private string() {
        }
    }

    public static final class styleable {
        public static int QRCodeView_qrcv_animTime = 0;
        public static int QRCodeView_qrcv_barCodeTipText = 1;
        public static int QRCodeView_qrcv_barcodeRectHeight = 2;
        public static int QRCodeView_qrcv_borderColor = 3;
        public static int QRCodeView_qrcv_borderSize = 4;
        public static int QRCodeView_qrcv_cornerColor = 5;
        public static int QRCodeView_qrcv_cornerDisplayType = 6;
        public static int QRCodeView_qrcv_cornerLength = 7;
        public static int QRCodeView_qrcv_cornerSize = 8;
        public static int QRCodeView_qrcv_customGridScanLineDrawable = 9;
        public static int QRCodeView_qrcv_customScanLineDrawable = 10;
        public static int QRCodeView_qrcv_isAutoZoom = 11;
        public static int QRCodeView_qrcv_isBarcode = 12;
        public static int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 13;
        public static int QRCodeView_qrcv_isScanLineReverse = 14;
        public static int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 15;
        public static int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 16;
        public static int QRCodeView_qrcv_isShowLocationPoint = 17;
        public static int QRCodeView_qrcv_isShowTipBackground = 18;
        public static int QRCodeView_qrcv_isShowTipTextAsSingleLine = 19;
        public static int QRCodeView_qrcv_isTipTextBelowRect = 20;
        public static int QRCodeView_qrcv_maskColor = 21;
        public static int QRCodeView_qrcv_qrCodeTipText = 22;
        public static int QRCodeView_qrcv_rectWidth = 23;
        public static int QRCodeView_qrcv_scanLineColor = 24;
        public static int QRCodeView_qrcv_scanLineMargin = 25;
        public static int QRCodeView_qrcv_scanLineSize = 26;
        public static int QRCodeView_qrcv_tipBackgroundColor = 27;
        public static int QRCodeView_qrcv_tipTextColor = 28;
        public static int QRCodeView_qrcv_tipTextMargin = 29;
        public static int QRCodeView_qrcv_tipTextSize = 30;
        public static int QRCodeView_qrcv_toolbarHeight = 31;
        public static int QRCodeView_qrcv_topOffset = 32;
        public static int QRCodeView_qrcv_verticalBias = 33;
        public static int[] QRCodeView = new int[]{2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642};

        private styleable() {
        }
    }
}
