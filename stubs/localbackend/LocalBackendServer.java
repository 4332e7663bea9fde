// Stand-in for the app's own backend (remote log and subscription recovery): a local HTTP server on 127.0.0.1 that keeps the logs in a folder and answers every recovery "not valid" (the mojitto.api.url setting points the app at it).
package localbackend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Answers the two calls the app makes: POST log (each JSON body is appended as one line to
 * log.jsonl in the folder) and POST subscription/recovery (always isValid false, as for a purchase
 * the backend does not know).
 */
public final class LocalBackendServer {
  private static final String NOT_VALID = "{\"subscriptionType\":\"normal\",\"isValid\":false}";

  private final File logFile;
  private final HttpServer server;
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);

  public LocalBackendServer(File dir, int port) throws IOException {
    dir.mkdirs();
    logFile = new File(dir, "log.jsonl");
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      try {
        handle(exchange);
      } catch (RuntimeException | IOException e) {
        send(exchange, 500, "{\"error\":" + json.toJson(String.valueOf(e)) + "}");
      } finally {
        exchange.close();
      }
    });
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  /** The base URL to set as mojitto.api.url. */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** The kept log bodies, one JSON object a line. */
  public File logFile() {
    return logFile;
  }

  public static void main(String[] args) throws IOException {
    File dir = new File(args.length > 0 ? args[0] : "target/local-backend");
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
    LocalBackendServer backend = new LocalBackendServer(dir, port);
    backend.start();
    System.out.println(backend.url());
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    if (!path.equals("/log") && !path.equals("/subscription/recovery")) {
      send(exchange, 404, "{\"error\":\"Not Found\"}");
      return;
    }
    if (!exchange.getRequestMethod().equals("POST")) {
      send(exchange, 405, "{\"error\":\"Method Not Allowed\"}");
      return;
    }
    Object body;
    try {
      body = json.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      body = null;
    }
    if (body == null) {
      send(exchange, 400, "{\"error\":\"Bad Request\"}");
    } else if (path.equals("/log")) {
      synchronized (this) {
        Files.write(logFile.toPath(), (json.toJson(body) + "\n").getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
      }
      send(exchange, 200, "{}");
    } else {
      send(exchange, 200, NOT_VALID);
    }
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
