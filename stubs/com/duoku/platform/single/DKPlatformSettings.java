package com.duoku.platform.single;

/**
 * Stand-in for Baidu DK billing's settings: the SDK modes.
 */
public class DKPlatformSettings {
    public enum SdkMode { SDK_PAY }
}
