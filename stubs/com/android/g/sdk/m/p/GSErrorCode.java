package com.android.g.sdk.m.p;

/**
 * Stand-in for the GS ad SDK's error codes: the one failure that the stand-in gives.
 */
public enum GSErrorCode {
    NO_UNIT_ID
}
