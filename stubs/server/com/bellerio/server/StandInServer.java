package com.bellerio.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's own server, the REST service at https://api.service.example/app/v1/,
 * which cannot be reached from here. It runs in-process on 127.0.0.1 and does the work in memory
 * on what it is sent: users and passwords, SMS codes (a "sent" code is logged and kept for
 * {@link #smsCode}), login tokens ("token" header; 408 when unknown), user info and real-name
 * status (a submit sets "2"; only {@link #approve}/{@link #reject} make it "3"/"4"), points,
 * recharge orders (created unpaid; only {@link #markPaid} pays one), timing reports (5 points a
 * started minute; 1000 when the points run out, 1001 when five minutes remain) and the consumer
 * orders they make, evidence records (upload, pages by type and keyword, detail, certificate
 * PDF), feedback, live stream info, the app version and image upload.
 * Every reply is {"code", "msg", "data"}: code 200 on success; an unknown path answers HTTP 404.
 */
public final class StandInServer {
    /** The system property the app's RetrofitFactory reads its base URL from. */
    public static final String PROPERTY = "api.base.url";
    private static final String[] TYPES = {"", "拍照取证", "录音取证", "录像取证", "录屏取证"};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Map<String, String>> users = new HashMap<>(); // by mobile
    private final Map<String, String> tokens = new HashMap<>(); // token -> mobile
    private final Map<String, String[]> smsTokens = new HashMap<>(); // token -> mobile, code, purpose
    private final Map<String, String> codes = new HashMap<>(); // mobile -> last code
    private final Map<String, Map<String, String>> recharges = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> consumes = new LinkedHashMap<>();
    private final Map<String, String> timings = new HashMap<>(); // token|appType -> consume order
    private final Map<String, Map<String, Object>> records = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private String latestVersion = "1.0.0";
    private int seq;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.put("app.apk", "stand-in package".getBytes(StandardCharsets.US_ASCII));
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on an ephemeral port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/v1/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code "sent" to this mobile. */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized void approve(String mobile) {
        users.get(mobile).put("userStatus", "3");
    }

    public synchronized void reject(String mobile) {
        users.get(mobile).put("userStatus", "4");
    }

    /** Pays an unpaid recharge order: its points go to the user. */
    public synchronized void markPaid(String orderNo) {
        Map<String, String> order = recharges.get(orderNo);
        if ("0".equals(order.get("status"))) {
            order.put("status", "1");
            addPoints(users.get(order.get("mobile")), Integer.parseInt(order.get("points")));
        }
    }

    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] reply;
        int status = 200;
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            reply = files.get(path.substring(7));
        } else if (path.startsWith("/app/v1/")) {
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), params, parts);
            } else {
                form(ex.getRequestURI().getRawQuery(), params);
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            Object result;
            synchronized (this) {
                result = handle(path.substring(8), params, parts, ex.getRequestHeaders().getFirst("token"));
            }
            if (result == null) {
                status = 404;
                result = reply(404, "无此接口", null);
            }
            reply = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            status = 404;
            reply = new byte[0];
        }
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        ex.getResponseBody().write(reply);
        ex.close();
    }

    private Object handle(String api, Map<String, String> p, Map<String, byte[]> parts, String token) {
        String mobile = p.getOrDefault("mobile", "");
        switch (api) {
            case "sms/login": case "sms/register": case "sms/reset":
                if (mobile.length() != 11) return fail("请输入11位手机号");
                if (api.equals("sms/register") == users.containsKey(mobile)) {
                    return fail(users.containsKey(mobile) ? "该手机号已注册" : "该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                String smsToken = "sms" + (++seq);
                smsTokens.put(smsToken, new String[]{mobile, code, api});
                codes.put(mobile, code);
                System.out.println("[stand-in server] SMS code to " + mobile + ": " + code);
                return ok(map("token", smsToken));
            case "user/register":
                if (!codeMatches(p, "smsCodeToken", "sms/register")) return fail("验证码错误");
                if (!p.getOrDefault("password", "").equals(p.get("passwordRepeat"))) return fail("两次密码输入不一致");
                if (users.containsKey(mobile)) return fail("该手机号已注册");
                users.put(mobile, map("userId", String.valueOf(++seq), "mobile", mobile, "mobileReserve", mobile,
                        "contactPhone", mobile, "password", p.get("password"), "status", "1", "userStatus", "1", "points", "0"));
                return ok(null);
            case "user/passwordLogin":
                Map<String, String> user = users.get(mobile);
                if (user == null || !user.get("password").equals(p.get("password"))) return fail("账号或密码错误");
                return ok(login(user));
            case "user/smsLogin":
                if (!codeMatches(p, "smsToken", "sms/login")) return fail("验证码错误");
                return ok(login(users.get(mobile)));
            case "user/resetPassword":
                if (!codeMatches(p, "smsToken", "sms/reset")) return fail("验证码错误");
                if (!p.getOrDefault("password", "").equals(p.get("resetPassword"))) return fail("两次密码输入不一致");
                users.get(mobile).put("password", p.get("password"));
                return ok(null);
            case "version":
                return ok(map("newInfo", map("current_version", latestVersion, "update_content", "",
                        "download_url", baseUrl().replace("app/v1/", "files/app.apk"), "is_force", "0")));
            default:
        }
        if (!api.matches("(user/(info|realNameAuth)|upload/image|recharge/.*|consume/orders|pay/.*|timing|feedback"
                + "|live/.*|evidence/.*)")) {
            return null;
        }
        Map<String, String> user = token == null ? null : users.get(tokens.get(token));
        if (user == null) return reply(408, "登录已失效，请重新登录", null);
        return handleUser(api, p, parts, user, token);
    }

    private Object handleUser(String api, Map<String, String> p, Map<String, byte[]> parts, Map<String, String> user,
                              String token) {
        String mobile = user.get("mobile");
        Map<String, Object> record = records.get(p.getOrDefault("baoquan", ""));
        if (api.matches("evidence/(detail|pdf)")
                && (record == null || !mobile.equals(record.get("mobile")))) {
            return fail("证据不存在");
        }
        switch (api) {
            case "user/info":
                Map<String, String> info = new HashMap<>(user);
                info.remove("password");
                return ok(info);
            case "user/realNameAuth":
                user.putAll(map("userName", p.get("userName"), "contactName", p.get("userName"),
                        "authorSex", "1".equals(p.get("sex")) ? "女" : "男", "contactIdcard", p.get("idCard"),
                        "address", p.get("address"), "authorFront", p.get("authorFront"),
                        "authorBack", p.get("authorBack"), "authorHand", p.get("authorHand")));
                user.put("status", "1");
                user.put("userStatus", "2");
                return ok(null);
            case "upload/image":
                if (!parts.containsKey("file")) return fail("请选择图片");
                String name = "img" + (++seq) + ".jpg";
                files.put(name, parts.get("file"));
                return ok(map("path", "files/" + name));
            case "recharge/add": case "recharge/wxAdd":
                if (!p.getOrDefault("points", "").matches("[1-9][0-9]{0,6}")) return fail("请输入充值积分");
                String orderNo = "R" + (++seq);
                recharges.put(orderNo, map("orderNo", orderNo, "mobile", mobile, "payType",
                        api.equals("recharge/add") ? "2" : "1", "points", p.get("points"), "money", p.get("points"),
                        "status", "0", "createTime", now()));
                Map<String, String> pay = payData(recharges.get(orderNo));
                pay.put("orderNo", orderNo);
                return ok(pay);
            case "recharge/orders":
                return page(recharges.values(), mobile, p);
            case "consume/orders":
                return page(consumes.values(), mobile, p);
            case "pay/alipay": case "pay/wechat": case "pay/cancel":
                Map<String, String> order = recharges.get(p.getOrDefault("orderNo", ""));
                if (order == null || !mobile.equals(order.get("mobile"))) return fail("订单不存在");
                if (!"0".equals(order.get("status"))) return fail("订单已支付或已取消");
                if (api.equals("pay/cancel")) {
                    order.put("status", "2");
                    return ok(null);
                }
                return ok(payData(order));
            case "timing":
                return timing(user, token + "|" + p.get("appType"), p);
            case "feedback":
                if (p.getOrDefault("content", "").isEmpty()) return fail("请输入反馈内容");
                feedbacks.add(new HashMap<>(p));
                return ok(null);
            case "live/info":
                String stream = user.get("userId") + "_" + (++seq);
                return ok(map("pushUrl", "rtmp://127.0.0.1:1935/live/" + stream, "stream", stream));
            case "live/stream":
                user.put("stream", p.get("stream"));
                return ok(null);
            case "evidence/upload":
                byte[] file = parts.get("file");
                if (file == null || !p.getOrDefault("type", "").matches("[1-4]")) return fail("上传失败");
                String baoquan = "BQ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++seq);
                Map<String, Object> r = new HashMap<>(map("baoquan", baoquan, "title", p.getOrDefault("title", ""),
                        "appType", TYPES[Integer.parseInt(p.get("type"))], "saveTime", now(),
                        "fileName", p.getOrDefault("fileName", baoquan), "fileSize", String.valueOf(file.length),
                        "hash", sha256(file), "address", p.get("address"), "startTime", p.get("startTime"),
                        "endTime", p.get("endTime"), "duration", p.get("duration"), "status", "0"));
                r.put("mobile", mobile);
                r.put("type", p.get("type"));
                records.put(baoquan, r);
                return ok(map("baoquan", baoquan, "hash", (String) r.get("hash")));
            case "evidence/detail":
                Map<String, Object> detail = new HashMap<>(record);
                detail.remove("mobile");
                detail.remove("type");
                return ok(detail);
            case "evidence/pdf":
                return ok(map("pdfUrl", Base64.getEncoder().encodeToString(certificate(record))));
            case "evidence/list":
                String type = p.getOrDefault("type", "0");
                String keyword = p.getOrDefault("keyword", "");
                List<Map<String, String>> found = new ArrayList<>();
                records.values().forEach(e -> {
                    if ((type.equals("0") || type.equals(e.get("type")))
                            && (((String) e.get("title")).contains(keyword) || ((String) e.get("baoquan")).contains(keyword))) {
                        found.add(map("mobile", (String) e.get("mobile"), "baoquan", (String) e.get("baoquan"),
                                "title", (String) e.get("title"), "appType", (String) e.get("appType"),
                                "saveTime", (String) e.get("saveTime")));
                    }
                });
                return page(found, mobile, p);
            default:
                return null;
        }
    }

    /**
     * Charges 5 points for each started minute of the seconds reported so far ("timeLength") and
     * keeps the capture's consumer order up to date; a report of "0" starts a new capture.
     */
    private Object timing(Map<String, String> user, String key, Map<String, String> p) {
        int seconds;
        try {
            seconds = Integer.parseInt(p.getOrDefault("timeLength", ""));
        } catch (NumberFormatException e) {
            return fail("时长有误");
        }
        if (seconds == 0 || !timings.containsKey(key)) {
            String orderNo = "C" + (++seq);
            timings.put(key, orderNo);
            consumes.put(orderNo, map("orderNo", orderNo, "mobile", user.get("mobile"), "appType",
                    TYPES[Math.max(0, Math.min(4, Integer.parseInt(p.getOrDefault("appType", "0"))))],
                    "timeLength", "0", "points", "0", "createTime", now()));
        }
        Map<String, String> order = consumes.get(timings.get(key));
        int due = (seconds + 59) / 60 * 5 - Integer.parseInt(order.get("points"));
        int points = Integer.parseInt(user.get("points"));
        int charged = Math.max(0, Math.min(due, points));
        addPoints(user, -charged);
        order.put("points", String.valueOf(Integer.parseInt(order.get("points")) + charged));
        order.put("timeLength", String.valueOf(seconds));
        points -= charged;
        if (charged < due || points < 5) return reply(1000, "账户积分不足", null);
        return points <= 25 ? reply(1001, "取证即将超时", null) : ok(null);
    }

    private boolean codeMatches(Map<String, String> p, String tokenKey, String purpose) {
        String[] sent = smsTokens.get(p.getOrDefault(tokenKey, ""));
        boolean matches = sent != null && sent[0].equals(p.get("mobile")) && sent[1].equals(p.get("smsCode"))
                && sent[2].equals(purpose);
        if (matches) smsTokens.remove(p.get(tokenKey));
        return matches;
    }

    private Map<String, String> login(Map<String, String> user) {
        String token = "t" + (++seq) + "_" + Long.toHexString(random.nextLong());
        tokens.put(token, user.get("mobile"));
        return map("userId", user.get("userId"), "token", token, "status", user.get("status"),
                "userStatus", user.get("userStatus"));
    }

    /**
     * Unlike the service, whose order string and WeChat fields must be signed with the merchant's
     * key for Alipay's and WeChat's payment SDKs to accept them, this builds them unsigned:
     * partnerid is fixed text, prepayid is "wx" plus the order number, and sign is a plain query
     * that ends in the random nonce (order R7 worth 100 gives
     * "out_trade_no=R7&total_amount=100&sign=" and then the nonce), so neither SDK can complete a
     * payment from it.
     */
    private Map<String, String> payData(Map<String, String> order) {
        String nonce = Long.toHexString(random.nextLong());
        return map("partnerid", "stand-in", "prepayid", "wx" + order.get("orderNo"), "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + order.get("money") + "&sign=" + nonce);
    }

    private void addPoints(Map<String, String> user, int points) {
        user.put("points", String.valueOf(Integer.parseInt(user.get("points")) + points));
    }

    /** Ten rows a page from "page" 1 on, newest first, of the caller's own rows. */
    private Object page(Iterable<Map<String, String>> rows, String mobile, Map<String, String> p) {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (mobile.equals(row.get("mobile"))) mine.add(0, row);
        }
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
            Map<String, String> row = new HashMap<>(mine.get(i));
            row.remove("mobile");
            list.add(row);
        }
        return ok(Map.of("count", mine.size(), "list", list));
    }

    /** A one-page PDF that states the record (ASCII only: the built-in font has no other glyphs). */
    private static byte[] certificate(Map<String, Object> r) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL");
        for (String line : new String[]{"Evidence certificate", "No. " + r.get("baoquan"), "Saved " + r.get("saveTime"),
                "Size " + r.get("fileSize") + " bytes", "SHA-256 " + r.get("hash")}) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body: parts with a filename go to files, the others to params. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2))
                    .getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            if (head.contains("filename=")) {
                files.put(name, content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(200, "成功", data);
    }

    private static Map<String, Object> fail(String msg) {
        return reply(500, msg, null);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }
}
