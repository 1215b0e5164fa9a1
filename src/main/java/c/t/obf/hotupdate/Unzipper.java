/*
 * Extracts a zip archive into a directory on its own thread and reports completion or failure to
 * the UpdateTask reached through its listener. It first sums the entry sizes from the zip's
 * central directory, then streams entries with ZipInputStream, checks that each target path stays
 * inside the target directory, and raises a percentage in progress as bytes are written. On
 * success it sets the module's progress to 100, sends message 3 to the module's handler and calls
 * onUnzipComplete; any exception ends in onFailure.
 */
package c.t.obf.hotupdate;

import android.util.Log;

import com.daldetec.hotupdatelibrary.HotUpdateModule;
import com.daldetec.hotupdatelibrary.UnzipListener;
import com.daldetec.hotupdatelibrary.UpdateTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class Unzipper extends Thread{
    //压缩包路径
    public String zipPath;
    //解压路径
    public String targetDir;
    public ZipProgressListener listener;
    /**
     * Only ever increases, from 0 toward 100, while run writes bytes.
     */
    public int progress = 0;

    /**
     * The UnzipListener is stored in a ZipProgressListener field, so it must implement that
     * interface; run casts it back and reads its task.
     */
    public Unzipper(String zipPath,String targetDir,UnzipListener listener){
        this.zipPath = zipPath;
        this.targetDir = targetDir;
        this.listener = listener;
    }

    // 条目路径必须位于解压目录之内
    private static void ensureInside(String canonicalDir, File file) throws IOException {
        String path = file.getCanonicalPath();
        // Comparing against the directory plus a separator stops a sibling such as /data/out2 from
        // passing as inside /data/out; canonical paths resolve ".." segments first.
        if (!path.equals(canonicalDir) && !path.startsWith(canonicalDir + File.separator)) {
            throw new IOException("Zip entry outside target dir: " + file.getPath());
        }
    }

    @Override
    public void run() {
        super.run();
        ZipInputStream zis = null;
        FileOutputStream fos = null;

        try {
            // 文件解压缩
            // 首先判断文件夹是否存在
            File targetDirectory = new File(targetDir);
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs();
            }
            String canonicalTarget = targetDirectory.getCanonicalPath();
            // 计算全部解压文件大小
            String path = zipPath;
            long totalSize = 0;
            long progressSize = 0;
            // A failure while summing sizes is only printed and leaves totalSize at 0.
            try (ZipFile zf = new ZipFile(path)) {
                Enumeration<?> e = zf.entries();
                ZipEntry ze2;
                while (e.hasMoreElements()) {
                    ze2 = (ZipEntry) e.nextElement();
                    totalSize += ze2.getSize();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            FileInputStream is = new FileInputStream(zipPath);// 输入流
            zis = new ZipInputStream(is);// 将输入流传进zip输入流中
            // 循环解压
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                // 得到zip文件名字
                String fileName = ze.getName();
                // 如果是文件夹
                if (ze.isDirectory()) {
                    // Drops the trailing separator, so an entry "img/" creates the directory
                    // "img".
                    fileName = fileName.substring(0, fileName.length() - 1);
                    File file = new File(targetDir + File.separator + fileName);
                    ensureInside(canonicalTarget, file);
                    file.mkdirs();
                }
                // 如果是文件
                else {
                    // 在目标文件中创建文件

                    File file = new File(targetDir + File.separator + fileName);
                    ensureInside(canonicalTarget, file);
                    // Parent directories are created because a file entry can arrive without its
                    // directory entry before it.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    fos = new FileOutputStream(file);

                    // 循环读写文件
                    int len;
                    byte[] buffer = new byte[1024];
                    while ((len = zis.read(buffer)) != -1) {
                        progressSize += len;
                        // For example, 512 bytes written out of a 2048-byte total gives 25; with
                        // totalSize 0 the integer division throws and extraction ends in
                        // onFailure.
                        int progress = (int) (progressSize * 100 / totalSize);
                        if (progress > this.progress) {
                            this.progress = progress;
                        }
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                }
            }
            UnzipListener unzipListener = (UnzipListener) this.listener;
            HotUpdateModule module = ((UpdateTask) unzipListener.task).module;
            module.progress = 100;
            module.handler.obtainMessage(3).sendToTarget();
            ((UpdateTask) unzipListener.task).onUnzipComplete();
            zis.close();
        } catch (Exception e) {
            Log.e("返回值","解压异常------》"+e.toString());
            ((UpdateTask) ((UnzipListener) listener).task).onFailure("压缩包解压失败");
        } finally {
            try {
                // Closes whatever was left open when an exception interrupted extraction.
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            try {
                if (zis != null) zis.close();
            } catch (IOException ignored) {
            }
        }

    }
}
