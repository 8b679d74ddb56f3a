package mobi.zendanix.judge;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import mobi.zendanix.integrate.http.HttpUtil;
import mobi.zendanix.integrate.util.DataCodec;

/**
 * STAND-IN for the judge server, which is not part of this project: a plain HTTP server on
 * 127.0.0.1 that decodes the posted body with DataCodec and answers, encoded the same way, the
 * judge result it was given for that body's core_user ({"mode":1} for anyone else).
 */
public final class JudgeServer {
    private final Map<String, JSONObject> decisions = new HashMap<>();
    private HttpServer server;

    public void decide(String coreUser, JSONObject result) {
        decisions.put(coreUser, result);
    }

    /** Starts on a free loopback port and answers the URL to post to. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/judge", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String answer;
                try (InputStream in = exchange.getRequestBody()) {
                    String user = new JSONObject(DataCodec.decode(HttpUtil.readText(in, "UTF-8"))).optString("core_user");
                    JSONObject result = decisions.get(user);
                    answer = result != null ? result.toString() : "{\"mode\":" + JudgeRequest.DEFAULT_MODE + "}";
                } catch (Exception e) {
                    answer = "{\"mode\":" + JudgeRequest.DEFAULT_MODE + "}";
                }
                byte[] bytes = DataCodec.encode(answer).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/judge";
    }

    public void stop() {
        server.stop(0);
    }
}
