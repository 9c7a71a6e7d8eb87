// Stand-in for the app's server (http://manage.example, with its file storage): answers every endpoint of
// app/api/repo/ApiService.java and the form upload that Token2UrlFunc sends, on 127.0.0.1, from in-memory
// data seeded by seed.json. Each answer is the {result, msg, obj} envelope; pages are {datas, maxPageNumber}.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ManageServer {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String WEEK = "一二三四五六日";

    private final HttpServer http;
    private final JsonObject db;
    private final byte[] secret = new byte[16];
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextOid = 1000;
    /** The sentence that the route being answered said, if it said one. */
    private String said;

    /** Raised by a handler to answer result 1 with its message. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private ManageServer(int port) throws IOException {
        random.nextBytes(secret);
        try (InputStream in = ManageServer.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String table : new String[]{"orders", "records", "rechargeOrders"}) {
            db.add(table, new JsonArray());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        // The app plays and shows these as they come, so they are full addresses on this server's file storage.
        where("classSchedules", c -> !str(c, "resourceUrl").isEmpty()).forEach(c -> c.addProperty("resourceUrl", url() + "/" + str(c, "resourceUrl")));
        where("teachers", t -> true).forEach(t -> t.addProperty("recourseFile", url() + "/" + str(t, "recourseFile")));
    }

    /** Starts the server on the port (0 picks a free one). */
    public static ManageServer start(int port) throws IOException {
        return new ManageServer(port);
    }

    public static void main(String[] args) throws IOException {
        ManageServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("server stand-in listening at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code that the SMS to this phone carried: what its owner reads on the phone. */
    public synchronized String smsCode(String telMobile) {
        return codes.get(telMobile);
    }

    /** Adds class hours and scholarship to an account, as a payment or an award would. */
    public synchronized void credit(String studentOid, int hours, int burse) {
        JsonObject account = student(studentOid).getAsJsonObject("accountInfo");
        account.addProperty("money", account.get("money").getAsInt() + hours);
        account.addProperty("burse", account.get("burse").getAsInt() + burse);
    }

    /** Marks a paid order finished (status 4), as the end of its classes would. */
    public synchronized void finish(String orderOid) {
        order(orderOid).addProperty("orderStatus", 4);
    }

    // ---- HTTP ----

    private synchronized void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        byte[] answer;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (path.startsWith("/files/")) {
            String key = path.substring("/files/".length());
            answer = files.get(key);
            if (answer == null && ManageServer.class.getResource("files/" + key) != null) {
                answer = readAll(ManageServer.class.getResourceAsStream("files/" + key));
            }
            type = "application/octet-stream";
            if (answer == null) {
                status = 404;
                answer = new byte[0];
            }
        } else if (path.startsWith("/app/")) {
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            JsonObject envelope = new JsonObject();
            try {
                said = null;
                envelope.add("obj", new Gson().toJsonTree(route(path, p)));
                envelope.addProperty("result", 0);
                envelope.addProperty("msg", said == null ? "操作成功" : said);
            } catch (Refused r) {
                envelope.addProperty("result", 1);
                envelope.addProperty("msg", r.getMessage());
            }
            answer = envelope.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                answer = upload(ex.getRequestHeaders().getFirst("Content-Type"), body).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Refused r) {
                status = 401;
                answer = ("{\"error\":\"" + r.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().add("X-Reqid", oid("R"));
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/app/hierarchSchool/getHierarchSchoolList":
                return table("schools");
            case "/app/courseType/getAppCourseTypeList":
                return where("courseTypes", o -> str(o, "hierarchOid").equals(p.get("hierarchOid")));
            case "/app/course/getCourseTypeList": {
                Map<String, String> names = new TreeMap<>();
                where("courseTypes", t -> true).forEach(t -> names.put(str(t, "topicOid"), str(t, "name")));
                return names;
            }
            case "/app/student/getRegisterValudateCode":
                return sendCode(p.get("telMobile"), p.get("type"));
            case "/app/student/registerStudentInfo":
                return register(p.get("telMobile"), p.get("code"), p.get("password"));
            case "/app/student/userLogin":
                return login(p.get("telMobile"), p.get("password"));
            case "/app/student/updateStudentPwd":
                return resetPassword(p.get("telMobile"), p.get("code"), p.get("password"));
            case "/app/student/getStudentInfoByOid":
                return userInfo(student(p.get("studentOid")));
            case "/app/student/perfectUserInfo":
                return editProfile(p);
            case "/app/course/getUserAccountBalance":
                return student(p.get("studentOid")).get("accountInfo");
            case "/app/personalCenter/getAppMyAcountInfo":
                return myAccount(student(p.get("oid")));
            case "/app/personalCenter/exchangeAccount":
                return exchangeScholarship(student(p.get("studentOid")), p.get("bursary"));
            case "/app/order/payRechargeOrderInfo":
                return recharge(student(p.get("studentOid")), p.get("money"), p.get("type"));
            case "/app/course/appHomePage":
                return homePage(p.get("studentOid"));
            case "/app/course/getAppCourseInfoList":
                return page(where("courses", c -> true).stream().filter(c -> matches(c, "hierarchOid", p.get("hierarchOid"))
                        && matches(c, "topicOid", p.get("topicOid"))
                        && str(c, "courseName").contains(p.getOrDefault("title", "")))
                        .map(c -> courseFor(c, p.get("studentOid"))).collect(Collectors.toList()), p);
            case "/app/course/getAppCourseDetails":
                return courseFor(course(p.get("courseOid")), p.get("studentOid"));
            case "/app/course/getAppClassScheduleList":
                return where("classSchedules", o -> str(o, "courseOid").equals(p.get("courseOid")));
            case "/app/course/getAdverCourseInfoList": {
                JsonObject advert = find("adverts", "adverOid", p.get("adverOid"), "广告不存在");
                List<String> oids = Arrays.asList(str(advert, "courseOids").split(","));
                return where("courses", c -> true).stream().filter(c -> oids.contains(str(c, "courseOid")))
                        .map(c -> courseFor(c, p.get("studentOid"))).collect(Collectors.toList());
            }
            case "/app/course/getAppEvaluatePage":
                return page(where("evaluates", o -> str(o, "activeOid").equals(p.get("courseOid"))), p);
            case "/app/course/intoClassRoom":
                return classRoom(order(p.get("orderOid")));
            case "/app/teacher/getAppTeacherList":
                return page(where("teachers", t -> matches(t, "hierarchOid", p.get("hierarchOid"))
                        && matches(t, "courseTypeName", p.get("courseTypeName"))
                        && str(t, "name").contains(p.getOrDefault("name", ""))), p);
            case "/app/teacher/getAppTeacherDetails":
                return find("teachers", "oid", p.get("oid"), "老师不存在");
            case "/app/teacher/getAppTeacherCourseInfo":
                return page(where("courses", c -> true).stream().filter(c -> str(c, "mainUser").equals(p.get("oid")))
                        .map(c -> courseFor(c, null)).collect(Collectors.toList()), p);
            case "/app/teacher/getAppTeacherEvaluateInfo":
                return page(where("evaluates", o -> str(o, "activeOid").equals(p.get("oid"))), p);
            case "/app/order/productOrderInfo":
                return createOrder(course(p.get("courseOid")), student(p.get("studentOid")), p.get("timeLength"), p.get("tsOids"));
            case "/app/order/affirmOrderInfo":
                return affirm(order(p.get("orderOid")));
            case "/app/order/payOrderInfo":
                return pay(order(p.get("orderOid")));
            case "/app/order/cancelOrderInfoPage":
                return cancel(ownOrder(p), 1, 3, "只能取消待付款的订单");
            case "/app/order/orderRefund":
                return cancel(ownOrder(p), 2, 5, "只能退已付款的课");
            case "/app/order/addCourseOrderEval":
                return rate(order(p.get("orderOid")), p.get("grade"), p.get("content"));
            case "/app/order/getMyOrderInfoPage": {
                int status = number(p.get("status"), 0);
                return page(where("orders", o -> str(o, "studentOid").equals(p.get("studentOid"))
                        && (status == 0 || o.get("orderStatus").getAsInt() == status)), p);
            }
            case "/app/order/editCourseTimeCustomSchedule":
                return where("dateSchedules", o -> str(o, "courseOid").equals(p.get("courseOid")));
            case "/app/order/getTimeScheduleListBydsOid":
                return where("timeSchedules", o -> str(o, "dsOid").equals(p.get("dsOid")) && str(o, "courseOid").equals(p.get("courseOid")));
            case "/app/order/editCourseTimeSchedule":
                return weeklySlots(course(p.get("courseOid")), number(p.get("timeLength"), 1), p.get("weekStr"), p.get("timeStr"));
            case "/app/order/getDateTimeScheduleListBytsOid":
                return timetable(p.get("tsOids"), number(p.get("courseCount"), Integer.MAX_VALUE));
            case "/app/subscribe/mySubscribeCourse":
                return reservations(p.get("studentOid"), null);
            case "/app/subscribe/courseCalendar":
                return reservations(p.get("studentOid"), p.getOrDefault("time", "").split(" ")[0]);
            case "/app/production/productionShow":
                return page(where("exhibits", o -> true), p);
            case "/app/production/getProductionDetails":
                return find("exhibits", "producteOid", p.get("producteOid"), "作品不存在");
            case "/app/production/issueProduction":
                return publish(student(p.get("studentOid")), p);
            case "/app/production/saveProductionEvaluate":
                return comment(find("exhibits", "producteOid", p.get("producteOid"), "作品不存在"), student(p.get("userOid")), p.get("content"));
            case "/app/production/getProductionEvaluate":
                return page(where("comments", o -> str(o, "activeOid").equals(p.get("producteOid"))), p);
            case "/app/personalCenter/getProductionInfoByOid":
                return page(where("exhibits", o -> str(o, "studentOid").equals(p.get("studentOid"))), p);
            case "/app/personalCenter/deleteProductionByOid": {
                List<String> oids = Arrays.asList(p.getOrDefault("producteOids", "").split(","));
                JsonArray kept = new JsonArray();
                where("exhibits", e -> !oids.contains(str(e, "producteOid")) || !str(e, "studentOid").equals(p.get("studentOid"))).forEach(kept::add);
                if (kept.size() == table("exhibits").size()) {
                    throw new Refused("没有可删除的作品");
                }
                db.add("exhibits", kept);
                return "";
            }
            case "/app/personalCenter/getStudentHonorInfo":
                return page(where("honors", o -> str(o, "userOid").equals(p.get("studentOid"))), p);
            case "/app/userMessage/getAppUserMessage":
                return page(where("messages", o -> str(o, "accepterOid").isEmpty() || str(o, "accepterOid").equals(p.get("studentOid"))), p);
            case "/app/personalCenter/getQNToken":
                return uploadToken();
            case "/app/personalCenter/getUserAgrementInfo":
                return db.getAsJsonObject("texts").get("agreement");
            case "/app/personalCenter/getPrivacyPolicyInfo":
                return db.getAsJsonObject("texts").get("privacy");
            case "/app/personalCenter/getAboutInfo":
                return db.getAsJsonObject("texts").get("about");
            default:
                throw new Refused("no such endpoint: " + path);
        }
    }

    // ---- data helpers ----

    private JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (test.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject find(String name, String key, String value, String missing) {
        List<JsonObject> found = where(name, o -> str(o, key).equals(value));
        if (found.isEmpty()) {
            throw new Refused(missing);
        }
        return found.get(0);
    }

    private JsonObject student(String oid) {
        return find("students", "studentOid", oid, "用户不存在");
    }

    private JsonObject course(String oid) {
        return find("courses", "courseOid", oid, "课程不存在");
    }

    private JsonObject order(String oid) {
        return find("orders", "orderOid", oid, "订单不存在");
    }

    private JsonObject ownOrder(Map<String, String> p) {
        JsonObject order = order(p.get("orderOid"));
        if (!str(order, "studentOid").equals(p.get("studentOid"))) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.add(key, from.get(key));
        }
    }

    /** An empty or missing filter matches everything. */
    private static boolean matches(JsonObject o, String key, String filter) {
        return filter == null || filter.isEmpty() || str(o, key).equals(filter);
    }

    private static int number(String text, int missing) {
        if (text == null || text.isEmpty()) {
            return missing;
        }
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            throw new Refused("数字格式不对: " + text);
        }
    }

    private String say(String sentence) {
        return said = sentence;
    }

    private String oid(String prefix) {
        return prefix + (nextOid++);
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private static JsonObject page(List<JsonObject> items, Map<String, String> p) {
        int number = Math.max(1, number(p.get("pageNumber"), 1));
        int size = Math.max(1, number(p.get("pageSize"), 10));
        JsonObject page = new JsonObject();
        JsonArray datas = new JsonArray();
        items.stream().skip((long) (number - 1) * size).limit(size).forEach(datas::add);
        page.add("datas", datas);
        page.addProperty("maxPageNumber", (items.size() + size - 1) / size);
        return page;
    }

    // ---- accounts ----

    private String sendCode(String tel, String type) {
        if (tel == null || !tel.matches("1\\d{10}")) {
            throw new Refused("请输入正确的手机号");
        }
        boolean registered = !where("students", s -> str(s, "telMobile").equals(tel)).isEmpty();
        if ("1".equals(type) && registered) {
            throw new Refused("该手机号已注册");
        }
        if ("2".equals(type) && !registered) {
            throw new Refused("该手机号未注册");
        }
        // No text message is sent here: the code only goes into codes, where smsCode reads it; the
        // app's server sends it to the phone.
        codes.put(tel, String.format("%06d", random.nextInt(1000000)));
        return say("验证码已发送");
    }

    /** A code is good for one use. */
    private void checkCode(String tel, String code) {
        if (code == null || !code.equals(codes.get(tel))) {
            throw new Refused("验证码错误");
        }
        codes.remove(tel);
    }

    private String register(String tel, String code, String password) {
        checkCode(tel, code);
        if (!where("students", s -> str(s, "telMobile").equals(tel)).isEmpty()) {
            throw new Refused("该手机号已注册");
        }
        String oid = oid("S");
        JsonObject student = new JsonObject();
        student.addProperty("studentOid", oid);
        student.addProperty("telMobile", tel);
        student.addProperty("password", password);
        student.addProperty("userName", tel);
        student.addProperty("headPhoto", "");
        student.addProperty("sex", "");
        student.addProperty("birthday", "");
        student.addProperty("isQa", 1);
        student.addProperty("accid", oid);
        student.addProperty("token", oid);
        JsonObject account = new JsonObject();
        account.addProperty("accountOid", "AC-" + oid);
        account.addProperty("burse", 0);
        account.addProperty("money", 0);
        account.addProperty("userOid", oid);
        account.addProperty("userType", 1);
        student.add("accountInfo", account);
        table("students").add(student);
        return oid;
    }

    private JsonObject login(String tel, String password) {
        List<JsonObject> found = where("students", s -> str(s, "telMobile").equals(tel) && str(s, "password").equals(password));
        if (found.isEmpty()) {
            throw new Refused("账号或密码错误");
        }
        return userInfo(found.get(0));
    }

    private JsonObject resetPassword(String tel, String code, String password) {
        List<JsonObject> found = where("students", s -> str(s, "telMobile").equals(tel));
        if (found.isEmpty()) {
            throw new Refused("该手机号未注册");
        }
        checkCode(tel, code);
        found.get(0).addProperty("password", password);
        return userInfo(found.get(0));
    }

    /** What the app may see of a student: everything but the password. */
    private static JsonObject userInfo(JsonObject student) {
        JsonObject info = student.deepCopy();
        info.remove("password");
        info.addProperty("userOid", str(student, "studentOid"));
        return info;
    }

    /** An empty field is left as it is; a birthday is kept in the seed's time form. */
    private JsonObject editProfile(Map<String, String> p) {
        JsonObject student = student(p.get("studentOid"));
        for (String key : new String[]{"headPhoto", "userName", "sex", "birthday"}) {
            String value = p.getOrDefault(key, "");
            if (!value.isEmpty()) {
                student.addProperty(key, key.equals("birthday") && value.length() == 10 ? value + " 00:00:00" : value);
            }
        }
        return userInfo(student);
    }

    private void record(JsonObject student, int type, int useMethod, int hours, int burse) {
        JsonObject r = new JsonObject();
        r.addProperty("recordOid", oid("RE"));
        r.addProperty("userOid", str(student, "studentOid"));
        r.addProperty("userName", str(student, "userName"));
        r.addProperty("type", type);
        r.addProperty("useMethod", useMethod);
        r.addProperty("money", hours);
        r.addProperty("classHour", String.valueOf(hours));
        r.addProperty("burse", burse);
        r.addProperty("glOid", "");
        r.addProperty("studentInfo", "");
        r.addProperty("teacherInfo", "");
        r.addProperty("createTime", now());
        table("records").add(r);
    }

    private JsonObject myAccount(JsonObject student) {
        JsonObject answer = new JsonObject();
        answer.add("accountInfo", student.get("accountInfo"));
        JsonArray balance = new JsonArray();
        JsonArray burse = new JsonArray();
        for (JsonObject r : where("records", r -> str(r, "userOid").equals(str(student, "studentOid")))) {
            (r.get("type").getAsInt() == 1 ? balance : burse).add(r);
        }
        answer.add("balanceAccountRecordList", balance);
        answer.add("burseAccountRecordList", burse);
        return answer;
    }

    /** One unit of scholarship buys one class hour. */
    private String exchangeScholarship(JsonObject student, String bursary) {
        int amount = number(bursary, 0);
        JsonObject account = student.getAsJsonObject("accountInfo");
        if (amount <= 0) {
            throw new Refused("请输入兑换数额");
        }
        if (amount > account.get("burse").getAsInt()) {
            throw new Refused("您的奖学金不足");
        }
        account.addProperty("burse", account.get("burse").getAsInt() - amount);
        account.addProperty("money", account.get("money").getAsInt() + amount);
        record(student, 2, 5, amount, amount);
        return say("兑换成功");
    }

    /** Creates the recharge order and signs it for the chosen way to pay; nothing is credited here. */
    private JsonObject recharge(JsonObject student, String money, String type) {
        if (number(money, 0) <= 0) {
            throw new Refused("请输入充值数额");
        }
        int payType = number(type, 1);
        String orderNo = oid("RC");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("studentOid", str(student, "studentOid"));
        order.addProperty("money", money);
        order.addProperty("type", payType);
        order.addProperty("paid", false);
        table("rechargeOrders").add(order);
        String fields = "out_trade_no=" + orderNo + "&total_amount=" + money;
        JsonObject weixin = new JsonObject();
        weixin.addProperty("appId", "");
        weixin.addProperty("partnerId", "");
        weixin.addProperty("prepay_id", orderNo);
        weixin.addProperty("nonce_str", Long.toHexString(random.nextLong()));
        weixin.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        weixin.addProperty("sign", sign(fields));
        JsonObject answer = new JsonObject();
        answer.addProperty("orderNo", orderNo);
        answer.addProperty("paySign", fields + "&sign=" + sign(fields));
        answer.add("weixin", weixin);
        answer.addProperty("type", payType);
        return answer;
    }

    // ---- courses and orders ----

    /** The course as this student sees it: isBuy 2 with the order once a paid order holds it, else 1. */
    private JsonObject courseFor(JsonObject course, String studentOid) {
        JsonObject view = course.deepCopy();
        List<JsonObject> paid = paidOrders(studentOid).stream()
                .filter(o -> str(o, "courseOid").equals(str(course, "courseOid"))).collect(Collectors.toList());
        view.addProperty("isBuy", paid.isEmpty() ? 1 : 2);
        view.addProperty("orderOid", paid.isEmpty() ? "" : str(paid.get(0), "orderOid"));
        for (String key : new String[]{"coachUser", "mainSysUser", "hierarchSchool", "createTime", "updateTime"}) {
            view.addProperty(key, str(course, key));
        }
        view.addProperty("courseType", course.get("method").getAsInt());
        view.addProperty("courseTypeInfo", str(course, "courseTypeName"));
        view.addProperty("isDelete", 0);
        view.addProperty("status", 1);
        view.addProperty("updateNumber", 0);
        view.addProperty("userName", str(course, "mainUserName"));
        return view;
    }

    private List<JsonObject> paidOrders(String studentOid) {
        return where("orders", o -> str(o, "studentOid").equals(studentOid)
                && (o.get("orderStatus").getAsInt() == 2 || o.get("orderStatus").getAsInt() == 4));
    }

    private List<JsonObject> slots(String tsOids) {
        List<String> oids = Arrays.asList(tsOids == null ? new String[0] : tsOids.split(","));
        return where("timeSchedules", s -> oids.contains(str(s, "tsOid")));
    }

    /**
     * A course with chosen time slots costs timeLength hours for each slot, other courses their price;
     * the slots are held for the order until it is cancelled or refunded.
     */
    private String createOrder(JsonObject course, JsonObject student, String timeLength, String tsOids) {
        List<JsonObject> slots = slots(tsOids);
        for (JsonObject slot : slots) {
            if (!str(slot, "orderOid").isEmpty()) {
                throw new Refused("所选时间已被预约");
            }
        }
        int length = number(timeLength, 1);
        String orderOid = oid("O");
        JsonObject order = new JsonObject();
        order.addProperty("orderOid", orderOid);
        order.addProperty("orderNo", "NO" + System.currentTimeMillis() + nextOid);
        order.addProperty("studentOid", str(student, "studentOid"));
        copy(course, order, "courseOid", "courseName", "courseTime", "courseTypeName", "hierarchName", "mainUserName", "method");
        order.addProperty("courseMainPhoto", str(course, "photos"));
        order.addProperty("courseCount", slots.isEmpty() ? course.get("courseCount").getAsInt() : slots.size());
        order.addProperty("timeLength", length);
        order.addProperty("money", slots.isEmpty() ? course.get("price").getAsInt() : length * slots.size());
        order.addProperty("tsOids", slots.isEmpty() ? "" : tsOids);
        order.addProperty("orderStatus", 1);
        order.addProperty("isEvaluate", 1);
        order.addProperty("status", 1);
        order.addProperty("orderTime", now());
        for (JsonObject slot : slots) {
            slot.addProperty("orderOid", orderOid);
            slot.addProperty("studentOid", str(student, "studentOid"));
            slot.addProperty("status", 1);
        }
        table("orders").add(order);
        return orderOid;
    }

    private JsonObject account(JsonObject order) {
        return student(str(order, "studentOid")).getAsJsonObject("accountInfo");
    }

    /** status tells whether the account holds the hours the order costs: 1 it does, 2 it does not. */
    private JsonObject affirm(JsonObject order) {
        order.addProperty("status", account(order).get("money").getAsInt() >= order.get("money").getAsInt() ? 1 : 2);
        return order;
    }

    private String pay(JsonObject order) {
        if (order.get("orderStatus").getAsInt() != 1) {
            throw new Refused("订单不是待付款状态");
        }
        JsonObject account = account(order);
        int cost = order.get("money").getAsInt();
        if (account.get("money").getAsInt() < cost) {
            throw new Refused("余额不足!请先充值");
        }
        account.addProperty("money", account.get("money").getAsInt() - cost);
        order.addProperty("orderStatus", 2);
        record(student(str(order, "studentOid")), 1, 2, cost, 0);
        return say("支付成功");
    }

    /** Moves an order from one status to another, freeing its slots; a refund gives the hours back. */
    private String cancel(JsonObject order, int from, int to, String refusal) {
        if (order.get("orderStatus").getAsInt() != from) {
            throw new Refused(refusal);
        }
        order.addProperty("orderStatus", to);
        for (JsonObject slot : slots(str(order, "tsOids"))) {
            slot.addProperty("orderOid", "");
            slot.addProperty("studentOid", "");
            slot.addProperty("status", 2);
        }
        if (from == 2) {
            JsonObject account = account(order);
            int hours = order.get("money").getAsInt();
            account.addProperty("money", account.get("money").getAsInt() + hours);
            record(student(str(order, "studentOid")), 1, 3, hours, 0);
        }
        return "";
    }

    private String rate(JsonObject order, String grade, String content) {
        int status = order.get("orderStatus").getAsInt();
        if (status != 2 && status != 4) {
            throw new Refused("只能评价已购买的课程");
        }
        if (order.get("isEvaluate").getAsInt() == 2) {
            throw new Refused("已评价过");
        }
        review("evaluates", str(order, "courseOid"), 1, student(str(order, "studentOid")), number(grade, 5), content == null ? "" : content);
        order.addProperty("isEvaluate", 2);
        return "";
    }

    private JsonObject classRoom(JsonObject order) {
        int status = order.get("orderStatus").getAsInt();
        if (status != 2 && status != 4) {
            throw new Refused("请先购买课程");
        }
        JsonObject course = course(str(order, "courseOid"));
        JsonObject room = new JsonObject();
        room.addProperty("code", str(course, "roomCode"));
        room.addProperty("roomId", str(course, "roomId"));
        return room;
    }

    /** The class days of a paid order: its slots' days, or the course's first day. */
    private List<JsonObject> reservations(String studentOid, String day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : paidOrders(studentOid)) {
            JsonObject course = course(str(order, "courseOid"));
            List<String> times = slots(str(order, "tsOids")).stream().map(s -> str(s, "dateTime")).sorted().collect(Collectors.toList());
            if (times.isEmpty()) {
                times.add(str(course, "startTime"));
            }
            for (String time : times) {
                if (day != null && !time.startsWith(day)) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("subscribeOid", str(order, "orderOid"));
                copy(order, r, "orderOid", "courseOid", "courseName", "courseMainPhoto", "courseTypeName", "hierarchName", "mainUserName", "method");
                r.addProperty("status", isOn(time, order.get("timeLength").getAsInt()) ? 2 : 1);
                r.addProperty("startTime", time);
                list.add(r);
                if (day == null) {
                    break;
                }
            }
        }
        return list;
    }

    /** Whether a class that starts at this time and lasts these hours is on now: 2 is shown as live. */
    private static boolean isOn(String start, int hours) {
        try {
            long since = System.currentTimeMillis() - new SimpleDateFormat(TIME).parse(start).getTime();
            return since >= 0 && since < hours * 3600_000L;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    private JsonObject homePage(String studentOid) {
        JsonObject home = new JsonObject();
        home.add("adverInfoList", table("adverts"));
        JsonArray courses = new JsonArray();
        where("courses", c -> c.get("isRecommend").getAsInt() == 1).forEach(c -> courses.add(courseFor(c, studentOid)));
        home.add("courseInfo", courses);
        JsonArray honors = new JsonArray();
        for (JsonElement h : table("honors")) {
            honors.add(str(h.getAsJsonObject(), "userName") + " 获得 " + str(h.getAsJsonObject().getAsJsonObject("honorInfo"), "title"));
        }
        home.add("honorList", honors);
        JsonArray bought = new JsonArray();
        for (JsonObject order : paidOrders(studentOid)) {
            JsonObject c = new JsonObject();
            copy(order, c, "courseName", "method", "courseOid", "orderOid");
            c.addProperty("photos", str(order, "courseMainPhoto"));
            bought.add(c);
        }
        home.add("orderCourse", bought);
        home.add("studentInfo", table("homeStudents"));
        home.add("teacherInfo", table("teachers"));
        return home;
    }

    // ---- time slots ----

    /** Holds the next courseCount of the given weekday at the given time, one slot each. */
    private JsonObject weeklySlots(JsonObject course, int hours, String weekStr, String timeStr) {
        int weekday = weekStr == null ? -1 : weekStr.matches("[1-7]") ? Integer.parseInt(weekStr) - 1 : WEEK.indexOf(weekStr.replace("天", "日").substring(weekStr.length() - 1));
        if (weekday < 0 || timeStr == null || !timeStr.matches("\\d{2}:\\d{2}")) {
            throw new Refused("请选择上课时间");
        }
        Calendar day = Calendar.getInstance();
        String dsOid = oid("D");
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        List<String> oids = new ArrayList<>();
        for (int n = 0; n < course.get("courseCount").getAsInt(); ) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            if ((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 != weekday) {
                continue;
            }
            n++;
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            int end = Integer.parseInt(timeStr.substring(0, 2)) + hours;
            String timeVal = timeStr + "-" + String.format("%02d", end) + timeStr.substring(2);
            JsonObject slot = new JsonObject();
            slot.addProperty("tsOid", oid("TS"));
            slot.addProperty("dsOid", dsOid);
            slot.addProperty("courseOid", str(course, "courseOid"));
            slot.addProperty("dateTime", date + " " + timeStr + ":00");
            slot.addProperty("timeVal", timeVal);
            slot.addProperty("sort", n);
            slot.addProperty("status", 2);
            slot.addProperty("headerSign", 0);
            slot.addProperty("mainOid", str(course, "mainUser"));
            slot.addProperty("orderOid", "");
            slot.addProperty("studentOid", "");
            slot.addProperty("type", 2);
            table("timeSchedules").add(slot);
            oids.add(str(slot, "tsOid"));
            data.addProperty(date, timeVal);
        }
        answer.add("data", data);
        answer.addProperty("oids", String.join(",", oids));
        return answer;
    }

    /** The first courseCount of the slots, by time: the lesson number → its date and class hours. */
    private Map<String, String> timetable(String tsOids, int courseCount) {
        Map<String, String> table = new TreeMap<>();
        slots(tsOids).stream().sorted((a, b) -> str(a, "dateTime").compareTo(str(b, "dateTime"))).limit(courseCount)
                .forEach(s -> table.put(String.valueOf(table.size() + 1), str(s, "dateTime").substring(0, 10) + " " + str(s, "timeVal")));
        return table;
    }

    // ---- exhibits ----

    private String publish(JsonObject student, Map<String, String> p) {
        String title = p.getOrDefault("title", "");
        if (title.isEmpty()) {
            throw new Refused("请输入标题");
        }
        String photos = p.getOrDefault("photos", "");
        JsonObject e = new JsonObject();
        e.addProperty("producteOid", oid("P"));
        e.addProperty("studentOid", str(student, "studentOid"));
        e.addProperty("userName", str(student, "userName"));
        e.addProperty("title", title);
        e.addProperty("content", p.getOrDefault("content", ""));
        e.addProperty("photos", photos);
        e.addProperty("mainphotos", photos.split(",")[0]);
        e.addProperty("status", 1);
        e.addProperty("hierarchOid", "");
        e.addProperty("hierarchSchool", "");
        e.addProperty("studentInfo", "");
        e.addProperty("createTime", now());
        JsonArray exhibits = new JsonArray();
        exhibits.add(e);
        exhibits.addAll(table("exhibits"));
        db.add("exhibits", exhibits);
        return str(e, "producteOid");
    }

    private String comment(JsonObject exhibit, JsonObject student, String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new Refused("请输入评论");
        }
        review("comments", str(exhibit, "producteOid"), 3, student, 0, content);
        return "";
    }

    /** A student's words on a course (type 1), a teacher (2) or an exhibit (3). */
    private void review(String table, String activeOid, int activeType, JsonObject student, int grade, String content) {
        JsonObject e = new JsonObject();
        e.addProperty("evaluateOid", oid("E"));
        e.addProperty("activeOid", activeOid);
        e.addProperty("activeType", activeType);
        e.addProperty("activeName", str(student, "userName"));
        e.addProperty("headphotos", str(student, "headPhoto"));
        e.addProperty("grade", grade);
        e.addProperty("content", content);
        e.addProperty("createTime", now());
        table(table).add(e);
    }

    // ---- upload ----

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An upload token: access key, signature and the policy it signs (storage scope and deadline). */
    private String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "jiazhongxiao");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return "stand-in:" + sign(encoded) + ":" + encoded;
    }

    private void checkToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !sign(parts[2]).equals(parts[1])) {
            throw new Refused("bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Refused("expired token");
        }
    }

    /** Stores the file of a multipart form upload under its content hash and answers its key, hash and URL. */
    private JsonObject upload(String contentType, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(contentType, body);
        checkToken(parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null);
        byte[] file = parts.get("file");
        if (file == null) {
            throw new Refused("no file");
        }
        String hash;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) {
                hex.append(String.format("%02x", b));
            }
            hash = hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        files.put(key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        answer.addProperty("url", url() + "/files/" + key);
        return answer;
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Refused("not a form upload");
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)),
                        Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
