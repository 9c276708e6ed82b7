/*
 * Stand-in for the SwiftPass pay SDK, which no package registry serves. See stubs/ in README.md.
 */
package com.switfpass.pay.bean;

/** One payment order: the token from the merchant's server, the trade type and the app id. */
public class RequestMsg {
    private String tokenId;
    private String tradeType;
    private String appId;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
