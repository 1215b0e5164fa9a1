/*
 * Checks whether the device looks rooted, either by asking the shell where su is or by testing a
 * fixed list of common su paths. checkRootExist is the only public entry. It short-circuits, so
 * the path test runs only when the shell lookup finds nothing. Each shell check starts its own
 * process and destroys it in finally, and any failure counts as not rooted.
 */
package com.daldetec.baselibrary.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class AndroidRootUtils {
    /**
     * 是否root了？
     */
    public static boolean checkRootExist(){
       // Short-circuit OR: checkRootFile runs only when checkSuFile returns false.
       return checkSuFile() || checkRootFile();
    }

    /**
     * 通过检查Android系统文件目录下su文件
     * @return 返回true则安装root管理程序
     */
    private static boolean checkSuFile(){
        Process process = null;
        try {
            // which prints the path when su is found and prints nothing otherwise, so reading a
            // single line is enough.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});//这个命令会返回su所在的目录
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any first output line, even an empty one, counts as found. Null means the stream
            // ended with no output.
            return in.readLine() != null;
        } catch (Throwable t) {
            // Throwable also covers a device with no which binary, where exec throws. That case
            // reads as not rooted.
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }

    /**
     * 检查root文件
     * @return 返回true则存在
     */
    private static boolean checkRootFile(){
        String[] paths = {
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
        };
        // Returns at the first path that exists. The list order only affects how many checks run.
        for (String path : paths){
            // 通过判断如果文件存在则是root了？
            if (new File(path).exists()) {
               return true;
            }
        }
        return false;
    }

    /**
     * 检查文件是否可执行。
     *
     * @param paramString 文件路径
     * @return 返回true则可执行
     */
    private static boolean isCanExecute(String paramString) {
        Process localProcess = null;
        try {
            localProcess = Runtime.getRuntime().exec("ls -l " + paramString);
            BufferedReader localBufferedReader = new BufferedReader(
                    new InputStreamReader(localProcess.getInputStream()));
            String str = localBufferedReader.readLine();
            if (str != null) {
                int m = str.length();
                // ls -l output starts with a type character and then the owner rwx triplet, so
                // index 3 is the owner execute bit. For example "-rwsr-xr-x" gives 's' (setuid
                // plus execute) and "-rwxr-xr-x" gives 'x'. Output shorter than 4 characters
                // counts as not executable.
                if (4 <= m) {
                    // 读取第四个字符，判断su是否有x权限。
                    char c = str.charAt(3);
                    // su 具有可执行权限，表示设备已root。
                    if ((c == 's') || (c == 'x')) {
                        Runtime.getRuntime().exec("su "); // su 为有执行权限
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }

        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            return false;
        } finally {
            if (localProcess != null) {
                localProcess.destroy();
            }
        }
    }

    /**
     * 通过执行su命令并检查其退出码，判断是否是root。
     * @return 返回true则存在
     */
    private static boolean checkRootExecutable(){
        DataOutputStream os = null;
        Process proc = null;

        try {
            // Writing exit makes the su shell end at once, so waitFor returns su's own exit code.
            // 0 means su granted a shell; any other code or any exception reads as not rooted.
            proc = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(proc.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int exitVal = proc.waitFor();
            if (exitVal != 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                proc.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
