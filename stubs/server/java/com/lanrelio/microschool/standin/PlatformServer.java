// Stand-in for the school platform's HTTP API (the wisdom-edu-app-mobile-service paths of http.ApiService), its
// sign-in service (proxy/auth/login), its settings service (cn-front-uat/settings/find-settings) and its tracking
// collector (wlog-collector/track). It serves 127.0.0.1 from a JSON data file (sample: stubs/server/sample-data.json)
// and computes each answer from the request: the "token" header names a user, lists are filtered and paged,
// to-dos change when marked, collecting changes "collections", uploaded track events are decoded and kept, /files/<name> serves the data's files. /standin/* lets a run or a test load
// data and read back what the server received.
// Start alone: PlatformServer <data.json> <port>
package com.lanrelio.microschool.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Answers the app's HTTP calls from one JSON object held in memory. handle routes each exchange to
 * the sign-in form, a file download, the /standin/ paths or answer, which picks records out of the
 * data's named arrays through list, filter, first, eq and page. Answers are wrapped by ok or
 * status as {status, message, data}, and a path with no case gives null, which handle turns into a
 * 404. The data, the token map and the recorded tracks and to-do changes are read and changed
 * under the instance lock. start must run before load, because load asks port() for the address it
 * writes into the data.
 */
public class PlatformServer implements HttpHandler {

    /**
     * Stripped from the request path so answer switches on the rest; paths outside it keep their
     * leading slash, which is why some cases start with "/".
     */
    static final String SERVICE = "/wisdom-edu-app-mobile-service/";
    /** Paths that answer "not logged in" without a token of a user. */
    static final Set<String> NEEDS_USER = new LinkedHashSet<>(Arrays.asList("user/getUserInfoNew", "user/logout",
            "study/findStudyById", "study/getStudyRecords", "cloud/getCloudInfo", "todo/getToDoList",
            "todo/markCompleted", "schedule/getScheduleList", "schedule/getScheduleCourse", "collection/collectResource"));
    /**
     * The position is what counts: index 0 selects records with semester_no 0, index 1 selects
     * nonzero ones, and a volume not in the list disables that filter.
     */
    static final List<String> SEMESTERS = Arrays.asList("第一学期", "第二学期");

    /**
     * Set only by start; port and stop both need it.
     */
    private HttpServer http;
    /**
     * Replaced as a whole by load; to-do status and "collections" are also changed in place by
     * requests.
     */
    private JsonObject data = new JsonObject();
    /**
     * Maps a token to a user id; filled by load and login, emptied of one entry by logout.
     */
    private final Map<String, String> tokens = new HashMap<>();
    private final JsonArray tracks = new JsonArray();
    private final JsonArray todoChanges = new JsonArray();

    /**
     * args[0] is the data file and args[1] the port; the server starts before load so that port()
     * is known when "{address}" is replaced.
     */
    public static void main(String[] args) throws IOException {
        PlatformServer server = start(Integer.parseInt(args[1]));
        server.load(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        System.out.println("PlatformServer: http://127.0.0.1:" + server.port() + " (" + args[0] + ")");
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static PlatformServer start(int port) throws IOException {
        PlatformServer server = new PlatformServer();
        // A backlog of 0 lets the system pick its default.
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context on "/" sends every path to handle.
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Replaces the data ("{address}" in it stands for this server's address); tokens given in the data are issued, received events are forgotten. */
    public synchronized void load(String json) {
        // The text is replaced before parsing, so "{address}" works inside any string value; with
        // port 0 this uses the port actually bound.
        data = JsonParser.parseString(json.replace("{address}", "http://127.0.0.1:" + port())).getAsJsonObject();
        tokens.clear();
        for (JsonObject user : list("users")) {
            // If two users list the same token, the later one in the data owns it.
            if (user.has("token")) tokens.put(user.get("token").getAsString(), str(user, "id"));
        }
        // The arrays are final fields shared with the getters, so they are emptied in place rather
        // than replaced.
        clear(tracks);
        clear(todoChanges);
    }

    /** The decoded track events, oldest first. */
    public synchronized JsonArray tracks() {
        // A deep copy, so a caller reading the events cannot change what the server keeps.
        return tracks.deepCopy();
    }

    /** Each markCompleted received: {id, status, success}. */
    public synchronized JsonArray todoChanges() {
        return todoChanges.deepCopy();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // The body is read once here and reused as login form, admin data or JSON request.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            // Sign-in runs outside the lock because login takes it itself; body fields are merged
            // over query fields, so the body wins on a shared name.
            if (path.equals(SERVICE + "proxy/auth/login")) {
                query.putAll(form(body));
                login(ex, query);
                return;
            }
            if (path.startsWith("/files/")) {
                // Downloads are served from the "files" object of the data.
                file(ex, path.substring("/files/".length()));
                return;
            }
            JsonElement answer;
            synchronized (this) {
                if (path.startsWith("/standin/")) {
                    answer = admin(path, body);
                } else {
                    // Only a body that starts with "{" is parsed; form bodies and empty ones give
                    // an empty request, and query parameters then overwrite same-named body fields
                    // as strings.
                    JsonObject req = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
                    query.forEach(req::addProperty);
                    // For example "/wisdom-edu-app-mobile-service/user/logout" becomes
                    // "user/logout", while "/wlog-collector/track" is passed on unchanged.
                    answer = answer(path.startsWith(SERVICE) ? path.substring(SERVICE.length()) : path,
                            ex.getRequestHeaders().getFirst("token"), req);
                }
            }
            // Only a null answer gives HTTP 404; "not logged in" is a normal 200 response whose
            // body carries status "401".
            send(ex, answer == null ? 404 : 200, answer == null ? status("404", "无此接口").toString() : answer.toString(), "application/json");
        } catch (RuntimeException e) {
            // Runtime failures inside any handler, such as unparsable JSON, a missing required
            // field or a bad number, become HTTP 500 with the exception text as message.
            send(ex, 500, status("500", String.valueOf(e)).toString(), "application/json");
        }
    }

    /**
     * Called with the lock held; a non-empty body to /standin/data replaces the data, and an empty
     * one only returns the current data.
     */
    private JsonElement admin(String path, String body) {
        switch (path) {
            case "/standin/data":
                if (!body.isEmpty()) load(body);
                return data;
            case "/standin/tracks":
                return tracks();
            case "/standin/todo-changes":
                return todoChanges();
            default:
                return null;
        }
    }

    /** A copy of a resource with field set to whether the user collected it ("collections": {userId, resourceId}). */
    private JsonObject collected(JsonObject record, String field, JsonObject user) {
        if (record == null) return null;
        JsonObject copy = record.deepCopy();
        copy.addProperty(field, user != null && first(list("collections"), c -> str(c, "userId").equals(str(user, "id"))
                && str(c, "resourceId").equals(str(record, "id"))) != null);
        return copy;
    }

    /** The nodes under the course in "courses" that holds the resource, with hasChildren and currentResource set. */
    private JsonArray courseTree(String resourceId) {
        for (JsonObject course : list("courses")) {
            JsonArray tree = course.getAsJsonArray("children").deepCopy();
            if (mark(tree, resourceId)) return tree;
        }
        return new JsonArray();
    }

    private static boolean mark(JsonArray nodes, String resourceId) {
        boolean found = false;
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            JsonArray children = node.has("children") ? node.getAsJsonArray("children") : new JsonArray();
            node.addProperty("hasChildren", children.size() > 0);
            node.addProperty("currentResource", str(node, "resourceId").equals(resourceId));
            // The non-short-circuit | makes the recursion run for every node even after a match,
            // so all nodes get their flags; e.g. A with child B whose resourceId matches gives A
            // hasChildren true and currentResource false, B hasChildren false and currentResource
            // true, and returns true.
            found |= mark(children, resourceId) | str(node, "resourceId").equals(resourceId);
        }
        return found;
    }

    /**
     * Relies on hasChildren written by mark, so it only works on courseTree output.
     */
    private static void leaves(JsonArray nodes, JsonArray into) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            // Nodes with children are walked into, never added, so only leaf nodes reach into, in
            // tree order.
            if (node.get("hasChildren").getAsBoolean()) leaves(node.getAsJsonArray("children"), into);
            else into.add(node);
        }
    }

    private JsonElement answer(String path, String token, JsonObject req) {
        // The user is looked up again on every call, so edits to the data show up at once; an
        // unknown or logged-out token gives null.
        JsonObject user = token == null ? null : first(list("users"), u -> str(u, "id").equals(tokens.get(token)));
        // The cases below that read user without a null check rely on this guard.
        if (NEEDS_USER.contains(path) && user == null) return status("401", "未登录或登录已过期");
        // Either spelling is accepted; if both are missing kw is "".
        String kw = str(req, req.has("keyWord") ? "keyWord" : "keyword");
        switch (path) {
            case "version/checkVersion": {
                JsonObject newest = null;
                // The highest edi_code wins, a missing one counts as 0, ties keep the earlier
                // version, and no versions gives data null.
                for (JsonObject v : list("versions")) {
                    if (newest == null || num(v, "edi_code", 0) > num(newest, "edi_code", 0)) newest = v;
                }
                return ok(newest);
            }
            case "/cn-front-uat/settings/find-settings": {
                JsonObject settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
                // An unknown or missing settingType gives html_interface null.
                return ok(obj("html_interface", settings.has(str(req, "settingType")) ? settings.get(str(req, "settingType")) : null));
            }
            case "/wlog-collector/track": {
                // The MIME decoder accepts Base64 with line breaks; the decoded text must be JSON
                // or handle answers 500.
                String json = new String(Base64.getMimeDecoder().decode(str(req, "data")), StandardCharsets.UTF_8);
                tracks.add(JsonParser.parseString(json));
                return ok(null);
            }
            case "user/getUserInfoNew":
                return ok(pick(user, "id", "name", "avatar", "identity", "eduId", "userType", "className", "userSchool", "sectionName", "gradeName"));
            case "user/logout":
                // Forgets only this token; other tokens of the same user keep working.
                tokens.remove(token);
                return ok(null);
            case "study/findStudyById":
                return ok(user.get("study"));
            case "cloud/getCloudInfo":
                return ok(user.get("cloud"));
            case "study/getStudyRecords":
                return ok(arr(filter(list("studyRecords"), r -> eq(r, "userId", str(user, "id")))));
            case "dic/queryDic":
                return ok(obj("section", arr(pickAll(list("sections"), "id", "name"))));
            case "dic/queryGradeBySection":
                // Grades are the children of the matching section; an empty sectionId matches
                // every section, so the grades of all sections are returned.
                return ok(obj("grade", arr(pickAll(children(filter(list("sections"), r -> eq(r, "id", str(req, "sectionId")))), "id", "name"))));
            case "dic/querySubjectByGrade":
                // Two levels down: the sections' children are grades, filtered by gradeId, and
                // their children are the subjects returned.
                return ok(obj("subject", arr(pickAll(children(filter(children(list("sections")), r -> eq(r, "id", str(req, "gradeId")))), "id", "name"))));
            case "dic/queryEditionBySubject":
                return ok(obj("edition", arr(filter(list("editions"), r -> eq(r, "sectionId", str(req, "sectionId"))
                        && eq(r, "gradeId", str(req, "gradeId")) && eq(r, "subjectId", str(req, "subjectId"))))));
            case "resource/getTreeSearchCriteria":
                return ok(data.get("sections"));
            case "face/getFaceGradeAndSubject":
                return ok(arr(children(list("sections"))));
            case "resource/getResourceByPage":
                // Each criterion that is empty or "全部" is ignored, and an empty keyword matches
                // every name since contains("") is true.
                return ok(obj("records", page(filter(list("classicCourses"), r -> eq(r, "sectionId", str(req, "sectionId"))
                        && eq(r, "gradeId", str(req, "gradeId")) && eq(r, "subjectId", str(req, "subjectId"))
                        && has(r, "resourceName", kw)), req, 1)));
            case "baseEdu/searchBaseEduclass": {
                int semester = SEMESTERS.indexOf(str(req, "volume"));
                // For example volume "第一学期" keeps only classes with semester_no 0 or none, "第二学期"
                // keeps nonzero ones.
                return ok(arr(filter(list("baseEduClasses"), r -> eq(r, "section_name", str(req, "segment"))
                        && eq(r, "grade_name", str(req, "grade")) && eq(r, "subject_name", str(req, "subject"))
                        && eq(r, "edition_name", str(req, "version"))
                        && (semester < 0 || (num(r, "semester_no", 0) == 0) == (semester == 0)))));
            }
            case "baseEdu/selectBaseCourse":
                return ok(arr(filter(list("baseCourses"), r -> eq(r, "sectionId", str(req, "section"))
                        && eq(r, "gradeId", str(req, "grade")) && eq(r, "volume", str(req, "volume")))));
            case "article/getListArticle":
                // Article pages count from 0, unlike the other paged lists, which count from 1.
                return ok(obj("records", page(filter(list("articles"), r -> has(r, "title", kw)), req, 0)));
            case "article/getListArticleLimit":
                // Always the first three articles, whatever the request says.
                return ok(page(list("articles"), obj("size", new JsonPrimitive(3)), 1));
            case "app/getAppByPage":
                return ok(obj("records", page(filter(list("apps"), r -> eq(r, "runTimeType", str(req, "runTimeType"))), req, 1)));
            case "theme/getThemeInfo":
                return ok(obj("records", page(list("themes"), req, 1)));
            case "service/getRecommendService":
                return ok(page(list("services"), req, 1));
            case "banner/getBannerInfo":
                return ok(page(list("banners"), req, 1));
            case "face/getFaceClass":
                return ok(obj("data", arr(filter(list("faceClasses"), r -> eq(r, "gradeId", str(req, "gradeId"))
                        && eq(r, "subjectId", str(req, "subjectId"))))));
            case "live/getLiveInfo":
                return ok(arr(filter(list("lives"), r -> str(r, "date").equals(str(req, "dateFormat")))));
            case "resource/getRecommendResource":
                return ok(data.get("recommends"));
            case "search/getGlobalSearch": {
                // Here an empty keyword finds nothing, unlike the filters that use eq.
                List<JsonObject> found = filter(list("resources"), r -> !kw.isEmpty() && has(r, "name", kw));
                JsonArray pageList = page(found, req, 1);
                int size = num(req, "size", found.size());
                JsonObject all = obj("list", pageList);
                // For example 25 hits, size 10: page 2 gives 10 + 10 = 20 < 25, true; page 3 gives
                // 20 + 5 = 25, false; without a size the one page holds all, so false.
                all.addProperty("hasNextPage", (num(req, "page", 1) - 1) * size + pageList.size() < found.size());
                JsonArray apps = new JsonArray();
                // Matching apps are renamed to the fields the search result uses and are not
                // paged.
                for (JsonObject a : filter(list("apps"), r -> !kw.isEmpty() && has(r, "label", kw))) {
                    JsonObject app = obj("appName", a.get("label"));
                    app.add("appUrl", a.get("mobileAccessAddr"));
                    app.add("appLogo", a.get("mobileImgUrl"));
                    apps.add(app);
                }
                JsonObject result = obj("appInfos", apps);
                result.add("allResources", all);
                return ok(result);
            }
            case "search/getKeyWordList": {
                Set<String> words = new LinkedHashSet<>();
                for (String[] source : new String[][]{{"resources", "name"}, {"apps", "label"}, {"articles", "title"}}) {
                    for (JsonObject r : list(source[0])) {
                        // Words come from resources, then apps, then articles; the set drops
                        // repeats and stops growing at 10.
                        if (!kw.isEmpty() && has(r, source[1], kw) && words.size() < 10) words.add(str(r, source[1]));
                    }
                }
                JsonArray strings = new JsonArray();
                words.forEach(strings::add);
                return ok(obj("strings", strings));
            }
            case "schedule/getScheduleList":
                // A schedule covers a day when the day lies between startDate and endDate, both
                // inclusive.
                return ok(perDate(req.getAsJsonArray("releaseDates"), list("schedules"), user, (r, d) ->
                        !d.isBefore(LocalDate.parse(str(r, "startDate"))) && !d.isAfter(LocalDate.parse(str(r, "endDate")))));
            case "schedule/getScheduleCourse":
                // weekday uses ISO numbering, 1 for Monday through 7 for Sunday.
                return ok(perDate(req.getAsJsonArray("releaseDates"), list("lessons"), user, (r, d) ->
                        num(r, "weekday", 0) == d.getDayOfWeek().getValue()));
            case "calendar/getCurrentWeek": {
                JsonArray dates = req.getAsJsonArray("dates");
                // Only the first date sent is used; none gives today.
                LocalDate day = dates == null || dates.size() == 0 ? LocalDate.now() : LocalDate.parse(dates.get(0).getAsString());
                JsonObject term = first(list("terms"), t -> !day.isBefore(LocalDate.parse(str(t, "startDate"))) && !day.isAfter(LocalDate.parse(str(t, "endDate"))));
                JsonObject week = obj("volume", new JsonPrimitive(term == null ? -1 : num(term, "volume", -1)));
                if (term != null) {
                    LocalDate monday = LocalDate.parse(str(term, "startDate")).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                    // Weeks count from the Monday on or before the term's start; if the term
                    // starts on a Wednesday, a day nine days after that Monday gives 9 / 7 + 1 =
                    // 2. Without a matching term the volume is -1 and weekNum is left out.
                    week.addProperty("weekNum", String.valueOf(ChronoUnit.DAYS.between(monday, day) / 7 + 1));
                }
                return ok(week);
            }
            case "calendar/getCurrentCalendar": {
                LocalDate day = str(req, "releaseDate").isEmpty() ? LocalDate.now() : LocalDate.parse(str(req, "releaseDate"));
                JsonObject current = null;
                // Keeps the last term in data order that has started by the day; if none has, the
                // first listed term stays.
                for (JsonObject t : filter(list("terms"), t -> num(t, "volume", -1) == 0 || num(t, "volume", -1) == 1)) {
                    if (current == null || !LocalDate.parse(str(t, "startDate")).isAfter(day)) current = t;
                }
                // The id is the term's volume as a string.
                JsonObject calendar = current == null ? null : obj("id", new JsonPrimitive(String.valueOf(num(current, "volume", 0))));
                if (calendar != null) {
                    calendar.add("startDate", current.get("startDate"));
                    calendar.add("endDate", current.get("endDate"));
                }
                return ok(calendar);
            }
            case "todo/getToDoList":
                return ok(todoGroups(filter(list("todos"), r -> eq(r, "userId", str(user, "id")))));
            case "todo/markCompleted": {
                JsonObject todo = first(list("todos"), r -> eq(r, "userId", str(user, "id")) && str(r, "id").equals(str(req, "id")));
                // The stored to-do is changed, so a later getToDoList shows the new status; a
                // missing status sets 0.
                if (todo != null) todo.addProperty("status", num(req, "status", 0));
                JsonObject change = obj("id", req.get("id"));
                change.add("status", req.get("status"));
                change.addProperty("success", todo != null);
                // Every request is recorded, including one that matched no to-do of this user,
                // which gets success false.
                todoChanges.add(change);
                JsonObject result = new JsonObject();
                result.addProperty("success", todo != null);
                return ok(result);
            }
            case "resource/getResourceDetail":
                // The id must match exactly, while an empty pointId matches any point.
                return ok(collected(first(list("resourceDetails"), r -> str(r, "id").equals(str(req, "resourceId"))
                        && eq(r, "point_id", str(req, "pointId"))), "is_collection", user));
            case "resource/getClassicCourseDetail":
                return ok(collected(first(list("classicCourses"), r -> str(r, "id").equals(str(req, "id"))
                        && eq(r, "pointId", str(req, "pointId"))), "isCollection", user));
            case "course/getMoreCourse":
                return ok(courseTree(str(req, "resourceId")));
            case "course/getCourseList": {
                JsonArray leaves = new JsonArray();
                // getMoreCourse returns the whole marked tree; this case flattens it to its
                // leaves.
                leaves(courseTree(str(req, "resourceId")), leaves);
                return ok(leaves);
            }
            case "resource/getResourceRecommend":
                // Resources of type "1" other than the one being viewed, unpaged.
                return ok(arr(filter(list("resources"), r -> str(r, "type").equals("1") && !str(r, "id").equals(str(req, "resourceId")))));
            case "collection/collectResource": {
                // Created when missing so the add below has an array to go into.
                if (!data.has("collections")) data.add("collections", new JsonArray());
                JsonObject mine = first(list("collections"), c -> str(c, "userId").equals(str(user, "id")) && str(c, "resourceId").equals(str(req, "resourceId")));
                // Any earlier entry is removed first, so collecting twice keeps one entry and
                // isCollection false only removes.
                if (mine != null) data.getAsJsonArray("collections").remove(mine);
                if (req.get("isCollection").getAsBoolean()) {
                    JsonObject collection = obj("userId", user.get("id"));
                    collection.add("resourceId", req.get("resourceId"));
                    data.getAsJsonArray("collections").add(collection);
                }
                return ok(obj("isCollection", req.get("isCollection")));
            }
            default:
                return null;
        }
    }

    /** Groups "-1" overdue, "1" open, "0" done; a to-do's state is 1 when done, -1 past its deadline, else 0. */
    private JsonArray todoGroups(List<JsonObject> todos) {
        String[][] groups = {{"-1", "已逾期"}, {"1", "待完成"}, {"0", "已完成"}};
        JsonArray result = new JsonArray();
        for (String[] g : groups) {
            JsonArray children = new JsonArray();
            for (JsonObject t : todos) {
                int state = num(t, "status", 0) == 1 ? 1
                        : LocalDateTime.parse(str(t, "deadline"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).isBefore(LocalDateTime.now()) ? -1 : 0;
                if (!g[0].equals(state == -1 ? "-1" : state == 0 ? "1" : "0")) continue;
                JsonObject child = pick(t, "id", "name", "deadline", "priorityName", "status");
                child.addProperty("state", state);
                children.add(child);
            }
            if (children.size() == 0) continue;
            JsonObject group = obj("group", new JsonPrimitive(g[0]));
            group.addProperty("groupName", g[1]);
            group.add("children", children);
            result.add(group);
        }
        return result;
    }

    /**
     * Decides whether a record belongs to a given day.
     */
    interface DateMatch {
        boolean on(JsonObject record, LocalDate day);
    }

    /** One {currentDate, data} per date sent, with the user's records on that date. */
    private JsonArray perDate(JsonArray dates, List<JsonObject> records, JsonObject user, DateMatch match) {
        JsonArray days = new JsonArray();
        for (JsonElement d : dates == null ? new JsonArray() : dates) {
            LocalDate day = LocalDate.parse(d.getAsString());
            JsonObject entry = obj("currentDate", d);
            entry.add("data", arr(filter(records, r -> eq(r, "userId", str(user, "id")) && match.on(r, day))));
            days.add(entry);
        }
        return days;
    }

    /**
     * Without a username the sign-in form is returned, posting back to this path with target kept
     * in the query; handle merges the posted fields, so the second request reaches the credential
     * check.
     */
    private void login(HttpExchange ex, Map<String, String> p) throws IOException {
        String target = p.getOrDefault("target", "");
        if (!p.containsKey("username")) {
            send(ex, 200, "<html><body><form method=\"post\" action=\"?target=" + URLEncoder.encode(target, StandardCharsets.UTF_8) + "\">"
                    + "<input name=\"username\"/><input name=\"password\" type=\"password\"/><button type=\"submit\">登录</button>"
                    + "</form></body></html>", "text/html");
            return;
        }
        // The token is made before taking the lock; a failed sign-in simply discards it.
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            JsonObject user = first(list("users"), u -> str(u, "username").equals(p.get("username")) && str(u, "password").equals(p.get("password")));
            if (user == null) {
                // Wrong credentials answer 401 and issue no token.
                send(ex, 401, "<html><body>用户名或密码错误</body></html>", "text/html");
                return;
            }
            tokens.put(token, str(user, "id"));
        }
        // The token is appended with "&" or "?" as target needs: "a/b?x=1" becomes
        // "a/b?x=1&token=…", and an empty target gives "?token=…".
        ex.getResponseHeaders().add("Location", target + (target.contains("?") ? "&" : "?") + "token=" + token);
        send(ex, 302, "", "text/html");
    }

    // ---- small helpers over the data ----

    private List<JsonObject> list(String name) {
        // A missing name, or one that is not an array, gives an empty list; the list is new but
        // holds the data's own objects, so changing them changes the data.
        List<JsonObject> result = new ArrayList<>();
        if (data.has(name) && data.get(name).isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray(name)) result.add(e.getAsJsonObject());
        }
        return result;
    }

    private static List<JsonObject> children(List<JsonObject> parents) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : parents) {
            if (p.has("children")) for (JsonElement c : p.getAsJsonArray("children")) result.add(c.getAsJsonObject());
        }
        return result;
    }

    private static List<JsonObject> filter(List<JsonObject> records, Predicate<JsonObject> keep) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject r : records) if (keep.test(r)) result.add(r);
        return result;
    }

    /**
     * Filters the whole list and then takes the earliest match in data order.
     */
    private static JsonObject first(List<JsonObject> records, Predicate<JsonObject> match) {
        List<JsonObject> found = filter(records, match);
        return found.isEmpty() ? null : found.get(0);
    }

    /** An empty value or "全部" matches every record; else the record's field must equal it. */
    private static boolean eq(JsonObject record, String field, String value) {
        return value.isEmpty() || value.equals("全部") || str(record, field).equals(value);
    }

    private static boolean has(JsonObject record, String field, String keyword) {
        // An empty keyword matches every record.
        return str(record, field).contains(keyword);
    }

    /** The page of records; page numbers start at base, no size means all. */
    private static JsonArray page(List<JsonObject> records, JsonObject req, int base) {
        // For example 25 records, size 10, base 1: page 3 gives from 20 and returns records 20 to
        // 24; a page below base clamps to 0, and one past the end gives an empty array.
        int size = num(req, "size", records.size());
        int from = Math.max(0, (num(req, "page", base) - base) * size);
        return arr(records.subList(Math.min(from, records.size()), Math.min(from + size, records.size())));
    }

    private static JsonArray arr(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }

    private static JsonObject pick(JsonObject record, String... fields) {
        JsonObject result = new JsonObject();
        for (String f : fields) if (record.has(f)) result.add(f, record.get(f));
        return result;
    }

    private static List<JsonObject> pickAll(List<JsonObject> records, String... fields) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject r : records) result.add(pick(r, fields));
        return result;
    }

    private static String str(JsonObject o, String field) {
        // A missing field or JSON null reads as ""; a nested object or array here would throw.
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static int num(JsonObject o, String field, int fallback) {
        // A field that is not an integer throws, which handle turns into a 500.
        return str(o, field).isEmpty() ? fallback : Integer.parseInt(str(o, field));
    }

    private static JsonObject obj(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        // Null is stored as JSON null so the field is still present in the output.
        o.add(field, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /**
     * Every successful answer uses status "200" and message "成功", with data null when there is
     * nothing to return.
     */
    private static JsonObject ok(JsonElement data) {
        JsonObject o = status("200", "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void clear(JsonArray array) {
        while (array.size() > 0) array.remove(0);
    }

    /**
     * A body starting with "{" is skipped so JSON is not read as form fields; pairs without "=" or
     * with an empty name are dropped, and a repeated name keeps its last value.
     */
    private static Map<String, String> form(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null || raw.isEmpty() || raw.trim().startsWith("{")) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    /** A download: data "files" maps a name to its Base64 content. */
    private void file(HttpExchange ex, String name) throws IOException {
        JsonObject files;
        synchronized (this) {
            // Only the lookup of the files object is done under the lock; decoding and sending
            // happen after it is released.
            files = data.has("files") ? data.getAsJsonObject("files") : new JsonObject();
        }
        if (!files.has(name)) {
            send(ex, 404, "", "text/plain");
            return;
        }
        // The stored Base64 is decoded on every request; a value that is not valid Base64 throws.
        send(ex, 200, Base64.getDecoder().decode(files.get(name).getAsString()), "application/octet-stream");
    }

    private static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        // Text replies always carry "charset=utf-8", matching the encoding used for the bytes.
        send(ex, code, body.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpExchange there is no body; passing 0 would instead announce a chunked body.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        // Closing the body stream finishes the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
