// Stand-in for the Google Drive v3 REST service: a local HTTP server on 127.0.0.1 keeping each account's files in a folder (the mojitto.drive.url setting points the app at it).
package localdrive;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Answers the calls the backup code makes: files.list with a q of and-joined clauses, files.create
 * (metadata only, or resumable upload), files.get (metadata, or the body with alt=media and an
 * optional Range) and files.delete. The bearer token names the account.
 */
public final class LocalDriveServer {
  private static final Pattern CLAUSE = Pattern.compile(
      "'([^']*)' in parents|(name|mimeType) (=|contains) '([^']*)'|trashed = (true|false)");
  private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");

  private final File root;
  private final HttpServer server;
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
  private final AtomicLong counter = new AtomicLong();

  public LocalDriveServer(File root, int port) throws IOException {
    this.root = root;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      try {
        handle(exchange);
      } catch (RuntimeException | IOException e) {
        send(exchange, 500, error(500, String.valueOf(e)));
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

  /** The root URL to set as mojitto.drive.url. */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public static void main(String[] args) throws IOException {
    File dir = new File(args.length > 0 ? args[0] : "target/local-drive");
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
    LocalDriveServer drive = new LocalDriveServer(dir, port);
    drive.start();
    System.out.println(drive.url());
  }

  private void handle(HttpExchange exchange) throws IOException {
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    // Any non-empty bearer token is accepted and only picks the folder; Drive checks the OAuth
    // token and answers 401 for a bad one.
    if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
      send(exchange, 401, error(401, "Login Required."));
      return;
    }
    File account = new File(root, auth.substring(7).replaceAll("[^A-Za-z0-9@._-]", "_"));
    account.mkdirs();

    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
    boolean upload = path.startsWith("/upload/");
    if (path.startsWith("/download/")) path = path.substring("/download".length());
    else if (upload) path = path.substring("/upload".length());

    if (!path.startsWith("/drive/v3/files")) {
      send(exchange, 404, error(404, "Not Found"));
    } else if (path.equals("/drive/v3/files") || path.equals("/drive/v3/files/")) {
      if (method.equals("GET")) {
        list(exchange, account, query.get("q"));
      } else if (method.equals("POST") && upload) {
        startUpload(exchange, account);
      } else if (method.equals("POST")) {
        Map<String, Object> meta = create(account, readJson(exchange));
        send(exchange, 200, json.toJson(meta));
      } else if (method.equals("PUT") && upload) {
        continueUpload(exchange, account, query.get("upload_id"));
      } else {
        send(exchange, 405, error(405, "Method Not Allowed"));
      }
    } else {
      String id = path.substring("/drive/v3/files/".length());
      Map<String, Object> meta = readMeta(account, id);
      if (meta == null) {
        send(exchange, 404, error(404, "File not found: " + id));
      } else if (method.equals("DELETE")) {
        new File(account, id).delete();
        new File(account, id + ".json").delete();
        exchange.sendResponseHeaders(204, -1);
      } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
        sendContent(exchange, new File(account, id));
      } else if (method.equals("GET")) {
        // Ignores fields and sends all stored metadata; Drive by default sends only a few fields
        // such as id, name and mimeType.
        send(exchange, 200, json.toJson(meta));
      } else {
        send(exchange, 405, error(405, "Method Not Allowed"));
      }
    }
  }

  /**
   * Sends every match at once, ignoring pageSize, pageToken, orderBy, spaces and fields; Drive
   * pages results, 100 by default, and lists appDataFolder files only when spaces names it. Here
   * files come in id order.
   */
  private void list(HttpExchange exchange, File account, String q) throws IOException {
    List<Object> files = new ArrayList<>();
    String[] names = account.list((dir, name) -> name.endsWith(".json"));
    if (names == null) names = new String[0];
    Arrays.sort(names);
    for (String name : names) {
      Map<String, Object> meta = readMeta(account, name.substring(0, name.length() - 5));
      if (meta != null && matches(meta, q)) files.add(meta);
    }
    Map<String, Object> result = new LinkedHashMap<>();
    result.put("kind", "drive#fileList");
    result.put("files", files);
    send(exchange, 200, json.toJson(result));
  }

  @SuppressWarnings("unchecked")
  private static boolean matches(Map<String, Object> meta, String q) {
    if (q == null || q.trim().isEmpty()) return true;
    for (String clause : q.trim().split("\\s+and\\s+")) {
      Matcher m = CLAUSE.matcher(clause.trim());
      // Only the three clause forms joined by and are read, with no escaped quote, or, not or
      // parentheses; anything else throws and is answered 500, where Drive answers 400 Invalid
      // Value.
      if (!m.matches()) throw new IllegalArgumentException("Invalid Value: " + clause);
      if (m.group(1) != null) {
        List<Object> parents = (List<Object>) meta.get("parents");
        if (parents == null || !parents.contains(m.group(1))) return false;
      } else if (m.group(2) != null) {
        String value = String.valueOf(meta.get(m.group(2)));
        // contains is a substring test here; for name, Drive matches only prefixes, so name
        // contains 'World' finds HelloWorld here but not on Drive.
        boolean ok = m.group(3).equals("=") ? value.equals(m.group(4)) : value.contains(m.group(4));
        if (!ok) return false;
      } else if (m.group(5).equals("true")) {
        // Deleted files are gone at once, so nothing is ever in the trash.
        return false;
      }
    }
    return true;
  }

  private Map<String, Object> create(File account, Map<String, Object> body) throws IOException {
    String id = String.format("%013d%06d", System.currentTimeMillis(), counter.incrementAndGet());
    Map<String, Object> meta = new LinkedHashMap<>();
    meta.put("kind", "drive#file");
    meta.put("id", id);
    meta.put("name", body.getOrDefault("name", "Untitled"));
    meta.put("mimeType", body.getOrDefault("mimeType", "application/octet-stream"));
    // With no parents given the file has none here, so 'root' in parents never finds it; Drive
    // puts it in My Drive's root folder.
    meta.put("parents", body.getOrDefault("parents", new ArrayList<>()));
    new File(account, id).createNewFile();
    writeMeta(account, id, meta);
    return meta;
  }

  private void startUpload(HttpExchange exchange, File account) throws IOException {
    Map<String, Object> body = readJson(exchange);
    String type = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
    if (type != null && !body.containsKey("mimeType")) body.put("mimeType", type);
    Map<String, Object> meta = create(account, body);
    // Until the last byte arrives the file is hidden from lists and gets.
    new File(account, meta.get("id") + ".json").renameTo(new File(account, meta.get("id") + ".upload"));
    exchange.getResponseHeaders().add("Location",
        url() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + meta.get("id"));
    send(exchange, 200, "");
  }

  private void continueUpload(HttpExchange exchange, File account, String id) throws IOException {
    File pending = new File(account, id + ".upload");
    File content = new File(account, id);
    if (id == null || !pending.exists()) {
      send(exchange, 404, error(404, "Upload not found"));
      return;
    }
    // Chunks of any size are taken; Drive wants every chunk but the last to be a multiple of 256
    // KiB.
    byte[] bytes = body(exchange);
    String range = exchange.getRequestHeaders().getFirst("Content-Range");
    Matcher m = range == null ? null : CONTENT_RANGE.matcher(range);
    long start = 0;
    String total = String.valueOf(bytes.length);
    if (m != null && m.matches()) {
      start = Long.parseLong(m.group(1));
      total = m.group(3);
    } else if (range != null && range.startsWith("bytes */")) {
      total = range.substring("bytes */".length());
    }
    try (RandomAccessFile out = new RandomAccessFile(content, "rw")) {
      out.seek(start);
      out.write(bytes);
    }
    long received = start + bytes.length;
    if (total.equals("*") || received < Long.parseLong(total)) {
      if (received > 0) exchange.getResponseHeaders().add("Range", "bytes=0-" + (received - 1));
      exchange.sendResponseHeaders(308, -1);
      return;
    }
    pending.renameTo(new File(account, id + ".json"));
    send(exchange, 200, json.toJson(readMeta(account, id)));
  }

  private void sendContent(HttpExchange exchange, File content) throws IOException {
    byte[] bytes = Files.readAllBytes(content.toPath());
    String range = exchange.getRequestHeaders().getFirst("Range");
    Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
    if (m == null || !m.matches() || bytes.length == 0) {
      exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
      exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
      if (bytes.length > 0) try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
      return;
    }
    int from = (int) Math.min(Long.parseLong(m.group(1)), bytes.length);
    int to = m.group(2).isEmpty() ? bytes.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
    exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
    exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
    exchange.sendResponseHeaders(206, to - from + 1);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes, from, to - from + 1);
    }
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> readMeta(File account, String id) throws IOException {
    File file = new File(account, id + ".json");
    if (id.isEmpty() || id.contains("/") || !file.exists()) return null;
    return (Map<String, Object>) json.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
  }

  private void writeMeta(File account, String id, Map<String, Object> meta) throws IOException {
    Files.write(new File(account, id + ".json").toPath(), json.toJson(meta).getBytes(StandardCharsets.UTF_8));
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> readJson(HttpExchange exchange) throws IOException {
    String body = new String(body(exchange), StandardCharsets.UTF_8);
    if (body.trim().isEmpty()) return new LinkedHashMap<>();
    return new LinkedHashMap<>((Map<String, Object>) json.fromJson(body));
  }

  private static byte[] body(HttpExchange exchange) throws IOException {
    InputStream in = exchange.getRequestBody();
    if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
    return in.readAllBytes();
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> result = new LinkedHashMap<>();
    if (raw == null) return result;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      result.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return result;
  }

  private String error(int code, String message) {
    Map<String, Object> inner = new LinkedHashMap<>();
    inner.put("code", code);
    inner.put("message", message);
    Map<String, Object> result = new LinkedHashMap<>();
    result.put("error", inner);
    return json.toJson(result);
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    if (bytes.length > 0) exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    if (bytes.length > 0) try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
  }
}
