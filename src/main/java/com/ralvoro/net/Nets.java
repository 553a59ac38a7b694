/*
 * Sends the app's HTTP POST requests and hands back the reply body as a String. An instance
 * gathers a URL, an action id and arguments through chained setters. getResult() wraps them in a
 * JSON envelope sent through XHttpConnect. getResult(File) moves the envelope into headers, puts
 * the file into a multipart body and sends it with AndroidHttpClient through putData and
 * copyAllBytes. Request failures come back as text rather than exceptions: offline gives a canned
 * JSON error with respCode "400", and a failed request gives one with "404", both readable as
 * ResultInfo.
 */
package com.ralvoro.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.ralvoro.IOUtils;
import com.ralvoro.XApp;
import com.XHttpConnect;
import com.XHttpResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.user.Configs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.params.HttpConnectionParams;

public class Nets {
    public static Gson gson = new Gson();
    /**
     * The %s receives the respCode, "404" from the getResult methods; the body is empty, so
     * callers have only the head to inspect.
     */
    private static String REQUEST_ERROR = "{\"respHead\":{\"respCode\":\"%s\",\"respMsg\":\"系统繁忙,请稍候再试\"},\"body\":{}}";
    /**
     * Filled with "400" only when isNetworkConnected is false, which ResultInfo.getCode maps to
     * REQ_NOTWORK.
     */
    private static String REQUEST_ERROR_NETWORK = "{\"respHead\":{\"respCode\":\"%s\",\"respMsg\":\"网络未连接,请检测网络!\"},\"body\":{}}";
    /**
     * Filled in order with the action id as functionId, the current time in milliseconds as
     * transTime (a long, hence %d), and the arguments already serialized to JSON, inserted
     * unquoted as body.
     */
    private static final String FormatArgs = "{\"reqHead\":{\"terminalType\":\"2\",\"version\":\"V1.0.0\",\"terminalId\":\"\",\"functionId\":\"%s\",\"transTime\":\"%d\"},\"body\":%s}";
    private final String url;
    private String actionId;
    /**
     * Becomes the JSON body for getResult() and request headers for getResult(File); a repeated
     * key keeps only its last value.
     */
    private HashMap<String, Object> args = new HashMap<String, Object>();

    public Nets(String url) {
        this.url = url;
    }

    public static Nets create(String url) {
        return new Nets(url);
    }

    public Nets put(String key, Object value) {
        args.put(key, value);
        return this;
    }

    public Nets putAll(HashMap<String, Object> args) {
        this.args.putAll(args);
        return this;
    }

    /**
     * Sent as functionId; if never set, String.format writes the text null into the envelope.
     */
    public Nets setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    /**
     * 检测当的网络（WLAN、3G/2G）状态
     *
     * @return true 表示网络可用
     */
    public static boolean isNetworkConnected() {
        // Requires XApp.getContext() to be non-null. Having no active network counts as
        // unavailable.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) XApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        boolean hasNet = false;
        if (mNetworkInfo != null) {
            hasNet = mNetworkInfo.isAvailable();
        }
        System.out.println("网络连接状态：" + hasNet);
        return hasNet;
    }

    /**
     * Sends an already built request, returning the body when putData succeeds or the 404 error
     * otherwise, and the 400 error without sending when offline; soTimeout true allows reads of up
     * to 900000 ms, 15 minutes.
     */
    public static String getResult(HttpPost httpPost, boolean soTimeout) {
        String result;
        if (isNetworkConnected()) {
            ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();
            // toString decodes with the platform default charset; closing a ByteArrayOutputStream
            // in copyAllBytes has no effect, so its bytes are still readable here.
            result = putData(httpPost, outPutStream, soTimeout) ? outPutStream.toString() : String.format(REQUEST_ERROR, "404");
        } else
            result = String.format(REQUEST_ERROR_NETWORK, "400");
        return result;
    }

    public String getResult() {
        String result = null;
        // The envelope is built and logged before the connectivity check, so even an offline call
        // logs it.
        String params = buildReqParams();
        Log.d("Nets", "url:" + url);
        Log.d("Nets", "params:" + params);
        if (isNetworkConnected()) {
            boolean isSuc = false;
            ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();
            XHttpConnect httpConnect = new XHttpConnect();
            httpConnect.setUrl(url);
            httpConnect.setJsonParams(params);
            XHttpResponse hr = null;
            try {
                // Both exceptions are printed and swallowed, leaving hr null, so the caller gets
                // the 404 error instead of an exception.
                hr = httpConnect.execute();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (hr != null)
                isSuc = IOUtils.copyAndClose(hr.getContentStream(), outPutStream);
            result = isSuc ? outPutStream.toString() : String.format(REQUEST_ERROR, "404");
        } else
            result = String.format(REQUEST_ERROR_NETWORK, "400");
        return result;
    }

    /** The file goes as multipart part "url"; the envelope and the arguments go as headers. */
    public String getResult(File file) {
        // These names and fixed values mirror the reqHead fields of FormatArgs, since no JSON
        // envelope is sent on this path.
        HttpPost hp = new HttpPost(url);
        hp.addHeader("terminalType", "2");
        hp.addHeader("terminalId", "");
        hp.addHeader("functionId", actionId);
        hp.addHeader("transTime", String.valueOf(System.currentTimeMillis()));
        hp.addHeader("version", "V1.0.0");
        for (java.util.Map.Entry<String, Object> entry : args.entrySet()) {
            // Null values are skipped, because toString on them would throw.
            if (entry.getValue() != null)
                hp.addHeader(entry.getKey(), entry.getValue().toString());
        }
        setParams(hp, file);
        return getResult(hp, true);
    }

    /* 发送请求,返回boolean类型 */
    public static boolean putData(HttpUriRequest httpPost, OutputStream outputStream, boolean soTimeout) {
        boolean isSuc = false;
        // A new client is made for each call and closed in the finally block, whichever path
        // returns.
        AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        try {
            // 30000 ms, 30 seconds, to connect; without soTimeout the read timeout stays at the
            // client's own default.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 30000);
            if (soTimeout) {
                HttpConnectionParams.setSoTimeout(client.getParams(), 900000);
            }
            final HttpResponse response = client.execute(httpPost);
            final int statusCode = response.getStatusLine().getStatusCode();
            System.out.println(statusCode + " = statusCode ");
            // Any status other than 200, including other 2xx codes, counts as failure and leaves
            // outputStream untouched.
            if (statusCode != HttpStatus.SC_OK) {
                return isSuc;
            }
            final HttpEntity httpEntity = response.getEntity();
            if (httpEntity == null) {
                return isSuc;
            }
            try {
                // copyAllBytes closes both streams; consumeContent in finally releases the entity
                // even when the copy throws.
                isSuc = copyAllBytes(httpEntity.getContent(), outputStream);
            } finally {
                httpEntity.consumeContent();
            }
        } catch (IOException e) {
            // The four catch blocks act alike: log, abort the request, return false, while the
            // outer finally still closes the client.
            Log.e("Nets", e.getMessage(), e);
            httpPost.abort();
            return false;
        } catch (IllegalStateException e) {
            Log.e("Nets", e.getMessage(), e);
            httpPost.abort();
            return false;
        } catch (IllegalArgumentException e) {
            Log.e("Nets", e.getMessage(), e);
            httpPost.abort();
            return false;
        } catch (Exception e) {
            Log.e("Nets", e.getMessage(), e);
            httpPost.abort();
            return false;
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return isSuc;
    }

    /*
     * 复制全部数据并关闭两个流
     */
    private static boolean copyAllBytes(InputStream inputStream, OutputStream outputStream) {
        // Null streams give false without reading or closing anything.
        if (inputStream == null || outputStream == null) {
            return false;
        }
        boolean result = false;
        try {
            // Copies in 4096-byte chunks until read returns -1; an IOException mid-copy gives
            // false and leaves the partial bytes in outputStream.
            byte[] buf = new byte[4096];
            int length;
            while ((length = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, length);
            }
            result = true;
        } catch (IOException e) {
            result = false;
        } finally {
            // Both streams are closed whatever the outcome; a close failure is only printed and
            // does not change the result.
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 提交时参数的设置
     */
    public static void setParams(HttpPost httpPost, File file) {
        MultipartEntityBuilder mEBuilder = MultipartEntityBuilder.create();
        mEBuilder.setCharset(Charset.forName("utf-8"));// 设置请求的编码格式
        mEBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);// 设置浏览器兼容模式
        mEBuilder.setBoundary("Boundary+0xAbCdEfGbOuNdArY"); // 设置边界
        // FileBody reads the file when the entity is written, so the file must still exist when
        // the request is sent.
        FileBody pfBody = new FileBody(file);
        mEBuilder.addPart("url", pfBody); // 组装数据
        HttpEntity dataEntity = mEBuilder.build();

        // writeTo just forwards, and HttpEntityWrapper delegates the rest, so the bytes sent are
        // exactly the built multipart entity.
        HttpEntityWrapper progressEntity = new HttpEntityWrapper(dataEntity) {
            @Override
            public void writeTo(OutputStream outstream) throws IOException {
                wrappedEntity.writeTo(outstream);
            }
        };

        // 最终组装到请求对象中
        httpPost.setEntity(progressEntity);
    }

    private StringEntity createEntity(String params) throws UnsupportedEncodingException {
        StringEntity entry = new StringEntity(params, "UTF-8");
        // Replaces the text/plain type that the two-argument StringEntity constructor sets.
        entry.setContentType("application/x-www-form-urlencoded;charset=UTF-8");
        return entry;
    }

    /**
     * 构建参数
     */
    private String buildReqParams() {
        // Example: actionId "A1" and args {k=1} give
        // {"reqHead":{...,"functionId":"A1","transTime":"<ms>"},"body":{"k":1}}, and empty args
        // give "body":{}; Locale.US keeps the %d digits ASCII.
        long timeStamp = System.currentTimeMillis();
        return String.format(Locale.US, FormatArgs, actionId, timeStamp, new GsonBuilder().create().toJson(args));
    }
    /***********************
     * 根据不同的环境获取上传接口
     ***********************/
    public static String getUploadService() {
        // Reads the upload address from Configs and ignores any instance's url.
        return Configs.getServiceFtpUrl();
    }
}
