// Stand-in for the app's REST backend: the 14 endpoints of ServiceApi, working on the in-memory store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import standin.StandInServer.Fail;
import standin.StandInServer.Req;
import standin.StandInServer.Upload;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import static standin.Store.i;
import static standin.Store.obj;
import static standin.Store.s;

final class Endpoints {
    record Route(String method, boolean auth, Function<Req, JsonObject> handler) {
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparing((JsonObject o) -> s(o, "created_at")).thenComparing(o -> i(o, "id")).reversed();

    final Map<String, Route> routes = new LinkedHashMap<>();
    private final Store db;
    private final SecureRandom random = new SecureRandom();

    Endpoints(Store db) {
        this.db = db;
        routes.put("customer/login", new Route("POST", false, this::login));
        routes.put("customer/update", new Route("POST", true, this::update));
        routes.put("province/list", new Route("GET", false, this::provinceList));
        routes.put("province/filter", new Route("GET", false, this::provinceFilter));
        routes.put("limousine/search", new Route("GET", false, this::search));
        routes.put("customer/limousine-order/create", new Route("POST", true, this::book));
        routes.put("customer/limousine-order/list", new Route("POST", true, this::ticketList));
        routes.put("customer/limousine-order/detail", new Route("POST", true, this::detail));
        routes.put("customer/limousine-order/cancel", new Route("POST", true, this::cancel));
        routes.put("customer/review-limousine", new Route("POST", true, this::review));
        routes.put("customer/package-order/station", new Route("POST", true, this::parcelRoutes));
        routes.put("customer/package-order/station/address", new Route("POST", true, this::offices));
        routes.put("customer/package-order/create", new Route("POST", true, this::sendParcel));
        routes.put("customer/package-order/list", new Route("POST", true, this::parcelList));
        seedOrders("limousine_orders", true);
        seedOrders("package_orders", false);
    }

    /** Seeded orders go through the same creation as the app's requests, then get their status. */
    private void seedOrders(String key, boolean tickets) {
        for (JsonObject entry : Store.each(db.seed, key)) {
            Req r = new Req();
            r.putAll(entry);
            r.p.put("owner_id", String.valueOf(i(db.owner, "id")));
            r.p.put("date", LocalDate.now().plusDays(i(entry, "day_offset")).toString());
            JsonObject customer = db.customers.get(i(entry, "customer_id"));
            JsonObject order = tickets ? newTicket(customer, r, true) : newParcel(customer, r, true);
            order.addProperty("status", i(entry, "status"));
            if (entry.has("images")) {
                order.add("images", entry.getAsJsonArray("images"));
                entry.getAsJsonArray("images").forEach(e -> db.picture(e.getAsString()));
            }
        }
    }

    private static JsonObject ok(String message, Object data) {
        return obj("result", true, "message", message, "data", data);
    }

    private void owner(Req r) {
        if (r.needInt("owner_id") != i(db.owner, "id")) throw new Fail("Không tìm thấy nhà xe");
    }

    private int province(Req r, String key) {
        int id = r.needInt(key);
        if (!db.provinces.containsKey(id)) throw new Fail("Không tìm thấy tỉnh/thành phố (" + key + ")");
        return id;
    }

    private int district(Req r, String key) {
        int id = r.needInt(key);
        if (!db.districts.containsKey(id)) throw new Fail("Không tìm thấy quận/huyện (" + key + ")");
        return id;
    }

    private static String stamp(LocalDateTime time) {
        return time.withNano(0).format(STAMP);
    }

    /** Now, or for a seeded order 9:00 on the given day when that is not later than now. */
    private static String created(LocalDate day) {
        LocalDateTime now = LocalDateTime.now();
        return stamp(day == null || day.atTime(9, 0).isAfter(now) ? now : day.atTime(9, 0));
    }

    private static JsonObject page(List<JsonObject> all, Req r) {
        int page = r.positive("page", null), per = r.positive("number_per_page", 100);
        JsonArray data = new JsonArray();
        all.stream().skip((long) (page - 1) * per).limit(per).forEach(data::add);
        return obj("data", data, "current_page", page, "last_page", Math.max(1, (all.size() + per - 1) / per),
                "per_page", per, "total", all.size());
    }

    // ---- customer ----

    private JsonObject login(Req r) {
        String phone = r.need("phone").replaceAll("[\\s.-]", "");
        if (phone.matches("\\+?84\\d{9}") || phone.matches("[1-9]\\d{8}")) phone = "0" + phone.substring(phone.length() - 9);
        if (!phone.matches("0\\d{9,10}")) throw new Fail("Số điện thoại không hợp lệ");
        String deviceToken = r.opt("device_token");
        if (deviceToken == null) throw new Fail("Thiếu tham số device_token");
        final String number = phone;
        JsonObject c = db.customers.values().stream().filter(x -> number.equals(s(x, "phone"))).findFirst().orElse(null);
        if (c == null) {
            c = obj("id", db.customers.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1, "phone", phone);
            db.customers.put(i(c, "id"), c);
        }
        if (s(c, "api_token") == null) c.addProperty("api_token", String.format("%032x", new java.math.BigInteger(128, random)));
        c.addProperty("device_token", deviceToken);
        return ok("Đăng nhập thành công", db.user(c, true));
    }

    private JsonObject update(Req r) {
        String name = r.opt("name");
        if (name == null || name.isEmpty()) throw new Fail("Vui lòng nhập họ tên!");
        Upload avatar = r.files.get("avatar");
        if (avatar != null) {
            String ext = Store.imageExt(avatar.bytes());
            if (ext == null) throw new Fail("Ảnh đại diện không hợp lệ");
            String file = "avatar-" + i(r.customer, "id") + "-" + System.currentTimeMillis() + ext;
            db.files.put(file, avatar.bytes());
            r.customer.addProperty("avatar_link", file);
        }
        r.customer.addProperty("name", name);
        return ok("Cập nhật thông tin thành công!", db.user(r.customer, true));
    }

    // ---- provinces and trips ----

    /** Districts per province served by the owner's trips on a date (any date when null), trips touching appProvince when it is not 0. */
    private Map<Integer, Set<Integer>> served(LocalDate date, int appProvince) {
        Map<Integer, Set<Integer>> served = new LinkedHashMap<>();
        if (date != null && date.isBefore(LocalDate.now())) return served;
        for (JsonObject l : db.limousines.values()) {
            JsonObject st = db.stationOf(l);
            int p1 = i(st, "first_province_id"), p2 = i(st, "second_province_id");
            if (appProvince != 0 && p1 != appProvince && p2 != appProvince) continue;
            served.computeIfAbsent(p1, k -> new TreeSet<>()).add(i(st, "first_district_id"));
            served.computeIfAbsent(p2, k -> new TreeSet<>()).add(i(st, "second_district_id"));
        }
        return served;
    }

    private JsonObject provinceList(Req r) {
        owner(r);
        Integer has = r.optInt("has_limousine");
        if (has != null && has != 0 && has != 1) throw new Fail("Giá trị has_limousine không hợp lệ");
        Map<Integer, Set<Integer>> served = served(null, 0);
        List<JsonObject> list = new ArrayList<>();
        for (int id : db.provinces.keySet()) {
            if (has == null || has == 0 || served.containsKey(id)) list.add(db.province(id));
        }
        return ok("Thành công", list);
    }

    private JsonObject provinceFilter(Req r) {
        owner(r);
        LocalDate date = r.date("date");
        int id = province(r, "province_id");
        int app = r.needInt("app_province_id");
        if (app != 0 && !db.provinces.containsKey(app)) throw new Fail("Không tìm thấy tỉnh/thành phố (app_province_id)");
        Integer only = r.optInt("district_id");
        Set<Integer> districts = new TreeSet<>(served(date, app).getOrDefault(id, Set.of()));
        if (only != null && only != 0) districts.retainAll(Set.of(only));
        return ok("Thành công", List.of(db.provinceWith(id, districts)));
    }

    private JsonObject search(Req r) {
        owner(r);
        int from = district(r, "first_district_id"), to = district(r, "second_district_id");
        LocalDate date = r.date("date");
        int type = r.needInt("type");
        if (type < 0 || type > 3) throw new Fail("Giá trị type không hợp lệ");
        List<JsonObject> trips = new ArrayList<>();
        if (!date.isBefore(LocalDate.now())) {
            for (JsonObject l : db.limousines.values()) {
                JsonObject st = db.stationOf(l);
                if (i(st, "first_district_id") != from || i(st, "second_district_id") != to || type != 0 && i(l, "type") != type) continue;
                JsonObject trip = db.limousine(l, date);
                JsonArray orders = new JsonArray();
                // Newest first: the app reverses this list and lets the last order naming a seat decide its state.
                for (JsonObject t : db.tickets.descendingMap().values()) {
                    if (i(t, "limousine_id").equals(i(l, "id")) && date.toString().equals(s(t, "date"))) {
                        orders.add(obj("id", i(t, "id"), "limousine_id", i(t, "limousine_id"), "date", s(t, "date"),
                                "time", s(t, "time"), "status", i(t, "status"), "quantity", i(t, "quantity"), "seats", t.get("seats")));
                    }
                }
                trip.add("limousine_orders", orders);
                trip.addProperty("total_ordered_seats", db.takenSeats(i(l, "id"), date).size());
                trips.add(trip);
            }
        }
        trips.sort(Comparator.comparing(t -> s(t.getAsJsonObject("limousine_schedule"), "departure_time")));
        return ok("Thành công", page(trips, r));
    }

    // ---- tickets ----

    private JsonObject newTicket(JsonObject customer, Req r, boolean seeding) {
        JsonObject l = db.limousines.get(r.needInt("limousine_id"));
        if (l == null) throw new Fail("Không tìm thấy chuyến xe");
        LocalDate date = r.date("date");
        if (!seeding && date.isBefore(LocalDate.now())) throw new Fail("Ngày đi đã qua, vui lòng chọn ngày khác");
        Set<String> seats = new LinkedHashSet<>();
        for (String seat : r.need("seats").split(",")) {
            String name = seat.trim().toUpperCase();
            if (name.isEmpty()) continue;
            if (!name.matches("[DT][ABC]?\\d{1,2}|L\\d{1,2}")) throw new Fail("Ghế " + name + " không có trên xe");
            if (!seats.add(name)) throw new Fail("Ghế " + name + " bị chọn trùng");
        }
        if (seats.isEmpty()) throw new Fail("Vui lòng chọn ghế");
        Set<String> taken = db.takenSeats(i(l, "id"), date);
        for (String seat : seats) if (taken.contains(seat)) throw new Fail("Ghế " + seat + " đã có người đặt, vui lòng chọn ghế khác");
        JsonObject st = db.stationOf(l);
        Integer fd = r.optInt("first_district_id"), sd = r.optInt("second_district_id");
        Integer fp = r.optInt("first_province_id"), sp = r.optInt("second_province_id");
        if (fd != null) district(r, "first_district_id");
        if (sd != null) district(r, "second_district_id");
        if (fp != null) province(r, "first_province_id");
        if (sp != null) province(r, "second_province_id");
        String time = r.opt("time");
        int price = i(st, "first_price"), id = Store.nextId(db.tickets);
        String now = created(seeding ? date.minusDays(3) : null);
        JsonObject t = obj("id", id, "order_code", String.format("VE%06d", id), "customer_id", i(customer, "id"),
                "owner_id", i(db.owner, "id"), "limousine_id", i(l, "id"), "status", 0, "date", date.toString(),
                "time", time == null || time.isEmpty() ? s(l.getAsJsonObject("schedule"), "departure_time") : time,
                "quantity", seats.size(), "seats", new ArrayList<>(seats),
                "customer_name", s(customer, "name"), "customer_phone", s(customer, "phone"),
                "first_district_id", fd != null ? fd : i(st, "first_district_id"),
                "second_district_id", sd != null ? sd : i(st, "second_district_id"),
                "first_province_id", fp != null ? fp : i(st, "first_province_id"),
                "second_province_id", sp != null ? sp : i(st, "second_province_id"),
                "first_address", r.opt("first_address"), "first_latitude", r.optDouble("first_latitude"),
                "first_longitude", r.optDouble("first_longitude"), "second_address", r.opt("second_address"),
                "second_latitude", r.optDouble("second_latitude"), "second_longitude", r.optDouble("second_longitude"),
                "pick_up_address", r.opt("pick_up_address"), "drop_off_address", r.opt("drop_off_address"),
                "note", r.opt("note"), "first_price", price, "sub_total", price * seats.size(), "total", price * seats.size(),
                "created_at", now, "updated_at", now);
        db.tickets.put(id, t);
        return t;
    }

    private JsonObject book(Req r) {
        newTicket(r.customer, r, false);
        return obj("result", true, "message", "Đặt vé thành công, vui lòng chờ nhà xe xác nhận!");
    }

    private JsonObject ticketList(Req r) {
        List<JsonObject> own = new ArrayList<>();
        db.tickets.values().stream().filter(t -> i(t, "customer_id").equals(i(r.customer, "id")))
                .sorted(NEWEST_FIRST).forEach(t -> own.add(db.ticket(t, false)));
        return ok("Thành công", page(own, r));
    }

    private JsonObject ownTicket(Req r) {
        JsonObject t = db.tickets.get(r.needInt("limousine_order_id"));
        if (t == null || !i(t, "customer_id").equals(i(r.customer, "id"))) throw new Fail("Không tìm thấy vé");
        return t;
    }

    private JsonObject detail(Req r) {
        return ok("Thành công", db.ticket(ownTicket(r), true));
    }

    private JsonObject cancel(Req r) {
        JsonObject t = ownTicket(r);
        if (i(t, "status") != 0) throw new Fail("Chỉ có thể hủy vé đang chờ nhà xe xác nhận");
        t.addProperty("status", 3);
        t.addProperty("updated_at", stamp(LocalDateTime.now()));
        return ok("Hủy vé thành công", db.ticket(t, false));
    }

    private JsonObject review(Req r) {
        JsonObject t = ownTicket(r);
        Double stars = r.optDouble("stars");
        if (stars == null) throw new Fail("Thiếu tham số stars");
        if (stars < 1 || stars > 5) throw new Fail("Số sao phải từ 1 đến 5");
        String rate = r.opt("rate");
        if (rate == null) throw new Fail("Thiếu tham số rate");
        if (i(t, "status") != 2) throw new Fail("Chỉ có thể đánh giá chuyến đi đã hoàn thành");
        if (t.has("stars")) throw new Fail("Bạn đã đánh giá chuyến đi này rồi");
        t.addProperty("stars", stars);
        t.addProperty("rate", rate);
        t.addProperty("updated_at", stamp(LocalDateTime.now()));
        return ok("Cám ơn bạn đã đánh giá chuyến đi!", null);
    }

    // ---- parcels ----

    private JsonObject parcelRoutes(Req r) {
        owner(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject route : db.routes) {
            Set<Integer> first = new TreeSet<>(), second = new TreeSet<>();
            Store.each(route, "stations").forEach(st -> {
                first.add(i(st, "first_district_id"));
                second.add(i(st, "second_district_id"));
            });
            JsonArray firstList = new JsonArray(), secondList = new JsonArray();
            first.forEach(d -> firstList.add(db.district(d)));
            second.forEach(d -> secondList.add(db.district(d)));
            list.add(obj("id", i(route, "id"), "owner_id", i(db.owner, "id"),
                    "first_address", s(route, "first_address"), "second_address", s(route, "second_address"),
                    "first_province_id", i(route, "first_province_id"), "second_province_id", i(route, "second_province_id"),
                    "first_province", db.province(i(route, "first_province_id")),
                    "second_province", db.province(i(route, "second_province_id")),
                    "first_station_districts", firstList, "second_station_districts", secondList));
        }
        return ok("Thành công", list);
    }

    /** The offices at both ends of the owner's routes between two provinces (either way), those of the first province first. */
    private List<JsonObject> officesBetween(int a, int b) {
        Map<String, JsonObject> offices = new LinkedHashMap<>();
        for (JsonObject st : db.stations.values()) {
            int p1 = i(st, "first_province_id"), p2 = i(st, "second_province_id");
            if (!(p1 == a && p2 == b || p1 == b && p2 == a)) continue;
            for (String end : new String[]{"first", "second"}) {
                JsonObject office = obj("address", s(st, end + "_address"), "first_district_id", i(st, end + "_district_id"),
                        "hot_line", s(st, end + "_hot_line"));
                offices.putIfAbsent(s(office, "address") + "|" + i(office, "first_district_id"), office);
            }
        }
        List<JsonObject> list = new ArrayList<>(offices.values());
        list.sort(Comparator.comparing(o -> i(db.districts.get(i(o, "first_district_id")), "province_id") == a ? 0 : 1));
        return list;
    }

    private JsonObject offices(Req r) {
        owner(r);
        int a = province(r, "first_province_id"), b = province(r, "second_province_id");
        List<JsonObject> list = officesBetween(a, b);
        if (list.isEmpty()) throw new Fail("Nhà xe chưa có tuyến giữa hai tỉnh này");
        return ok("Thành công", list);
    }

    private JsonObject newParcel(JsonObject customer, Req r, boolean seeding) {
        owner(r);
        int a = province(r, "first_province_id"), b = province(r, "second_province_id");
        if (db.routes.stream().noneMatch(x -> i(x, "first_province_id") == a && i(x, "second_province_id") == b)) {
            throw new Fail("Nhà xe chưa có tuyến gửi hàng này");
        }
        String phone = r.need("second_phone");
        if (!phone.replaceAll("[\\s.]", "").matches("\\+?\\d{9,11}")) throw new Fail("Số điện thoại người nhận không hợp lệ");
        int quantity = r.needInt("quantity");
        if (quantity < 1) throw new Fail("Số lượng hàng gửi phải lớn hơn 0");
        LocalDate date = r.date("date");
        if (!seeding && date.isBefore(LocalDate.now())) throw new Fail("Ngày gửi hàng đã qua, vui lòng chọn ngày khác");
        int returnAt = r.needInt("return_at");
        Integer districtId = null;
        String address = null;
        if (returnAt == 1) {
            districtId = r.needInt("district_id");
            Integer d = districtId;
            if (officesBetween(a, b).stream().noneMatch(o -> d.equals(i(o, "first_district_id")))) {
                throw new Fail("Văn phòng trả hàng không hợp lệ");
            }
        } else if (returnAt == 2) {
            address = r.need("address");
        } else {
            throw new Fail("Giá trị return_at không hợp lệ");
        }
        Integer paid = r.optInt("is_paid"), collection = r.optInt("is_paid_collection");
        if (paid != null && paid != 0 && paid != 1) throw new Fail("Giá trị is_paid không hợp lệ");
        if (collection != null && collection != 0 && collection != 1) throw new Fail("Giá trị is_paid_collection không hợp lệ");
        Integer deposit = collection != null && collection == 1 ? Integer.valueOf(r.needInt("deposit")) : r.optInt("deposit");
        if (deposit != null && deposit < 0) throw new Fail("Giá trị deposit không hợp lệ");
        int id = Store.nextId(db.parcels);
        JsonArray images = new JsonArray();
        int n = 0;
        for (Map.Entry<String, Upload> part : r.files.entrySet()) {
            if (!part.getKey().startsWith("package_images")) continue;
            String ext = Store.imageExt(part.getValue().bytes());
            if (ext == null) throw new Fail("Ảnh hàng gửi không hợp lệ (" + part.getKey() + ")");
            String file = "goi-" + id + "-" + (++n) + ext;
            db.files.put(file, part.getValue().bytes());
            images.add(file);
        }
        String now = created(seeding ? date.minusDays(1) : null);
        JsonObject p = obj("id", id, "order_code", String.format("HH%06d", id), "customer_id", i(customer, "id"),
                "owner_id", i(db.owner, "id"), "first_province_id", a, "second_province_id", b,
                "first_name", s(customer, "name"), "first_phone", s(customer, "phone"),
                "second_name", r.opt("second_name"), "second_phone", phone, "package_name", r.opt("package_name"),
                "quantity", quantity, "date", date.toString(), "return_at", returnAt, "district_id", districtId,
                "address", address, "received_office", r.opt("received_office"),
                "received_office_phone", r.opt("received_office_phone"), "received_address", r.opt("received_address"),
                "is_paid", paid != null && paid == 1, "is_paid_collection", collection == null ? 0 : collection,
                "deposit", deposit, "note", r.opt("note"), "status", 0, "images", images,
                "created_at", now, "updated_at", now);
        db.parcels.put(id, p);
        return p;
    }

    private JsonObject sendParcel(Req r) {
        newParcel(r.customer, r, false);
        return obj("result", true, "message", "Tạo đơn hàng thành công, vui lòng đợi nhà xe duyệt đơn hàng!");
    }

    private JsonObject parcelList(Req r) {
        List<JsonObject> own = new ArrayList<>();
        db.parcels.values().stream().filter(p -> i(p, "customer_id").equals(i(r.customer, "id")))
                .sorted(NEWEST_FIRST).forEach(p -> own.add(db.parcel(p)));
        return ok("Thành công", page(own, r));
    }
}
