// Stand-in for the servers the app talks to: the update server (manual and automatic update
// checks, the report answers), the report, feedback, log and calibration uploads, the app, plugin and
// pattern downloads, the root-free patch server, the permission lookup (pkgperm) and the survey
// page. One small HTTP server on port 80 and one HTTPS server on port 443 of a loopback address of
// its own, both with the handler below, written from what the app's client code sends and reads.
// The code's host names reach it through the runs' hosts file, which start() writes
// (-Djdk.net.hosts.file in the pom's argLine); https reaches it through a certificate that
// start() makes with keytool and the runs trust (-Djavax.net.ssl.trustStore). It answers from
// what it is sent and from the data files in stubs/server/data, and keeps what it receives under
// <build dir>/stub-server/received. The cloud number lookup is not served here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements HttpHandler {
    private static final String[] HOSTS = { "updates.example", "www.update-service.example",
            "www.security-vendor.example", "www.app-service.example", "www.vendor.example", "report.example",
            "www.service.example", "downloads.example", "www.survey.example", "api.traffic-service.example" };
    private static final String STORE_PASSWORD = "changeit";
    private static boolean started;

    final File data;
    final File dir;
    private final Answers answers;

    private StubServer(File data, File dir) {
        this.data = data;
        this.dir = dir;
        this.answers = new Answers(this);
    }

    /** Starts the servers once (a second start does nothing) and points the host names at them. */
    public static synchronized void start() {
        if (started)
            return;
        started = true;
        File dir = new File(System.getProperty("stub.server.dir", "target/stub-server"));
        StubServer handler = new StubServer(new File(System.getProperty("stub.server.data", "stubs/server/data")), dir);
        try {
            dir.mkdirs();
            File store = new File(System.getProperty("javax.net.ssl.trustStore", new File(dir, "server.p12").getPath()));
            if (!store.exists())
                makeCertificate(store);
            // A loopback address of its own (127.0.0.2 to 127.0.0.251), so that runs side by side on
            // one machine each reach their own server.
            InetAddress loopback = null;
            HttpServer http = null;
            HttpsServer https = null;
            for (int i = 0; https == null && i < 250; i++) {
                loopback = InetAddress.getByAddress(new byte[] { 127, 0, 0, (byte) (2 + (ProcessHandle.current().pid() + i) % 250) });
                try {
                    http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
                    https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
                } catch (java.net.BindException e) {
                    if (http != null)
                        http.stop(0);
                    http = null;
                }
            }
            if (https == null)
                throw new IOException("no loopback address with ports 80 and 443 free");
            writeHosts(new File(System.getProperty("jdk.net.hosts.file", new File(dir, "hosts").getPath())), loopback);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(store)));
            for (HttpServer server : new HttpServer[] { http, https }) {
                server.createContext("/", handler);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
            System.out.println("stub server: http and https on " + loopback.getHostAddress() + ", data "
                    + handler.data.getAbsolutePath() + ", received " + new File(dir, "received").getAbsolutePath());
        } catch (Exception e) {
            System.out.println("stub server: not started: " + e);
        }
    }

    /** The runs' hosts file: localhost, and every host name the app's code names on the server's address. */
    private static void writeHosts(File hosts, InetAddress address) throws IOException {
        StringBuilder text = new StringBuilder("# Written by the stand-in server (stubs/server/StubServer) at its start.\n127.0.0.1 localhost\n");
        for (String host : HOSTS)
            text.append(address.getHostAddress()).append(' ').append(host).append('\n');
        hosts.getAbsoluteFile().getParentFile().mkdirs();
        java.nio.file.Files.write(hosts.toPath(), text.toString().getBytes());
    }

    /** A key pair and a self-signed certificate for all the host names, kept in a PKCS12 store that the runs trust. */
    private static void makeCertificate(File store) throws IOException, InterruptedException {
        StringBuilder names = new StringBuilder();
        for (String host : HOSTS)
            names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
        store.getAbsoluteFile().getParentFile().mkdirs();
        run(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias", "stub-server",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub-server", "-ext",
                names.toString(), "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", STORE_PASSWORD,
                "-keypass", STORE_PASSWORD);
    }

    static boolean run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        int rc = process.waitFor();
        if (rc != 0)
            System.out.println("stub server: " + command[0] + " failed: " + new String(output));
        return rc == 0;
    }

    private static SSLContext sslContext(File store) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange.getRequestHeaders().getFirst("Host"),
                    exchange.getRequestURI(), exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody().readAllBytes());
            reply = answers.answer(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Keeps what was received: one file per request under received/<kind>, named by time and a count. */
    synchronized File keep(String kind, String name, byte[] content) throws IOException {
        File folder = new File(dir, "received/" + kind);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + "-" + (folder.list().length + 1) + "-" + name);
        java.nio.file.Files.write(file.toPath(), content);
        return file;
    }

    /** One request as the handler sees it. */
    static final class Request {
        final String host;
        final java.net.URI uri;
        final String type;
        final byte[] body;

        Request(String host, java.net.URI uri, String type, byte[] body) {
            this.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            this.uri = uri;
            this.type = type == null ? "" : type;
            this.body = body;
        }

        /** A query parameter, or null. */
        String param(String name) {
            return Forms.decode(uri.getRawQuery()).get(name);
        }
    }

    /** One answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
