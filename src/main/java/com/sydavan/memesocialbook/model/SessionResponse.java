/*
 * Read-only holder of the server's startup answer: whether the request succeeded, three ad unit
 * ids, the newest version code and whether an update is required. With no setters, only
 * deserialization fills the fields.
 */
package com.sydavan.memesocialbook.model;

/**
 * The app config (ad ids and the current version) and the upload token answer.
 */
public class SessionResponse {
    private boolean success;
    private String publisherId;
    private String bannerUnitId;
    private String interstitialUnitId;
    private boolean forceUpdate;
    private int versionCode;

    public boolean isSuccess() {
        return success;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getBannerUnitId() {
        return bannerUnitId;
    }

    public String getInterstitialUnitId() {
        return interstitialUnitId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
