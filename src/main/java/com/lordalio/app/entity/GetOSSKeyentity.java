package com.lordalio.app.entity;

/** STS credentials for object storage (answer of the sts endpoint, not wrapped in Result). */
public class GetOSSKeyentity {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }
}
