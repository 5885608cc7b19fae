// Stand-in for Matisse (com.zhihu.matisse.Matisse): only the members this app calls. The picker is
// Android's own (ACTION_GET_CONTENT for images); the picked files are read from its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Matisse {

    /** The last request's settings, read back by obtainPathResult (set by SelectionCreator.forResult). */
    static Context context;
    static int maxSelectable = 1;
    static List<Filter> filters = Collections.emptyList();

    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** The result comes to this activity's onActivityResult. */
    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    /** The result comes to this fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * Local file paths of the files picked in the result intent (data.getData() or its ClipData),
     * at most maxSelectable, without those a filter refuses. A file: Uri gives its path; a content:
     * Uri is copied into the cache folder "picked" and gives the copy's path.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri == null || paths.size() >= maxSelectable) {
                continue;
            }
            String type = null;
            if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try {
                    type = context.getContentResolver().getType(uri);
                } catch (RuntimeException e) {
                    // As on a device, a provider that cannot tell the type leaves it unknown.
                }
            }
            MimeType mimeType = MimeType.find(type, uri.getLastPathSegment());
            String refused = null;
            for (Filter filter : filters) {
                if (refused == null && mimeType != null && filter.constraintTypes().contains(mimeType)) {
                    refused = filter.filter(context, uri);
                }
            }
            if (refused != null) {
                Toast.makeText(context, refused, Toast.LENGTH_SHORT).show();
                continue;
            }
            String path = toPath(uri, mimeType);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri, MimeType mimeType) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        File folder = new File(context.getCacheDir(), "picked");
        folder.mkdirs();
        String extension = mimeType == null ? "" : "." + mimeType.extensions[0];
        File file = new File(folder, String.format(Locale.ROOT, "picked-%d%s", System.nanoTime(), extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w("Matisse", "cannot read " + uri, e);
            file.delete();
            return null;
        }
    }
}
