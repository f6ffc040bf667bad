// Stand-in for the app's REST backend: the in-memory store seeded from seed.json, its JSON views and pictures.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String filesUrl;
    final JsonObject seed;
    final JsonObject owner;
    final Map<Integer, JsonObject> provinces = new LinkedHashMap<>();
    final Map<Integer, JsonObject> districts = new LinkedHashMap<>();
    final List<JsonObject> routes = new ArrayList<>();
    final Map<Integer, JsonObject> stations = new LinkedHashMap<>();
    final Map<Integer, JsonObject> limousines = new LinkedHashMap<>();
    final Map<Integer, JsonObject> customers = new LinkedHashMap<>();
    final TreeMap<Integer, JsonObject> tickets = new TreeMap<>();
    final Map<Integer, JsonObject> parcels = new TreeMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store(Path seedFile, String filesUrl) throws IOException {
        this.filesUrl = filesUrl;
        seed = new JsonParser().parse(Files.readString(seedFile)).getAsJsonObject();
        owner = seed.getAsJsonObject("owner");
        for (JsonObject p : each(seed, "provinces")) {
            provinces.put(i(p, "id"), p);
            for (JsonObject d : each(p, "districts")) {
                JsonObject copy = d.deepCopy();
                copy.addProperty("province_id", i(p, "id"));
                districts.put(i(d, "id"), copy);
            }
        }
        for (JsonObject r : each(seed, "routes")) {
            routes.add(r);
            for (JsonObject s : each(r, "stations")) {
                s.addProperty("route_id", i(r, "id"));
                s.addProperty("first_province_id", i(r, "first_province_id"));
                s.addProperty("second_province_id", i(r, "second_province_id"));
                stations.put(i(s, "id"), s);
            }
        }
        for (JsonObject l : each(seed, "limousines")) {
            limousines.put(i(l, "id"), l);
            picture(s(l, "front_image_link"));
            picture(s(l, "inside_image_link"));
        }
        for (JsonObject c : each(seed, "customers")) {
            customers.put(i(c, "id"), c.deepCopy());
            picture(s(c, "avatar_link"));
        }
    }

    // ---- look-ups ----

    JsonObject customerByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return customers.values().stream().filter(c -> token.equals(s(c, "api_token"))).findFirst().orElse(null);
    }

    JsonObject stationOf(JsonObject limousine) {
        return stations.get(i(limousine.getAsJsonObject("schedule"), "station_id"));
    }

    /** Seats held on a trip and date by orders that are pending, confirmed or boarded. */
    Set<String> takenSeats(int limousineId, LocalDate date) {
        Set<String> taken = new LinkedHashSet<>();
        for (JsonObject t : tickets.values()) {
            if (i(t, "limousine_id") == limousineId && date.toString().equals(s(t, "date")) && i(t, "status") <= 2) {
                t.getAsJsonArray("seats").forEach(e -> taken.add(e.getAsString()));
            }
        }
        return taken;
    }

    static int nextId(Map<Integer, JsonObject> table) {
        return table.isEmpty() ? 1 : ((TreeMap<Integer, JsonObject>) table).lastKey() + 1;
    }

    // ---- JSON views ----

    String url(String name) {
        return name == null ? null : filesUrl + name;
    }

    JsonObject province(int id) {
        return obj("id", id, "province", s(provinces.get(id), "province"));
    }

    JsonObject provinceWith(int id, Collection<Integer> districtIds) {
        JsonObject p = province(id);
        JsonArray list = new JsonArray();
        districtIds.forEach(d -> list.add(district(d)));
        p.add("districts", list);
        return p;
    }

    JsonObject district(Integer id) {
        return id == null || !districts.containsKey(id) ? null : obj("id", id, "district", s(districts.get(id), "district"));
    }

    JsonObject user(JsonObject c, boolean withToken) {
        String name = s(c, "name");
        return obj("id", i(c, "id"), "phone", s(c, "phone"), "name", name, "avatar_link", url(s(c, "avatar_link")),
                "api_token", withToken ? s(c, "api_token") : null, "is_updated", name != null && !name.isEmpty());
    }

    JsonObject station(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.add("first_district", district(i(s, "first_district_id")));
        o.add("second_district", district(i(s, "second_district_id")));
        return o;
    }

    JsonObject limousine(JsonObject l, LocalDate date) {
        JsonObject sc = l.getAsJsonObject("schedule");
        return obj("id", i(l, "id"), "name", s(l, "name"), "seats", i(l, "seats"), "type", i(l, "type"),
                "license_plate", s(l, "license_plate"),
                "front_image_link", url(s(l, "front_image_link")), "inside_image_link", url(s(l, "inside_image_link")),
                "owner_id", i(owner, "id"), "owner", owner.deepCopy(), "station", station(stationOf(l)), "date", date.toString(),
                "limousine_schedule", obj("id", i(sc, "id"), "schedule_id", i(sc, "id"), "limousine_id", i(l, "id"),
                        "date", date.toString(), "departure_time", s(sc, "departure_time"),
                        "driver_name", s(sc, "driver_name"), "driver_phone", s(sc, "driver_phone"), "status", 1));
    }

    JsonObject ticket(JsonObject t, boolean withQr) {
        JsonObject o = t.deepCopy();
        o.add("first_district", district(i(t, "first_district_id")));
        o.add("second_district", district(i(t, "second_district_id")));
        o.add("first_province", province(i(t, "first_province_id")));
        o.add("second_province", province(i(t, "second_province_id")));
        o.add("owner", owner.deepCopy());
        o.add("customer", user(customers.get(i(t, "customer_id")), false));
        o.add("limousine", limousine(limousines.get(i(t, "limousine_id")), LocalDate.parse(s(t, "date"))));
        if (withQr && i(t, "status") == 1) o.addProperty("qr_code_url", qr(s(t, "order_code")));
        return o;
    }

    JsonObject parcel(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonArray images = (JsonArray) o.remove("images");
        JsonArray list = new JsonArray();
        for (int k = 0; k < images.size(); k++) {
            list.add(obj("id", k + 1, "package_order_id", i(p, "id"), "image_link", url(images.get(k).getAsString())));
        }
        o.add("package_order_images", list);
        if (images.size() > 0) o.addProperty("package_image_link", url(images.get(0).getAsString()));
        o.add("first_province", province(i(p, "first_province_id")));
        o.add("second_province", province(i(p, "second_province_id")));
        o.add("district", district(i(p, "district_id")));
        o.add("user", user(customers.get(i(p, "customer_id")), false));
        return o;
    }

    // ---- pictures ----

    /** A plain solid-colour picture for a seeded picture name. */
    void picture(String name) {
        if (name == null || files.containsKey(name)) return;
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        files.put(name, png(img));
    }

    String qr(String code) {
        String name = "qr-" + code + ".png";
        if (!files.containsKey(name)) {
            try {
                BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++)
                    for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                files.put(name, png(img));
            } catch (WriterException e) {
                throw new IllegalStateException(e);
            }
        }
        return url(name);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** ".png" or ".jpg" from the picture's signature, null when the bytes are no such picture. */
    static String imageExt(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return ".png";
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) return ".jpg";
        return null;
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v != null) o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static List<JsonObject> each(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static Integer i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
