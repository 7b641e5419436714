// Plain stand-in for the Umeng Flutter plugin.
package com.umeng.umeng_common_sdk;

public class UmengCommonSdkPlugin {
}
