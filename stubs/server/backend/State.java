/*
 * Stand-in for the app's backend server: its in-memory data. Loaded from stubs/server/seed.json at
 * every start; the calls in Handlers read and change it. Tests read it through the public getters.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's data as Gson objects with the field names of seed.json. Users, rooms and keys
 * refer to people by phone number; rooms, keys, repairs and log records have int ids.
 */
public class State {

    final Path dir;
    private final List<JsonObject> users, areas, parks, rooms, keys, repairTypes, repairs, lockLog, feedback;
    final JsonObject weather, version;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    /** SMS codes not used yet, by phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Session id -> phone of the logged-in user. */
    final Map<String, String> sessions = new HashMap<>();
    /** Phone -> real-name (face) token issued by getFacesToken. */
    final Map<String, String> faceTokens = new HashMap<>();
    /** ID-check token issued by identityLast4 -> phone. */
    final Map<String, String> idTokens = new HashMap<>();
    /** The highest id in use (seeded or new); new rooms, keys, records and files get the next. */
    private int nextId;

    State(Path dir) throws IOException {
        this.dir = dir;
        JsonObject seed = new JsonParser().parse(
                new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        users = list(seed, "users");
        areas = list(seed, "areas");
        parks = list(seed, "parks");
        rooms = list(seed, "rooms");
        keys = list(seed, "keys");
        repairTypes = list(seed, "repairTypes");
        repairs = list(seed, "repairs");
        lockLog = list(seed, "lockLog");
        feedback = list(seed, "feedback");
        weather = seed.getAsJsonObject("weather");
        version = seed.getAsJsonObject("version");
        for (JsonObject f : list(seed, "files")) {
            String id = f.get("id").getAsString();
            files.put(id, Files.readAllBytes(dir.resolve(f.get("path").getAsString())));
            fileTypes.put(id, f.get("type").getAsString());
            nextId = Math.max(nextId, Integer.parseInt(id));
        }
        for (List<JsonObject> list : Arrays.asList(rooms, keys, repairs, lockLog, feedback)) {
            for (JsonObject o : list) {
                nextId = Math.max(nextId, o.get("id").getAsInt());
            }
        }
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public List<JsonObject> areas() { return areas; }
    public List<JsonObject> parks() { return parks; }
    public List<JsonObject> rooms() { return rooms; }
    public List<JsonObject> keys() { return keys; }
    public List<JsonObject> repairTypes() { return repairTypes; }
    public List<JsonObject> repairs() { return repairs; }
    public List<JsonObject> lockLog() { return lockLog; }
    public List<JsonObject> feedback() { return feedback; }

    /** The latest app version offered by versionActive (name, file, detail, isForce). */
    public JsonObject version() { return version; }

    /** The last SMS code sent to the phone that has not been used yet, or null. */
    public String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** The bytes of a stored picture (seeded or uploaded), or null. */
    public byte[] file(String id) { return files.get(id); }

    public String fileType(String id) { return fileTypes.get(id); }

    public JsonObject user(String phone) { return find(users, "phone", phone); }

    public JsonObject room(int id) { return find(rooms, "id", String.valueOf(id)); }

    public JsonObject key(int id) { return find(keys, "id", String.valueOf(id)); }

    JsonObject park(String id) { return find(parks, "id", id); }

    JsonObject area(String code) { return find(areas, "code", code); }

    static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    int nextId() { return ++nextId; }

    String addFile(byte[] data, String type) {
        String id = String.valueOf(nextId());
        files.put(id, data);
        fileTypes.put(id, type);
        return id;
    }

    /** Moves everything that names oldPhone (user, owned rooms, keys, records, sessions) to newPhone. */
    void renamePhone(String oldPhone, String newPhone) {
        for (List<JsonObject> list : Arrays.asList(users, rooms, keys, repairs, lockLog, feedback)) {
            for (JsonObject o : list) {
                for (String field : new String[]{"phone", "owner", "username", "sender"}) {
                    if (o.has(field) && o.get(field).getAsString().equals(oldPhone)) {
                        o.addProperty(field, newPhone);
                    }
                }
            }
        }
        sessions.replaceAll((session, phone) -> phone.equals(oldPhone) ? newPhone : phone);
    }
}
