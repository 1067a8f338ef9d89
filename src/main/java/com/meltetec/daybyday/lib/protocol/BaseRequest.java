package com.meltetec.daybyday.lib.protocol;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.meltetec.daybyday.lib.app.AbsApplication;
import com.meltetec.daybyday.lib.http.RequestParams;
import com.meltetec.daybyday.lib.network.Base64Encoder;
import com.meltetec.daybyday.lib.network.DeviceInfo;
import com.meltetec.daybyday.lib.network.Logger;
import com.meltetec.daybyday.lib.network.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;

/**
 * BaseRequest<br>
 * basic class for network requests<br>
 * 
 * 
 */
public abstract class BaseRequest implements Requestable {

    protected boolean ready = true;
    protected boolean logging = true;
    private boolean sendApiLevel = true;

    private ProtocolManager manager = ProtocolManager.getInstance();
    private List<Header> headers = new ArrayList<Header>();
    private RequestParams params = new RequestParams();
    /**
     * The no-arg Handler binds to the constructing thread's looper and throws if that thread has
     * none. runOnMain posts there, so results arrive on the thread that built the request.
     */
    private Handler handler = new Handler();

    protected WeakReference<Context> contextRef = null;
    private String baseUrl = null;
    private String requestUrl = null;
    protected String requestTag = null;

    /**
     * BaseRequest constructor
     * 
     * @param context
     *            context
     * @param url
     *            request url
     */
    public BaseRequest(Context context, String url) {
        // Held weakly, so contextRef.get() can return null once the context is collected.
        contextRef = new WeakReference<>(context);
        baseUrl = url;
        requestUrl = url;
        params.init();
    }

    /**
     * do request with base protocol header, the "hid" header is encoded with Base64.<br>
     * <br>
     * 
     * @param rc
     *            rc
     * @return SparseArray
     */
    @Override
    public final SparseArray request(ResponseCallback rc) {
        // When offline, the callback gets NETWORK_UNAVAILABLE at once. rc is then nulled so the
        // request still goes out but reports nothing further.
        if (!NetworkUtils.isNetworkAvailable(contextRef.get()) && rc != null) {
            rc.onResult(ProtocolResult.NETWORK_UNAVAILABLE, ProtocolResult.failure());
            rc = null;
        }

        String key = "hid";
        String id = DeviceInfo.getDeviceId(AbsApplication.getInstance());
        try {
            // headers is cleared first, so a request sent again still carries one "hid" header.
            headers.clear();
            headers.add(new BasicHeader(key, new String(Base64Encoder.encode(id.getBytes()), "utf-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (sendApiLevel) {
            // apilevel is added before the query string is built, so it appears in requestUrl.
            // baseUrl stays without a query.
            addParam("apilevel", Build.VERSION.SDK_INT);
            requestUrl = baseUrl + "?" + params.toString();
        }

        Logger.log("AHProtocol", "request url：" + baseUrl);

        Logger.log("AHProtocol", "request headers:");

        for (int i = 0; i < headers.size(); i++) {
            Logger.log("AHProtocol", headers.get(i).getName() + ":" + headers.get(i).getValue());
        }

        Logger.log("AHProtocol", "request params：" + params.toLogString());

        // Sized to the list so toArray fills this array. Only BasicHeader instances are added,
        // which a BasicHeader[] requires.
        BasicHeader[] headerArray = new BasicHeader[headers.size()];
        ResponseListener listener = new ResponseListener(this, rc);
        return RequestExecutor.execute(contextRef.get(), baseUrl, requestUrl, headers.toArray(headerArray), params, listener);
    }

    /**
     * parse response object
     * 
     * @param object
     *            object
     * @return Object response data
     * @throws JSONException
     *             JSONException
     */
    protected abstract Object parseBody(Object object) throws JSONException;

    /**
     * check if is ready to do request
     * 
     * @return boolean
     */
    protected abstract boolean isReady();

    /**
     * run operation on main thread
     * 
     * @param r
     *            Runnable request
     */
    protected final void runOnMain(Runnable r) {
        // A thread without a looper gets one prepared here.
        boolean noLooper = (Looper.myLooper() == null);

        if (noLooper) {
            Looper.prepare();
        }

        if (r != null) {
            handler.post(r);
        }

        if (noLooper) {
            // loop() keeps this thread processing messages and returns only once its looper quits.
            // handler posts to the constructing thread's looper, never this one, so it quits first.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

    /**
     * add a request param to params
     * 
     * @param key
     *            key
     * @param value
     *            value
     */
    protected final void addParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * add a request param to params
     * 
     * @param key
     *            key
     * @param value
     *            value
     */
    protected final void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * notify success with the given result<br>
     * <br>
     * 
     * @param rc
     *            rc
     * @param result
     *            result
     */
    protected final static void deliverResult(ResponseCallback rc, ProtocolResult result) {
        // Always reports SUCCESS as the id, even when result.code is not SUCCESS_CODE. Receivers
        // must check result.code.
        if (rc != null) {
            rc.onResult(ProtocolResult.SUCCESS, result);
        }
    }

    /**
     * notify a request failure with a failure result<br>
     * <br>
     * 
     * @param rc
     *            rc
     */
    protected final static void deliverError(ResponseCallback rc) {
        if (rc != null) {
            rc.onResult(ProtocolResult.FAILED, ProtocolResult.failure());
        }
    }

    /**
     * notify a parse failure with a failure result<br>
     * <br>
     * 
     * @param rc
     *            rc
     */
    protected final static void deliverFailure(ResponseCallback rc) {
        if (rc != null) {
            rc.onResult(ProtocolResult.PARSE_FAILED, ProtocolResult.failure());
        }
    }

    /**
     * post a parse failure to the main thread<br>
     * 
     * @param r
     *            r
     */
    protected final void postFailure(ResponseCallback r) {
        // Runs the notifier through runOnMain, so PARSE_FAILED arrives on the handler's thread.
        runOnMain(new FailureNotifier(this, r));
    }
}
