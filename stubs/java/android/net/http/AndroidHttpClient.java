/* Stand-in for the framework class android-all 15 no longer has: see the class comment. */
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

import java.net.ProxySelector;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

/**
 * Stand-in for the framework class that left the SDK (android-all 15 has no
 * android.net.http.AndroidHttpClient): an HttpClient over Apache httpclient 4.5.
 */
@SuppressWarnings("deprecation")
public final class AndroidHttpClient implements HttpClient {
    private final DefaultHttpClient delegate;

    private AndroidHttpClient(String userAgent) {
        // A bare DefaultHttpClient keeps its defaults, so requests here follow redirects and have
        // no connection or socket timeout, whereas the platform client sets 60-second timeouts and
        // hands redirects back to the caller.
        delegate = new DefaultHttpClient();
        // routes through the JVM's proxy settings, as the platform's client does
        delegate.setRoutePlanner(new ProxySelectorRoutePlanner(delegate.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
        HttpProtocolParams.setUserAgent(delegate.getParams(), userAgent);
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public void close() {
        delegate.getConnectionManager().shutdown();
    }

    @Override public HttpParams getParams() { return delegate.getParams(); }
    @Override public ClientConnectionManager getConnectionManager() { return delegate.getConnectionManager(); }

    @Override public HttpResponse execute(HttpUriRequest request) throws IOException { return delegate.execute(request); }
    @Override public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException { return delegate.execute(request, context); }
    @Override public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException { return delegate.execute(target, request); }
    @Override public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException { return delegate.execute(target, request, context); }
    @Override public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException, ClientProtocolException { return delegate.execute(request, handler); }
    @Override public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException, ClientProtocolException { return delegate.execute(request, handler, context); }
    @Override public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler) throws IOException, ClientProtocolException { return delegate.execute(target, request, handler); }
    @Override public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException, ClientProtocolException { return delegate.execute(target, request, handler, context); }
}
