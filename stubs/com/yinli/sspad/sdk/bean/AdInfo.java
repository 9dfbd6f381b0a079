/*
 * Stand-in for the YL ad SDK's AdInfo (com.yinli.sspad.sdk.bean): the ad a callback is about. The
 * stand-in SDK has no ad, so it carries nothing.
 */
package com.yinli.sspad.sdk.bean;

public class AdInfo {
}
