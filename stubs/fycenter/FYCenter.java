// STAND-IN, NOT THE REAL SERVER: a small local replacement for the app's FYCenter server, for development and tests.
// It follows the shared fycenter-protocol.md, keeps its state in memory and starts from the data files beside it
// (maids.tsv, uploads/, apk/ in the folder named by -Dfycenter.dir, default "stubs/fycenter"). JDK only.
// Run from the repository root:  java stubs/fycenter/FYCenter.java [port] [current-version] [force]
// (defaults 8080, "1.0", "0"); in a test:  FYCenter s = FYCenter.start(0, "1.0", "0"); ... s.stop();
package fycenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FYCenter {
    static final String PREFIX = "/FYCenter/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter NO_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final String BOOKED = "预约", MEETING = "约见", HIRED = "聘用", DISMISSED = "解聘";
    static final List<String> EQUAL_FILTERS = List.of("work_province", "work_city", "work_area", "over_night", "care_type", "sex");
    static final List<String> MAID_ROW = List.of("id", "name", "sex", "age", "constellation", "living_province",
            "work_area", "work_type", "working_years", "pay", "photo_url", "leave");
    static final List<String> ADDRESS_FIELDS = List.of("address_province", "address_city", "address_area",
            "address_detail", "link_man", "link_phone");

    /** A request the protocol refuses: its _no and _msg. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int no;
        Refusal(int no, String msg) { super(msg); this.no = no; }
    }

    interface Route { Object answer(Map<String, String> p, Map<String, Object> top); }

    static final class Employer {
        final String id, phone, name, pwd;
        final Set<String> deleted = new HashSet<>();
        Employer(String id, String phone, String name, String pwd) { this.id = id; this.phone = phone; this.name = name; this.pwd = pwd; }
    }

    static final class Address {
        final String id, employerId;
        final Map<String, String> fields = new LinkedHashMap<>();
        Address(String id, String employerId) { this.id = id; this.employerId = employerId; }
    }

    record Comment(String maidId, String type, int star, String text, String employerId, String time) {}

    static final class Bill {
        final String id, no, employerId, type, amount, time;
        final List<BillMaid> maids = new ArrayList<>();
        Bill(String id, String no, String employerId, String type, String amount, String time) {
            this.id = id; this.no = no; this.employerId = employerId; this.type = type; this.amount = amount; this.time = time;
        }
        boolean has(String status) { return maids.stream().anyMatch(m -> m.status.equals(status)); }
    }

    static final class BillMaid {
        final String maidId;
        String status = BOOKED, meetDate = "", meetTime = "";
        BillMaid(String maidId) { this.maidId = maidId; }
    }

    private final Path dir;
    private final String version, force;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, String>> maids = new LinkedHashMap<>();
    private final Map<String, Employer> employers = new LinkedHashMap<>();
    private final Map<String, Address> addresses = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Bill> bills = new LinkedHashMap<>();
    private int lastEmployer, lastAddress, lastBill;

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String version = args.length > 1 ? args[1] : "1.0";
        String force = args.length > 2 ? args[2] : "0";
        FYCenter s = start(port, version, force);
        System.out.println("FYCenter stand-in (not the real server) on " + s.url() + " version " + version
                + " force " + force + ", data from " + s.dir.toAbsolutePath());
    }

    /** Starts on 127.0.0.1:port (0 = any free port), data from -Dfycenter.dir (default stubs/fycenter). */
    public static FYCenter start(int port, String version, String force) {
        return start(Paths.get(System.getProperty("fycenter.dir", "stubs/fycenter")), port, version, force);
    }

    public static FYCenter start(Path dir, int port, String version, String force) {
        try { return new FYCenter(dir, port, version, force); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private FYCenter(Path dir, int port, String version, String force) throws IOException {
        this.dir = dir;
        this.version = version;
        this.force = force;
        loadMaids(dir.resolve("maids.tsv"));
        routes.put("regist", this::regist);
        routes.put("login", this::login);
        routes.put("query-address", this::queryAddress);
        routes.put("add-address", this::addAddress);
        routes.put("update-address", this::updateAddress);
        routes.put("find-nurse", find("保姆", "over_night", "work_province", "work_city", "work_area", "prio_provinces", "min_age", "max_age", "star"));
        routes.put("find-maternity-matron", find("月嫂", "work_province", "work_city", "work_area", "star"));
        routes.put("find-child-care", find("育儿嫂", "work_province", "work_city", "work_area", "min_age", "max_age", "prio_province", "over_night"));
        routes.put("find-accompany", find("陪护", "work_province", "work_city", "work_area", "over_night", "care_type", "star", "sex"));
        routes.put("hour-worker-agency-bill", find("钟点工", "work_province", "work_city", "work_area", "prio_province", "count"));
        routes.put("delete-maid", this::deleteMaid);
        routes.put("submit-comment", this::submitComment);
        routes.put("show-comment", this::showComment);
        routes.put("agency-bill", this::agencyBill);
        routes.put("query-appointment-maid", this::queryAppointment);
        routes.put("meet-maid", this::meetMaid);
        routes.put("query-to-be-hire-maid", (p, top) -> billMaids(p, Set.of(MEETING, HIRED), "work_type"));
        routes.put("hire-maid", (p, top) -> move(p, MEETING, HIRED));
        routes.put("query-hired-maid", (p, top) -> billMaids(p, Set.of(HIRED), "mail_work_type"));
        routes.put("dismiss-maid", (p, top) -> move(p, HIRED, DISMISSED));
        routes.put("query-complete-bill", this::completeBills);
        routes.put("client-version", this::clientVersion);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    /** The base URL the app's fycenter.url setting takes, e.g. http://127.0.0.1:8080/FYCenter/ */
    public String url() { return "http://127.0.0.1:" + port() + PREFIX; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void loadMaids(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] head = lines.get(0).split("\t", -1);
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cells = line.split("\t", -1);
            Map<String, String> m = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) m.put(head[i].trim(), i < cells.length ? cells[i].trim() : "");
            maids.put(m.get("id"), m);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Route route = null;
            if (name.startsWith(PREFIX)) {
                name = name.substring(PREFIX.length()).replaceAll("/$", "");
                if (name.equals("apk/feiyong.apk")) { file(ex, dir.resolve("apk").resolve("feiyong.apk")); return; }
                if (name.matches("uploads/[^/\\\\.][^/\\\\]*")) { file(ex, dir.resolve(name)); return; }
                route = routes.get(name);
            }
            if (route == null) { send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + name).getBytes(StandardCharsets.UTF_8)); return; }
            Map<String, String> p = params(ex);
            Map<String, Object> out = new LinkedHashMap<>();
            synchronized (this) {
                try {
                    out.putAll(obj("_no", 1000, "_msg", "ok", "_data", null));
                    out.put("_data", route.answer(p, out));
                } catch (Refusal r) {
                    out.clear();
                    out.putAll(obj("_no", r.no, "_msg", r.getMessage(), "_data", null));
                }
            }
            StringBuilder b = new StringBuilder();
            json(b, out);
            send(ex, 200, "application/json; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) { // a fault of this stand-in, not a refusal of the protocol
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void file(HttpExchange ex, Path f) throws IOException {
        if (!Files.isRegularFile(f)) { send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8)); return; }
        String n = f.getFileName().toString().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** Query string and form body together (body last, so it wins); trimmed; empty values count as not given. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1)).trim();
            if (k.startsWith("?")) k = k.substring(1);
            if (!k.isEmpty() && !v.isEmpty()) p.put(k, v);
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    // ---- JSON ----

    static void json(StringBuilder b, Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else if (v instanceof Map<?, ?> m) {
            String sep = "{";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                string(b.append(sep), String.valueOf(e.getKey()));
                json(b.append(':'), e.getValue());
                sep = ",";
            }
            b.append(m.isEmpty() ? "{}" : "}");
        } else if (v instanceof Collection<?> c) {
            String sep = "[";
            for (Object o : c) { json(b.append(sep), o); sep = ","; }
            b.append(c.isEmpty() ? "[]" : "]");
        } else {
            string(b, v.toString());
        }
    }

    static void string(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            int i = "\"\\\n\r\t\b\f".indexOf(c);
            if (i >= 0) b.append('\\').append("\"\\nrtbf".charAt(i));
            else if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- helpers ----

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw new Refusal(1001, key + " is missing");
        return v;
    }

    private static Integer number(Map<String, String> p, String key) {
        try { return p.containsKey(key) ? Integer.valueOf(p.get(key)) : null; } catch (NumberFormatException e) { return null; }
    }

    private Employer employer(Map<String, String> p) {
        Employer e = employers.get(need(p, "employer_id"));
        if (e == null) throw new Refusal(1005, "no such employer: " + p.get("employer_id"));
        return e;
    }

    private Map<String, String> maid(String id) {
        Map<String, String> m = maids.get(id);
        if (m == null) throw new Refusal(1004, "no such maid: " + id);
        return m;
    }

    private Bill bill(Employer e, Map<String, String> p) {
        Bill b = bills.get(need(p, "bill_id"));
        if (b == null || !b.employerId.equals(e.id)) throw new Refusal(1004, "no such bill of this employer: " + p.get("bill_id"));
        return b;
    }

    private static String now() { return LocalDateTime.now().format(TIME); }

    // ---- accounts ----

    private Object regist(Map<String, String> p, Map<String, Object> top) {
        String phone = need(p, "phone"), name = need(p, "name"), pwd = need(p, "pwd");
        if (employers.values().stream().anyMatch(e -> e.phone.equals(phone))) throw new Refusal(1002, "phone already registered: " + phone);
        Employer e = new Employer(String.valueOf(++lastEmployer), phone, name, pwd);
        employers.put(e.id, e);
        return obj("employer_id", e.id);
    }

    private Object login(Map<String, String> p, Map<String, Object> top) {
        String phone = need(p, "phone"), pwd = need(p, "pwd");
        for (Employer e : employers.values()) {
            if (e.phone.equals(phone) && e.pwd.equals(pwd)) return obj("employer_id", e.id, "name", e.name, "phone", e.phone);
        }
        throw new Refusal(1003, "wrong phone or password");
    }

    // ---- addresses ----

    private static Map<String, Object> addressRow(Address a) {
        Map<String, Object> m = obj("address_id", a.id);
        for (String f : ADDRESS_FIELDS) m.put(f, a.fields.getOrDefault(f, ""));
        return m;
    }

    private Object queryAddress(Map<String, String> p, Map<String, Object> top) {
        Employer e = employer(p);
        List<Object> rows = new ArrayList<>();
        for (Address a : addresses.values()) if (a.employerId.equals(e.id)) rows.add(addressRow(a));
        return rows;
    }

    private Object addAddress(Map<String, String> p, Map<String, Object> top) {
        need(p, "link_man");
        need(p, "link_phone");
        Employer e = employer(p);
        Address a = new Address(String.valueOf(++lastAddress), e.id);
        for (String f : ADDRESS_FIELDS) a.fields.put(f, p.getOrDefault(f, ""));
        addresses.put(a.id, a);
        return addressRow(a);
    }

    private Object updateAddress(Map<String, String> p, Map<String, Object> top) {
        String id = need(p, "address_id");
        Employer e = employer(p);
        Address a = addresses.get(id);
        if (a == null || !a.employerId.equals(e.id)) throw new Refusal(1004, "no such address of this employer: " + p.get("address_id"));
        for (String f : ADDRESS_FIELDS) if (p.containsKey(f)) a.fields.put(f, p.get(f));
        return addressRow(a);
    }

    // ---- finding maids ----

    /** A search over the maids of one work type, honouring only the filters named (as the protocol's table). */
    private Route find(String workType, String... filters) {
        Set<String> takes = Set.of(filters);
        return (p, top) -> {
            Employer e = p.containsKey("employer_id") ? employers.get(p.get("employer_id")) : null;
            Integer min = takes.contains("min_age") ? number(p, "min_age") : null;
            Integer max = takes.contains("max_age") ? number(p, "max_age") : null;
            Set<String> prio = null;
            for (String k : List.of("prio_province", "prio_provinces")) {
                if (takes.contains(k) && p.containsKey(k)) prio = new HashSet<>(Arrays.asList(p.get(k).split("[\\s,，、]+")));
            }
            if (prio != null) prio.remove("");
            List<Map<String, String>> hits = new ArrayList<>();
            for (Map<String, String> m : maids.values()) {
                if (!m.get("work_type").equals(workType) || (e != null && e.deleted.contains(m.get("id")))) continue;
                boolean ok = true;
                for (String k : EQUAL_FILTERS) if (takes.contains(k) && p.containsKey(k) && !p.get(k).equals(m.get(k))) ok = false;
                int age = Integer.parseInt(m.get("age"));
                if ((min != null && age < min) || (max != null && age > max)) ok = false;
                if (prio != null && !prio.isEmpty() && !prio.contains(m.get("living_province"))) ok = false;
                if (ok) hits.add(m);
            }
            int from = 0, rows = hits.size();
            if (takes.contains("star")) {
                Integer star = number(p, "star");
                from = star == null ? 0 : Math.max(0, star);
                rows = 10;
            }
            Integer count = takes.contains("count") ? number(p, "count") : null;
            if (count != null) rows = Math.min(rows, Math.max(0, count));
            List<Object> out = new ArrayList<>();
            for (int i = from; i < hits.size() && i < from + rows; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : MAID_ROW) row.put(k, hits.get(i).getOrDefault(k, ""));
                out.add(row);
            }
            return out;
        };
    }

    private Object deleteMaid(Map<String, String> p, Map<String, Object> top) {
        String id = need(p, "maid_id");
        Employer e = employer(p);
        maid(id);
        e.deleted.add(id);
        return obj("maid_id", id);
    }

    // ---- comments ----

    private Object submitComment(Map<String, String> p, Map<String, Object> top) {
        String text = need(p, "comment");
        String maidId = need(p, "maid_id");
        int star = 5;
        if (p.containsKey("star_count")) {
            Integer n = number(p, "star_count");
            if (n == null) throw new Refusal(1001, "star_count must be a number from 1 to 5");
            star = Math.max(1, Math.min(5, n));
        }
        Employer e = employer(p);
        maid(maidId);
        Comment c = new Comment(maidId, p.getOrDefault("comment_type", ""), star, text, e.id, now());
        comments.add(c);
        return commentRow(c);
    }

    private Map<String, Object> commentRow(Comment c) {
        Employer e = employers.get(c.employerId());
        return obj("comment", c.text(), "comment_type", c.type(), "star_count", String.valueOf(c.star()), "time", c.time(),
                "employer_name", e == null ? "" : e.name);
    }

    private Object showComment(Map<String, String> p, Map<String, Object> top) {
        String maidId = need(p, "maid_id");
        maid(maidId);
        String type = p.get("comment_type");
        List<Object> rows = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.maidId().equals(maidId) && (type == null || type.equals(c.type()))) rows.add(commentRow(c));
        }
        return rows;
    }

    // ---- bills and hiring ----

    private Object agencyBill(Map<String, String> p, Map<String, Object> top) {
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(need(p, "maid_id").split("[\\s,，]+")));
        Employer e = employer(p);
        ids.remove("");
        if (ids.isEmpty()) throw new Refusal(1001, "maid_id is missing");
        BigDecimal amount = BigDecimal.ZERO;
        for (String id : ids) amount = amount.add(new BigDecimal(maid(id).get("pay")));
        String id = String.valueOf(++lastBill);
        LocalDateTime t = LocalDateTime.now();
        Bill b = new Bill(id, "FY" + t.format(NO_TIME) + String.format("%04d", lastBill), e.id, "中介费", amount.toPlainString(), t.format(TIME));
        for (String m : ids) b.maids.add(new BillMaid(m));
        bills.put(id, b);
        return obj("bill_id", b.id, "no", b.no, "amount", b.amount);
    }

    private Object queryAppointment(Map<String, String> p, Map<String, Object> top) {
        Employer e = employer(p);
        String type = p.get("bill_type");
        List<Object> rows = new ArrayList<>();
        for (Bill b : bills.values()) {
            if (!b.employerId.equals(e.id) || (type != null && !type.equals(b.type)) || !b.has(BOOKED)) continue;
            List<Object> ms = new ArrayList<>();
            for (BillMaid bm : b.maids) {
                if (!bm.status.equals(BOOKED)) continue;
                Map<String, String> m = maids.get(bm.maidId);
                ms.add(obj("maid_id", bm.maidId, "maid_name", m.get("name"), "work_type", m.get("work_type")));
            }
            rows.add(obj("id", b.id, "no", b.no, "amount", b.amount, "time", b.time, "maids", ms));
        }
        return rows;
    }

    private Object meetMaid(Map<String, String> p, Map<String, Object> top) {
        String date = need(p, "meet_date"), time = need(p, "meet_time");
        need(p, "bill_id");
        Employer e = employer(p);
        Bill b = bill(e, p);
        List<Object> moved = new ArrayList<>();
        for (BillMaid bm : b.maids) {
            if (!bm.status.equals(BOOKED)) continue;
            bm.status = MEETING;
            bm.meetDate = date;
            bm.meetTime = time;
            moved.add(bm.maidId);
        }
        if (moved.isEmpty()) throw new Refusal(1004, "no maid of bill " + b.id + " is " + BOOKED);
        return obj("bill_id", b.id, "meet_date", date, "meet_time", time, "maid_ids", moved);
    }

    /** The employer's bill maids in the given states, as query-to-be-hire-maid / query-hired-maid list them. */
    private Object billMaids(Map<String, String> p, Set<String> states, String workTypeKey) {
        Employer e = employer(p);
        List<Object> rows = new ArrayList<>();
        for (Bill b : bills.values()) {
            if (!b.employerId.equals(e.id)) continue;
            for (BillMaid bm : b.maids) {
                if (!states.contains(bm.status)) continue;
                Map<String, String> m = maids.get(bm.maidId);
                rows.add(obj("bill_id", b.id, "mail_id", bm.maidId, "mail_name", m.get("name"), workTypeKey, m.get("work_type"),
                        "meet_date", bm.meetDate, "meet_time", bm.meetTime, "status", bm.status, "mail_photo_url", m.get("photo_url")));
            }
        }
        return rows;
    }

    /** hire-maid / dismiss-maid: one maid of one bill of this employer goes from one state to the next. */
    private Object move(Map<String, String> p, String from, String to) {
        String maidId = need(p, "maid_id");
        need(p, "bill_id");
        Employer e = employer(p);
        Bill b = bill(e, p);
        for (BillMaid bm : b.maids) {
            if (!bm.maidId.equals(maidId)) continue;
            if (!bm.status.equals(from)) throw new Refusal(1004, "maid " + maidId + " of bill " + b.id + " is " + bm.status + ", not " + from);
            bm.status = to;
            return obj("bill_id", b.id, "maid_id", maidId, "status", to);
        }
        throw new Refusal(1004, "no maid " + maidId + " on bill " + b.id);
    }

    private Object completeBills(Map<String, String> p, Map<String, Object> top) {
        Employer e = employer(p);
        List<Object> rows = new ArrayList<>();
        for (Bill b : bills.values()) {
            if (!b.employerId.equals(e.id) || b.has(BOOKED) || b.has(MEETING)) continue;
            List<Object> ms = new ArrayList<>();
            for (BillMaid bm : b.maids) {
                Map<String, String> m = maids.get(bm.maidId);
                ms.add(obj("maid_name", m.get("name"), "work_type", m.get("work_type")));
            }
            rows.add(obj("id", b.id, "no", b.no, "amount", b.amount, "goods_info", b.type, "time", b.time, "maids", ms));
        }
        return rows;
    }

    // ---- updates ----

    /** Compares dotted versions part by part as numbers (missing parts are 0, non-digits ignored). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }

    private Object clientVersion(Map<String, String> p, Map<String, Object> top) {
        String sent = need(p, "version");
        boolean older = compareVersions(sent, version) < 0;
        top.put("force", force);
        top.put("msg", older ? "新版本 " + version + " 已发布（当前 " + sent + "），请下载更新" : "已是最新版本 " + version);
        top.put("update", String.valueOf(older));
        return obj("result", String.valueOf(older), "version", version);
    }
}
