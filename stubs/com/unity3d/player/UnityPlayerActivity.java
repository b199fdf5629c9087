package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Unity engine's UnityPlayerActivity: a plain Activity that makes itself
 * UnityPlayer.currentActivity on create, as the engine does. No engine runs here.
 */
public class UnityPlayerActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
