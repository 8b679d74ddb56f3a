/*
 * Robolectric tests of the HTTP and judge code against a local JudgeServer. They cover
 * RequestTask's POST, GET, missing-argument, network-error and timeout paths, JudgeRequest's
 * decision and its default mode, ApiResultParser and AesCipher. setUp teaches the server the
 * decision for user u1 and starts it, and tearDown stops it. Each callback result lands in
 * results, and await polls that list while idling the main looper, because AsyncTask results are
 * posted to that looper.
 */
package mobi.zendanix.judge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.crypto.AesCipher;
import mobi.zendanix.integrate.http.RequestTask;
import mobi.zendanix.integrate.http.ResultCallback;
import mobi.zendanix.judge.result.ApiResult;
import mobi.zendanix.judge.result.JudgeResult;
import mobi.zendanix.judge.result.parse.ApiResultParser;
import mobi.zendanix.judge.result.parse.JudgeResultParser;

/** RequestTask, JudgeRequest, ApiResultParser and AesCipher. */
@RunWith(RobolectricTestRunner.class)
public class RequestJudgeTest {
    /**
     * Each await removes the oldest entry, so results are consumed in order of arrival.
     */
    private final List<Object> results = new ArrayList<>();
    private final JudgeServer server = new JudgeServer();
    private Activity activity;
    private String url;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.decide("u1", new JSONObject("{\"mode\":2,\"navigation\":\"web\",\"navi_url\":\"http://127.0.0.1/n\",\"subject\":\"s1\"}"));
        url = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Errors are stored as "code:message" strings, so tests compare them as text; successes are
     * stored as the parsed object.
     */
    private final ResultCallback<Object> callback = new ResultCallback<Object>() {
        public void onError(int errorCode, String errorMsg) {
            results.add(errorCode + ":" + errorMsg);
        }

        public void onSuccess(Object result) {
            results.add(result);
        }
    };

    private Object await() throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, idling the looper each round so posted
        // results get delivered; remove(0) throws if nothing arrived.
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.remove(0);
    }

    @Test
    public void requestTaskPostsGetsAndReportsErrors() throws Exception {
        // With a JudgeResultParser, the reply to the POST is parsed into a JudgeResult.
        new RequestTask<Object>(activity, new JudgeResultParser(), callback).execute(url, "{\"core_user\":\"u1\"}");
        assertEquals("s1", ((JudgeResult) await()).getSubject());

        // A GET with no parser hands back the body as a string.
        new RequestTask<Object>(activity, RequestTask.METHOD_GET, callback).execute(url);
        assertEquals("{\"mode\":1}", await());

        // Without a URL, the task must end in error -1 with the parameter-error message.
        new RequestTask<Object>(activity, callback).execute();
        assertEquals("-1:参数错误！", await());

        // With the server stopped the connection fails and the network-error message comes back;
        // the server is then restarted on a fresh URL for tearDown.
        server.stop();
        new RequestTask<Object>(activity, callback).execute(url, "{}");
        assertEquals("-1:网络错误，网络不给力", await());
        url = server.start();
    }

    @Test
    public void requestTaskGivesUpWhenLoadingTimePasses() throws Exception {
        // The socket accepts connections but never answers, which forces the timeout path.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The callback comes whether the task's context is an Activity or not.
            for (Context context : new Context[] {activity, activity.getApplication()}) {
                RequestTask<Object> task = new RequestTask<Object>(context, callback);
                // A loading time of 200 ms must cancel the task and report code 0 with a null
                // message, for both contexts.
                task.setLoadingTime(200);
                // The thread-pool executor runs the request off the main thread, while idleFor
                // moves the main looper's clock 50 ms per round so delayed work on it comes due.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://127.0.0.1:" + silent.getLocalPort() + "/", "{}");
                for (int i = 0; i < 250 && results.isEmpty(); i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                assertTrue(task.isCancelled());
                assertEquals("0:null", results.remove(0));
            }
        }
    }

    @Test
    public void judgeAnswersTheServersDecisionOrTheDefaultMode() throws Exception {
        JudgeCallback judged = new JudgeCallback() {
            public void onJudgeResult(JudgeResult result) {
                results.add(result);
            }
        };
        JudgeRequest.requestJudge(activity, url, 1, 1, "u1", "smjh", "1.0", judged);
        JudgeResult result = (JudgeResult) await();
        assertEquals(2, result.getMode());
        assertEquals("web", result.getNavigation());
        assertEquals("http://127.0.0.1/n", result.getNaviUrl());
        assertEquals("s1", result.getSubject());

        server.stop();
        // When the server cannot be reached, the judge still calls back, with DEFAULT_MODE instead
        // of an error.
        JudgeRequest.requestJudge(activity, url, 1, 1, "u1", "smjh", "1.0", judged);
        assertEquals(JudgeRequest.DEFAULT_MODE, ((JudgeResult) await()).getMode());
        url = server.start();
    }

    @Test
    public void apiResultParserReadsJsonOnly() {
        ApiResult result = new ApiResultParser().parseApiResult("{\"code\":0,\"message\":\"ok\",\"data\":\"d\"}");
        assertEquals(0, result.getCode());
        assertEquals("ok", result.getMessage());
        assertEquals("d", result.getData());
        // Text that is not JSON makes parse return null rather than throw.
        assertNull(new ApiResultParser().parse("not json"));
    }

    @Test
    public void aesRoundTripsWithASixteenByteKeyOnly() throws Exception {
        AesCipher aes = new AesCipher();
        // The ciphertext must not contain the plain digits, and decrypting with the same 16-byte
        // key must give back the text, non-ASCII characters included.
        String sealed = aes.encrypt("0123456789abcdef", "订单 42");
        assertTrue(!sealed.contains("42"));
        assertEquals("订单 42", aes.decrypt("0123456789abcdef", sealed));
        try {
            // A 5-byte key must be refused with IllegalArgumentException and this message; if the
            // next line runs, the key was accepted and the test fails.
            aes.encrypt("short", "x");
            throw new AssertionError("a 5-byte key was taken");
        } catch (IllegalArgumentException expected) {
            assertEquals("key length must be 16.", expected.getMessage());
        }
    }
}
