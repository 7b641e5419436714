/*
 * Answers method calls that arrive over a channel, matching the method name and replying through
 * the CallResult once per call. It returns a fixed build number, passes update downloads to the
 * activity, opens URLs with a VIEW intent, and, after checking a stored consent flag, registers a
 * plugin with the engine host and runs a setup step. A null or unmatched name ends in
 * notImplemented.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import channel.CallHandler;
import channel.CallRequest;
import channel.CallResult;

import com.umeng.umeng_common_sdk.UmengCommonSdkPlugin;
import com.zhensu.mfly.MainActivity;

import engine.EngineHost;

import kotlin.text.StringsKt;

public final class AppMethodHandler implements CallHandler {
    /**
     * The activity opens URLs, reads preferences, runs downloads and holds the flag that records
     * plugin registration.
     */
    public final MainActivity activity;
    /**
     * The host that the consent branch registers the plugin with.
     */
    public final EngineHost messenger;

    public AppMethodHandler(MainActivity activity, EngineHost messenger) {
        this.activity = activity;
        this.messenger = messenger;
    }

    @Override
    public void onMethodCall(CallRequest call, CallResult result) {
        String str = call.method;
        if (str != null) {
            // Picks a branch by string hash and then confirms with equals, so a different name
            // that shares a hash reaches break and then notImplemented instead of a wrong branch.
            switch (str.hashCode()) {
                case 468750188:
                    if (str.equals("getAppBuildNumber")) {
                        // Replies with a constant string, not a number.
                        result.success("172");
                        return;
                    }
                    break;
                case 785863573:
                    if (str.equals("downloadUpdatePackage")) {
                        String url = (String) call.argument("url");
                        if (url != null) {
                            url = StringsKt.trim(url).toString();
                        } else
                            url = null;
                        if (url == null)
                            url = "";
                        if (url.length() == 0) {
                            result.success(Boolean.FALSE);
                            return;
                        }
                        try {
                            // Replies with whatever the activity's download returns; any exception
                            // becomes an error coded download_update_failed that carries the
                            // exception's message.
                            result.success(activity.downloadUpdatePackage(url));
                        } catch (Exception e) {
                            result.error("download_update_failed", e.getMessage(), null);
                        }
                        return;
                    }
                    break;
                case 1306583290:
                    if (str.equals("openExternalUrl")) {
                        String url = (String) call.argument("url");
                        if (url != null) {
                            url = StringsKt.trim(url).toString();
                        } else
                            url = null;
                        if (url == null)
                            url = "";
                        if (url.length() == 0) {
                            result.success(Boolean.FALSE);
                            return;
                        }
                        try {
                            // Uri.parse does not validate the string, so a bad or unhandled url
                            // shows up as an exception from startActivity, which the catch turns
                            // into false.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            activity.startActivity(intent);
                            result.success(Boolean.TRUE);
                        } catch (Exception e) {
                            result.success(Boolean.FALSE);
                        }
                        return;
                    }
                    break;
                case -1733503929:
                    if (str.equals("prepareUmengAnalyticsInitialization")) {
                        // A missing key counts as not agreed, so the error is sent until the flag
                        // has been stored as true.
                        boolean agreed = activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getBoolean("flutter.privacy_consent_agreed", false);
                        if (!agreed) {
                            result.error("privacy_not_agreed", "Privacy consent is required before initializing Umeng.", null);
                            return;
                        }
                        // Register the Umeng plugin only once per activity.
                        if (!activity.umengPluginRegistered) {
                            MainActivity.registerPlugin(messenger, new UmengCommonSdkPlugin());
                            activity.umengPluginRegistered = true;
                        }
                        // Runs on every call that passes the consent check, even when the plugin
                        // was registered by an earlier call.
                        UmengSetup.prepare(activity);
                        result.success(null);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }

        // Reached for a null method name, any unmatched name, or a hash match whose equals check
        // failed.
        result.notImplemented();
    }
}
