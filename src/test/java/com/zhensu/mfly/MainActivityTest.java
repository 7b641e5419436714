/*
 * Runs MainActivity under Robolectric and drives its channel through engine.invokeMethod, reading
 * the answer the ChannelResult stub records. The tests cover the build number, URL opening with
 * trimming, refused download URLs, and Umeng preparation gated on consent. They also cover the
 * delayed download-then-install flow, using the main looper's fake clock in place of real waiting.
 */
package com.zhensu.mfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.umeng_common_sdk.UmengCommonSdkPlugin;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import reply.ChannelResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A field initializer gives each test a fresh activity that has already run onCreate, so its
     * channel handler is registered.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private ChannelResult call(String method, Map<String, Object> arguments) {
        return activity.engine.invokeMethod(MainActivity.CHANNEL, method, arguments);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void answersBuildNumberAndRefusesUnknownMethods() {
        assertEquals("172", call("getAppBuildNumber", null).result);
        assertTrue(call("unknown", null).notImplemented);
    }

    @Test
    public void opensTrimmedUrlAndRefusesBlankOne() {
        // The surrounding spaces are trimmed before opening; a URL that is blank after trimming
        // answers false and starts nothing.
        assertEquals(Boolean.TRUE, call("openExternalUrl", Map.of("url", " https://example.org/a ")).result);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/a", intent.getDataString());
        assertEquals(Boolean.FALSE, call("openExternalUrl", Map.of("url", " ")).result);
        assertNull(nextStarted());
    }

    @Test
    public void downloadsUpdateAndOpensInstallerWhenDone() {
        assertEquals(Boolean.TRUE, call("downloadUpdatePackage", Map.of("url", "https://example.org/u.apk")).result);
        ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
        // Exactly one enqueue is expected per call.
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals(Uri.parse("https://example.org/u.apk"), request.getUri());
        // Three seconds cover the first check at one second and the repeats at two and three; the
        // shadow request has no final status yet, so each check posts again and nothing starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // After success is set, the next repeat, at most a second later, opens the installer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    }

    @Test
    public void refusesBlankOrUnsupportedDownloadUrl() {
        // An empty URL is refused with a false success, while an unsupported scheme is refused
        // with an error code, so there are two different refusal paths.
        assertEquals(Boolean.FALSE, call("downloadUpdatePackage", Map.of("url", "")).result);
        assertEquals("download_update_failed", call("downloadUpdatePackage", Map.of("url", "ftp://example.org/u.apk")).errorCode);
    }

    @Test
    public void preparesUmengOnceAfterConsent() {
        // Before consent, the call errors and adds no plugin.
        assertEquals("privacy_not_agreed", call("prepareUmengAnalyticsInitialization", null).errorCode);
        assertTrue(activity.engine.plugins.isEmpty());
        // Writes the consent flag under the Flutter shared_preferences file name and its
        // "flutter." key prefix; commit() stores it synchronously, so the next call sees it.
        activity.getSharedPreferences("FlutterSharedPreferences", 0).edit().putBoolean("flutter.privacy_consent_agreed", true).commit();
        for (int i = 0; i < 2; i++) {
            ChannelResult result = call("prepareUmengAnalyticsInitialization", null);
            assertNull(result.errorCode);
            assertNull(result.result);
        }
        // Both calls succeed with null, yet only one plugin is added, so repeating the call is
        // harmless.
        assertEquals(1, activity.engine.plugins.size());
        assertEquals(UmengCommonSdkPlugin.class, activity.engine.plugins.get(0).getClass());
        // The UMConfigure stub records the context given to preInit, which must be this activity.
        assertSame(activity, UMConfigure.preInitContext);
    }
}
