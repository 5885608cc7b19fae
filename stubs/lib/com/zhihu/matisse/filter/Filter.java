// Stand-in for Matisse (com.zhihu.matisse.filter.Filter): only the members this app calls (K) and
// the two a filter implements.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/**
 * A rule on picked files, added with SelectionCreator.addFilter. Matisse.obtainPathResult asks it
 * about each picked file whose type is among constraintTypes(); a file it refuses is left out of
 * the result and its message is shown to the user.
 */
public abstract class Filter {

    /** 1024, for sizes in bytes: 5 * K * K is 5 MiB. */
    public static final int K = 1024;

    /** The types this filter looks at; files of other types pass without being asked. */
    public abstract Set<MimeType> constraintTypes();

    /**
     * Null when the picked file (readable through context.getContentResolver(), for content: and
     * file: Uris alike) may be taken, else the message telling the user why it may not.
     */
    @Nullable
    public abstract String filter(Context context, Uri uri);
}
