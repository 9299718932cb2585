/*
 * Answers the app's HTTP calls from in-memory state seeded by a JSON resource. The serve method
 * routes by path: POST requests to registered API paths go to the synchronized call method, which
 * parses the protobuf body, checks the MD5 sign and the time stamp against the data's key,
 * resolves the Base64 Token header to a user and device (except for device login), and runs the
 * handler that register() bound with on(). A Fail thrown anywhere in that chain becomes the
 * endpoint's ack, with its code and message in ackCommon. A device must log in first, since each
 * later call needs a token that issueToken recorded. Calls to markOrderPaid and requestRebuild
 * change the same shared maps that the endpoints read.
 */
package com.sylenix.vpn.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.VpnCoreSet.AckCommon;
import com.sylenix.vpn.VpnCoreSet.MissionType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend API server, which cannot be had here. It speaks the app's protocol
 * (POST /api/v1/..., protobuf bodies of VpnCoreSet, the sign and Token the client sends) and keeps
 * real state in memory, starting from stubs/backend-data.json. It also serves the connection check
 * (GET /generate_204), the createOrder page (which answers unpaid and grants nothing), and the files
 * under /static/. Run it in the app's JVM (start(port)) or as its own process (main).
 */
public class BackendServer {

    static final long DAY = 86400;
    static final long TIME_WINDOW = 24 * 3600 * 1000L;

    final JsonObject data;
    final List<String> outbox = new CopyOnWriteArrayList<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> tokens = new HashMap<>();
    final Map<String, String[]> emailCodes = new HashMap<>();
    final Map<String, Code> codes = new LinkedHashMap<>();
    final Map<String, Object[]> doubleTokens = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    final Random random = new Random();
    private HttpServer server;
    private String baseUrl;
    private int nextUser = 1;

    static class Device {
        String userId;
        String poolId;
        boolean rebuild;
    }

    static class User {
        String id;
        String name;
        String password;
        String email = "";
        long vipUntil;
        long flow;
        int score;
        int level;
        int promoterId;
        String invitedBy;
        int inviteNum;
        int inviteScore;
        int streak;
        LocalDate lastCheckIn;
        final Map<MissionType, Long> availableAt = new HashMap<>();
        final List<long[]> charges = new ArrayList<>();
        final List<String> chargeNames = new ArrayList<>();
    }

    static class Code {
        int type;
        long detail;
        int promoterId;
        long addTime;
        String redeemedBy;
    }

    /** An order from the createOrder page; only a test's own call marks it paid. */
    public static class Order {
        public final int id;
        final String userId;
        final JsonObject goods;
        public boolean paid;

        Order(int id, String userId, JsonObject goods) {
            this.id = id;
            this.userId = userId;
            this.goods = goods;
        }
    }

    /** An error answered as AckCommon{code, msg}. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Endpoint {
        Message handle(Message request, User user, String deviceId) throws Fail;
    }

    private final Map<String, Object[]> endpoints = new HashMap<>();

    public BackendServer() {
        this(BackendServer.class.getResourceAsStream("/backend-data.json"));
    }

    public BackendServer(InputStream dataFile) {
        data = new Gson().fromJson(new InputStreamReader(dataFile, StandardCharsets.UTF_8), JsonObject.class);
        register();
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + backend.getBaseUrl());
    }

    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app (system property "vpn.api.url"). */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** What the server "sent" by e-mail, newest last. */
    public List<String> getOutbox() {
        return outbox;
    }

    public synchronized List<Order> getOrders() {
        return new ArrayList<>(orders.values());
    }

    /** Marks an order paid and grants its goods, as the payment provider's callback would. */
    public synchronized void markOrderPaid(int orderId) {
        Order order = orders.get(orderId);
        if (order != null && !order.paid) {
            order.paid = true;
            User user = users.get(order.userId);
            grant(user, order.goods.get("type").getAsInt(), order.goods.get("detail").getAsLong());
            user.charges.add(new long[]{now() / 1000, order.goods.get("price").getAsInt(), order.goods.get("type").getAsInt()});
            user.chargeNames.add(order.goods.get("title").getAsString());
        }
    }

    /** Makes the next heartbeat of the device answer 222 (the connection must be rebuilt). */
    public synchronized void requestRebuild(String deviceId) {
        Device device = devices.get(deviceId);
        if (device != null) {
            device.rebuild = true;
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.equals("/generate_204")) {
                exchange.sendResponseHeaders(204, -1);
            } else if (path.startsWith("/api/v1/user/createOrder")) {
                answer(exchange, "text/html; charset=utf-8", createOrder(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/static/")) {
                InputStream file = BackendServer.class.getResourceAsStream("/static/" + path.substring(8).replace("/", ""));
                if (file == null) {
                    answer(exchange, "text/plain", path.getBytes(StandardCharsets.UTF_8));
                } else {
                    answer(exchange, "application/octet-stream", readAll(file));
                }
            } else if (endpoints.containsKey(path) && "POST".equals(exchange.getRequestMethod())) {
                Message ack = call(path, body, exchange.getRequestHeaders().getFirst("Token"));
                answer(exchange, "application/x-protobuf", ack.toByteArray());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    synchronized Message call(String path, byte[] body, String tokenHeader) {
        Object[] endpoint = endpoints.get(path);
        Message ackDefault = (Message) endpoint[3];
        try {
            Message request;
            try {
                request = (Message) ((Parser<?>) endpoint[0]).parseFrom(body);
            } catch (Exception e) {
                throw new Fail(400, "bad request");
            }
            checkSign(request, (String) endpoint[1]);
            User user = null;
            String deviceId = null;
            if (!(request instanceof VpnCoreSet.ReqDeviceLogin)) {
                String[] token = token(tokenHeader);
                user = users.get(token[0]);
                deviceId = token[1];
            }
            return ((Endpoint) endpoint[2]).handle(request, user, deviceId);
        } catch (Fail fail) {
            return withAck(ackDefault, fail.code, fail.getMessage());
        }
    }

    private static Message withAck(Message defaultAck, int code, String msg) {
        AckCommon ack = AckCommon.newBuilder().setCode(code).setMsg(msg).build();
        if (defaultAck instanceof AckCommon) {
            return ack;
        }
        Message.Builder builder = defaultAck.newBuilderForType();
        builder.setField(builder.getDescriptorForType().findFieldByName("ackCommon"), ack);
        return builder.build();
    }

    static AckCommon ok() {
        return AckCommon.newBuilder().setCode(200).setMsg("ok").build();
    }

    private void on(String path, Parser<?> parser, String key, Message ackDefault, Endpoint endpoint) {
        endpoints.put("/api/v1/" + path, new Object[]{parser, key, endpoint, ackDefault});
    }

    // ------------------------------------------------------------------ sign and token

    /**
     * The sign is MD5 of every field but the sign itself, as "k=v" in key order joined with "&",
     * then "&key=" and the key; enums are signed by name, and an empty mission code is left out.
     */
    void checkSign(Message request, String keyName) throws Fail {
        TreeMap<String, String> fields = new TreeMap<>();
        String sign = null;
        for (Descriptors.FieldDescriptor field : request.getDescriptorForType().getFields()) {
            Object value = request.getField(field);
            String text = value instanceof Descriptors.EnumValueDescriptor
                    ? ((Descriptors.EnumValueDescriptor) value).getName() : String.valueOf(value);
            if (field.getName().equals("sign")) {
                sign = text;
            } else if (!(request instanceof VpnCoreSet.ReqMissionFinish && field.getName().equals("code") && text.isEmpty())) {
                fields.put(field.getName(), text);
            }
        }
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            source.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        source.append("key=").append(data.getAsJsonObject("signKeys").get(keyName).getAsString());
        if (!md5(source.toString()).equals(sign)) {
            throw new Fail(401, "bad sign");
        }
        long timeStamp;
        try {
            timeStamp = Long.parseLong(fields.get("timeStamp"));
        } catch (NumberFormatException e) {
            throw new Fail(401, "bad time stamp");
        }
        if (Math.abs(now() - timeStamp) > TIME_WINDOW) {
            throw new Fail(401, "bad time stamp");
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String[] token(String header) throws Fail {
        try {
            VpnCoreSet.Token token = VpnCoreSet.Token.parseFrom(Base64.getDecoder().decode(header));
            String[] issued = tokens.get(token.getTokenID());
            if (issued != null && issued[0].equals(token.getUserID()) && issued[1].equals(token.getDeviceID())
                    && users.containsKey(issued[0])) {
                return issued;
            }
        } catch (Exception ignored) {
        }
        throw new Fail(403, "please log in again");
    }

    private VpnCoreSet.Token issueToken(User user, String deviceId) {
        String tokenId = UUID.randomUUID().toString();
        tokens.put(tokenId, new String[]{user.id, deviceId});
        devices.computeIfAbsent(deviceId, d -> new Device()).userId = user.id;
        return VpnCoreSet.Token.newBuilder().setUserID(user.id).setDeviceID(deviceId).setTokenID(tokenId).build();
    }

    String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key16(data.get("aesKey").getAsString()), "AES"),
                    new IvParameterSpec(key16(data.get("aesIv").getAsString())));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] key16(String key) {
        return Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
    }

    private String absolute(String url) {
        return url.startsWith("/") ? baseUrl + url : url;
    }

    // ------------------------------------------------------------------ state helpers

    private User newUser() {
        User user = new User();
        user.id = String.valueOf(nextUser++);
        user.name = "user" + (100000 + random.nextInt(900000));
        users.put(user.id, user);
        return user;
    }

    private User findUser(String nameOrEmail) {
        for (User user : users.values()) {
            if (user.name.equals(nameOrEmail) || !user.email.isEmpty() && user.email.equals(nameOrEmail)) {
                return user;
            }
        }
        return null;
    }

    private static void grant(User user, int type, long detail) {
        if (type == 1) {
            user.vipUntil = Math.max(user.vipUntil, now()) + detail * 1000;
            user.level = Math.max(user.level, 1);
        } else if (type == 2) {
            user.flow += detail;
        }
    }

    private static void checkEmail(String email) throws Fail {
        if (email == null || !email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")) {
            throw new Fail(400, "invalid e-mail address");
        }
    }

    private JsonObject level(int level) {
        for (JsonElement element : data.getAsJsonArray("levels")) {
            if (element.getAsJsonObject().get("level").getAsInt() == level) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject mission(MissionType type) {
        for (JsonElement element : data.getAsJsonArray("missions")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type.name())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private VpnCoreSet.ExtInfo extInfo(User user) {
        return VpnCoreSet.ExtInfo.newBuilder().setInviteNum(user.inviteNum).setInviteScore(user.inviteScore)
                .setTotalScore(user.score).setCheckInDay(currentStreak(user))
                .setTodayIsCheck(LocalDate.now().equals(user.lastCheckIn)).build();
    }

    /** The streak still counts while the last check-in was today or yesterday. */
    private static int currentStreak(User user) {
        LocalDate today = LocalDate.now();
        return user.lastCheckIn != null && !user.lastCheckIn.isBefore(today.minusDays(1)) ? user.streak : 0;
    }

    private long cooldown(User user, MissionType type) {
        Long at = user.availableAt.get(type);
        return at == null ? 0 : Math.max(0, (at - now() + 999) / 1000);
    }

    private static int[] page(int currentPage, int pageSize, int total) {
        int from = Math.max(0, (currentPage - 1) * pageSize);
        return new int[]{Math.min(from, total), Math.min(from + Math.max(pageSize, 0), total)};
    }

    private String createOrder(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // The app sends the values as they are, not URL-encoded (the token is Base64).
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        synchronized (this) {
            try {
                String userId = token(fields.get("token"))[0];
                JsonObject goods = null;
                for (JsonElement element : data.getAsJsonArray("goods")) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(fields.get("configVipPriceId"))) {
                        goods = element.getAsJsonObject();
                    }
                }
                if (goods == null) {
                    throw new Fail(404, "unknown goods");
                }
                Order order = new Order(orders.size() + 1, userId, goods);
                orders.put(order.id, order);
                return "<html><body><h1>Order " + order.id + "</h1><p>" + goods.get("title").getAsString()
                        + " via " + fields.get("name") + "</p><p>Status: unpaid</p></body></html>";
            } catch (Fail fail) {
                return "<html><body><p>" + fail.getMessage() + "</p></body></html>";
            }
        }
    }

    // ------------------------------------------------------------------ endpoints

    private void register() {
        on("device/deviceLogin", VpnCoreSet.ReqDeviceLogin.parser(), "default", VpnCoreSet.AckDeviceLogin.getDefaultInstance(), (request, u, d) -> {
            String deviceId = ((VpnCoreSet.ReqDeviceLogin) request).getDeviceID();
            if (deviceId.isEmpty()) {
                throw new Fail(400, "no device id");
            }
            Device device = devices.get(deviceId);
            User user = device == null ? newUser() : users.get(device.userId);
            return VpnCoreSet.AckDeviceLogin.newBuilder().setAckCommon(ok())
                    .setData(VpnCoreSet.AckDeviceLogin.Data.newBuilder().setToken(issueToken(user, deviceId))).build();
        });
        on("user/userLogin", VpnCoreSet.ReqUserLogin.parser(), "default", VpnCoreSet.AckUserLogin.getDefaultInstance(), (request, u, deviceId) -> {
            VpnCoreSet.ReqUserLogin login = (VpnCoreSet.ReqUserLogin) request;
            User user = findUser(login.getUserName());
            if (user == null) {
                throw new Fail(404, "unknown user");
            }
            if (user.password == null || !user.password.equals(md5(login.getPasswd()))) {
                throw new Fail(401, "wrong password");
            }
            return VpnCoreSet.AckUserLogin.newBuilder().setAckCommon(ok())
                    .setData(VpnCoreSet.AckUserLogin.Data.newBuilder().setToken(issueToken(user, deviceId))).build();
        });
        on("user/changePasswd", VpnCoreSet.ReqChangePasswd.parser(), "default", AckCommon.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.ReqChangePasswd change = (VpnCoreSet.ReqChangePasswd) request;
            if (user.password == null) {
                throw new Fail(409, "no password yet: use find password first");
            }
            if (!user.password.equals(md5(change.getOldPasswd()))) {
                throw new Fail(401, "wrong password");
            }
            if (change.getNewPasswd().isEmpty()) {
                throw new Fail(400, "empty password");
            }
            user.password = md5(change.getNewPasswd());
            return ok();
        });
        on("user/sendValidateCode", VpnCoreSet.ReqValidateCode.parser(), "default", AckCommon.getDefaultInstance(), (request, user, d) -> {
            String email = ((VpnCoreSet.ReqValidateCode) request).getEmailAddress();
            checkEmail(email);
            User owner = findUser(email);
            if (owner != null && owner != user) {
                throw new Fail(409, "e-mail already bound");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            emailCodes.put(email, new String[]{code, user.id, String.valueOf(now() + 600_000)});
            outbox.add(email + " code " + code);
            System.out.println("backend stand-in: verification code for " + email + ": " + code);
            return ok();
        });
        on("user/validateEmail", VpnCoreSet.ReqCheckVerificationCode.parser(), "default", AckCommon.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.ReqCheckVerificationCode check = (VpnCoreSet.ReqCheckVerificationCode) request;
            String[] code = emailCodes.get(check.getEmailAddress());
            if (code == null || !code[0].equals(check.getVerificationCode()) || !code[1].equals(user.id)
                    || Long.parseLong(code[2]) < now()) {
                throw new Fail(404, "wrong verification code");
            }
            emailCodes.remove(check.getEmailAddress());
            user.email = check.getEmailAddress();
            return ok();
        });
        on("user/resetPasswd", VpnCoreSet.ReqCommon.parser(), "default", AckCommon.getDefaultInstance(), (request, user, d) -> {
            if (user.email.isEmpty()) {
                throw new Fail(409, "no e-mail is bound");
            }
            String password = UUID.randomUUID().toString().substring(0, 8);
            user.password = md5(password);
            outbox.add(user.email + " password " + password);
            System.out.println("backend stand-in: new password for " + user.email + ": " + password);
            return ok();
        });
        on("user/personalInfo", VpnCoreSet.ReqCommon.parser(), "default", VpnCoreSet.AckPersonalInfo.getDefaultInstance(), (request, user, d) ->
                VpnCoreSet.AckPersonalInfo.newBuilder().setAckCommon(ok()).setData(VpnCoreSet.AckPersonalInfo.Data.newBuilder()
                        .setHeadUrl("").setName(user.name).setTimeLeft(String.valueOf(Math.max(0, (user.vipUntil - now()) / 1000)))
                        .setSurplusFlow(String.valueOf(user.flow)).setEmailAddress(user.email)
                        .setIsShowOpenPromoter(1).setPromoterID(user.promoterId).setUserAllScore(user.score)
                        .setUserLevel(user.vipUntil > now() ? user.level : 0)).build());
        on("help/submitQuestions", VpnCoreSet.ReqSubmitQuestion.parser(), "default", AckCommon.getDefaultInstance(), (request, user, d) -> {
            String question = ((VpnCoreSet.ReqSubmitQuestion) request).getQuestion();
            if (question.trim().isEmpty()) {
                throw new Fail(400, "empty question");
            }
            feedback.add(new String[]{user.id, question});
            return ok();
        });
        on("help/commonQuestions", VpnCoreSet.ReqPage.parser(), "default", VpnCoreSet.AckCommonQuestions.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.ReqPage page = (VpnCoreSet.ReqPage) request;
            JsonArray faq = data.getAsJsonArray("faq");
            VpnCoreSet.AckCommonQuestions.Data.Builder list = VpnCoreSet.AckCommonQuestions.Data.newBuilder();
            int[] range = page(page.getCurrentPage(), page.getPageSize(), faq.size());
            for (int i = range[0]; i < range[1]; i++) {
                JsonObject q = faq.get(i).getAsJsonObject();
                list.addQuestionsList(VpnCoreSet.AckCommonQuestions.Question.newBuilder()
                        .setQuestion(q.get("question").getAsString()).setAnswer(q.get("answer").getAsString()));
            }
            return VpnCoreSet.AckCommonQuestions.newBuilder().setAckCommon(ok()).setData(list).build();
        });
        on("device/heartBeat", VpnCoreSet.ReqCommon.parser(), "default", AckCommon.getDefaultInstance(), (request, user, deviceId) -> {
            Device device = devices.get(deviceId);
            if (device.rebuild || device.poolId == null) {
                device.rebuild = false;
                return AckCommon.newBuilder().setCode(222).setMsg("reconnect").build();
            }
            return ok();
        });
        on("device/loginInitialization", VpnCoreSet.ReqCommon.parser(), "default", VpnCoreSet.AckLoginInitialization.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.AckLoginInitialization.Data.Builder init = VpnCoreSet.AckLoginInitialization.Data.newBuilder();
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("init").entrySet()) {
                init.setField(init.getDescriptorForType().findFieldByName(entry.getKey()), absolute(entry.getValue().getAsString()));
            }
            return VpnCoreSet.AckLoginInitialization.newBuilder().setAckCommon(ok()).setData(init).build();
        });
        on("server/serverList", VpnCoreSet.ReqCommon.parser(), "default", VpnCoreSet.AckServerList.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.AckServerList.Data.Builder list = VpnCoreSet.AckServerList.Data.newBuilder();
            for (JsonElement element : data.getAsJsonArray("levels")) {
                JsonObject level = element.getAsJsonObject();
                VpnCoreSet.AckServerList.ServerByLevel.Builder byLevel = VpnCoreSet.AckServerList.ServerByLevel.newBuilder()
                        .setLevel(level.get("level").getAsInt()).setServerCost(level.get("serverCost").getAsInt())
                        .setLevelName(level.get("levelName").getAsString());
                for (JsonElement s : level.getAsJsonArray("servers")) {
                    JsonObject server = s.getAsJsonObject();
                    byLevel.addServerList(VpnCoreSet.AckServerList.Server.newBuilder().setPoolID(server.get("poolID").getAsString())
                            .setServerName(server.get("serverName").getAsString()).setIconUrl(server.get("iconUrl").getAsString()));
                }
                list.addServerByLevelList(byLevel);
            }
            return VpnCoreSet.AckServerList.newBuilder().setAckCommon(ok()).setData(list).build();
        });
        on("device/deviceConnection", VpnCoreSet.ReqDeviceConnection.parser(), "main", VpnCoreSet.AckDeviceConnection.getDefaultInstance(), (request, user, deviceId) -> {
            String poolId = ((VpnCoreSet.ReqDeviceConnection) request).getPoolID();
            for (JsonElement element : data.getAsJsonArray("levels")) {
                JsonObject level = element.getAsJsonObject();
                for (JsonElement s : level.getAsJsonArray("servers")) {
                    if (!s.getAsJsonObject().get("poolID").getAsString().equals(poolId)) {
                        continue;
                    }
                    int userLevel = user.vipUntil > now() ? user.level : 0;
                    if (userLevel < level.get("level").getAsInt()) {
                        int cost = level.get("serverCost").getAsInt();
                        if (user.score < cost) {
                            throw new Fail(402, "not enough coins");
                        }
                        user.score -= cost;
                    }
                    devices.get(deviceId).poolId = poolId;
                    return VpnCoreSet.AckDeviceConnection.newBuilder().setAckCommon(ok()).setData(VpnCoreSet.AckDeviceConnection.Data.newBuilder()
                            .setJsonStr(encrypt(s.getAsJsonObject().get("outbound").getAsString())).setScore(user.score)).build();
                }
            }
            throw new Fail(404, "unknown server");
        });
        on("device/deviceDisconnection", VpnCoreSet.ReqCommon.parser(), "default", AckCommon.getDefaultInstance(), (request, user, deviceId) -> {
            devices.get(deviceId).poolId = null;
            return ok();
        });
        on("recommend/list", VpnCoreSet.ReqPage.parser(), "default", VpnCoreSet.AckRecommend.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.ReqPage page = (VpnCoreSet.ReqPage) request;
            JsonObject recommend = data.getAsJsonObject("recommend");
            VpnCoreSet.AckRecommend.Data.Builder list = VpnCoreSet.AckRecommend.Data.newBuilder();
            if (page.getCurrentPage() == 1) {
                for (JsonElement a : recommend.getAsJsonArray("apps")) {
                    JsonObject app = a.getAsJsonObject();
                    list.addAppList(VpnCoreSet.AckRecommend.App.newBuilder().setAppUrl(absolute(app.get("appUrl").getAsString()))
                            .setIconUrl(app.get("iconUrl").getAsString()).setPackageName(app.get("packageName").getAsString())
                            .setAppName(app.get("appName").getAsString()));
                }
            }
            JsonArray contents = recommend.getAsJsonArray("contents");
            int[] range = page(page.getCurrentPage(), page.getPageSize(), contents.size());
            for (int i = range[0]; i < range[1]; i++) {
                JsonObject c = contents.get(i).getAsJsonObject();
                list.addContentList(VpnCoreSet.AckRecommend.Content.newBuilder().setTitle(c.get("title").getAsString())
                        .setCoverUrl(c.get("coverUrl").getAsString()).setForwardUrl(absolute(c.get("forwardUrl").getAsString()))
                        .setTotalRead(c.get("totalRead").getAsInt()).setSource(c.get("source").getAsString()));
            }
            int pageSize = Math.max(page.getPageSize(), 1);
            return VpnCoreSet.AckRecommend.newBuilder().setAckCommon(ok()).setData(list).setContentMaxNum(contents.size())
                    .setContentMaxPage((contents.size() + pageSize - 1) / pageSize).build();
        });
        on("configVipPrice/list", VpnCoreSet.ReqCommon.parser(), "default", VpnCoreSet.AckConfigVipPrice.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.AckConfigVipPrice.Data.Builder list = VpnCoreSet.AckConfigVipPrice.Data.newBuilder();
            for (JsonElement element : data.getAsJsonArray("goods")) {
                JsonObject g = element.getAsJsonObject();
                VpnCoreSet.AckConfigVipPrice.ConfigVipPrice price = VpnCoreSet.AckConfigVipPrice.ConfigVipPrice.newBuilder()
                        .setId(g.get("id").getAsInt()).setSku(g.get("sku").getAsString()).setType(g.get("type").getAsInt())
                        .setTitle(g.get("title").getAsString()).setPrice(g.get("price").getAsInt())
                        .setDetail((int) Math.min(Integer.MAX_VALUE, g.get("detail").getAsLong())).build();
                if (g.get("hot").getAsBoolean()) {
                    list.addHot(price);
                } else {
                    list.addNormal(price);
                }
            }
            return VpnCoreSet.AckConfigVipPrice.newBuilder().setAckCommon(ok()).setData(list).build();
        });
        on("user/myCharge", VpnCoreSet.ReqPage.parser(), "default", VpnCoreSet.AckUserCharge.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.ReqPage page = (VpnCoreSet.ReqPage) request;
            VpnCoreSet.AckUserCharge.Data.Builder list = VpnCoreSet.AckUserCharge.Data.newBuilder();
            int total = user.charges.size();
            int[] range = page(page.getCurrentPage(), page.getPageSize(), total);
            for (int i = range[0]; i < range[1]; i++) {
                long[] charge = user.charges.get(total - 1 - i);
                list.addDetail(VpnCoreSet.AckUserCharge.Detail.newBuilder().setConfigVipPriceName(user.chargeNames.get(total - 1 - i))
                        .setAddTime((int) charge[0]).setPrice((int) charge[1]).setType((int) charge[2]));
            }
            return VpnCoreSet.AckUserCharge.newBuilder().setAckCommon(ok()).setData(list).build();
        });
        on("user/redemption", VpnCoreSet.ReqRedemption.parser(), "main", AckCommon.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.ReqRedemption redemption = (VpnCoreSet.ReqRedemption) request;
            Code code = codes.get(redemption.getParameter());
            if (code == null) {
                throw new Fail(404, "unknown code");
            }
            if (code.redeemedBy != null) {
                throw new Fail(409, "code already used");
            }
            code.redeemedBy = user.id;
            grant(user, code.type, code.detail);
            return ok();
        });
        on("promoter/save", VpnCoreSet.ReqSavePromoter.parser(), "main", AckCommon.getDefaultInstance(), (request, user, d) -> {
            checkEmail(((VpnCoreSet.ReqSavePromoter) request).getEmailAddress());
            if (user.promoterId == 0) {
                user.promoterId = 1000 + Integer.parseInt(user.id);
            }
            return ok();
        });
        on("user/chargeChannelList", VpnCoreSet.ReqCommon.parser(), "default", VpnCoreSet.AckChargeChannelList.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.AckChargeChannelList.Data.Builder list = VpnCoreSet.AckChargeChannelList.Data.newBuilder();
            for (JsonElement element : data.getAsJsonArray("payChannels")) {
                JsonObject c = element.getAsJsonObject();
                list.addChargeChannel(VpnCoreSet.AckChargeChannelList.ChargeChannel.newBuilder().setType(c.get("type").getAsString())
                        .setName(c.get("name").getAsString()).setIcon(c.get("icon").getAsString()));
            }
            return VpnCoreSet.AckChargeChannelList.newBuilder().setAckCommon(ok()).setData(list).build();
        });
        on("promoter/apply", VpnCoreSet.ReqApplyRedemptionCode.parser(), "default", AckCommon.getDefaultInstance(), (request, user, d) -> {
            int promoterId = ((VpnCoreSet.ReqApplyRedemptionCode) request).getPromoterID();
            if (promoterId == 0 || promoterId != user.promoterId) {
                throw new Fail(403, "not an agency");
            }
            JsonObject batch = data.getAsJsonObject("agencyCodeBatch");
            for (int i = 0; i < batch.get("count").getAsInt(); i++) {
                Code code = new Code();
                code.type = batch.get("type").getAsInt();
                code.detail = batch.get("detail").getAsLong();
                code.promoterId = promoterId;
                code.addTime = now();
                codes.put(UUID.randomUUID().toString().substring(0, 10).toUpperCase(), code);
            }
            return ok();
        });
        on("promoter/list", VpnCoreSet.ReqRedemptionCodeList.parser(), "default", VpnCoreSet.AckRedemptionCodeList.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.ReqRedemptionCodeList query = (VpnCoreSet.ReqRedemptionCodeList) request;
            if (query.getPromoterID() == 0 || query.getPromoterID() != user.promoterId) {
                throw new Fail(403, "not an agency");
            }
            List<Map.Entry<String, Code>> matching = new ArrayList<>();
            for (Map.Entry<String, Code> entry : codes.entrySet()) {
                Code code = entry.getValue();
                // 1: the codes already redeemed, 2: the codes still valid
                if (code.promoterId == user.promoterId && (query.getIsAvailable() == 1) == (code.redeemedBy != null)) {
                    matching.add(entry);
                }
            }
            VpnCoreSet.AckRedemptionCodeList.Data.Builder list = VpnCoreSet.AckRedemptionCodeList.Data.newBuilder();
            int[] range = page(query.getCurrentPage(), query.getPageSize(), matching.size());
            for (int i = range[0]; i < range[1]; i++) {
                Code code = matching.get(i).getValue();
                list.addRedemptionCodeList(VpnCoreSet.AckRedemptionCodeList.RedemptionCode.newBuilder().setCodeValue(matching.get(i).getKey())
                        .setType(code.type).setDetail((int) code.detail).setAddTime(code.addTime));
            }
            return VpnCoreSet.AckRedemptionCodeList.newBuilder().setAckCommon(ok()).setData(list).build();
        });
        on("mission/list", VpnCoreSet.ReqCommon.parser(), "default", VpnCoreSet.AckMissionList.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.AckMissionList.Data.Builder list = VpnCoreSet.AckMissionList.Data.newBuilder();
            for (JsonElement element : data.getAsJsonArray("missions")) {
                JsonObject m = element.getAsJsonObject();
                MissionType type = MissionType.valueOf(m.get("type").getAsString());
                list.addMissionList(VpnCoreSet.AckMissionList.Mission.newBuilder().setMissionType(type)
                        .setName(m.get("name").getAsString()).setIntroduce(m.get("introduce").getAsString())
                        .setIconUrl(m.get("iconUrl").getAsString()).setCd(cooldown(user, type))
                        .setIsShowDouble(m.get("isShowDouble").getAsBoolean()));
            }
            VpnCoreSet.AckMissionList.Builder ack = VpnCoreSet.AckMissionList.newBuilder().setAckCommon(ok()).setData(list).setExtInfo(extInfo(user));
            for (JsonElement reward : data.getAsJsonArray("checkInRewards")) {
                ack.addCheckInDay(reward.getAsInt());
            }
            return ack.build();
        });
        on("mission/finish", VpnCoreSet.ReqMissionFinish.parser(), "default", VpnCoreSet.AckMissionFinish.getDefaultInstance(), (request, user, d) -> {
            VpnCoreSet.ReqMissionFinish finish = (VpnCoreSet.ReqMissionFinish) request;
            MissionType type = finish.getMissionType();
            JsonObject mission = mission(type);
            int score;
            switch (type) {
                case CHECK_IN_DAY: {
                    LocalDate today = LocalDate.now();
                    if (today.equals(user.lastCheckIn)) {
                        throw new Fail(409, "already signed in today");
                    }
                    JsonArray rewards = data.getAsJsonArray("checkInRewards");
                    user.streak = currentStreak(user) % rewards.size() + 1;
                    user.lastCheckIn = today;
                    score = rewards.get(user.streak - 1).getAsInt();
                    break;
                }
                case GAME:
                case VIDEO: {
                    if (cooldown(user, type) > 0) {
                        throw new Fail(409, "not yet available");
                    }
                    int min = mission.get("minScore").getAsInt();
                    score = min + random.nextInt(mission.get("maxScore").getAsInt() - min + 1);
                    user.availableAt.put(type, now() + mission.get("cooldown").getAsLong() * 1000);
                    break;
                }
                case REDEMPTION: {
                    User inviter = findUser(finish.getCode());
                    if (inviter == null || finish.getCode().isEmpty()) {
                        throw new Fail(404, "unknown invite code");
                    }
                    if (inviter == user) {
                        throw new Fail(409, "that is your own code");
                    }
                    if (user.invitedBy != null) {
                        throw new Fail(409, "an invite code was already entered");
                    }
                    user.invitedBy = inviter.id;
                    int reward = data.get("inviterReward").getAsInt();
                    inviter.inviteNum++;
                    inviter.inviteScore += reward;
                    inviter.score += reward;
                    score = mission.get("maxScore").getAsInt();
                    break;
                }
                default:
                    throw new Fail(400, "not a mission to finish");
            }
            user.score += score;
            VpnCoreSet.AckMissionFinish.Builder ack = VpnCoreSet.AckMissionFinish.newBuilder().setAckCommon(ok()).setScore(score)
                    .setIsShowAd(data.get("showAd").getAsBoolean()).setCd(cooldown(user, type));
            if (mission.get("isShowDouble").getAsBoolean() && score > 0) {
                String code = UUID.randomUUID().toString();
                doubleTokens.put(code, new Object[]{user.id, score, false});
                ack.setCanDoubleScore(true).setCode(code);
            }
            return ack.setExtInfo(extInfo(user)).build();
        });
        on("mission/doubleScore", VpnCoreSet.ReqMissionDoubleScore.parser(), "default", VpnCoreSet.AckMissionDoubleScore.getDefaultInstance(), (request, user, d) -> {
            Object[] token = doubleTokens.get(((VpnCoreSet.ReqMissionDoubleScore) request).getCode());
            if (token == null || !token[0].equals(user.id)) {
                throw new Fail(404, "unknown code");
            }
            if ((Boolean) token[2]) {
                throw new Fail(409, "already doubled");
            }
            token[2] = true;
            int score = (Integer) token[1];
            user.score += score;
            return VpnCoreSet.AckMissionDoubleScore.newBuilder().setAckCommon(ok()).setScore(score)
                    .setExtInfo(extInfo(user)).setIsShowAd(data.get("showAd").getAsBoolean()).build();
        });
    }
}
