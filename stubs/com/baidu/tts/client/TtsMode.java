/*
 * Stand-in for the Baidu speech SDK, which no package registry serves. See stubs/ in README.md.
 */
package com.baidu.tts.client;

public enum TtsMode {
    /** Online synthesis, falling back to the offline models. */
    MIX
}
