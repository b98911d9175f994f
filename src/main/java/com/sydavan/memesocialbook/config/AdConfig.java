package com.sydavan.memesocialbook.config;

/**
 * Ad ids received with the app config at start.
 */
public class AdConfig {
    public static String publisherId;
    public static String bannerUnitId;
    public static String interstitialUnitId;
}
