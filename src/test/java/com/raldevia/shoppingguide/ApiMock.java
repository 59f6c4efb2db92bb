/*
 * Records every request, then answers from a fixed order of choices: a 500 while down, the image
 * for /img/ paths, a generated list for /goods/list, and otherwise a stored body or a 404. As a
 * JUnit rule it starts the server and points the app's base URL property at it for the test, then
 * clears the property and stops the server afterwards. Tests put bodies in before acting and
 * inspect requests after.
 */
package com.raldevia.shoppingguide;

import android.net.Uri;
import android.util.Base64;

import com.raldevia.shoppingguide.network.ApiClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * The shop API for tests, a rule: a MockWebServer that every base URL points at. Goods pages are made up
 * from the request (12 goods a category, 10 a page, titled "category sort#n"), images are one
 * small PNG; other paths answer the body put in {@link #bodies} under the path, or under the path,
 * '?' and the value of the "" parameter; bodies are written with ' for ".
 */
public class ApiMock extends Dispatcher implements TestRule {

    public final MockWebServer server = new MockWebServer();
    /**
     * Keys are either a path, or a path with '?' and the decoded "" parameter; the longer key
     * wins.
     */
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Copy-on-write because the server thread appends while the test thread reads.
     */
    public final List<Uri> requests = new CopyOnWriteArrayList<>();
    /** While set, every call fails with HTTP 500. */
    public volatile boolean down;

    /** Serves while the test runs. */
    @Override
    public Statement apply(final Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // The dispatcher must be set before start so that no request meets the default
                // one.
                server.setDispatcher(ApiMock.this);
                server.start();
                // server.url is only known once the server has started.
                System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
                try {
                    test.evaluate();
                } finally {
                    // Runs in finally, so even a failing test leaves no base URL behind for the
                    // next one.
                    System.clearProperty(ApiClient.BASE_URL_PROPERTY);
                    server.shutdown();
                }
            }
        };
    }

    public static String param(Uri request, String key) {
        // Query values are URL-safe Base64, so tests compare the decoded text.
        return new String(Base64.decode(request.getQueryParameter(key), Base64.URL_SAFE));
    }

    /** The last request to path, or null. */
    public Uri last(String path) {
        // Walks back from the end so that the newest match wins.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getPath().equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Whether this page of this category's goods was asked for. */
    public boolean askedPage(String cid, int page) {
        for (Uri request : requests) {
            if (request.getPath().equals("/goods/list") && param(request, "cid").equals(cid)
                    && param(request, "page").equals(String.valueOf(page))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MockResponse dispatch(RecordedRequest recorded) {
        // The recorded path carries the query too, so parsing it as a Uri splits the path from the
        // parameters.
        Uri request = Uri.parse(recorded.getPath());
        requests.add(request);
        // Checked after recording, so failed calls still count in requests.
        if (down) {
            return new MockResponse().setResponseCode(500);
        }
        if (request.getPath().startsWith("/img/")) {
            try {
                return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get(TestHost.IMAGE))));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // E.g. path "/x" whose "" parameter decodes to "a" tries the key "/x?a" before "/x".
        String body = request.getQueryParameter("") == null ? null : bodies.get(request.getPath() + "?" + param(request, ""));
        body = body == null ? bodies.get(request.getPath()) : body;
        if (request.getPath().equals("/goods/list")) {
            StringBuilder list = new StringBuilder();
            int page = Integer.parseInt(param(request, "page"));
            // Ten goods a page, up to twelve in all: page 1 gives #1 to #10, page 2 gives #11 and
            // #12, and page 3 an empty list.
            for (int n = (page - 1) * 10 + 1; n <= Math.min(page * 10, 12); n++) {
                list.append(list.length() == 0 ? "" : ",").append("{'title':'").append(param(request, "cid"))
                        .append(' ').append(param(request, "sort")).append('#').append(n).append("','price':'9.90'}");
            }
            body = "{'status':0,'data':{'total':12,'page_size':10,'list':[" + list + "]}}";
        }
        // Bodies are written with single quotes and turned into JSON here; when no body is found
        // the answer is a 404.
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body.replace('\'', '"'));
    }
}
