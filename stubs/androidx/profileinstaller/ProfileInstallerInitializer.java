package androidx.profileinstaller;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import unnamed.AppInitTask;

/**
 * Stand-in for the AndroidX profile installer's start-up: declared in the manifest as a provider,
 * it is created as the app starts and starts the profile write, new AppInitTask(this, context).
 */
public final class ProfileInstallerInitializer extends ContentProvider {
    @Override
    public boolean onCreate() {
        new AppInitTask(this, getContext()).run();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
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
