package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer. UnitySendMessage only logs, under the tag "Unity",
 * the object, method and message that the game's scripts would receive.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Unity calls the named method on the named GameObject in the running scene, but this stub
     * delivers nothing.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
