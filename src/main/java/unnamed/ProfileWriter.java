package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * Writes the baseline profile that the app ships (asset dexopt/baseline.prof) to the place where the
 * runtime reads the app's profile.
 */
public abstract class ProfileWriter {
    public static final int RESULT_WRITTEN = 1;
    public static final int RESULT_ALREADY_CURRENT = 2;
    public static final int RESULT_FAILED = 3;

    /** Hears the outcome of a write, and the exception of a failed one. */
    public interface Diagnostics {
        void onResult(int code, Object data);
    }

    public static final Diagnostics NO_DIAGNOSTICS = (code, data) -> {
    };

    /** Where the runtime reads the app's current profile. */
    public static File profileFile(Context context) {
        return new File(Environment.getDataDirectory(),
                "misc/profiles/cur/0/" + context.getPackageName() + "/primary.prof");
    }

    /** Writes the profile unless it is already there and current, or when forced; diagnostics hear the outcome on executor. */
    public static void writeProfile(Context context, Executor executor, Diagnostics diagnostics, boolean force) {
        int code;
        Object data = null;
        try (InputStream asset = context.getAssets().open("dexopt/baseline.prof")) {
            byte[] shipped = asset.readAllBytes();
            File target = profileFile(context);
            if (!force && target.exists() && Arrays.equals(Files.readAllBytes(target.toPath()), shipped)) {
                code = RESULT_ALREADY_CURRENT;
            } else {
                target.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(shipped);
                }
                code = RESULT_WRITTEN;
            }
        } catch (IOException e) {
            code = RESULT_FAILED;
            data = e;
        }
        int result = code;
        Object detail = data;
        executor.execute(() -> diagnostics.onResult(result, detail));
    }
}
