// Stand-in for the TopOn ad SDK's splash extra info: the stand-in has none to give.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
