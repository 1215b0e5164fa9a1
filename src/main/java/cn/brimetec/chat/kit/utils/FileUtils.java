package cn.brimetec.chat.kit.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import cn.brimetec.chat.kit.R;

/** File helpers of the chat kit: the icon of a file's type, and whether a local copy exists. */
public class FileUtils {

    /** The icon for the file's extension: pdf, Word, Excel, image, else a plain file. */
    public static int getFileTypeImageResId(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        switch (extension) {
            case "pdf":
                return R.drawable.file_type_pdf;
            case "doc":
            case "docx":
                return R.drawable.file_type_word;
            case "xls":
            case "xlsx":
                return R.drawable.file_type_excel;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
                return R.drawable.file_type_image;
            default:
                return R.drawable.file_type_other;
        }
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
