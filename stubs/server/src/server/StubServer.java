/*
 * Stand-in for the app's servers (its API, web, image and upload hosts, and the MQTT broker), run on this
 * machine. It is not a shop back end: it answers each HTTP request with the body stored for its host and path,
 * stores uploads, and logs every request's method, URL and body. The hosts file (stubs/server/hosts) points every
 * host name the app uses at 127.0.0.1; the stand-ins listen there, or on the loopback address given as -Dstub.ip
 * (so that two test runs on one machine do not meet), and write target/hosts with that address for the JVM's
 * -Djdk.net.hosts.file.
 *
 * Stored answers, looked up in this order (the first found wins):
 *   <run data>/<host>/<path>.<METHOD>.json, <run data>/<host>/<path>.json, <run data>/<host>/<path>
 *   then the same under stubs/server/data/ (committed data),
 *   then a file uploaded earlier to the same host and path.
 * <run data> is target/server-data (system property stub.runData): tests and runs put answers there.
 * A request with no stored answer gets 404. Uploads (PUT, and multipart POST parts with a file name) are kept
 * under target/server-uploads/<host>/<path>. The request log is target/server.log (stub.log), one line a request:
 * METHOD URL BODY.
 * The MQTT broker is the served moquette broker on port 1883.
 */
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import sun.misc.Unsafe;

public class StubServer {

    /** The ports the app's URLs name; 443 speaks TLS. */
    static final int[] HTTP_PORTS = {80, 3000, 5000, 8083};
    static final int HTTPS_PORT = 443;
    static final int MQTT_PORT = 1883;

    private static boolean started;
    private static final List<Object> running = new ArrayList<>();

    private final File committedData;
    private final File runData;
    private final File uploads;
    private final File log;

    StubServer(File base) {
        committedData = new File(base, "stubs/server/data");
        runData = new File(System.getProperty("stub.runData", new File(base, "target/server-data").getPath()));
        uploads = new File(System.getProperty("stub.uploads", new File(base, "target/server-uploads").getPath()));
        log = new File(System.getProperty("stub.log", new File(base, "target/server.log").getPath()));
    }

    /** Starts the HTTP, HTTPS and MQTT stand-ins once for this JVM. */
    public static synchronized void start(File base) throws Exception {
        if (started) {
            return;
        }
        StubServer stub = new StubServer(base);
        stub.log.getParentFile().mkdirs();
        String ip = System.getProperty("stub.ip", "127.0.0.1");
        String hosts = new String(Files.readAllBytes(new File(base, "stubs/server/hosts").toPath()), StandardCharsets.UTF_8);
        Files.write(new File(base, "target/hosts").toPath(), hosts.replace("127.0.0.1", ip).getBytes(StandardCharsets.UTF_8));
        for (int port : HTTP_PORTS) {
            HttpServer http = HttpServer.create(new InetSocketAddress(ip, port), 0);
            http.createContext("/", stub::handle);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            running.add(http);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore(base))));
        https.createContext("/", stub::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        running.add(https);

        Properties mqtt = new Properties();
        mqtt.setProperty("host", ip);
        mqtt.setProperty("port", String.valueOf(MQTT_PORT));
        mqtt.setProperty("websocket_port", "disabled");
        mqtt.setProperty("allow_anonymous", "true");
        mqtt.setProperty("persistence_enabled", "false");
        io.moquette.broker.Server broker = new io.moquette.broker.Server();
        broker.startServer(new io.moquette.broker.config.MemoryConfig(mqtt));
        running.add(broker);
        started = true;
    }

    /**
     * The stand-in's certificate, made by keytool for every name in the hosts file and kept in
     * target/stub-keystore.p12, both as a key entry (for the server) and a trusted entry (the test JVM is given it
     * as javax.net.ssl.trustStore).
     */
    static File keystore(File base) throws Exception {
        File ks = new File(base, "target/stub-keystore.p12");
        File hosts = new File(base, "stubs/server/hosts");
        if (ks.isFile() && ks.lastModified() >= hosts.lastModified()) {
            return ks;
        }
        ks.delete();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length > 1 && !line.startsWith("#")) {
                for (int i = 1; i < parts.length; i++) {
                    san.append(",dns:").append(parts[i]);
                }
            }
        }
        File cert = new File(base, "target/stub-cert.pem");
        run("keytool", "-genkeypair", "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "stubserver",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub server", "-ext", san.toString());
        run("keytool", "-exportcert", "-rfc", "-keystore", ks.getPath(), "-storepass", "stubserver", "-alias", "server",
                "-file", cert.getPath());
        run("keytool", "-importcert", "-noprompt", "-keystore", ks.getPath(), "-storetype", "PKCS12",
                "-storepass", "stubserver", "-alias", "trusted", "-file", cert.getPath());
        return ks;
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException(String.join(" ", cmd) + ": " + out);
        }
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        char[] password = "stubserver".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "localhost" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String scheme = exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http";
            logRequest(method, scheme + "://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI(),
                    body, contentType);

            String clean = path.replaceAll("/+$", "").replaceAll("\\.\\.", "");
            if ("PUT".equals(method) && body.length > 0 && !isText(contentType)) {
                store(host, clean, body);
                // an upload host answers a stored PUT with the body's ETag, which upload clients check
                setExact(exchange.getResponseHeaders(), "ETag", etag(body));
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                storeParts(host, clean, body, contentType);
            }
            File answer = find(host, clean, method);
            if (answer == null) {
                File uploaded = new File(uploads, host + clean);
                answer = uploaded.isFile() ? uploaded : null;
            }
            if (answer == null) {
                if ("PUT".equals(method) && body.length > 0 && !isText(contentType)) {
                    send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 404, "text/plain", ("no stored answer for " + host + clean).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            send(exchange, 200, contentTypeOf(answer.getName()), Files.readAllBytes(answer.toPath()));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    File find(String host, String path, String method) {
        for (File root : new File[]{runData, committedData}) {
            File dir = new File(root, host);
            String p = path.isEmpty() ? "/index" : path;
            File[] candidates = {new File(dir, p + "." + method + ".json"), new File(dir, p + ".json"), new File(dir, p)};
            for (File f : candidates) {
                if (f.isFile()) {
                    return f;
                }
            }
        }
        return null;
    }

    private void store(String host, String path, byte[] data) throws IOException {
        File out = new File(uploads, host + path);
        out.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(out)) {
            o.write(data);
        }
    }

    /** Keeps each multipart part that carries a file name, under the request path plus that name. */
    private void storeParts(String host, String path, byte[] body, String contentType) throws IOException {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            if (!m.find() || m.group(1).isEmpty()) {
                continue;
            }
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            store(host, path + "/" + new File(m.group(1)).getName(), data.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /**
     * Sets a response header spelt exactly as given: the JDK's Headers would send "Etag", and the OSS client
     * looks up "ETag" by its exact spelling. Headers keeps its entries in its field "map".
     */
    @SuppressWarnings("unchecked")
    private static void setExact(Headers headers, String name, String value) {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getObject(headers,
                    unsafe.objectFieldOffset(Headers.class.getDeclaredField("map")));
            map.put(name, Collections.singletonList(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The body's MD5 in upper-case hex, quoted, as an upload host gives it for an ETag. */
    private static String etag(byte[] body) {
        try {
            return "\"" + String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body))) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void logRequest(String method, String url, byte[] body, String contentType) {
        String text = isText(contentType) ? new String(body, StandardCharsets.UTF_8) : "<" + body.length + " bytes " + contentType + ">";
        String line = method + " " + url + (body.length > 0 ? " " + text.replace('\n', ' ') : "");
        System.out.println("[stub] " + line);
        try (PrintWriter w = new PrintWriter(new java.io.OutputStreamWriter(new FileOutputStream(log, true), StandardCharsets.UTF_8))) {
            w.println(line);
        } catch (IOException e) {
            System.out.println("[stub] cannot write " + log + ": " + e);
        }
    }

    private static boolean isText(String contentType) {
        return contentType == null || contentType.contains("json") || contentType.contains("text")
                || contentType.contains("x-www-form-urlencoded") || contentType.contains("xml");
    }

    private static String contentTypeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".json")) return "application/json;charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html;charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(data);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the stand-ins alone: `mvn -q test-compile exec:java -Dexec.mainClass=server.StubServer -Dexec.classpathScope=test`. */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "."));
        System.out.println("[stub] HTTP on 80, 3000, 5000, 8083, HTTPS on 443, MQTT on 1883; Ctrl-C stops");
        Thread.currentThread().join();
    }
}
