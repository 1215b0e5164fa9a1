/*
 * Downloads, verifies and unpacks hot-update archives in the app's files/assets directory.
 * downloadUpdate removes any old assets.zip and passes a DownloadProgressListener and a
 * DownloadCallback to DownloadHelper. DownloadCallback then calls verifyMd5 and, on a match,
 * unzip, which starts an UnzipThread that extracts into the same directory. UpdateCallback is an
 * empty marker type, so holders cast it to UpdateResultCallback.
 */
package com.daldetec.hotupdatelibrary;

import android.app.Activity;

import c.t.obf.hotupdate.DownloadHelper;
import c.t.obf.hotupdate.UnzipThread;

import com.daldetec.baselibrary.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;


public final class UpdateUtils {

    /**
     * getMd5 maps each 4-bit half of a digest byte through this table, giving lowercase hex.
     */
    public static String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static boolean verifyMd5(String savePath, String enMd5) {
        String getMd5 = getMd5(savePath);
        // The comparison is exact and case-sensitive, so expected values must be 32 lowercase hex
        // characters to match.
        return enMd5.equals(getMd5);
    }

    private static String getMd5(String filePath) {
        MessageDigest md5;
        StringBuffer hexValue = new StringBuffer();
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] md5Byte = md5.digest(readBytes(new File(filePath)));
            for (int i = 0; i < md5Byte.length; i++) {
                // Masking with 0xff turns a signed byte into 0..255; for example, byte -89 gives
                // 167, which splits into d1 10 and d2 7 and is appended as "a7".
                int val = ((int) md5Byte[i]) & 0xff;
                int d1 = val / 16;
                int d2 = val % 16;
                hexValue.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            // On a read or algorithm error no hex digits are appended, so verification fails
            // instead of throwing.
            e.printStackTrace();
        }
        String md5Value = hexValue.toString();
        LogUtils.d("获取文件MD5值:" + md5Value);
        return md5Value;
    }

    public static void unzip(Activity activity, UpdateCallback callback) {
        // Must match the savePath built in downloadUpdate, because the archive location is rebuilt
        // here rather than passed in.
        String filePath = activity.getFilesDir() + File.separator + "assets" + File.separator + "assets.zip";
        String unPath = activity.getFilesDir() + File.separator + "assets" + File.separator;
        File file = new File(unPath);
        // mkdir creates only the last directory level, which works because the app's files
        // directory already exists.
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            UnzipCallback unzipCallback = new UnzipCallback(callback);
            new UnzipThread(filePath, unPath, unzipCallback).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadUpdate(Activity activity, UpdateResultCallback callback, String url, String fileMd5) {
        File dir = new File(activity.getFilesDir() + File.separator + "assets");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String savePath = dir + File.separator + "assets.zip";
        File file = new File(savePath);
        // An archive left from a previous run is deleted before the new download begins.
        if (file.exists()) {
            file.delete();
        }
        DownloadProgressListener progressListener = new DownloadProgressListener(callback);
        DownloadCallback downloadCallback = new DownloadCallback(activity, callback, savePath, fileMd5);
        DownloadHelper.download(url, progressListener, downloadCallback);
    }

    /**
     * Reads the whole file into memory in 1 KB chunks; the stream is closed in the finally block
     * even when a read fails.
     */
    public static byte[] readBytes(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len;
            while ((len = fis.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            byte[] data = outputStream.toByteArray();
            outputStream.close();
            return data;
        } finally {
            fis.close();
        }
    }

    /**
     * Empty marker interface; the concrete behaviour lives in UpdateResultCallback, which is why
     * fields of this type are cast.
     */
    public interface UpdateCallback {
    }
}
