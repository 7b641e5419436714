package app.bridge;

import com.umeng.commonsdk.UMConfigure;
import com.zhensu.mfly.MainActivity;

/**
 * Package-private, so only code in app.bridge can run this preparation.
 */
final class UmengSetup {
    static void prepare(MainActivity activity) {
        // Key and channel come later, with the Dart side's own init through the plugin.
        UMConfigure.preInit(activity, null, null);
    }
}
