package app.location;

import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUrl {
    /**
     * 获取 Data URL Scheme 中的 Base64 编码数据
     * @param dataUrl Data URL Scheme 字符串
     * @return Base64 编码数据
     */
    public static String getBase64Data(String dataUrl) {
        // 使用正则表达式匹配 Data URL Scheme 中的 Base64 编码数据
        Pattern pattern = Pattern.compile("data:[^;]+;base64,(.+)");
        // find() allows text before "data:"; group 1 is everything after ";base64," up to the
        // first line break. An empty payload does not match and throws.
        Matcher matcher = pattern.matcher(dataUrl);

        if (matcher.find()) {
            // 获取匹配到的 Base64 编码数据
           return matcher.group(1);
        } else {
            throw new IllegalArgumentException("Invalid Data URL Scheme");
        }
    }

    /**
     * 解析Data URL
     *
     * @param dataUrl Data URL
     * @return 解析后的文件扩展名（如果无法解析则返回空字符串）
     */
    public static String decodeDataUrl(String dataUrl) {
        if (dataUrl.startsWith("data:") && dataUrl.contains(";base64,")) {
            // Skips the five characters of "data:", so "data:image/png;base64,AAAA" gives
            // "image/png". Extra parameters before ";base64," stay in the type, and no extension
            // will match it.
            String mimeType = dataUrl.substring(5, dataUrl.indexOf(";base64,"));
            String extension = extensionForMimeType(mimeType);
            if (extension != null) {
                return extension;
            }
        }

        return "";
    }

    /**
     * 判断是否为Data URL
     *
     * @param url 文件路径或Data URL
     * @return 是否为Data URL
     */
    public static boolean isDataUrl(String url) {
        return url.startsWith("data:");
    }

    // Pre-compiled regex pattern for base64 validation
    private static final Pattern BASE64_PATTERN =
            Pattern.compile("^[a-zA-Z0-9+/]*={0,2}$");

    /**
     * Check if the given string is a valid Base64 encoded string
     * @param base64 the string to validate
     * @return true if the string is valid Base64, false otherwise
     */
    public static boolean isValidBase64(String base64) {
        // Check if the string is null or empty
        if (base64 == null || base64.isEmpty()) {
            return false;
        }

        // Check if the string length is a multiple of 4
        if (base64.length() % 4 != 0) {
            return false;
        }

        // Check if the string contains only valid base64 characters
        if (!BASE64_PATTERN.matcher(base64).matches()) {
            return false;
        }

        // Try to decode the string, it will throw an exception if invalid
        try {
            Base64.decode(base64, Base64.DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 获取指定MIME类型对应的文件扩展名
     *
     * @param mimeType MIME类型
     * @return 文件扩展名，如果无法确定则返回null
     */
    public static String extensionForMimeType(String mimeType) {
        // The match is exact and case-sensitive, so "IMAGE/PNG" returns null.
        switch (mimeType) {
            case "image/png":
                return ".png";
            case "image/jpeg":
                return ".jpg";
            case "image/gif":
                return ".gif";
            case "image/svg+xml":
                return ".svg";
            case "application/pdf":
                return ".pdf";
            case "text/plain":
                return ".txt";
            default:
                return null;
        }
    }
}
