/*
 * Drives the "handling", "permissions", "bridge" and "install" channels through AppHarness's call
 * and started helpers, with Robolectric shadows standing for system state. The areas covered are
 * accessibility-service state, settings screens, notification permission, installer name, page
 * opening and the install referrer. Each test changes a shadowed setting or install source, then
 * checks the channel's answer or the intent the app started.
 */
package app.duder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import com.android.vending.ReferrerServiceStandIn;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import unnamed.ReferrerClient;

public class RemoteControlTest extends AppHarness {
    /**
     * Sets both the initiating and installing package of app.duder to the same name; the
     * mayBeRestricted and referrer answers change when that name is com.android.vending.
     */
    private void installedBy(String installer) {
        shadowOf(app.getPackageManager()).setInstallSourceInfo("app.duder", installer, installer);
    }

    @Test
    public void controlStateFollowsSettingsAndConnection() throws Exception {
        // With no installer recorded and the service not enabled, the state is "off" and
        // mayBeRestricted is true.
        assertEquals(Map.of("state", "off", "mayBeRestricted", true), call("handling", "controlState", null));
        // The service's flattened component comes after another entry in the colon-separated list,
        // so the state check has to find it inside the list, not only match it as a whole.
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                "org.example/.Other:" + new ComponentName(app, RemoteControlService.class).flattenToString());
        // Enabled but not yet connected reads as "stopped".
        assertEquals("stopped", ((Map) call("handling", "controlState", null)).get("state"));
        // A connected service moves the state to "ready", and a store install turns
        // mayBeRestricted false.
        Robolectric.buildService(RemoteControlService.class).create().get().onServiceConnected();
        installedBy("com.android.vending");
        assertEquals(Map.of("state", "ready", "mayBeRestricted", false), call("handling", "controlState", null));
    }

    @Test
    public void settingsScreensOpenForThisApp() throws Exception {
        call("handling", "openControlSettings", null);
        Intent intent = started();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", intent.getAction());
        // The fragment-args extra carries this app's flattened service component, so the
        // accessibility screen is opened for this service.
        assertEquals("app.duder/app.duder.RemoteControlService", intent.getStringExtra(":settings:fragment_args_key"));
        call("handling", "openAppInfo", null);
        call("permissions", "openAppSettings", null);
        // openAppInfo and openAppSettings both open the details screen for package:app.duder;
        // started intents are read back in call order.
        for (int i = 0; i < 2; i++) {
            intent = started();
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
            assertEquals("package:app.duder", intent.getDataString());
        }
        call("permissions", "openNotificationSettings", null);
        // With no activity checking, the app-notification screen starts and names this package.
        assertEquals("app.duder", started().getStringExtra("android.provider.extra.APP_PACKAGE"));
        // With activity checking on, only the details intent kept in intent resolves, so
        // openNotificationSettings must fall back to the app details screen.
        shadowOf(app).checkActivities(true);
        ResolveInfo details = new ResolveInfo();
        details.activityInfo = new ActivityInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, details);
        call("permissions", "openNotificationSettings", null);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started().getAction());
    }

    @Test
    public void notificationPermissionState() throws Exception {
        // Notifications count as "allowed" by default and "denied" once disabled. After
        // startWaiting the state reads "undecided" until the permission result for request code 2
        // arrives. A grant result of -1 then makes it "denied".
        assertEquals("allowed", call("permissions", "notifications", null));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("denied", call("permissions", "notifications", null));
        call("handling", "startWaiting", null);
        assertEquals("undecided", call("permissions", "notifications", null));
        activity.onRequestPermissionsResult(2, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{-1});
        assertEquals("denied", call("permissions", "notifications", null));
    }

    @Test
    public void installerAndPages() throws Exception {
        // No installer gives null. openPage returns true after starting a view of the URL, and
        // returns false once activity checking leaves nothing to handle it.
        assertNull(call("bridge", "installer", null));
        installedBy("org.example.store");
        assertEquals("org.example.store", call("bridge", "installer", null));
        assertEquals(true, call("bridge", "openPage", "https://example.org"));
        assertEquals("https://example.org", started().getDataString());
        shadowOf(app).checkActivities(true);
        assertEquals(false, call("bridge", "openPage", "https://example.org"));
    }

    @Test
    public void referrerComesOnlyFromTheStore() throws Exception {
        installedBy("org.example.store");
        // A non-store installer gets null without the referrer service being used.
        assertNull(call("install", "referrer", null));
        installedBy("com.android.vending");
        Intent bind = new Intent(ReferrerClient.ACTION).setComponent(ReferrerClient.SERVICE);
        // The bind intent is built from ReferrerClient's own action and component, so the shadow
        // hands back ReferrerServiceStandIn carrying "utm_source=duder".
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ReferrerClient.SERVICE,
                new ReferrerServiceStandIn("utm_source=duder"));
        assertEquals("utm_source=duder", call("install", "referrer", null));
        // When the store service cannot be bound, the answer falls back to null.
        shadowOf(app).declareComponentUnbindable(ReferrerClient.SERVICE);
        assertNull(call("install", "referrer", null));
    }
}
