/*
 * WeChat pay entry activity; its behaviour comes from EntryActivity.
 */
package com.calneza.xy.wxapi;

public class WXPayEntryActivity extends EntryActivity {
}
