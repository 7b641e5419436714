// Plain stand-in for the Umeng analytics SDK; keeps the context it was prepared with.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static Context preInitContext;

    /**
     * Only stores the context; the real SDK pre-initializes itself here.
     */
    public static void preInit(Context context, String appKey, String channel) {
        preInitContext = context;
    }
}
