/*
 * Starts the game's activity, then builds one TopOn bound to it and keeps it in a package-visible
 * field for later calls.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: it creates TopOn and keeps it, so the game's calls reach it.
 */
public class AppActivity extends Cocos2dxActivity {
    TopOn topOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topOn = new TopOn(this);
    }
}
