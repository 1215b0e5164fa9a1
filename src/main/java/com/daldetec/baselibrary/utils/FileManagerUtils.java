/*
 * Stores strings and whole files under a TSFileCache folder inside one of three roots picked by an
 * integer type: 1 for external storage, 2 for the app's files directory, 3 for its cache
 * directory. Every public method resolves its folder through getFilePathByType, which creates the
 * folder when it is missing. The encrypting variants pass text through DESUtil.des with one fixed
 * key constant before writing and after reading. encryptFile turns a file's bytes into Base64
 * text, encrypts it and writes it; decryptFile reads, decrypts back to Base64, decodes and writes
 * the bytes. The write and decode methods return the absolute path they wrote.
 */
package com.daldetec.baselibrary.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;

/**
 * 文件读写管理类
 */
public class FileManagerUtils {

    /**
     * The same constant is passed to both the encrypting and the decrypting calls, so a file is
     * read back with the key value it was written with.
     */
    private static final String DES_SECRET_KEY = "des_secret_key";          //DES算法密钥

    /**
     * getFilePathByType appends this folder name to every root.
     */
    private static final String FileDirName = "TSFileCache";                //文件存储文件夹

    /**
     * 将字符串写入文件
     * @param context
     * @param s             待写入字符串
     * @param rootType      根目录类型
     * @param fileName      写入的文件名称
     * @param isAppend      是否是叠加写入
     */
    public static String writeToFile (Context context, String s, int rootType, String fileName, boolean isAppend) throws Exception {
        // For example, type 2 with "a.txt" gives <files dir>/TSFileCache/a.txt.
        String rootDir = getFilePathByType(context, rootType) + File.separator + fileName;
        if (!isAppend) {
            File deleteFile = new File(rootDir);
            // The delete result is not checked; if it fails, the non-append stream opened below
            // still truncates the file.
            if (deleteFile.exists()) deleteFile.delete();            //如果原来有文件则先删除
        }
        FileOutputStream fos = new FileOutputStream(rootDir, isAppend);
        try {
            OutputStream os = new BufferedOutputStream(fos);
            // Encodes with the platform default charset, which matches the default-charset
            // decoding in readFromFile.
            os.write(s.getBytes());
            // Closing the buffered stream flushes it and closes fos; the second close in finally
            // has no further effect, and if write throws, only fos is closed and buffered bytes
            // are dropped.
            os.close();
        } finally {
            fos.close();
        }
        return rootDir;
    }

    /**
     * 从文件读取字符串
     * @param context
     * @param rootType      根目录类型
     * @param fileName      需要读取的文件名称
     */
    public static String readFromFile (Context context, int rootType, String fileName) throws Exception {
        // Builds the same path as writeToFile, so a name written there reads back here with the
        // same type.
        String rootDir = getFilePathByType(context, rootType) + File.separator + fileName;      //文件存储的位置目录
        return readFromFile(context, rootDir);
    }

    /**
     * 从指定目录中读取
     * @param context
     * @param path      全路径
     * @return
     * @throws Exception
     */
    public static String readFromFile (Context context, String path) throws Exception {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        FileInputStream fis = new FileInputStream(path);
        try {
            byte[] input = new byte[1024];
            // read returns -1 at end of file, which ends the loop; with a 1024-byte buffer a
            // 2500-byte file arrives as 1024, 1024 and 452 bytes.
            int len = fis.read(input);
            while (len > 0) {                                           //文件未读完
                s.write(input, 0, len);
                len = fis.read(input);
            }
        } finally {
            fis.close();
        }
        // An empty file yields an empty string.
        return s.toString();
    }

    /**
     * 加密后将字符串写入文件
     * @param context
     * @param s
     * @param fileRootDir
     * @param fileName
     * @return
     */
    public static String writeToFileByEncrypt (Context context, String s, int fileRootDir, String fileName) throws Exception {
        // Written with append false, so each call replaces the whole file rather than adding a
        // second ciphertext after the first.
        String desStrModel = DESUtil.des(s, DES_SECRET_KEY, Cipher.ENCRYPT_MODE);
        return writeToFile(context, desStrModel, fileRootDir, fileName, false);
    }

    /**
     * 读取文件内容并解码
     * @param context
     * @param fileRootDir
     * @param fileName
     * @return
     * @throws Exception
     */
    public static String readFromFileByDecrypt (Context context, int fileRootDir, String fileName) throws Exception {
        String desStrModel = readFromFile(context, fileRootDir, fileName);
        // Reverses writeToFileByEncrypt: the raw text is read first, then decrypted with the same
        // key constant.
        return DESUtil.des(desStrModel, DES_SECRET_KEY, Cipher.DECRYPT_MODE);
    }

    /**
     * 读取指定位置的文件
     * @param context
     * @param path      全路径
     * @return
     * @throws Exception
     */
    public static String readFromFileByDecrypt(Context context, String path) throws Exception {
        String desStrModel = readFromFile(context, path);
        return DESUtil.des(desStrModel, DES_SECRET_KEY, Cipher.DECRYPT_MODE);
    }

    /**
     * 文件加密 （即base64编码，然后写入文档（加密））
     * @param context
     * @param scrPath       原文件路径
     * @param fileRootDir   写入的位置文件跟目录
     * @param fileName      写入的文件名称
     */
    public static String encryptFile (Context context, String scrPath, int fileRootDir, String fileName) throws Exception {
        // The whole source file is held in memory as Base64 text before encryption.
        String base64 = fileToBase64(scrPath);
        return writeToFileByEncrypt(context, base64, fileRootDir, fileName);
    }

    /**
     * 文档解密 (即读取，然后base64，最后生成文档)
     * @param context
     * @param scrRootDir    读取的位置文件根目录
     * @param srcFileName   读取的文件名称
     * @param descRootDir   写入的位置文件跟目录
     * @param descFileName  写入的文件名称
     */
    public static String decryptFile (Context context, int scrRootDir, String srcFileName, int descRootDir, String descFileName) throws Exception {
        String base64 = readFromFileByDecrypt(context, scrRootDir, srcFileName);
        // The decrypted text must be the Base64 produced by encryptFile; the decoded bytes go to
        // descFileName in the descRootDir folder.
        return base64ToFile(base64, getFilePathByType(context, descRootDir), descFileName);
    }

    /**
     * 文档解密 (即读取，然后base64，最后生成文档)
     * @param context
     * @param srcPath       原文档全路径
     * @param descRootDir   写入的位置文件跟目录
     * @param descFileName  写入的文件名称
     */
    public static String decryptFile (Context context, String srcPath, int descRootDir, String descFileName) throws Exception {
        String base64 = readFromFileByDecrypt(context, srcPath);
        return base64ToFile(base64, getFilePathByType(context, descRootDir), descFileName);
    }


    //============================================================= 辅助方法

    /**
     * 根据文件存储类型参数，获取对应的文件路径
     * @param context
     * @param fileStorageType   1：SD卡根目录；2：内部files目录；3：内部cache目录
     * @return
     */
    private static String getFilePathByType (Context context, int fileStorageType) throws Exception{
        String pathDir = "";
        switch (fileStorageType) {
            case 1:
                // External storage is used only when mounted; otherwise the exception reaches the
                // caller through throws Exception.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断存储卡是否可以读写
                    pathDir = Environment.getExternalStorageDirectory().getAbsolutePath();          //获取跟目录
                } else {
                    throw new Exception("SD卡路径不可用");
                }
                break;
            case 2:
                pathDir = context.getFilesDir().getAbsolutePath();      //获取/data/data/<application package>/files目录
                break;
            case 3:
                pathDir = context.getCacheDir().getAbsolutePath();      //获取/data/data/<application package>/cache目录
                break;
        }
        File file = new File(pathDir, FileDirName);
        // Creates the folder and any missing parents so the file streams opened later find their
        // directory.
        if (!file.exists() && !file.isDirectory()) {
            boolean b = file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    private static String fileToBase64(String path) throws Exception {
        InputStream in = null;
            in = new FileInputStream(path);
            String base64Str;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                // Base64.DEFAULT inserts line breaks into the output, which Base64.decode with the
                // same flag accepts in base64ToFile.
                base64Str = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            } finally {
                in.close();
            }
        return base64Str;
        }

    private static String base64ToFile(String base64Str, String descFileRoot, String fileName) throws Exception{
        byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
        // Opening the stream without append overwrites any existing file at this path.
        String absFileDir = descFileRoot + "/" + fileName;
        FileOutputStream fos = new FileOutputStream(new File(absFileDir));
        try {
            OutputStream out = null;
            out = new BufferedOutputStream(fos);
            out.write(bytes);
            out.close();
        } finally {
            fos.close();
        }
        return absFileDir;
    }
}
