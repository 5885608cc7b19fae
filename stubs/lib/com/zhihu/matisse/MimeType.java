// Stand-in for Matisse (com.zhihu.matisse.MimeType): only the members this app calls, plus the
// image types ofImage() stands for (filters name them in constraintTypes()).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    final String mimeTypeName;
    final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** The type with this MIME name, else the type whose extension ends the file name, else null. */
    static MimeType find(String mimeTypeName, String fileName) {
        for (MimeType type : values()) {
            if (type.mimeTypeName.equals(mimeTypeName)) {
                return type;
            }
        }
        if (fileName != null) {
            String name = fileName.toLowerCase(Locale.ROOT);
            for (MimeType type : values()) {
                for (String extension : type.extensions) {
                    if (name.endsWith("." + extension)) {
                        return type;
                    }
                }
            }
        }
        return null;
    }
}
