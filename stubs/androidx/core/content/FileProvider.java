/*
 * Maps content URIs to files under configured roots and opens them for reading.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import unnamed.RootPathStrategy;

/**
 * Stand-in for the AndroidX file provider: it shares the files under the roots named in its
 * "android.support.FILE_PROVIDER_PATHS" meta-data (cache-path and files-path) as content URIs of
 * the form content://authority/root-name/relative-path, and opens them for reading.
 */
public class FileProvider extends ContentProvider {
    /** The roots configured for the provider of the authority. */
    public static RootPathStrategy getPathStrategy(Context context, String authority) {
        Map<String, File> roots = new HashMap<>();
        ProviderInfo info = context.getPackageManager()
                .resolveContentProvider(authority, PackageManager.GET_META_DATA);
        // Missing meta-data gives no roots here, while AndroidX throws IllegalArgumentException.
        XmlResourceParser paths = info == null ? null
                : info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
        try {
            while (paths != null && paths.next() != XmlResourceParser.END_DOCUMENT) {
                if (paths.getEventType() != XmlResourceParser.START_TAG) {
                    continue;
                }
                // Only cache-path and files-path are mapped; AndroidX also maps other tags such as
                // external-path, which are skipped here.
                File base = "cache-path".equals(paths.getName()) ? context.getCacheDir()
                        : "files-path".equals(paths.getName()) ? context.getFilesDir() : null;
                String path = paths.getAttributeValue(null, "path");
                if (base != null) {
                    roots.put(paths.getAttributeValue(null, "name"),
                            new File(base, path == null ? "" : path).getCanonicalFile());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS", e);
        }
        return new RootPathStrategy(authority, roots);
    }

    /** The path without a trailing "/". */
    public static String removeTrailingSlash(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** The file of a content URI: the root named by its first segment, then the rest of the path. */
    private File fileFor(Uri uri) throws FileNotFoundException {
        String path = uri.getEncodedPath().substring(1);
        int slash = path.indexOf('/');
        File root = slash < 0 ? null
                : getPathStrategy(getContext(), uri.getAuthority()).roots.get(Uri.decode(path.substring(0, slash)));
        if (root == null) {
            throw new FileNotFoundException("No configured root for " + uri);
        }
        return new File(root, Uri.decode(path.substring(slash + 1)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read-only, whereas AndroidX opens it in
        // the mode asked for.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
