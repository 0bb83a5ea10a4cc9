/*
 * Stand-in for the SDK's servers (login bind, device activation, order events) and the IP region
 * lookup: one HTTP proxy on this machine that the JVM's proxy settings point at, so that no URL in
 * the code changes. https comes as CONNECT and is answered over TLS with the self-signed
 * certificate that the build makes (the key store is the run's trust store). Each answer is
 * computed from its request, in the form the callers read.
 */
package standin;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class SdkServers {
    /** "METHOD url body" of each request, in the order they came. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastActivity = System.currentTimeMillis();
    private static ServerSocket server;
    private static SSLContext tls;

    /** Starts the server once and points the JVM's http and https proxy settings at it. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getLocalPort()));
        }
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    busy.incrementAndGet();
                    new Thread(() -> serve(socket)).start();
                } catch (Exception e) {
                    return;
                }
            }
        }, "sdk-servers");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Milliseconds since the last exchange ended; 0 while one is under way. */
    public static long quietMillis() {
        return busy.get() > 0 ? 0 : System.currentTimeMillis() - lastActivity;
    }

    private static void serve(Socket raw) {
        try (Socket socket = raw) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String[] head = readHead(in);
            String[] requestLine = head[0].split(" ");
            String url = requestLine[1];
            // Unlike a real proxy, a CONNECT is not tunnelled to the named host: TLS ends here
            // with the key store's certificate, and the host serves only to rebuild the https URL
            // for answer.
            if ("CONNECT".equals(requestLine[0])) {
                String host = url.split(":")[0];
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, 443, true);
                ssl.setUseClientMode(false);
                in = ssl.getInputStream();
                out = ssl.getOutputStream();
                head = readHead(in);
                requestLine = head[0].split(" ");
                url = "https://" + host + requestLine[1];
            }
            // Only a Content-Length body is read. A chunked body, which HTTP servers accept, is
            // taken here as empty.
            int length = 0;
            for (String header : head) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            for (int n = 0; n < length; ) {
                n += Math.max(0, in.read(body, n, length - n));
            }
            String bodyText = new String(body, StandardCharsets.UTF_8);
            received.add(requestLine[0] + " " + url + " " + bodyText);
            String answer = answer(url, bodyText, socket.getInetAddress().getHostAddress()).toString();
            System.out.println("[servers] " + requestLine[0] + " " + url + " -> " + answer);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            System.out.println("[servers] " + e);
        } finally {
            lastActivity = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static String[] readHead(InputStream in) throws Exception {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            String text = head.toString("ISO-8859-1");
            if (text.endsWith("\r\n\r\n")) {
                return text.trim().split("\r\n");
            }
        }
        throw new IllegalStateException("connection closed in the request head");
    }

    /** The request's parameters: its JSON body, or its form fields. */
    private static JSONObject params(String body) throws Exception {
        if (body.startsWith("{")) {
            return new JSONObject(body);
        }
        JSONObject params = new JSONObject();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return params;
    }

    static JSONObject answer(String url, String body, String clientIp) throws Exception {
        JSONObject params = params(body);
        JSONObject answer = new JSONObject();
        if (url.contains("getIpInfo.php")) {
            String[] octets = clientIp.split("\\.");
            JSONObject data = new JSONObject().put("ip", clientIp)
                    .put("region_id", octets[0] + octets[1])
                    .put("city_id", octets[0] + octets[1] + octets[2]);
            return answer.put("code", 0).put("data", data);
        }
        if (url.contains("ThreeLogin/index")) {
            String token = params.optString("token");
            String uid = new JSONObject(params.optString("ext", "{}")).optString("uid");
            if (token.isEmpty() || uid.isEmpty()) {
                return answer.put("code", 4001).put("msg", "token and ext.uid are required");
            }
            // Any non-empty token and ext.uid log in, with none of the account check a real login
            // service makes. mid is the first 12 hex digits of MD5("mid:" + uid), so a given uid
            // always gets the same mid and token.
            String mid = md5("mid:" + uid).substring(0, 12);
            JSONObject data = new JSONObject().put("mid", mid).put("token", md5(token + mid))
                    .put("username", "mi_" + uid).put("cid", uid).put("cname", "玩家" + uid)
                    .put("chead", "https://api-channel.game-sdk.example/avatar/" + mid + ".png");
            return answer.put("code", 2000).put("data", data);
        }
        if (url.contains("deviceActivation")) {
            boolean ok = !params.optString("device_id").isEmpty();
            return answer.put("code", ok ? 2000 : 4001).put("msg", ok ? "activated" : "device_id is required");
        }
        if (url.contains("/orderEvent/")) {
            boolean ok = !params.optString("sdk_order_id").isEmpty() && !params.optString("status").isEmpty();
            return answer.put("code", ok ? 2000 : 4001)
                    .put("msg", ok ? "order " + params.optString("sdk_order_id") + " status " + params.optString("status")
                            : "sdk_order_id and status are required");
        }
        return answer.put("code", 404).put("msg", "no such service");
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
