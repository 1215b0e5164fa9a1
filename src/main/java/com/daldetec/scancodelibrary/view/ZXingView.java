/*
 * Decodes camera preview frames with ZXing's MultiFormatReader, cropped to the scan box when there
 * is one. setupReader builds the reader and picks a hint map from scanType. processBitmapData then
 * uses that reader for each frame: it tries a global-histogram binarizer first, falls back to a
 * hybrid binarizer, and resets the reader after every attempt. A non-empty decoded text is
 * returned as a ScanResult unless the base class's isInvalidScan rejects its points.
 */
package com.daldetec.scancodelibrary.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import scanner.QRCodeViewBase;
import qrcodeview.ScanResult;

import telvetro.BarcodeDecoder;

public class ZXingView extends QRCodeViewBase {
    /**
     * Null until setupReader runs; processBitmapData dereferences it on every frame.
     */
    public MultiFormatReader reader;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setupReader() {
        this.reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hintMap = null;

        // Picks one of BarcodeDecoder's shared hint maps for values 2 to 7. Value 8 passes null
        // hints, so MultiFormatReader falls back to its own default format set. Any other value,
        // such as 0 or 1, uses defaultHints.
        if (this.scanType == 2) {
            hintMap = BarcodeDecoder.oneDHints;
        } else if (this.scanType == 3) {
            hintMap = BarcodeDecoder.matrixHints;
        } else if (this.scanType == 4) {
            hintMap = BarcodeDecoder.qrOnlyHints;
        } else if (this.scanType == 5) {
            hintMap = BarcodeDecoder.code128Hints;
        } else if (this.scanType == 6) {
            hintMap = BarcodeDecoder.ean13Hints;
        } else if (this.scanType == 7) {
            hintMap = BarcodeDecoder.commonHints;
        } else if (this.scanType == 8) {
            hintMap = null;
        } else {
            hintMap = BarcodeDecoder.defaultHints;
        }

        // Stored hints are reused by every decodeWithState call until setupReader runs again.
        this.reader.setHints(hintMap);
    }

    @Override
    public final ScanResult processBitmapData(byte[] data, int width, int height) {
        Result rawResult = null;
        Rect r = null;
        try {
            // A null rect means no scan box, and the whole frame is decoded.
            r = scanBoxView.getScanBoxRect(height);
            PlanarYUVLuminanceSource source = null;
            if (r != null) {
                // Crops the luminance source to the scan box; false means the image is not
                // mirrored. A rect that does not fit inside width by height makes the constructor
                // throw, which the outer catch turns into a null result.
                source = new PlanarYUVLuminanceSource(data, width, height, r.left, r.top, r.width(), r.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
            try {
                // A failure here is swallowed so the same source gets a second try with the hybrid
                // binarizer.
                rawResult = this.reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception e) {
                rawResult = null;
            }
            if (rawResult == null) {
                // If this attempt also fails, the exception goes to the outer catch and rawResult
                // stays null.
                rawResult = this.reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every frame, success or not, so no decoder state carries over to the next
            // frame.
            this.reader.reset();
        }

        if (rawResult == null) {
            return null;
        } else {
            String result = rawResult.getText();
            // Empty text is treated the same as no decode.
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                BarcodeFormat format = rawResult.getBarcodeFormat();
                format.name();

                // Points are checked when the base class asks for it, or when QR-only mode decoded
                // a QR code.
                boolean isQRCode = this.isQRCodeOnly() && format == BarcodeFormat.QR_CODE;
                if (this.needPointCheck() || isQRCode) {
                    ResultPoint[] resultPoints = rawResult.getResultPoints();
                    // Copies ZXing's result points into PointF for isInvalidScan. r may be null
                    // here when the full frame was decoded.
                    PointF[] points = new PointF[resultPoints.length];
                    int i = 0;
                    ResultPoint[] pointArray = resultPoints;
                    int count = resultPoints.length;

                    for(int index = 0; index < count; ++index) {
                        ResultPoint point = pointArray[index];
                        points[i++] = new PointF(point.getX(), point.getY());
                    }

                    // A rejected scan drops the frame, so scanning carries on with the next one.
                    if (this.isInvalidScan(points, r, isQRCode, result)) {
                        return null;
                    }
                }

                return new ScanResult(result);
            }
        }
    }
}
