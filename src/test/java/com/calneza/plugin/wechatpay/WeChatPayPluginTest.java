/*
 * Tests the pay plugin and the app registration receiver, with the payment outcome switched by
 * PayPlugin.setPaidForTest. A pay call starts WXPayEntryActivity. Building that activity lets it
 * take the answer and finish, which is what completes the plugin's callback.
 */
package com.calneza.plugin.wechatpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calneza.xy.AppHarness;
import com.calneza.xy.MainActivity;
import com.calneza.xy.wxapi.WXPayEntryActivity;
import com.evrenex.plugins.weixin.AppRegister;
import com.evrenex.plugins.weixin.Constants;
import com.switfpass.pay.activity.PayPlugin;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayPluginTest {

    private MainActivity main;
    private CordovaPlugin plugin;

    @Before
    public void start() {
        main = AppHarness.start();
        plugin = AppHarness.plugin("WeChatPayPlugin");
    }

    @After
    public void unpaid() {
        // The paid flag is static, so it is reset after each test to keep a paid state from
        // leaking into the next.
        PayPlugin.setPaidForTest(false);
    }

    /** Pays, then lets the pay-result screen that the SDK started take the answer. */
    private PluginResult pay(int typetag) throws Exception {
        AppHarness.Callback callback = new AppHarness.Callback();
        // token_id and appId are fixed values; typetag is the only field the tests vary.
        assertTrue(plugin.execute("pay", new JSONArray().put(new JSONObject()
                .put("token_id", "token-1").put("typetag", typetag).put("appId", "wx-app")), callback));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), started.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get();
        // The entry screen finishes itself as soon as it has handled the result.
        assertTrue(entry.isFinishing());
        return callback.next();
    }

    @Test
    public void payAnswersUnpaidThenPaidThroughThePayEntry() throws Exception {
        PluginResult unpaid = pay(0);
        assertEquals(PluginResult.Status.ERROR.ordinal(), unpaid.getStatus());
        // -2 arrives unquoted, so it is sent as a number rather than a string.
        assertEquals("-2", unpaid.getMessage());

        PayPlugin.setPaidForTest(true);
        assertEquals(PluginResult.Status.OK.ordinal(), pay(0).getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(), pay(1).getStatus());
    }

    @Test
    public void appRegisterRegistersTheAppIdWithWeChat() {
        new AppRegister().onReceive(main, new Intent());

        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        // Other broadcasts may have been sent while the app started, so only the last one, sent by
        // onReceive, is checked.
        Intent register = sent.get(sent.size() - 1);
        assertEquals(WXAPIFactory.ACTION_APP_REGISTER, register.getAction());
        assertEquals(Constants.APP_ID, register.getStringExtra(WXAPIFactory.EXTRA_APP_ID));
    }
}
