/*
 * Stand-in for the Baidu speech SDK, which no package registry serves: only the members that the
 * app calls. See stubs/ in README.md.
 */
package com.baidu.tts.auth;

/** The outcome of the engine's licence check. */
public class AuthInfo {
    private final TtsError ttsError;

    public AuthInfo(TtsError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public TtsError getTtsError() {
        return ttsError;
    }
}
