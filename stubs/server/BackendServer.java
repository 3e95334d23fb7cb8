/*
 * Replacement for the app's backend, which can't be had here: a small HTTP server (JDK HttpServer
 * and Gson) that answers every request path the app sends, in the app's envelope
 * {code, message, data}, from the data file beside it (data.json). It checks each request's
 * signature (x-timestamp, sign-token) with the app's hash and a seed setting, keeps accounts,
 * captchas (written to this log in place of the SMS gateway), tokens, read states and feedback in
 * memory, and computes searches, filters and pages from its data.
 *
 * Settings (system properties): port (8686), seed (YOUR_SIGN_SEED), data (stubs/server/data.json).
 * Run: mvn -q exec:exec@backend
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

public class BackendServer {

    /** A refused request: its envelope code and message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Path dir;
    private final String seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<Long>> readMessages = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();

    BackendServer(Path dataFile, String seed) throws IOException {
        this.dir = dataFile.toAbsolutePath().normalize().getParent();
        this.seed = seed;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            accounts.put(str(account, "phone"), account.getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("port", "8686"));
        BackendServer backend = new BackendServer(Paths.get(System.getProperty("data", "stubs/server/data.json")),
                System.getProperty("seed", "YOUR_SIGN_SEED"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        log("backend listening on http://127.0.0.1:" + port);
    }

    static synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        log(exchange.getRequestMethod() + " " + path + " " + params);
        if (path.startsWith("/static/")) {
            Path file = dir.resolve(path.substring("/static/".length())).normalize();
            if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            checkSignature(exchange);
            JsonElement result = route(exchange, path, params);
            envelope.addProperty("code", 0);
            envelope.addProperty("message", "");
            envelope.add("data", result == null ? JsonNull.INSTANCE : result);
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("message", refusal.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkSignature(HttpExchange exchange) {
        String timestamp = exchange.getRequestHeaders().getFirst("x-timestamp");
        String sign = exchange.getRequestHeaders().getFirst("sign-token");
        if (timestamp == null || sign == null || !sign.equals(md5(timestamp + "&" + seed))) {
            throw new Refusal(10100, "签名校验失败");
        }
    }

    /** The account of the request's token; a content request without one is refused with 401. */
    private String phone(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("zjyq-token");
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) {
            throw new Refusal(401, "登录已失效，请重新登录");
        }
        return phone;
    }

    private JsonElement route(HttpExchange exchange, String path, Map<String, String> p) {
        switch (path) {
            case "/app/start/page":
                return startPage(exchange);
            case "/app/user/captcha":
                return captcha(p);
            case "/app/user/login":
                return login(p);
            case "/app/user/apply":
                return apply(p);
            case "/app/user/password/reset":
                return resetPassword(p);
            default:
                break;
        }
        String phone = phone(exchange);
        String[] seg = path.substring(1).split("/");
        switch (path) {
            case "/app/user/logout":
                tokens.remove(exchange.getRequestHeaders().getFirst("zjyq-token"));
                return message("已退出登录");
            case "/app/user/feedback":
                feedback.add(p.get("feedback"));
                log("feedback from " + phone + ": " + p.get("feedback"));
                return null;
            case "/app/message/list":
                return messages(phone, p);
            case "/app/message/read":
                for (String id : p.getOrDefault("ids", "").split(",")) {
                    if (!id.trim().isEmpty()) {
                        read(phone).add(Long.parseLong(id.trim()));
                    }
                }
                return message("已标记为已读");
            case "/app/journal":
                return journalAt(intParam(p, "index", 0));
            case "/app/journal/search":
                return searchJournals(p);
            case "/app/column/hisotryDate":
                return historyDates();
            case "/app/column/list":
                return columns(exchange);
            case "/app/column/articles":
                return columnArticles(p.get("id"), p, null);
            case "/app/column/articles/search":
                return columnArticles(p.get("column_id"), p, p.get("keyword"));
            case "/app/column/introduce":
                return one("column", column(data.getAsJsonObject("product_introduce"), "0"));
            case "/app/about":
                return one("about_us", data.get("about_us"));
            case "/app/config":
                return one("value", data.get(p.getOrDefault("key", "")));
            case "/app/consensus/search/tradition":
                return searchConsensus(p);
            case "/app/consensus/search/weibo":
                return searchWeibo(p);
            default:
                break;
        }
        if (seg.length == 4 && path.startsWith("/app/journal/list/")) {
            return journalsOfMonth(seg[3]);
        }
        if (seg.length == 4 && path.startsWith("/app/journal/contents/")) {
            return journalContents(find("journals", "id", seg[3]));
        }
        if (seg.length == 3 && seg[1].equals("journal")) {
            return one("journal", journalBean(find("journals", "id", seg[2])));
        }
        if (seg.length == 3 && seg[1].equals("article")) {
            return one("article", article(find("articles", "id", seg[2])));
        }
        if (seg.length == 3 && seg[1].equals("consensus")) {
            return one("article", consensusDetail(find("consensus", "sid", seg[2])));
        }
        if (seg.length == 4 && path.startsWith("/app/column/info/")) {
            return one("column", columnBean(exchange, find("columns", "id", seg[3])));
        }
        if (seg.length == 3 && seg[1].equals("column")) {
            JsonObject column = find("columns", "id", seg[2]);
            return one("column", column(column, str(column, "id")));
        }
        if (seg.length == 3 && seg[1].equals("message")) {
            JsonObject msg = find("messages", "id", seg[2]);
            read(phone).add(msg.get("id").getAsLong());
            return one("msg", msg);
        }
        throw new Refusal(10100, "未知的请求：" + path);
    }

    // ---- accounts ----

    private JsonElement startPage(HttpExchange exchange) {
        JsonObject page = data.getAsJsonObject("start_page").deepCopy();
        page.addProperty("img", url(exchange, str(page, "img")));
        return one("start_page", page);
    }

    private JsonElement captcha(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (phone.length() != 11) {
            throw new Refusal(10300, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone, code);
        log("SMS to " + phone + ": captcha " + code);
        return null;
    }

    private void checkCaptcha(Map<String, String> p) {
        String code = captchas.get(p.getOrDefault("phone", ""));
        if (code == null || !code.equals(p.get("captcha"))) {
            throw new Refusal(501, "验证码不匹配");
        }
        captchas.remove(p.get("phone"));
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject account = accounts.get(p.getOrDefault("phone", ""));
        if (account == null || !str(account, "password").equalsIgnoreCase(p.getOrDefault("password", ""))) {
            throw new Refusal(10300, "手机号或密码错误");
        }
        checkCaptcha(p);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(account, "phone"));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"user_name", "company_name", "phone", "effective_date"}) {
            info.addProperty(key, str(account, key));
        }
        JsonObject result = new JsonObject();
        result.addProperty("zjyq_token", token);
        result.add("user_info", info);
        return result;
    }

    private JsonElement apply(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (phone.length() != 11 || p.getOrDefault("password", "").isEmpty()) {
            throw new Refusal(10300, "申请信息不完整");
        }
        if (accounts.containsKey(phone)) {
            throw new Refusal(10300, "该手机号已申请过账号");
        }
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("password", p.get("password"));
        account.addProperty("user_name", p.getOrDefault("user_name", ""));
        account.addProperty("company_name", p.getOrDefault("company_name", ""));
        account.addProperty("effective_date", str(data, "new_account_effective_date"));
        accounts.put(phone, account);
        log("account applied: " + phone + " " + p.get("user_name") + " / " + p.get("company_name"));
        return message("申请已提交");
    }

    private JsonElement resetPassword(Map<String, String> p) {
        JsonObject account = accounts.get(p.getOrDefault("phone", ""));
        if (account == null) {
            throw new Refusal(10300, "该手机号未注册");
        }
        checkCaptcha(p);
        account.addProperty("password", p.get("password"));
        tokens.values().removeIf(str(account, "phone")::equals);
        return new JsonObject();
    }

    // ---- messages ----

    private Set<Long> read(String phone) {
        return readMessages.computeIfAbsent(phone, k -> new HashSet<>());
    }

    private JsonElement messages(String phone, Map<String, String> p) {
        List<JsonObject> list = newestFirst(all("messages"), "publish_time");
        String lastTime = p.get("last_time");
        List<JsonObject> page = page(list, o -> lastTime == null || lastTime.isEmpty()
                || str(o, "publish_time").compareTo(lastTime) < 0, intParam(p, "size", 10));
        JsonArray articles = new JsonArray();
        for (JsonObject msg : page) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "publish_time", "type"}) {
                row.add(key, msg.get(key));
            }
            row.addProperty("is_read", read(phone).contains(msg.get("id").getAsLong()));
            articles.add(row);
        }
        return pageResult(articles, page, list, "publish_time");
    }

    // ---- journals ----

    private List<JsonObject> journalsNewestFirst() {
        return newestFirst(all("journals"), "publish_date");
    }

    private JsonObject journalBean(JsonObject journal) {
        JsonObject bean = journal.deepCopy();
        bean.remove("articles");
        return bean;
    }

    private JsonElement journalAt(int index) {
        List<JsonObject> journals = journalsNewestFirst();
        if (index < 0 || index >= journals.size()) {
            throw new Refusal(10300, "没有更多日报了");
        }
        return one("journal", journalBean(journals.get(index)));
    }

    private JsonElement journalsOfMonth(String yearMonth) {
        JsonArray list = new JsonArray();
        for (JsonObject journal : journalsNewestFirst()) {
            if (str(journal, "publish_date").startsWith(yearMonth + "-")) {
                list.add(journalBean(journal));
            }
        }
        return one("journals", list);
    }

    private JsonElement historyDates() {
        Map<String, Set<Integer>> months = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject journal : all("journals")) {
            String date = str(journal, "publish_date");
            months.computeIfAbsent(date.substring(0, 4), k -> new HashSet<>()).add(Integer.parseInt(date.substring(5, 7)));
        }
        JsonArray years = new JsonArray();
        for (Map.Entry<String, Set<Integer>> year : months.entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("year", year.getKey());
            JsonArray list = new JsonArray();
            year.getValue().stream().sorted().forEach(m -> list.add(String.valueOf(m)));
            bean.add("months", list);
            years.add(bean);
        }
        return one("years", years);
    }

    private static JsonObject searchBean(JsonObject article) {
        JsonObject bean = new JsonObject();
        bean.add("article_type", article.get("article_type"));
        bean.add("id", article.get("id"));
        bean.add("title", article.get("title"));
        return bean;
    }

    private JsonElement journalContents(JsonObject journal) {
        JsonArray articles = new JsonArray();
        for (JsonElement id : journal.getAsJsonArray("articles")) {
            articles.add(searchBean(find("articles", "id", id.getAsString())));
        }
        return one("articles", articles);
    }

    private JsonElement searchJournals(Map<String, String> p) {
        String key = p.getOrDefault("key", "");
        Set<String> inJournals = new HashSet<>();
        for (JsonObject journal : all("journals")) {
            journal.getAsJsonArray("articles").forEach(id -> inJournals.add(id.getAsString()));
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject article : newestFirst(all("articles"), "publish_time")) {
            if (inJournals.contains(str(article, "id")) && !key.isEmpty() && str(article, "title").contains(key)) {
                matches.add(article);
            }
        }
        int size = intParam(p, "size", 15);
        int from = (Math.max(1, intParam(p, "current", 1)) - 1) * size;
        JsonArray articles = new JsonArray();
        for (int i = from; i < Math.min(matches.size(), from + size); i++) {
            articles.add(searchBean(matches.get(i)));
        }
        return one("articles", articles);
    }

    private static JsonObject article(JsonObject article) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "title", "publish_time", "show_publish_time", "article_source", "content"}) {
            bean.add(key, article.get(key));
        }
        bean.addProperty("verify", 1);
        return bean;
    }

    // ---- columns ----

    private String url(HttpExchange exchange, String file) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/static/" + file;
    }

    private JsonObject columnBean(HttpExchange exchange, JsonObject column) {
        JsonObject bean = new JsonObject();
        bean.add("id", column.get("id"));
        bean.addProperty("img_url", url(exchange, str(column, "img")));
        bean.add("column_name", column.get("column_name"));
        bean.add("is_custom_service", column.get("is_custom_service"));
        return bean;
    }

    private JsonElement columns(HttpExchange exchange) {
        JsonArray columns = new JsonArray();
        for (JsonObject column : all("columns")) {
            columns.add(columnBean(exchange, column));
        }
        return one("columns", columns);
    }

    private static JsonObject column(JsonObject column, String id) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Long.parseLong(id));
        bean.add("column_name", column.get("column_name"));
        bean.add("intro", column.get("intro"));
        return bean;
    }

    private JsonElement columnArticles(String columnId, Map<String, String> p, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : newestFirst(all("articles"), "publish_time")) {
            if (str(article, "column_id").equals(columnId)
                    && (keyword == null || str(article, "title").contains(keyword))) {
                list.add(article);
            }
        }
        String lastTime = p.get("last_time");
        List<JsonObject> page = page(list, o -> lastTime == null || lastTime.isEmpty()
                || str(o, "publish_time").compareTo(lastTime) < 0, intParam(p, "size", 10));
        JsonArray articles = new JsonArray();
        for (JsonObject article : page) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "publish_time", "show_publish_time"}) {
                row.add(key, article.get(key));
            }
            articles.add(row);
        }
        return pageResult(articles, page, list, "publish_time");
    }

    // ---- opinion search ----

    private static boolean containsAll(String text, String words) {
        for (String word : words.trim().split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean containsAny(String text, String words) {
        for (String word : words.trim().split("\\s+")) {
            if (!word.isEmpty() && text.contains(word)) {
                return true;
            }
        }
        return words.trim().isEmpty();
    }

    /** A picker date such as 2020.3.5 or 2020.03.05 as 2020-03-05. */
    private static String day(String date) {
        String[] parts = date.trim().split("[.\\-/]");
        return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static boolean matches(Map<String, String> p, String title, String content, String site, String time) {
        int type = intParam(p, "search_type", 0);
        String scope = type == 1 || type == 10 ? title : type == 2 || type == 11 ? content : title + " " + content;
        String start = p.get("start_time");
        String end = p.get("end_time");
        return containsAll(scope, p.getOrDefault("keyword", ""))
                && containsAny(scope, p.getOrDefault("or", ""))
                && (p.getOrDefault("not", "").trim().isEmpty() || !containsAny(scope, p.get("not")))
                && site.contains(p.getOrDefault("site_name", "").trim())
                && (start == null || start.isEmpty() || time.substring(0, 10).compareTo(day(start)) >= 0)
                && (end == null || end.isEmpty() || time.substring(0, 10).compareTo(day(end)) <= 0);
    }

    private JsonObject searchPage(List<JsonObject> found, Map<String, String> p) {
        int size = intParam(p, "size", 10);
        size = size <= 0 ? 10 : size;
        int current = Math.max(0, intParam(p, "current", 0));
        JsonArray records = new JsonArray();
        for (int i = current * size; i < Math.min(found.size(), (current + 1) * size); i++) {
            JsonObject record = found.get(i).deepCopy();
            record.remove("media_type");
            record.add("hightwords", new JsonArray());
            records.add(record);
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("last_page", (current + 1) * size >= found.size());
        page.addProperty("size", size);
        page.addProperty("total", found.size());
        page.addProperty("pages", (found.size() + size - 1) / size);
        page.add("records", records);
        return page;
    }

    private JsonElement searchConsensus(Map<String, String> p) {
        int mediaType = intParam(p, "media_type", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : newestFirst(all("consensus"), "urltime")) {
            if ((mediaType == 0 || record.get("media_type").getAsInt() == mediaType)
                    && matches(p, str(record, "urltitle"), str(record, "content"), str(record, "sitename"), str(record, "urltime"))) {
                record = record.deepCopy();
                record.remove("content");
                found.add(record);
            }
        }
        JsonObject page = searchPage(found, p);
        page.remove("pages");
        return one("articles", page);
    }

    private JsonElement searchWeibo(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : newestFirst(all("weibo"), "createdtime")) {
            if (matches(p, str(record, "uname"), str(record, "content"), str(record, "sitename"), str(record, "createdtime"))) {
                found.add(record);
            }
        }
        return one("weibo", searchPage(found, p));
    }

    private static JsonObject consensusDetail(JsonObject record) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"urltitle", "sid", "sitename", "urltime", "content"}) {
            bean.add(key, record.get(key));
        }
        return bean;
    }

    // ---- helpers ----

    private List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray(name).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        throw new Refusal(10300, "内容不存在");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String timeKey) {
        list.sort((a, b) -> str(b, timeKey).compareTo(str(a, timeKey)));
        return list;
    }

    private static List<JsonObject> page(List<JsonObject> list, Predicate<JsonObject> after, int size) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject o : list) {
            if (after.test(o) && page.size() < size) {
                page.add(o);
            }
        }
        return page;
    }

    /** {articles, last_time, last_Page} of a page cut by time. */
    private static JsonObject pageResult(JsonArray articles, List<JsonObject> page, List<JsonObject> all, String timeKey) {
        JsonObject result = new JsonObject();
        result.add("articles", articles);
        String last = page.isEmpty() ? "" : str(page.get(page.size() - 1), timeKey);
        result.addProperty("last_time", last);
        result.addProperty("last_Page", page.isEmpty() || str(all.get(all.size() - 1), timeKey).equals(last));
        return result;
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static String str(JsonElement o, String key) {
        JsonElement value = o.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
