/*
 * Serves named method calls for an Android activity and answers each one through a MethodResult.
 * The kind picks one of six groups: sharing, control state and capture (0); view session (1); a
 * message notification (2); notification permission and settings (3); install referrer (4); and
 * installer and link opening for any other value. Each group switches on call.method and answers
 * notImplemented for unknown names. Notifications use fixed ids 3, 5, 7 and 8, which lets later
 * calls replace or cancel them. The startCapture and referrer calls store or pass on their result,
 * so they are answered later rather than in the switch.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.duder.CaptureService;
import app.duder.MainActivity;
import app.duder.RemoteControlService;
import app.duder.ShareWaitService;
import app.duder.ViewSessionService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Routes client commands; the kind selects which command set is handled. */
public final class WebCommandHandler implements MessageHandler {

    /**
     * This is the request code for the screen capture prompt, which the activity receives back
     * with the prompt's outcome.
     */
    private static final int SCREEN_CAPTURE_REQUEST = 1;
    /**
     * This installer package name is compared with activity.installer() in controlState and
     * referrer.
     */
    private static final String PLAY_STORE = "com.android.vending";
    /**
     * This title is used for session notifications and as the fallback title for the message
     * notification.
     */
    private static final String DEFAULT_TITLE = "DuDer";

    /**
     * The activity supplies context and system services, and its pendingResult and
     * notificationPermissionPending fields are written here.
     */
    public final MainActivity activity;
    public final int kind;

    public WebCommandHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * An IOException can only come from writing the shared image file in handleCallHandling.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) throws IOException {
        switch (kind) {
            case 0: handleCallHandling(call, result); break;
            case 1: handleCallStreaming(call, result); break;
            case 2: handleCallNotifications(call, result); break;
            case 3: handleCallPermissions(call, result); break;
            case 4: handleCallInstall(call, result); break;
            default: handleCallBridge(call, result); break;
        }
    }

    private void handleCallHandling(MethodCall call, MethodResult result) throws IOException {
        switch (call.method) {
            case "showFileOffer": {
                // Missing arguments fall back to an empty name and a count of zero rather than
                // failing.
                String fileName = nonNull((String) call.argument("name"), "");
                int fileCount = nonNull((Integer) call.argument("count"), 0);
                Notifications.ensureChannels(activity);
                Notification notification = PlatformCompat.requestBuilder(activity)
                        .setContentTitle(NotificationTexts.text(activity, "filesTitle"))
                        .setContentText(NotificationTexts.text(activity, "filesText", new Param[]{
                                new Param("name", fileName),
                                new Param("count", String.valueOf(fileCount))}))
                        .setSmallIcon(app.duder.R.mipmap.ic_launcher)
                        .setContentIntent(Notifications.launchIntent(activity))
                        .setAutoCancel(true)
                        .build();
                // Id 5 is used only by this offer, so posting a new offer replaces the previous
                // one.
                Notifications.manager(activity).notify(5, notification);
                result.success(null);
                return;
            }
            case "controlState": {
                String state;
                // A connected service reports "ready" whatever the settings say.
                if (RemoteControlService.connected) {
                    state = "ready";
                } else {
                    state = "off";
                    // The setting is a colon-separated list of flattened component names; if it is
                    // null, the state stays "off".
                    String enabledServices = Settings.Secure.getString(activity.getContentResolver(),
                            "enabled_accessibility_services");
                    if (enabledServices != null) {
                        ComponentName service = new ComponentName(activity, RemoteControlService.class);
                        List entries = StringSplitter.split(enabledServices, new char[]{':'});
                        Iterator iterator = entries.iterator();
                        while (iterator.hasNext()) {
                            if (Equality.areEqual(ComponentName.unflattenFromString((String) iterator.next()),
                                    service)) {
                                // Enabled in settings but not currently connected.
                                state = "stopped";
                                break;
                            }
                        }
                    }
                }
                // This is true only on Android 13 or later when the installer is not the Play
                // Store, for example a sideloaded install; older versions always give false.
                boolean mayBeRestricted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && !Equality.areEqual(activity.installer(), PLAY_STORE);
                result.success(MapFactory.of(new Param[]{
                        new Param("state", state),
                        new Param("mayBeRestricted", mayBeRestricted)}));
                return;
            }
            case "moveToBack":
                // Passing true moves the whole task back even when this activity is not the task
                // root.
                activity.moveTaskToBack(true);
                result.success(null);
                return;
            case "openAppInfo":
                activity.startActivity(appDetailsIntent(activity));
                result.success(null);
                return;
            case "stop":
                // Both the waiting and capture services are stopped, and the request notification
                // (id 3) posted by showRequest is removed.
                activity.stopService(new Intent(activity, ShareWaitService.class));
                activity.stopService(new Intent(activity, CaptureService.class));
                activity.getSystemService(NotificationManager.class).cancel(3);
                result.success(null);
                return;
            case "sendImage": {
                // A missing image is written as an empty file instead of failing.
                byte[] png = (byte[]) call.argument("png");
                if (png == null) {
                    png = new byte[0];
                }
                File dir = new File(activity.getCacheDir(), "qr");
                dir.mkdirs();
                // The file name is fixed, so each share overwrites the previous image.
                File file = new File(dir, "duder-qr.png");
                // The stream is closed even if the write fails; a write error propagates as the
                // IOException declared on onMethodCall.
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    stream.write(png);
                }
                // The content URI is built by hand from the roots of the provider with authority
                // "<package>.files".
                RootPathStrategy strategy = FileProvider.getPathStrategy(activity, activity.getPackageName() + ".files");
                String canonicalPath;
                try {
                    canonicalPath = file.getCanonicalPath();
                } catch (IOException e) {
                    Failures.failWithValue("Failed to resolve canonical path for ", file);
                    // Returning here ensures no URI is built from an unresolved path.
                    return;
                }
                // Longest configured root that contains the file.
                Map.Entry<String, File> bestRoot = null;
                for (Map.Entry<String, File> root : strategy.roots.entrySet()) {
                    String rootPath = root.getValue().getPath();
                    String trimmedFile = FileProvider.removeTrailingSlash(canonicalPath);
                    String trimmedRoot = FileProvider.removeTrailingSlash(rootPath);
                    // A match needs the exact path or a "/" boundary, so root /x/cache does not
                    // match /x/cache2/f. Among matches, the longer root path wins.
                    if ((trimmedFile.equals(trimmedRoot) || trimmedFile.startsWith(trimmedRoot.concat("/")))
                            && (bestRoot == null
                                    || rootPath.length() > bestRoot.getValue().getPath().length())) {
                        bestRoot = root;
                    }
                }
                if (bestRoot != null) {
                    String rootPath = bestRoot.getValue().getPath();
                    // This skips the root and its separator. Root /x/cache and file
                    // /x/cache/qr/duder-qr.png give qr/duder-qr.png; a root that ends in "/"
                    // already includes the separator.
                    String relativePath = rootPath.endsWith("/")
                            ? canonicalPath.substring(rootPath.length())
                            : canonicalPath.substring(rootPath.length() + 1);
                    // The root name is fully encoded, while the relative path keeps "/" unescaped.
                    // A root named "cache" therefore yields cache/qr/duder-qr.png.
                    String encodedPath = Uri.encode(bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
                    Uri uri = new Uri.Builder().scheme("content").authority(strategy.authority)
                            .encodedPath(encodedPath).build();
                    Intent share = new Intent("android.intent.action.SEND").setType("image/png")
                            .putExtra("android.intent.extra.STREAM", uri)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(share,
                            NotificationTexts.text(activity, "shareQrChooser")));
                    result.success(null);
                    return;
                }
                // This is reached only when no configured root contains the file.
                Failures.fail(MessageFormat.concat("Failed to find configured root that contains ", canonicalPath));
                return;
            }
            case "startCapture":
                // The result is not answered here. It is kept on the activity for when the capture
                // prompt's outcome arrives under request code 1.
                activity.pendingResult = result;
                activity.startActivityForResult(activity.getSystemService(MediaProjectionManager.class)
                        .createScreenCaptureIntent(), SCREEN_CAPTURE_REQUEST);
                return;
            case "startWaiting":
                // On Android 13 or later, this asks for notification permission first, but the
                // service starts without waiting for the answer.
                requestNotificationPermission(activity);
                PlatformCompat.startForegroundService(activity, new Intent(activity, ShareWaitService.class));
                result.success(null);
                return;
            case "clearRequest":
                // Only the request notification (id 3) is cancelled; the services keep running.
                activity.getSystemService(NotificationManager.class).cancel(3);
                result.success(null);
                return;
            case "sendLink": {
                // The whole arguments value is the link, so a non-string argument throws
                // ClassCastException.
                String link = (String) call.arguments;
                Intent share = new Intent("android.intent.action.SEND").setType("text/plain")
                        .putExtra("android.intent.extra.TEXT", link);
                activity.startActivity(Intent.createChooser(share, NotificationTexts.text(activity, "shareLinkChooser")));
                result.success(null);
                return;
            }
            case "showRequest": {
                // The whole arguments value is the requester's name shown in the notification
                // text.
                String requester = (String) call.arguments;
                Notifications.ensureChannels(activity);
                Notification notification = PlatformCompat.requestBuilder(activity)
                        .setContentTitle(NotificationTexts.text(activity, "requestTitle"))
                        .setContentText(NotificationTexts.text(activity, "requestText", new Param[]{
                                new Param("name", requester)}))
                        .setSmallIcon(app.duder.R.mipmap.ic_launcher)
                        .setContentIntent(Notifications.launchIntent(activity))
                        .setAutoCancel(true)
                        .build();
                // Id 3 is the notification that clearRequest and stop cancel, and a new request
                // replaces the old one.
                Notifications.manager(activity).notify(3, notification);
                result.success(null);
                return;
            }
            case "openControlSettings": {
                String component = new ComponentName(activity, RemoteControlService.class).flattenToString();
                // Highlights this service in the accessibility settings list.
                Bundle args = new Bundle();
                // The component key is sent both as a direct extra and inside the fragment
                // arguments bundle.
                args.putString(":settings:fragment_args_key", component);
                activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS")
                        .putExtra(":settings:fragment_args_key", component)
                        .putExtra(":settings:show_fragment_args", args));
                result.success(null);
                return;
            }
        }
        result.notImplemented();
    }

    private void handleCallStreaming(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "clearNotice":
                // This removes the session notification posted by notify (id 7).
                activity.getSystemService(NotificationManager.class).cancel(7);
                result.success(null);
                return;
            case "notify": {
                String text = (String) call.arguments;
                Notifications.ensureChannels(activity);
                Notification notification = PlatformCompat.sessionBuilder(activity)
                        .setContentTitle(DEFAULT_TITLE)
                        .setContentText(text)
                        .setSmallIcon(app.duder.R.mipmap.ic_launcher)
                        .setContentIntent(Notifications.launchIntent(activity))
                        .setAutoCancel(true)
                        .build();
                // Id 7 is reused, so each notify call replaces the previous text instead of
                // stacking notifications.
                Notifications.manager(activity).notify(7, notification);
                result.success(null);
                return;
            }
            // This call and "begin" only acknowledge and change no state.
            case "end":
                result.success(null);
                return;
            case "open":
                // This works like startWaiting, with the permission request first and then the
                // view session foreground service.
                requestNotificationPermission(activity);
                PlatformCompat.startForegroundService(activity, new Intent(activity, ViewSessionService.class));
                result.success(null);
                return;
            case "begin":
                result.success(null);
                return;
            case "close":
                // Stopping the view session service here undoes "open".
                activity.stopService(new Intent(activity, ViewSessionService.class));
                result.success(null);
                return;
        }
        result.notImplemented();
    }

    private void handleCallNotifications(MethodCall call, MethodResult result) {
        if (call.method.equals("show")) {
            // A missing title falls back to the app title, and missing text falls back to an empty
            // body.
            String title = nonNull((String) call.argument("title"), DEFAULT_TITLE);
            String body = nonNull((String) call.argument("text"), "");
            Notifications.ensureChannels(activity);
            Notification notification = PlatformCompat.messageBuilder(activity)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new Notification.BigTextStyle().bigText(body))
                    .setSmallIcon(app.duder.R.mipmap.ic_launcher)
                    .setContentIntent(Notifications.launchIntent(activity))
                    .setAutoCancel(true)
                    .build();
            // Id 8 is used only for these messages, so each new one replaces the last.
            Notifications.manager(activity).notify(8, notification);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    private void handleCallPermissions(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "notifications": {
                String status;
                // While the flag set by requestNotificationPermission is true, the answer is
                // "undecided" rather than the current enabled state.
                if (activity.notificationPermissionPending) {
                    status = "undecided";
                } else {
                    NotificationManager manager =
                            activity.getSystemService(NotificationManager.class);
                    status = manager.areNotificationsEnabled() ? "allowed" : "denied";
                }
                result.success(status);
                return;
            }
            case "openNotificationSettings": {
                Intent intent;
                // Android 8 and later have a per-app notification settings screen, while older
                // versions go straight to the app details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                } else {
                    intent = appDetailsIntent(activity);
                }
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(appDetailsIntent(activity));
                }
                result.success(null);
                return;
            }
            case "openAppSettings":
                activity.startActivity(appDetailsIntent(activity));
                result.success(null);
                return;
        }
        result.notImplemented();
    }

    private void handleCallInstall(MethodCall call, MethodResult result) {
        if (call.method.equals("referrer")) {
            // Only Play Store installs query the referrer; every other installer gets null at
            // once.
            if (!Equality.areEqual(activity.installer(), PLAY_STORE)) {
                result.success(null);
            } else {
                // The result is answered later through this callback once the referrer client
                // reports back.
                ResultCallback callback = new ResultCallback(4, activity, result);
                ReferrerClient client = new ReferrerClient(activity);
                // The same guard is handed to the listener and to the failure path below.
                CompletionGuard guard = new CompletionGuard();
                try {
                    client.startConnection(new ReferrerListener(client, guard, callback, 20));
                } catch (Exception e) {
                    // If connecting throws, the call completes at once with a null value through
                    // the same guard and callback.
                    ReferrerCompletion.complete(guard, callback, client, null);
                }
            }
        } else {
            result.notImplemented();
        }
    }

    private void handleCallBridge(MethodCall call, MethodResult result) {
        String method = call.method;
        if (method.equals("installer")) {
            result.success(activity.installer());
        } else if (method.equals("openPage")) {
            try {
                // A non-string argument throws ClassCastException, which is not caught; only
                // ActivityNotFoundException is turned into false.
                Uri uri = Uri.parse((String) call.arguments);
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                result.success(Boolean.TRUE);
            } catch (ActivityNotFoundException e) {
                // False tells the caller that no installed app could open the link.
                result.success(Boolean.FALSE);
            }
        } else {
            result.notImplemented();
        }
    }

    /** Asks for the notification permission on Android 13+ when it is not granted yet. */
    private static void requestNotificationPermission(MainActivity activity) {
        // A result other than granted triggers the request under code 2; the pending flag is
        // set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // This is the flag the "notifications" status call reads to answer "undecided".
            activity.notificationPermissionPending = true;
            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 2);
        }
    }

    /**
     * This builds the intent for this app's system details page, used by openAppInfo and
     * openAppSettings and as the notification settings fallback.
     */
    private static Intent appDetailsIntent(MainActivity activity) {
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.fromParts("package", activity.getPackageName(), null));
    }

    /**
     * This fills in defaults for optional call arguments; a null value takes the fallback, and any
     * other value is returned as is.
     */
    private static <T> T nonNull(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
