package app.duder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import engine.Engine;
import unnamed.CallbackRouter;
import unnamed.DownloadsHandler;
import unnamed.InitialState;
import unnamed.MethodResult;
import unnamed.PlatformCompat;
import unnamed.SecretDataPersistence;
import unnamed.WebCommandHandler;

/**
 * The app's start. It registers the channel handlers on the engine and answers the results that
 * they leave waiting on the system: screen capture, file pick, permissions, the browser's return.
 */
public final class MainActivity extends Activity {
    private static final String[] COMMAND_SETS = {"handling", "session", "messages", "permissions", "install", "bridge"};

    public final Engine engine = new Engine();
    /** The startCapture result, answered when the capture prompt returns. */
    public MethodResult pendingResult;
    public boolean notificationPermissionPending;
    private SecretDataPersistence account;
    private DownloadsHandler downloads;
    private final InitialState initial = new InitialState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int kind = 0; kind < COMMAND_SETS.length; kind++) {
            engine.register("app.duder/" + COMMAND_SETS[kind], new WebCommandHandler(this, kind));
        }
        account = new SecretDataPersistence(this);
        downloads = new DownloadsHandler(this);
        initial.pending = getIntent().getDataString();
        engine.register("app.duder/account", new CallbackRouter(1, account));
        engine.register("app.duder/downloads", new CallbackRouter(4, downloads));
        engine.register("app.duder/initial", new CallbackRouter(10, initial));
        engine.register("app.duder/texts", new CallbackRouter(0, this));
    }

    /** The package that installed the app, or null when unknown. */
    public String installer() {
        PackageManager packages = getPackageManager();
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? packages.getInstallSourceInfo(getPackageName()).getInstallingPackageName()
                    : packages.getInstallerPackageName(getPackageName());
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The browser sends the user back with a link: it answers the waiting openBrowser. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String link = intent.getDataString();
        if (link != null && account.pendingResult != null) {
            MethodResult result = account.pendingResult;
            account.pendingResult = null;
            result.success(link);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && pendingResult != null) {
            boolean allowed = resultCode == RESULT_OK && data != null;
            if (allowed) {
                PlatformCompat.startForegroundService(this, new Intent(this, CaptureService.class)
                        .putExtra(CaptureService.EXTRA_RESULT_CODE, resultCode)
                        .putExtra(CaptureService.EXTRA_DATA, data));
            }
            MethodResult result = pendingResult;
            pendingResult = null;
            result.success(allowed);
        } else if (requestCode == 10 && downloads.pendingPickResult != null) {
            List<String> uris = null;
            if (resultCode == RESULT_OK && data != null) {
                uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri().toString());
                }
                if (clip == null && data.getData() != null) {
                    uris.add(data.getDataString());
                }
                if (downloads.maxFiles > 0 && uris.size() > downloads.maxFiles) {
                    uris = new ArrayList<>(uris.subList(0, downloads.maxFiles));
                }
            }
            MethodResult result = downloads.pendingPickResult;
            downloads.pendingPickResult = null;
            result.success(uris);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            notificationPermissionPending = false;
        } else if (requestCode == 11 && downloads.pendingPermissionResult != null) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            MethodResult result = downloads.pendingPermissionResult;
            downloads.pendingPermissionResult = null;
            result.success(granted ? DownloadsHandler.legacyDownloads() : null);
        }
    }
}
