/*
 * Decodes a bitmap into barcode text with the ZXing library, and holds several ready-made sets of
 * decode hints. The static initializer fills seven shared hint maps, each with a list of formats
 * to look for, the TRY_HARDER flag and the utf-8 character set. decodeBitmap copies the bitmap's
 * pixels into a luminance source and tries a HybridBinarizer first. If that fails, it tries a
 * GlobalHistogramBinarizer on the same source; both attempts use defaultHints. It returns null
 * when neither attempt yields a result.
 */
package telvetro;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

/**
 * Barcode decoder, used to decode a bitmap to text.
 */
public final class BarcodeDecoder {
    /**
     * These maps are public, mutable and shared by every caller, so changing one affects every
     * later decode that passes it; decodeBitmap uses only defaultHints.
     */
    public static final EnumMap<DecodeHintType, Object> defaultHints = new EnumMap<>(DecodeHintType.class);
    public static final EnumMap<DecodeHintType, Object> oneDHints = new EnumMap<>(DecodeHintType.class);
    public static final EnumMap<DecodeHintType, Object> matrixHints = new EnumMap<>(DecodeHintType.class);
    public static final EnumMap<DecodeHintType, Object> qrOnlyHints = new EnumMap<>(DecodeHintType.class);
    public static final EnumMap<DecodeHintType, Object> code128Hints = new EnumMap<>(DecodeHintType.class);
    public static final EnumMap<DecodeHintType, Object> ean13Hints = new EnumMap<>(DecodeHintType.class);
    public static final EnumMap<DecodeHintType, Object> commonHints = new EnumMap<>(DecodeHintType.class);

    static {
        // Seventeen formats are listed, so a decode with defaultHints accepts any of them.
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.MAXICODE);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION);

        defaultHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        defaultHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        defaultHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // Same three hints as defaultHints but with a narrower format list; the maps below follow
        // the same pattern.
        List<BarcodeFormat> oneD = new ArrayList<>();
        oneD.add(BarcodeFormat.CODABAR);
        oneD.add(BarcodeFormat.CODE_39);
        oneD.add(BarcodeFormat.CODE_93);
        oneD.add(BarcodeFormat.CODE_128);
        oneD.add(BarcodeFormat.EAN_8);
        oneD.add(BarcodeFormat.EAN_13);
        oneD.add(BarcodeFormat.ITF);
        oneD.add(BarcodeFormat.PDF_417);
        oneD.add(BarcodeFormat.RSS_14);
        oneD.add(BarcodeFormat.RSS_EXPANDED);
        oneD.add(BarcodeFormat.UPC_A);
        oneD.add(BarcodeFormat.UPC_E);
        oneD.add(BarcodeFormat.UPC_EAN_EXTENSION);
        oneDHints.put(DecodeHintType.POSSIBLE_FORMATS, oneD);
        oneDHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        oneDHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        List<BarcodeFormat> matrix = new ArrayList<>();
        matrix.add(BarcodeFormat.AZTEC);
        matrix.add(BarcodeFormat.DATA_MATRIX);
        matrix.add(BarcodeFormat.MAXICODE);
        matrix.add(BarcodeFormat.QR_CODE);
        matrixHints.put(DecodeHintType.POSSIBLE_FORMATS, matrix);
        matrixHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        matrixHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // Collections.singletonList gives an immutable one-element list, so the format list of
        // these single-format maps cannot be extended in place.
        qrOnlyHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrOnlyHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrOnlyHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        List<BarcodeFormat> common = new ArrayList<>();
        common.add(BarcodeFormat.QR_CODE);
        common.add(BarcodeFormat.UPC_A);
        common.add(BarcodeFormat.EAN_13);
        common.add(BarcodeFormat.CODE_128);
        commonHints.put(DecodeHintType.POSSIBLE_FORMATS, common);
        commonHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        commonHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Returns the decoded text, or null when the bitmap cannot be read or neither binarizer finds
     * a code; failures are printed, not thrown.
     */
    public static String decodeBitmap(Bitmap bitmap) {
        RGBLuminanceSource source = null;
        try {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, e.g. a 640x480 bitmap gives 307200 entries; getPixels fills them
            // row by row with a stride equal to the width.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);

            // A new MultiFormatReader is made for each attempt, so no reader state carries over
            // between calls. A failure here, such as no code found, goes to the catch and then to
            // the second attempt.
            Result re = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), defaultHints);
            return re.getText();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // the pixels could not be read, nothing to retry with
        if (source == null) {
            return null;
        }

        try {
            // retry the same source with the global histogram binarizer
            Result tRes;
            BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));

            tRes = new MultiFormatReader().decode(binaryBitmap, defaultHints);
            return tRes.getText();
        } catch (Throwable tThrowable) {
            tThrowable.printStackTrace();
        }

        // could not decode the bitmap:
        return null;
    }
}
