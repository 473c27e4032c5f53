/*
 * Holds user session values that Jackson decodes from user_token, jwt_user_token, user_id and
 * wsUri, ignoring unknown keys. Plain getters and setters sit over the private fields.
 */
package com.calvofen.sdk.authent.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.calvofen.sdk.utils.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTokenResponse {

    @JsonProperty("user_token")
    private String userToken;

    @JsonProperty("jwt_user_token")
    private String jwtUserToken;

    @JsonProperty("user_id")
    private String id;

    @JsonProperty("wsUri")
    private String socketUrl;

    public String getId() {
        return id;
    }

    public String getJwtUserToken() {
        return jwtUserToken;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    /**
     * Strips every double quote, so a stored "abc" comes back as abc. A null token yields an empty
     * string, never null.
     */
    public String getUserToken() {
        return null != userToken ? userToken.replaceAll("\"", "") : "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJwtUserToken(String jwtUserToken) {
        this.jwtUserToken = jwtUserToken;
    }

    public void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        // Prints the raw userToken without stripping quotes and labels the JWT value user_token.
        // For the socket URL it shows only whether one is present.
        return "{" +
                "\n" + "userToken := " + userToken +
                "\n" + "user_token := "+ jwtUserToken +
                "\n" + "user_id := "+ id +
                "\n" + "wsUri ?:= " + !StringUtils.isEmpty(getSocketUrl()) +
                "\n" + '}';
    }

}
