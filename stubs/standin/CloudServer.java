/*
 * Stand-in for the app's servers (HOSTS.md §3), which cannot be reached from here: one okhttp
 * MockWebServer on 127.0.0.1 that serves every path of SmartBulbApi, FeedbackApi, MetricsApi,
 * BulbLogApi and AmazonCustomerApi from state kept in memory. start() points the app's server
 * settings (the system properties smartbulb.*.url) at it.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class CloudServer extends Dispatcher {

    /** A cloud-linked bulb of an account. */
    public static class CloudBulb {
        public String id, mac, title, status;
        public final BulbState state = new BulbState();
        final Date createdAt = new Date();
    }

    /** An account with its bulbs, groups and support chat. */
    public static class Account {
        public final String userId, email;
        public String password, token, pushId;
        final Date createdAt = new Date();
        public final Map<String, CloudBulb> bulbs = new LinkedHashMap<>();
        public final Map<String, JsonObject> groups = new LinkedHashMap<>();
        public final List<JsonObject> messages = new ArrayList<>();

        Account(String userId, String email, String password) {
            this.userId = userId;
            this.email = email;
            this.password = password;
        }
    }

    private static CloudServer instance;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssz").create();
    public final Map<String, Account> accounts = new HashMap<>();
    /** Push ids stored without an account, metrics and bulb logs sent, customer records added. */
    public final List<String> pushIds = new CopyOnWriteArrayList<>();
    public final List<HttpUrl> metrics = new CopyOnWriteArrayList<>();
    public final List<String> logs = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> customers = new CopyOnWriteArrayList<>();
    private int nextId = 1;

    /** Starts the one server of this process, if not yet running, and points the app at it. */
    public static synchronized CloudServer start() throws IOException {
        if (instance == null) {
            instance = new CloudServer();
            instance.server.setDispatcher(instance);
            instance.server.start(InetAddress.getByName("127.0.0.1"), 0);
            String url = instance.server.url("/").toString();
            for (String name : new String[]{"api", "metrics", "log", "customers"}) {
                System.setProperty("smartbulb." + name + ".url", url);
            }
        }
        return instance;
    }

    public synchronized Account account(String email) {
        return accounts.get(email);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String route = request.getMethod() + " " + url.encodedPath();
        String body = request.getBody().readUtf8();
        Map<String, String> form = form(body);
        switch (route) {
            case "POST /signup":
                return signUp(form);
            case "POST /signin":
                return signIn(form);
            case "POST /forgot":
                return accounts.containsKey(form.get("email"))
                        ? json(ok().put("status", "sent_email")) : json(error("user"));
            case "GET /465":
                metrics.add(url);
                return json(new Result().put("success", true));
            case "GET /trackBulbLog":
                logs.add(url.queryParameter("log"));
                return json(new Result().put("success", true));
            case "POST /api/smartbulb/addAmazonCustomer.php":
                customers.add(form);
                return json(new Result().put("error", 0));
            default:
                break;
        }
        Account account = byToken(request.getHeader("token"));
        if (account == null) {
            return route.equals("POST /storeDevicePushId") && pushIds.add(form.get("pushId"))
                    ? json(ok()) : json(error("token"));
        }
        switch (route) {
            case "POST /getUser":
                return json(accountResult(account));
            case "POST /updatePwd":
                if (!account.password.equals(form.get("oldPwd"))) {
                    return json(error("password"));
                }
                account.password = form.get("newPwd");
                return json(ok());
            case "POST /logout":
                account.token = null;
                pushIds.remove(form.get("pushId"));
                return json(ok());
            case "POST /storeDevicePushId":
                account.pushId = form.get("pushId");
                return json(ok());
            case "POST /feedback/store":
                return storeMessage(account, form.get("message"));
            case "GET /feedback/list":
                JsonArray messages = new JsonArray();
                for (JsonObject message : account.messages) {
                    messages.add(message.deepCopy());
                    message.addProperty("isNew", false);
                }
                return json(ok().put("messages", messages));
            case "POST /bulbs":
                return addBulbs(account, new JsonParser().parse(body).getAsJsonArray());
            case "GET /bulbs":
                return listBulbs(account);
            case "PUT /bulbs":
                return command(account, new JsonParser().parse(body).getAsJsonObject());
            case "POST /groups":
            case "PUT /groups":
                return saveGroup(account, new JsonParser().parse(body).getAsJsonObject());
            case "GET /groups":
                return listGroups(account);
            case "DELETE /groups":
                return account.groups.remove(url.queryParameter("id")) != null ? json(ok()) : json(error("group"));
            case "PUT /groupBulbs":
                return groupBulbs(account, new JsonParser().parse(body).getAsJsonObject());
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse signUp(Map<String, String> form) {
        String email = form.get("email");
        if (email == null || email.isEmpty() || accounts.containsKey(email)) {
            return json(error("user"));
        }
        Account account = new Account("u" + nextId++, email, form.get("password"));
        accounts.put(email, account);
        account.token = "t" + nextId++;
        return json(accountResult(account));
    }

    private MockResponse signIn(Map<String, String> form) {
        Account account = accounts.get(form.get("email"));
        if (account == null) {
            return json(error("user"));
        }
        if (!account.password.equals(form.get("password"))) {
            return json(error("password"));
        }
        account.token = "t" + nextId++;
        return json(accountResult(account));
    }

    private Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (token != null && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private Result accountResult(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("email", account.email);
        user.addProperty("daysLife", (int) ((System.currentTimeMillis() - account.createdAt.getTime()) / 86400000L));
        user.add("createdAt", gson.toJsonTree(account.createdAt));
        int unread = 0;
        for (JsonObject message : account.messages) {
            unread += message.get("isNew").getAsBoolean() ? 1 : 0;
        }
        return ok().put("token", account.token).put("msgsUnreadCount", unread).put("user", user);
    }

    private MockResponse storeMessage(Account account, String text) {
        addMessage(account, text, true);
        return json(ok());
    }

    /** The support desk's answer in an account's chat, unread until the chat is listed. */
    public synchronized void answer(String email, String text) {
        addMessage(accounts.get(email), text, false);
    }

    private void addMessage(Account account, String text, boolean mine) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        message.addProperty("isNew", !mine);
        message.addProperty("type", text != null && text.startsWith("http") ? "image" : "text");
        message.addProperty("isOnline", true);
        message.addProperty("senderId", mine ? account.userId : "support");
        message.addProperty("isMy", mine);
        message.add("createdAt", gson.toJsonTree(new Date()));
        account.messages.add(message);
    }

    private MockResponse addBulbs(Account account, JsonArray list) {
        for (JsonElement element : list) {
            JsonObject sent = element.getAsJsonObject();
            String mac = string(sent, "mac");
            CloudBulb bulb = account.bulbs.get(mac);
            if (bulb == null) {
                bulb = new CloudBulb();
                bulb.id = "b" + nextId++;
                bulb.mac = mac;
                account.bulbs.put(mac, bulb);
            }
            bulb.title = string(sent, "title") != null ? string(sent, "title") : bulb.title;
            bulb.status = string(sent, "status") != null ? string(sent, "status") : "enabled";
        }
        return json(ok().put("responses", new JsonArray()));
    }

    private JsonObject bulbJson(CloudBulb bulb) {
        JsonObject json = new JsonObject();
        json.addProperty("id", bulb.id);
        json.addProperty("mac", bulb.mac);
        json.addProperty("title", bulb.title);
        json.addProperty("status", bulb.status);
        json.addProperty("statusHex", hex(bulb.state.status()));
        json.addProperty("online", "yes");
        json.add("createdAt", gson.toJsonTree(bulb.createdAt));
        return json;
    }

    private MockResponse listBulbs(Account account) {
        JsonArray list = new JsonArray();
        for (CloudBulb bulb : account.bulbs.values()) {
            list.add(bulbJson(bulb));
        }
        return json(ok().put("total", list.size()).put("list", list));
    }

    /** Applies the command to each addressed bulb ("mac:…" or "group:…") and relays its answer. */
    private MockResponse command(Account account, JsonObject request) {
        byte[] frame = bytes(string(request, "cmd"));
        List<CloudBulb> targets = new ArrayList<>();
        for (JsonElement to : request.getAsJsonArray("to")) {
            String address = to.getAsString();
            if (address.startsWith("mac:") && account.bulbs.containsKey(address.substring(4))) {
                targets.add(account.bulbs.get(address.substring(4)));
            } else if (address.startsWith("group:") && account.groups.containsKey(address.substring(6))) {
                for (JsonElement id : account.groups.get(address.substring(6)).getAsJsonArray("bulbs")) {
                    for (CloudBulb bulb : account.bulbs.values()) {
                        if (bulb.id.equals(id.getAsString())) {
                            targets.add(bulb);
                        }
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return json(error("bulb"));
        }
        JsonArray responses = new JsonArray();
        for (CloudBulb bulb : targets) {
            byte[] answer = bulb.state.apply(frame);
            JsonObject response = new JsonObject();
            response.addProperty("mac", bulb.mac);
            response.addProperty("data", hex(answer != null ? answer : bulb.state.status()));
            response.addProperty("timeout", 0);
            responses.add(response);
        }
        return json(ok().put("responses", responses));
    }

    private MockResponse saveGroup(Account account, JsonObject request) {
        String id = string(request, "id");
        JsonObject group = id != null ? account.groups.get(id) : null;
        if (group == null) {
            group = new JsonObject();
            group.addProperty("id", id != null ? id : "g" + nextId++);
            group.add("bulbs", new JsonArray());
            group.add("createdAt", gson.toJsonTree(new Date()));
            account.groups.put(group.get("id").getAsString(), group);
        }
        group.addProperty("title", string(request, "title"));
        return json(ok());
    }

    private MockResponse listGroups(Account account) {
        JsonArray list = new JsonArray();
        for (JsonObject group : account.groups.values()) {
            JsonObject copy = group.deepCopy();
            JsonArray bulbs = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("bulbs")) {
                for (CloudBulb bulb : account.bulbs.values()) {
                    if (bulb.id.equals(id.getAsString())) {
                        bulbs.add(bulbJson(bulb));
                    }
                }
            }
            copy.add("bulbs", bulbs);
            list.add(copy);
        }
        return json(ok().put("list", list));
    }

    private MockResponse groupBulbs(Account account, JsonObject request) {
        JsonObject group = account.groups.get(string(request, "groupId"));
        if (group == null) {
            return json(error("group"));
        }
        group.add("bulbs", request.getAsJsonArray("bulbs"));
        return json(ok().put("responses", new JsonArray()));
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                try {
                    form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    static byte[] bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** A JSON answer being built. */
    private final class Result {
        final JsonObject json = new JsonObject();

        Result put(String name, Object value) {
            json.add(name, gson.toJsonTree(value));
            return this;
        }
    }

    private Result ok() {
        return new Result().put("ok", true);
    }

    private Result error(String error) {
        return new Result().put("ok", false).put("error", error);
    }

    private MockResponse json(Result result) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(result.json));
    }
}
