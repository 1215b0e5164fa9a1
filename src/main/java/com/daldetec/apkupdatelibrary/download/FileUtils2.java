/*
 * Byte-for-byte file copy that reports success as a boolean instead of throwing.
 */
package com.daldetec.apkupdatelibrary.download;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件操作工具
 *
 */
public class FileUtils2 {

    /**
     * 复制文件
     * @param srcFilePath 源文件绝对路径
     * @param desFilePath 复制目标文件绝对路径
     */
    public static boolean copyFile(String srcFilePath,String desFilePath){
        FileInputStream fis = null;
        FileOutputStream fos = null;
        int len;
        try {
            fis = new FileInputStream(srcFilePath);
            // The destination is created or overwritten; its parent directory must already exist,
            // or the copy fails and false is returned.
            fos = new FileOutputStream(desFilePath);
            byte[] buffer=new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((len=fis.read(buffer))!=-1){
                fos.write(buffer,0,len);
            }
            fis.close();
            fos.flush();
            fos.close();
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Closing again in finally covers the exception path; closing an already closed stream
            // has no effect.
            try { if (fis != null) fis.close(); } catch (Exception ignored) {}
            try { if (fos != null) fos.close(); } catch (Exception ignored) {}
        }
        // Reached only when an exception was caught during the copy.
        return false;
    }
    
}
