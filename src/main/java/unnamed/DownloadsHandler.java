package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

/** The state of the downloads channel: its activity and the results that wait on the system. */
public final class DownloadsHandler {
    public final Activity activity;
    public MethodResult pendingPermissionResult;
    public MethodResult pendingPickResult;
    public int maxFiles;

    public DownloadsHandler(Activity activity) {
        this.activity = activity;
    }

    /** Drops the MediaStore rows of the entries (content URIs). */
    public void setEntries(List entries) {
        for (Object entry : entries) {
            activity.getContentResolver().delete(Uri.parse((String) entry), null, null);
        }
    }

    /** Below API 29: the folder in the public downloads that files are written to directly. */
    public static String legacyDownloads() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DuDer");
        folder.mkdirs();
        return folder.getPath();
    }
}
