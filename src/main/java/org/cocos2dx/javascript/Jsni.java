/*
 * Sends a named event to the game's scripts by building a cc.game.emit call and running it later
 * on the engine's GL thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Java to JS bridge: emits an event to the game's scripts on the engine's GL thread.
 */
public class Jsni {
    public static void java2JsEvent(final String event) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The event goes between double quotes as it is, so it must hold no quote or
                // backslash.
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"" + event + "\")");
            }
        });
    }
}
