/*
 * Stand-in for the app's backend server: the calls of com.alratix.lockclient.api.Api (same paths
 * and bodies) and the downloads, each computed from and applied to the in-memory State.
 */
package backend;

import backend.StubBackend.ApiError;
import backend.StubBackend.Part;
import backend.StubBackend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One method per call. Bodies are the JSON objects the app's models build; answers are the
 * "detail" of the envelope. People are named by phone; a user may open a room's lock when he owns
 * the room or holds a key for it that is LONG or inside its SHORT term.
 */
class Handlers {

    interface Call {
        Object handle(Req r);
    }

    static class Route {
        final String path;
        final boolean needsSession;
        final Call call;

        Route(String path, boolean needsSession, Call call) {
            this.path = path;
            this.needsSession = needsSession;
            this.call = call;
        }
    }

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final State state;
    private final String baseUrl;

    Handlers(State state, String baseUrl) {
        this.state = state;
        this.baseUrl = baseUrl;
        add("POST api/sms/code", false, this::getPhoneCode);
        add("POST api/login", false, this::login);
        add("POST api/logout", true, this::logout);
        add("POST api/user/type", true, this::changeType);
        add("POST api/user/photo", true, this::getPhoneEdit);
        add("POST api/user/identity/check", true, this::identityLast4);
        add("POST api/user/mobile", true, this::mobileEdit);
        add("POST api/user/phonePwd", true, this::setPhonePwd);
        add("POST api/user/phonePwd/update", true, this::setPhonePwdUpdate);
        add("POST api/faces/token", true, this::getFacesToken);
        add("POST api/faces/recognition", true, this::getFacesRecognition);
        add("POST api/faces/compare", true, this::getPhotoCompare);
        add("POST api/version/active", true, this::versionActive);
        add("POST api/feedback", true, this::setFeedback);
        add("POST api/weather", true, this::getWeather);
        add("GET api/keys", true, this::getKeys);
        add("GET api/keys/all", true, this::getKeysAll);
        add("GET api/keys/shared", true, this::getKeysAllShared);
        add("POST api/keys/share", true, this::keyShare);
        add("POST api/keys/edit", true, this::keysEdit);
        add("POST api/keys/delete", true, this::keysDel);
        add("POST api/keys/token", true, this::getKeyToken);
        add("POST api/lock/history", true, this::sendLockHistory);
        add("POST api/lock/log", true, this::getLockLog);
        add("GET api/rooms/owner", true, this::getRoomOwner);
        add("GET api/rooms/keys", true, this::getRoomKey);
        add("POST api/rooms/add", true, this::setRoomAdd);
        add("POST api/rooms/edit", true, this::roomsEdit);
        add("POST api/rooms/delete", true, this::roomsDel);
        add("POST api/area/list", true, this::getAreasList);
        add("POST api/park/list", true, this::getParks);
        add("POST api/file/picture/upload", true, this::getFilePictureUpload);
        add("GET api/repair/types", true, this::getRepairType);
        add("POST api/repair/report", true, this::getRepairReport);
        add("GET api/repair/records", true, this::getRepairAllReport);
        add("GET file/picture/download/", true, this::downloadPicture);
        add("GET file/app/download/", false, this::downloadApp);
    }

    private void add(String key, boolean needsSession, Call call) {
        routes.put(key, new Route(key.substring(key.indexOf(' ') + 1), needsSession, call));
    }

    /** The route for "METHOD path": an exact match, or a download prefix ending in "/". */
    Route find(String key) {
        Route route = routes.get(key);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (e.getKey().endsWith("/") && key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                return e.getValue();
            }
        }
        return null;
    }

    // ---- account ----

    private Object getPhoneCode(Req r) {
        String phone = str(r.obj(), "phone");
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        state.smsCodes.put(phone, code);
        // The code reaches only this server's standard output and no text message is sent, so a
        // tester reads it there and passes it to login as the password, where useSmsCode accepts
        // it once and then removes it.
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    private Object login(Req r) {
        JsonObject b = r.obj();
        String account = str(b, "account");
        useSmsCode(account, str(b, "password"));
        JsonObject user = state.user(account);
        if (user == null) {
            throw fail(20003, "该手机号未注册");
        }
        String session = token();
        state.sessions.put(session, account);
        r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/");
        JsonObject info = o("code", 0, "error", null, "isReal", user.get("isReal"), "setPhonePwd", user.get("setPhonePwd"),
                "photoUrl", user.get("photoUrl"), "username", account);
        r.flat = true;
        return info;
    }

    private Object logout(Req r) {
        state.sessions.remove(r.session);
        return null;
    }

    private Object changeType(Req r) {
        String type = str(r.obj(), "type");
        if (!type.equals("CUSTOM") && !type.equals("HOUSE")) {
            throw fail(20005, "用户类型错误");
        }
        r.user.addProperty("type", type);
        return null;
    }

    private Object getPhoneEdit(Req r) {
        Part part = picture(r, "photo ");
        String id = state.addFile(part.data, part.type);
        r.user.addProperty("photoUrl", id);
        return o("fileId", id);
    }

    private Object identityLast4(Req r) {
        String code = str(r.obj(), "code").toUpperCase();
        if (code.length() != 6 || !str(r.user, "idNumber").toUpperCase().endsWith(code)) {
            throw fail(24004, "身份证后6位不正确");
        }
        String token = token();
        state.idTokens.put(token, r.phone());
        return o("token", token);
    }

    private Object mobileEdit(Req r) {
        JsonObject b = r.obj();
        String token = str(b, "idCheckToken");
        String newMobile = str(b, "newMobile");
        if (!r.phone().equals(state.idTokens.get(token))) {
            throw fail(24003, "身份验证已失效，请重新验证");
        }
        checkPhone(newMobile);
        if (state.user(newMobile) != null) {
            throw fail(20004, "该手机号已注册");
        }
        useSmsCode(newMobile, str(b, "smsCode"));
        state.idTokens.remove(token);
        state.renamePhone(r.phone(), newMobile);
        return null;
    }

    private Object setPhonePwd(Req r) {
        String pwd = str(r.obj(), "phonePwd");
        if (pwd.isEmpty()) {
            throw fail(24005, "密码不能为空");
        }
        r.user.addProperty("phonePwd", pwd);
        r.user.addProperty("setPhonePwd", 1);
        return null;
    }

    private Object setPhonePwdUpdate(Req r) {
        JsonObject b = r.obj();
        if (r.user.get("setPhonePwd").getAsInt() != 1 || !str(r.user, "phonePwd").equals(str(b, "oldPhonePwd"))) {
            throw fail(24006, "原密码错误");
        }
        if (str(b, "newPhonePwd").isEmpty()) {
            throw fail(24005, "密码不能为空");
        }
        r.user.addProperty("phonePwd", str(b, "newPhonePwd"));
        return null;
    }

    private Object getFacesToken(Req r) {
        JsonObject b = r.obj();
        if (!str(b, "name").equals(str(r.user, "name")) || !str(b, "idCardNumber").equalsIgnoreCase(str(r.user, "idNumber"))) {
            throw fail(24001, "姓名与身份证号不匹配");
        }
        String token = token();
        state.faceTokens.put(r.phone(), token);
        return o("token", token);
    }

    private Object getFacesRecognition(Req r) {
        // Real-name verification succeeds here on the token from api/faces/token alone; nothing in
        // the request is examined. The token is removed, so a second call without a new token
        // fails with 24002.
        if (state.faceTokens.remove(r.phone()) == null) {
            throw fail(24002, "请先提交实名认证信息");
        }
        r.user.addProperty("isReal", 1);
        return null;
    }

    private Object getPhotoCompare(Req r) {
        checkFace(r.user, str(r.obj(), "faceBase64"));
        return o("compareTime", now());
    }

    private Object versionActive(Req r) {
        JsonObject v = state.version;
        Path file = state.dir.resolve(str(v, "file"));
        return o("name", v.get("name"), "size", (int) file.toFile().length(),
                "url", baseUrl + "file/app/download/" + file.getFileName(), "detail", v.get("detail"), "isForce", v.get("isForce"));
    }

    private Object setFeedback(Req r) {
        String describe = str(r.obj(), "describe");
        if (describe.trim().isEmpty()) {
            throw fail(26002, "反馈内容不能为空");
        }
        state.feedback().add(o("id", state.nextId(), "username", r.phone(), "describe", describe, "time", now()));
        return null;
    }

    private Object getWeather(Req r) {
        // Weather comes from State's in-memory table, keyed by the city name exactly as sent, and
        // not from any weather service; a city absent from that table fails with 25003.
        JsonElement days = state.weather.get(str(r.obj(), "city"));
        if (days == null) {
            throw fail(25003, "暂无该城市天气");
        }
        return days;
    }

    // ---- keys and locks ----

    /** Rooms I own, as key entries (the landlord's own locks). */
    private Object getKeys(Req r) {
        return ownedEntries(r.phone());
    }

    /** CUSTOM = keys I hold, HOUSE = rooms I own. */
    private Object getKeysAll(Req r) {
        return o("CUSTOM", heldEntries(r.phone()), "HOUSE", ownedEntries(r.phone()));
    }

    /** Keys I hold, with who sent them. */
    private Object getKeysAllShared(Req r) {
        return heldEntries(r.phone());
    }

    private Object keyShare(Req r) {
        JsonObject b = r.obj();
        JsonObject room = room(num(b, "roomId"));
        JsonObject mine = heldKey(r.phone(), room);
        if (!owns(r, room) && (mine == null || mine.get("canShare").getAsInt() != 1 || !valid(mine))) {
            throw fail(23001, "无权分享该房屋钥匙");
        }
        String username = str(b, "username");
        if (!username.matches("1\\d{10}")) {
            throw fail(23002, "接收人手机号格式错误");
        }
        if (heldKey(username, room) != null) {
            throw fail(23004, "该用户已有此房屋钥匙");
        }
        JsonObject key = o("id", state.nextId(), "roomId", room.get("id"), "username", username, "sender", r.phone(),
                "sendTime", now());
        setTerms(key, b);
        state.keys().add(key);
        return null;
    }

    private Object keysEdit(Req r) {
        JsonObject b = r.obj();
        setTerms(managedKey(r, num(b, "keyId")), b);
        return null;
    }

    private Object keysDel(Req r) {
        state.keys().remove(managedKey(r, num(r.obj(), "keyId")));
        return null;
    }

    private Object getKeyToken(Req r) {
        JsonObject b = r.obj();
        JsonObject room = room(num(b, "roomId"));
        checkFace(r.user, str(b, "faceImage"));
        JsonObject key = heldKey(r.phone(), room);
        if (!owns(r, room) && (key == null || !valid(key))) {
            throw fail(21002, "您没有该房屋的有效钥匙");
        }
        if (!"1".equals(str(room, "hasLock"))) {
            throw fail(21003, "该房屋未安装门锁");
        }
        return o("lockData", room.get("lockData"), "blueMac", room.get("mac"), "roomId", room.get("id"));
    }

    private Object sendLockHistory(Req r) {
        JsonObject b = r.obj();
        JsonObject room = room(num(b, "roomId"));
        if (!owns(r, room) && heldKey(r.phone(), room) == null) {
            throw fail(21002, "您没有该房屋的有效钥匙");
        }
        String status = str(b, "status");
        if (!status.equals("SUC") && !status.equals("FAIL")) {
            throw fail(21004, "开锁状态错误");
        }
        // recordType 1 = 手机开锁 (TTLockUtil.getRecordType)
        state.lockLog().add(o("id", state.nextId(), "roomId", room.get("id"), "username", r.phone(), "recordType", 1,
                "status", status, "operatorTime", now()));
        return null;
    }

    /** One page (pageNumber from 0, as LockLogActivity counts) of the room's records, newest first, within startDate..endDate when given. */
    private Object getLockLog(Req r) {
        JsonObject b = r.obj();
        JsonObject room = room(num(b, "roomId"));
        if (!owns(r, room) && heldKey(r.phone(), room) == null) {
            throw fail(23001, "无权查看该房屋记录");
        }
        String start = str(b, "startDate");
        String end = str(b, "endDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : state.lockLog()) {
            String t = str(e, "operatorTime");
            if (e.get("roomId").getAsInt() == room.get("id").getAsInt() && (start.isEmpty() || t.compareTo(start) >= 0)
                    && (end.isEmpty() || t.compareTo(end) <= 0 || t.startsWith(end))) {
                found.add(e);
            }
        }
        found.sort((x, y) -> str(y, "operatorTime").compareTo(str(x, "operatorTime")));
        int size = Math.max(num(b, "pageSize"), 1);
        int from = Math.max(num(b, "pageNumber"), 0) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, found.size()); i++) {
            JsonObject e = found.get(i);
            page.add(o("operatorTime", e.get("operatorTime"), "recordType", e.get("recordType"), "username", e.get("username"),
                    "status", e.get("status")));
        }
        return page;
    }

    private Object getRoomKey(Req r) {
        JsonObject room = room(parseInt(r.query.get("roomId")));
        JsonObject mine = heldKey(r.phone(), room);
        if (!owns(r, room) && (mine == null || mine.get("canShare").getAsInt() != 1)) {
            throw fail(23001, "无权查看该房屋钥匙");
        }
        JsonArray list = new JsonArray();
        for (JsonObject k : state.keys()) {
            if (k.get("roomId").getAsInt() == room.get("id").getAsInt()) {
                JsonObject holder = state.user(str(k, "username"));
                list.add(o("id", k.get("id"), "roomId", k.get("roomId"), "userName", k.get("username"), "remark", k.get("remark"),
                        "canSend", k.get("canShare"), "keyType", k.get("keyType"), "startTime", k.get("startTime"),
                        "endTime", k.get("endTime"), "sendTime", k.get("sendTime"), "tagFlag", k.get("role"),
                        "photo", holder == null ? "" : str(holder, "photoUrl")));
            }
        }
        return list;
    }

    // ---- rooms, areas, pictures ----

    /** Rooms I own (RoomsOwner.DetailEntity: the park's address fields plus the room's). */
    private Object getRoomOwner(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject room : state.rooms()) {
            if (owns(r, room)) {
                JsonObject e = park(state.park(str(room, "parkId")));
                e.add("parkName", e.remove("name"));
                e.addProperty("id", str(room, "id"));
                for (String f : new String[]{"parkId", "buildingName", "unitName", "number", "roomCode", "hasLock",
                        "identity", "identityType", "identitySize"}) {
                    e.add(f, room.get(f));
                }
                list.add(e);
            }
        }
        return list;
    }

    private Object setRoomAdd(Req r) {
        JsonObject room = o("id", state.nextId(), "owner", r.phone(), "hasLock", "0", "blueName", "", "mac", "", "lockData", "");
        room.addProperty("roomCode", String.format("R%04d", room.get("id").getAsInt()));
        setRoomFields(room, r.obj());
        state.rooms().add(room);
        return o("roomId", room.get("id"));
    }

    private Object roomsEdit(Req r) {
        JsonObject b = r.obj();
        JsonObject room = room(num(b, "roomId"));
        if (!owns(r, room)) {
            throw fail(23001, "无权修改该房屋");
        }
        setRoomFields(room, b);
        return null;
    }

    /** Body: a JSON array of room ids. The rooms' keys go with them. */
    private Object roomsDel(Req r) {
        JsonElement ids = r.json();
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement id : ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            JsonObject room = room(parseInt(id.getAsString()));
            if (!owns(r, room)) {
                throw fail(23001, "无权删除该房屋");
            }
            gone.add(room);
        }
        for (JsonObject room : gone) {
            state.rooms().remove(room);
            state.keys().removeIf(k -> k.get("roomId").getAsInt() == room.get("id").getAsInt());
        }
        return null;
    }

    /** Areas of a type ("province", "city", "county") under parentId (ignored for provinces). */
    private Object getAreasList(Req r) {
        JsonObject b = r.obj();
        String type = str(b, "type");
        JsonArray list = new JsonArray();
        for (JsonObject a : state.areas()) {
            if (str(a, "type").equals(type) && (type.equals("province") || str(a, "parentId").equals(str(b, "parentId")))) {
                list.add(o("code", a.get("code"), "name", a.get("name")));
            }
        }
        return list;
    }

    /** Parks by province, city and county names. */
    private Object getParks(Req r) {
        JsonObject b = r.obj();
        JsonArray list = new JsonArray();
        for (JsonObject p : state.parks()) {
            JsonObject e = park(p);
            if (str(e, "province").equals(str(b, "province")) && str(e, "city").equals(str(b, "city"))
                    && str(e, "county").equals(str(b, "county"))) {
                list.add(e);
            }
        }
        return list;
    }

    private Object getFilePictureUpload(Req r) {
        Part part = picture(r, "picture");
        return o("identity", state.addFile(part.data, part.type), "identityType", part.type,
                "identitySize", String.valueOf(part.data.length));
    }

    private Object downloadPicture(Req r) {
        byte[] data = state.file(r.rest);
        if (data == null) {
            throw new ApiError(404, 26003, "图片不存在");
        }
        r.type = state.fileType(r.rest);
        return data;
    }

    private Object downloadApp(Req r) {
        Path file = state.dir.resolve(str(state.version, "file"));
        if (!file.getFileName().toString().equals(r.rest)) {
            throw new ApiError(404, 26004, "文件不存在");
        }
        r.type = "application/vnd.android.package-archive";
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- repairs ----

    private Object getRepairType(Req r) {
        return state.repairTypes();
    }

    private Object getRepairReport(Req r) {
        JsonObject b = r.obj();
        JsonObject room = room(num(b, "roomId"));
        if (!owns(r, room) && heldKey(r.phone(), room) == null) {
            throw fail(23001, "无权报修该房屋");
        }
        JsonObject type = null;
        for (JsonObject t : state.repairTypes()) {
            if (str(t, "clazz").equals(str(b, "clazz")) && str(t, "type").equals(str(b, "type"))) {
                type = t;
            }
        }
        if (type == null) {
            throw fail(22001, "报修类型错误");
        }
        for (JsonObject rep : state.repairs()) {
            if (rep.get("roomId").getAsInt() == room.get("id").getAsInt() && str(rep, "status").equals("UNDONE")) {
                throw fail(22004, "该房屋已报修");
            }
        }
        state.repairs().add(o("id", state.nextId(), "roomId", room.get("id"), "username", r.phone(), "clazz", type.get("clazz"),
                "type", type.get("type"), "reportTypeMsg", type.get("msg"), "status", "UNDONE", "reportTime", now(),
                "lastUpdateTime", ""));
        return null;
    }

    /** My repair reports, newest first. */
    private Object getRepairAllReport(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject rep : state.repairs()) {
            if (str(rep, "username").equals(r.phone())) {
                mine.add(rep);
            }
        }
        mine.sort((x, y) -> str(y, "reportTime").compareTo(str(x, "reportTime")));
        JsonArray list = new JsonArray();
        for (JsonObject rep : mine) {
            JsonObject room = state.room(rep.get("roomId").getAsInt());
            list.add(o("status", rep.get("status"), "parkName", room == null ? "" : str(state.park(str(room, "parkId")), "name"),
                    "roomName", room == null ? "" : roomName(room), "reportTypeMsg", rep.get("reportTypeMsg"),
                    "reportTime", rep.get("reportTime"), "lastUpdateTime", rep.get("lastUpdateTime")));
        }
        return list;
    }

    // ---- helpers ----

    private JsonArray heldEntries(String phone) {
        JsonArray list = new JsonArray();
        for (JsonObject k : state.keys()) {
            JsonObject room = state.room(k.get("roomId").getAsInt());
            if (str(k, "username").equals(phone) && room != null) {
                list.add(entry(room, k.get("id").getAsInt(), str(k, "keyType"), str(k, "startTime"), str(k, "endTime"),
                        k.get("canShare").getAsInt(), str(k, "sender")));
            }
        }
        return list;
    }

    private JsonArray ownedEntries(String phone) {
        JsonArray list = new JsonArray();
        for (JsonObject room : state.rooms()) {
            if (str(room, "owner").equals(phone)) {
                list.add(entry(room, 0, "LONG", "", "", 1, phone));
            }
        }
        return list;
    }

    /** A key entry (Keys.DetailEntity / KeysAll.DetailEntity.Entity); name and phone are the key's sender. */
    private JsonObject entry(JsonObject room, int keyId, String keyType, String start, String end, int canSend, String sender) {
        JsonObject park = park(state.park(str(room, "parkId")));
        JsonObject from = state.user(sender);
        return o("id", keyId, "roomId", room.get("id"), "blueName", room.get("blueName"), "parkName", park.get("name"),
                "buildingName", room.get("buildingName"), "unitName", room.get("unitName"), "number", room.get("number"),
                "city", park.get("city"), "county", park.get("county"), "keyType", keyType, "startTime", start,
                "endTime", end, "canSend", canSend, "name", from == null ? "" : str(from, "name"), "phone", sender);
    }

    /** A park with its province, city and county names and codes (EstateInfo.DetailEntity). */
    private JsonObject park(JsonObject p) {
        JsonObject county = state.area(str(p, "countyCode"));
        JsonObject city = state.area(str(county, "parentId"));
        JsonObject province = state.area(str(city, "parentId"));
        return o("id", p.get("id"), "name", p.get("name"), "zipCode", p.get("zipCode"), "address", p.get("address"),
                "province", province.get("name"), "provinceCode", province.get("code"), "city", city.get("name"),
                "cityCode", city.get("code"), "county", county.get("name"), "countyCode", county.get("code"),
                "latitude", p.get("latitude"), "longitude", p.get("longitude"));
    }

    private void setRoomFields(JsonObject room, JsonObject b) {
        if (state.park(str(b, "parkId")) == null) {
            throw fail(25002, "小区不存在");
        }
        if (str(b, "buildingName").isEmpty() || str(b, "number").isEmpty()) {
            throw fail(25004, "楼号和门牌号不能为空");
        }
        for (String f : new String[]{"parkId", "buildingName", "unitName", "number", "identity", "identityType", "identitySize"}) {
            room.addProperty(f, str(b, f));
        }
    }

    private static String roomName(JsonObject room) {
        String unit = str(room, "unitName");
        return str(room, "buildingName") + "-" + (unit.isEmpty() ? "" : unit + "-") + str(room, "number");
    }

    /** A key the user may change or delete: he owns its room or sent it. */
    private JsonObject managedKey(Req r, int keyId) {
        JsonObject key = state.key(keyId);
        if (key == null) {
            throw fail(23005, "钥匙不存在");
        }
        if (!owns(r, state.room(key.get("roomId").getAsInt())) && !str(key, "sender").equals(r.phone())) {
            throw fail(23001, "无权操作该钥匙");
        }
        return key;
    }

    /** Copies role, keyType, term, canShare and remark from a share/edit body after checking them. */
    private void setTerms(JsonObject key, JsonObject b) {
        String role = str(b, "role");
        String keyType = str(b, "keyType");
        if (!Arrays.asList("TENANT", "AGENT", "FRIEND").contains(role)) {
            throw fail(23006, "请选择钥匙角色");
        }
        if (!keyType.equals("LONG") && !keyType.equals("SHORT")) {
            throw fail(23003, "请选择钥匙期限");
        }
        if (keyType.equals("SHORT")) {
            Long start = parseTime(str(b, "startTime"));
            Long end = parseTime(str(b, "endTime"));
            if (start == null || end == null || end <= start) {
                throw fail(23003, "钥匙有效期错误");
            }
        }
        key.addProperty("role", role);
        key.addProperty("keyType", keyType);
        key.addProperty("startTime", str(b, "startTime"));
        key.addProperty("endTime", str(b, "endTime"));
        key.addProperty("canShare", num(b, "canShare") == 1 ? 1 : 0);
        key.addProperty("remark", str(b, "remark"));
    }

    private JsonObject room(int id) {
        JsonObject room = state.room(id);
        if (room == null) {
            throw fail(25001, "房屋不存在");
        }
        return room;
    }

    private static boolean owns(Req r, JsonObject room) {
        return str(room, "owner").equals(r.phone());
    }

    private JsonObject heldKey(String phone, JsonObject room) {
        for (JsonObject k : state.keys()) {
            if (str(k, "username").equals(phone) && k.get("roomId").getAsInt() == room.get("id").getAsInt()) {
                return k;
            }
        }
        return null;
    }

    /** LONG keys always; SHORT keys between startTime and endTime. */
    private static boolean valid(JsonObject key) {
        if (str(key, "keyType").equals("LONG")) {
            return true;
        }
        Long start = parseTime(str(key, "startTime"));
        Long end = parseTime(str(key, "endTime"));
        long now = System.currentTimeMillis();
        return start != null && end != null && start <= now && now <= end;
    }

    /** The submitted base64 image must be byte for byte the user's registered face file. */
    private void checkFace(JsonObject user, String base64) {
        byte[] face;
        byte[] sent;
        try {
            face = Files.readAllBytes(state.dir.resolve(str(user, "face")));
            sent = Base64.getMimeDecoder().decode(base64);
        } catch (IOException | IllegalArgumentException e) {
            throw fail(21001, "人脸比对失败");
        }
        if (!Arrays.equals(face, sent)) {
            throw fail(21001, "人脸比对失败");
        }
    }

    private Part picture(Req r, String name) {
        Part part = r.part(name);
        if (part == null || part.data.length == 0) {
            throw fail(26001, "未收到图片");
        }
        return part;
    }

    private void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw fail(20001, "手机号格式错误");
        }
    }

    /** Checks and uses up the SMS code last sent to phone. */
    private void useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(state.smsCodes.get(phone))) {
            throw fail(20002, "验证码错误");
        }
        state.smsCodes.remove(phone);
    }

    private String token() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    private static ApiError fail(int code, String text) {
        return new ApiError(400, code, text);
    }

    /** A JSON object from key/value pairs; values may be JsonElements, strings, numbers or null. */
    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else {
                o.addProperty(k, (String) v);
            }
        }
        return o;
    }

    /** A string field; "" when missing or null. */
    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An int field (a number or a numeric string); 0 when missing. */
    private static int num(JsonObject o, String k) {
        return parseInt(str(o, k));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Long parseTime(String s) {
        try {
            return new SimpleDateFormat(TIME).parse(s).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
