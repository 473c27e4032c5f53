/*
 * Carries user, device and SDK version details as public fields, with toString listing every one
 * of them.
 */
package com.calvofen.sdk.authent.models;

/** @pdk-internal */
public class UserInfoBody {

    /**
     * @pdk-internal
     * please use @custom_constructor
     */
    private UserInfoBody() {

    }

    /**
     * Only the four given fields are set here; deviceType, deviceIdentifier and devicePushToken
     * stay null until assigned directly.
     */
    public UserInfoBody(String name, String externalId, String avatarUrl, String sdkVersion) {
        this();
        this.name = name;
        this.externalId = externalId;
        this.avatarUrl = avatarUrl;
        this.sdkVersion = sdkVersion;
    }

    public String name;
    public String externalId;
    public String avatarUrl;
    public DeviceType deviceType;
    public String deviceIdentifier;
    public String devicePushToken;
    public String sdkVersion;

    @Override
    public String toString() {
        // Null fields print as the text null, quoted for strings, for example name='null'.
        return "UserInfo{" +
                "name='" + name + '\'' +
                ", externalId='" + externalId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", deviceType=" + deviceType +
                ", deviceIdentifier='" + deviceIdentifier + '\'' +
                ", devicePushToken='" + devicePushToken + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                '}';
    }
}
