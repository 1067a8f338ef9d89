package com.meltetec.daybyday.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.TestServer;
import com.meltetec.daybyday.api.request.LoginRequest;
import com.meltetec.daybyday.api.request.ShopProfileRequest;
import com.meltetec.daybyday.api.response.ShopInfoParser;
import com.meltetec.daybyday.lib.protocol.BaseRequest;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ShopServer;

/** A request through the app's own path: BaseRequest, RequestExecutor, HttpSender, the stand-in, the parser. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private int id = -1;
    private ProtocolResult result;

    @Before
    public void setUp() {
        TestServer.reset();
    }

    private void send(BaseRequest request) {
        request.request((i, r) -> {
            id = i;
            result = r;
        });
        TestServer.idleUntil(() -> result != null);
    }

    @Test
    public void loginDeliversTheShop() {
        send(LoginRequest.create(context, ShopServer.USERNAME, ShopServer.PASSWORD));
        assertEquals(ProtocolResult.SUCCESS, id);
        assertNull(ErrorDisplay.getErrorMessage(context, id, result, R.string.toast_error_login));
        ShopInfoParser shop = (ShopInfoParser) result.data;
        assertEquals(ShopServer.SHOP_ID, shop.shopId);
        assertTrue(shop.name.length() > 0);
        assertTrue(shop.validate > System.currentTimeMillis());
        assertTrue(shop.fileAddr.startsWith("http://127.0.0.1:"));
        // the body's parse thread ends once it has handed the result on
        TestServer.idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getSimpleName().equals("BodyParseThread")));
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        send(LoginRequest.create(context, ShopServer.USERNAME, "wrong"));
        assertTrue(result.code != 0);
        assertTrue(result.message.length() > 0);
        assertEquals(result.message, ErrorDisplay.getErrorMessage(context, id, result, R.string.toast_error_login));
    }

    @Test
    public void closedPortGivesFailed() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        UrlConfig.setServer("127.0.0.1:" + port);
        try {
            send(ShopProfileRequest.create(context, ShopServer.SHOP_ID));
        } finally {
            UrlConfig.setServer(System.getProperty("daybyday.server"));
        }
        assertEquals(ProtocolResult.FAILED, id);
        assertEquals(context.getString(R.string.error_net), ErrorDisplay.getErrorMessage(context, id, result, R.string.toast_error_login));
    }
}
