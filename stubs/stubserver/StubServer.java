/*
 * Stand-in for the app's remote servers (feedback, picture upload, crash reports, version check
 * and apk download, search suggestions): one small HTTP server over the JDK's
 * com.sun.net.httpserver that stores what it is sent under a folder and answers from it.
 *
 * - POST <path>: the body is stored as <root>/<path>/<n>.body, and each uploaded file part as
 *   <root>/<path>/<its file name>. The answer is the file <root>/<path>/answer when it exists
 *   (for example {"state":0} to refuse, or the version the server holds), else {"state":1} with
 *   the address of the stored file when one was sent.
 * - GET <path>: the file <root>/<path>, or 404.
 *
 * Point the app at it with the system property stub.server=http://127.0.0.1:<port>.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {
    private final HttpServer server;
    public final File root;

    /** Starts on 127.0.0.1 with a free port, storing under root. */
    public StubServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        File dir = new File(root, exchange.getRequestURI().getPath());
        byte[] answer;
        int status = 200;
        if ("GET".equals(exchange.getRequestMethod())) {
            if (dir.isFile()) {
                answer = Files.readAllBytes(dir.toPath());
            } else {
                answer = new byte[0];
                status = 404;
            }
        } else {
            dir.mkdirs();
            byte[] body = exchange.getRequestBody().readAllBytes();
            File stored = new File(dir, (dir.list().length + 1) + ".body");
            Files.write(stored.toPath(), body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String url = null;
            if (type != null && type.contains("boundary=")) {
                url = saveFiles(dir, body, type.substring(type.indexOf("boundary=") + 9));
            }
            File answerFile = new File(dir, "answer");
            if (answerFile.isFile()) {
                answer = Files.readAllBytes(answerFile.toPath());
            } else {
                answer = ("{\"state\":1" + (url == null ? "" : ",\"url\":\"" + url + "\"") + "}")
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Stores each file part of a multipart body and gives the address of the last one. */
    private String saveFiles(File dir, byte[] body, String boundary) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String url = null;
        for (String part : text.split("--" + boundary)) {
            int name = part.indexOf("filename=\"");
            int start = part.indexOf("\r\n\r\n");
            if (name < 0 || start < 0) {
                continue;
            }
            String fileName = new File(part.substring(name + 10, part.indexOf('"', name + 10))).getName();
            byte[] data = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Files.write(new File(dir, fileName).toPath(), data);
            url = address() + new File(dir, fileName).getPath().substring(root.getPath().length());
        }
        return url;
    }
}
