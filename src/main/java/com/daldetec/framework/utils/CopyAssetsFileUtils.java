/*
 * Recursively copies an assets folder into a directory on the file system. doCopy lists the
 * entries of an asset path and tries to open each one as a file. If opening fails, it treats the
 * entry as a folder, creates the matching directory and recurses into it. Files go through
 * copyAndClose, which streams them in 1 KB chunks and closes both streams even when the copy
 * fails.
 */
package com.daldetec.framework.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 复制assets文件
 */
public class CopyAssetsFileUtils {

    public static void doCopy(Context context, String oldPath, String newPath) throws IOException {
        //保存assets/oldPath路径下的所有文件名，这些文件名默认使用assets路径，如Demo需保存assets/Demo
        String fileNames[] = context.getAssets().list(oldPath);
        for (String fileName : fileNames) {
            //多层目录时使用
            File file = null;
            file = new File(newPath + File.separator + fileName);
            //如果只是copy文件，则将其改为文件名
            String newOldPath = oldPath + File.separator + fileName;
            //如果oldPath为空,直接使用文件名
            if (oldPath.equals("")) {
                newOldPath = fileName;
            }
            InputStream is;
            try {
                is = context.getAssets().open(newOldPath);
            } catch (IOException e) {
                e.printStackTrace();
                //如果捕捉到错误则表示该文件不是文件，是文件夹，递归
                file.mkdir();
                doCopy(context, newOldPath, file.toString());
                continue;
            }
            // An existing file at the destination is overwritten.
            copyAndClose(is, new FileOutputStream(file));
        }
    }

    private static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void copyAndClose(InputStream is, OutputStream os) throws IOException {
        try {
            copy(is, os);
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int i = 0;
        //从输入流读取到缓冲区
        while (-1 != (i = is.read(buffer))) {
            os.write(buffer, 0, i);
        }
    }
}
