// Stand-in for the ad mediation SDK's request config: what the host filled in for one load.
package G1;

public class AdRequestConfig {
    public int originType, width, height;
    public String appId, appSid;
    public boolean cacheVideoOnlyWifi;

    public int getOriginType() {
        return originType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSid() {
        return appSid;
    }

    public boolean isCacheVideoOnlyWifi() {
        return cacheVideoOnlyWifi;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
