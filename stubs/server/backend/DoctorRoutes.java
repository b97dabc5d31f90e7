/* Backend stand-in (see Backend.java): the paths of online doctor. */
package backend;

import static backend.Routes.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Health records and consultations per user id, in memory. Doctors' replies are seed data
 * (seed/doctor.json "history"); nothing here writes one.
 */
public class DoctorRoutes {
    /** One consultation: its messages (the question first) and how many of them the app has seen. */
    static class Question {
        final int id;
        final String archive, doctor, time;
        final int isClose;
        final List<Map<String, Object>> answer = new ArrayList<>();
        int seen;

        Question(int id, String archive, String doctor, String time, int isClose) {
            this.id = id;
            this.archive = archive;
            this.doctor = doctor;
            this.time = time;
            this.isClose = isClose;
        }
    }

    private static final AtomicInteger ids = new AtomicInteger(3000);
    private static final Map<String, List<Map<String, Object>>> archives = new ConcurrentHashMap<>();
    private static final Map<String, List<Question>> questions = new ConcurrentHashMap<>();

    /** For tests only: gives an account consult credits (App/Main/show "experience"). */
    public static void credits(String phone, int n) {
        users.get(phone).experience = n;
    }

    static void install(Backend b) {
        b.route("app/doctor/doctor_details", r -> {
            String id = r.param("doctor_id");
            List<JsonObject> found = doctors(d -> str(d, "id").equals(id));
            if (found.isEmpty()) {
                return m("code", "400", "msg", "医生不存在");
            }
            JsonObject d = found.get(0);
            d.addProperty("hospital", str(d, "hospital_name"));
            return ok(d);
        });
        b.route("app/doctor/inside", r -> ok(seed("doctor").get("inside")));

        // Health records
        b.route("app/Doctor/my_archives", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : archives(u)) {
                Map<String, Object> c = m("age", age((String) a.get("birthday")));
                c.putAll(a);
                out.add(c);
            }
            return ok(out);
        });
        b.route("app/Doctor/bind_user", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            archives(u).add(archive(String.valueOf(ids.incrementAndGet()), r.param("relationship"), r.param("name"), r.param("sex"), r.param("birthday")));
            return m("code", "200", "msg", "创建成功");
        });
        b.route("app/doctor/edit_archives", r -> {
            User u = user(r);
            Map<String, Object> a = u == null ? null : find(archives(u), r.param("id"));
            if (a == null) {
                return u == null ? notLoggedIn() : m("code", "400", "msg", "档案不存在");
            }
            a.putAll(archive(r.param("id"), r.param("relationship"), r.param("name"), r.param("sex"), r.param("birthday")));
            return m("code", "200", "msg", "修改成功");
        });
        b.route("app/Doctor/delete_archives", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            boolean gone = archives(u).removeIf(a -> a.get("id").equals(r.param("id")));
            return gone ? m("code", "200", "msg", "删除成功", "result", "") : m("code", "400", "msg", "档案不存在", "result", "");
        });

        // Consultations: a level-1 user spends one consult credit a question and has none to begin with.
        b.route("app/Doctor/question", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            if (find(archives(u), r.param("archives")) == null) {
                return m("code", "400", "msg", "请选择健康档案");
            }
            synchronized (u) {
                if (u.level == 1 && u.experience <= 0) {
                    return m("code", "400", "msg", "咨询次数不足，请先开通会员");
                }
                u.experience -= u.level == 1 ? 1 : 0;
            }
            Question q = new Question(ids.incrementAndGet(), r.param("archives"), "", now(), 1);
            q.answer.add(message("1", r.param("content")));
            for (int i = 0; r.params.containsKey("image" + i); i++) {
                q.answer.add(message("2", picture(q, r.param("image" + i))));
            }
            questions(u).add(q);
            return ok(m("problem_id", q.id));
        });
        b.route("app/Doctor/questioning", r -> {
            User u = user(r);
            Question q = u == null ? null : question(u, r.param("problem_id"));
            if (q == null) {
                return u == null ? notLoggedIn() : m("code", "400", "msg", "咨询不存在");
            }
            boolean image = r.param("type").equals("image");
            synchronized (q) {
                q.answer.add(message(image ? "2" : "1", image ? picture(q, r.param("image")) : r.param("content")));
            }
            return ok(m("problem_id", q.id));
        });
        b.route("app/Doctor/lookall", r -> chat(r, true));
        // Only the messages the app has not been given yet.
        b.route("app/Doctor/look_last", r -> chat(r, false));
        b.route("app/Doctor/questionlist", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            List<Question> all = new ArrayList<>(questions(u));
            Collections.reverse(all);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Question q : page(all, r, 10)) {
                synchronized (q) {
                    boolean unread = false;
                    for (Map<String, Object> a : q.answer.subList(q.seen, q.answer.size())) {
                        unread |= a.get("is_answer").equals(0);
                    }
                    out.add(m("id", String.valueOf(q.id), "question_id", String.valueOf(q.id), "content", q.answer.get(0).get("content"),
                            "create_time", q.time, "have_unread", unread ? "1" : "0"));
                }
            }
            return ok(out);
        });
        b.route("app/doctor/delrecord", r -> {
            User u = user(r);
            if (u == null) {
                return notLoggedIn();
            }
            return questions(u).removeIf(q -> String.valueOf(q.id).equals(r.param("id")))
                    ? m("code", "200", "msg", "删除成功") : m("code", "400", "msg", "咨询不存在");
        });
    }

    /** The consultation's doctor and messages: all of them, or those after the ones already given. */
    private static Map<String, Object> chat(Backend.Request r, boolean all) {
        User u = user(r);
        Question q = u == null ? null : question(u, r.param("problem_id"));
        if (q == null) {
            return u == null ? notLoggedIn() : m("code", "400", "msg", "咨询不存在");
        }
        String avatar = q.doctor.isEmpty() ? "" : str(doctors(d -> str(d, "id").equals(q.doctor)).get(0), "image");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (q) {
            for (Map<String, Object> a : q.answer.subList(all ? 0 : q.seen, q.answer.size())) {
                Map<String, Object> c = m("doctor_img", a.get("is_answer").equals(0) ? avatar : "", "duration", 0);
                c.putAll(a);
                out.add(c);
            }
            q.seen = q.answer.size();
        }
        return ok(m("doctor", m("doc_id", q.doctor, "question_id", q.id, "archive_id", q.archive, "is_close", q.isClose), "answer", out));
    }

    private static List<Map<String, Object>> archives(User u) {
        load(u);
        return archives.get(u.id);
    }

    private static List<Question> questions(User u) {
        load(u);
        return questions.get(u.id);
    }

    /** A seeded account's records and consultations (seed/doctor.json "history"), on first use. */
    private static synchronized void load(User u) {
        if (archives.containsKey(u.id)) {
            return;
        }
        List<Map<String, Object>> mine = Collections.synchronizedList(new ArrayList<>());
        List<Question> asked = Collections.synchronizedList(new ArrayList<>());
        for (JsonObject h : list("doctor", "history")) {
            if (!str(h, "phone").equals(u.phone)) {
                continue;
            }
            for (JsonElement e : h.getAsJsonArray("archives")) {
                JsonObject a = e.getAsJsonObject();
                mine.add(archive(String.valueOf(ids.incrementAndGet()), str(a, "relationship"), str(a, "name"), str(a, "sex"), str(a, "birthday")));
            }
            for (JsonElement e : h.getAsJsonArray("questions")) {
                JsonObject s = e.getAsJsonObject();
                Question q = new Question(ids.incrementAndGet(), (String) mine.get(s.get("archive").getAsInt()).get("id"),
                        str(s, "doctor"), str(s, "time"), s.get("is_close").getAsInt());
                for (JsonElement a : s.getAsJsonArray("answer")) {
                    q.answer.add(m("type", str(a.getAsJsonObject(), "type"), "is_answer", a.getAsJsonObject().get("is_answer").getAsInt(),
                            "content", str(a.getAsJsonObject(), "content")));
                }
                asked.add(q);
            }
        }
        archives.put(u.id, mine);
        questions.put(u.id, asked);
    }

    private static Map<String, Object> archive(String id, String relationship, String name, String sex, String birthday) {
        return m("id", id, "relationship", relationship, "name", name, "sex", sex, "birthday", birthday);
    }

    private static Map<String, Object> find(List<Map<String, Object>> archives, String id) {
        synchronized (archives) {
            for (Map<String, Object> a : archives) {
                if (a.get("id").equals(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    private static Question question(User u, String id) {
        List<Question> all = questions(u);
        synchronized (all) {
            for (Question q : all) {
                if (String.valueOf(q.id).equals(id)) {
                    return q;
                }
            }
        }
        return null;
    }

    /** A message the user sent (is_answer 1): type "1" text, "2" picture. */
    private static Map<String, Object> message(String type, String content) {
        return m("type", type, "is_answer", 1, "content", content);
    }

    /** Where an uploaded picture is served (img/*: one colour a name). */
    private static String picture(Question q, String fileName) {
        return "http://app.example/img/ask/" + q.id + "_" + q.answer.size() + "_" + fileName;
    }

    private static String age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears() + "岁";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
