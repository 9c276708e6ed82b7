/*
 * Stand-in for the Baidu speech SDK, which no package registry serves. See stubs/ in README.md.
 */
package com.baidu.tts.auth;

public class TtsError {
    private final String detailMessage;

    public TtsError(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
