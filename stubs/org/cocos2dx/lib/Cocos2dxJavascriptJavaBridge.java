// Stand-in for the Cocos2d-x engine's JS bridge: there is no JS engine here, so the script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        // The real bridge evaluates the string in its JS engine.
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
