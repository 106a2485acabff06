/*
 * Shared helpers for the player tests. load reads player-data.json from the test classpath into
 * TestServer. weChat replaces the static WxUtils.api with a dynamic proxy that records each
 * sendReq argument in a list the caller keeps and reads later.
 */
package com.lanrelio.microschool.activity;

import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.WxUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The player screens' test data (player-data.json, files served by the stand-in server) and a WeChat that records what it is sent. */
final class PlayerData {

    private PlayerData() {
    }

    static void load() {
        // A missing resource gives a null stream, which fails at readAllBytes. Read errors are
        // rethrown unchecked so callers need not declare them.
        try (InputStream in = PlayerData.class.getResourceAsStream("/player-data.json")) {
            TestServer.load(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts an installed WeChat in place of the app's WXAPI; the returned list fills with the requests sent to it. */
    static List<BaseReq> weChat() {
        List<BaseReq> sent = new ArrayList<>();
        // Each call installs a new proxy on the static field, so a later call replaces the earlier
        // one and the earlier list stops filling.
        WxUtils.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            // Every boolean method answers true, every int method 0 and everything else null. A
            // primitive return type must get a non-null value, or the proxy call would throw.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
        });
        return sent;
    }
}
