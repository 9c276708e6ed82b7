/*
 * Stand-in for the Baidu speech SDK, which no package registry serves. See stubs/ in README.md.
 */
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
