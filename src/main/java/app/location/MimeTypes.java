/*
 * Picks a MIME type for a saved file, preferring the extension of its name, then the server's
 * Content-Type, and finally application/octet-stream.
 */
package app.location;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeTypes {
    /**
     * 规范化MIME类型
     *
     * @param mimeType 原始MIME类型
     * @return 规范化后的MIME类型，无意义的通用下载类型返回null
     */
    private static String normalizeMimeType(String mimeType) {
        // Lowercases with Locale.ROOT and trims, so "Binary/Octet-Stream " maps to null;
        // parameters such as ; charset=utf-8 are kept.
        String normalized = mimeType.toLowerCase(Locale.ROOT).trim();

        switch (normalized) {
            case "application/unknown":
            case "application/x-download":
            case "application/force-download":
            case "binary/octet-stream":
                return null;
            default:
                return normalized;
        }
    }

    /**
     * The extension lookup wins whenever it yields a type, so a name ending .pdf gives
     * application/pdf whatever the header says; a blank or generic header leads to the
     * octet-stream default.
     */
    public static String resolveMimeType(String fileName, String contentTypeHeader) {
        String mimeType = null;

        if (fileName != null && !fileName.isEmpty()) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);

            if (extension != null && !extension.isEmpty()) {
                mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
            }
        }

        if ((mimeType == null || mimeType.isEmpty()) && contentTypeHeader != null && !contentTypeHeader.isEmpty()) {
            mimeType = normalizeMimeType(contentTypeHeader);
        }

        if (mimeType == null || mimeType.isEmpty()) {
            return "application/octet-stream";
        }

        return mimeType;
    }

}
