/*
 * The calls of the stand-in school server. Each answer is computed from the school's records for
 * the student who owns the request's token: records that carry a student_id, class_id or
 * section_id only reach the student they name. Stored things (leave requests, messages, device
 * tokens, quiz answers, answer sheets) are appended to the live data.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SchoolApi {

    static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] USER_DETAIL = {"student_name", "class_name", "section_name", "email",
            "father_name", "mother_name", "address", "roll", "emergency_contact_no", "admission_date", "dob",
            "gender", "blood_group", "f_phone", "m_phone", "student_id"};

    private final JsonObject data;
    /** Session token to student_id; every token handed out stays valid while the server runs. */
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    SchoolApi(JsonObject data) {
        this.data = data;
    }

    Reply handle(Request r) {
        String path = r.path;
        if (path.startsWith("files/")) {
            return file(path.substring(6));
        }
        if (path.equals("student/login")) {
            return json(login(r));
        }
        if (path.equals("app/version/student")) {
            JsonObject out = new JsonObject();
            out.add("student_recent_app_version", data.getAsJsonObject("school").get("student_app_version"));
            return json(out);
        }
        r.token = r.query("token");
        String studentId = r.token == null ? null : tokens.get(r.token);
        if (studentId == null) {
            return error(401, "unknown token");
        }
        r.student = find("students", "student_id", studentId);
        switch (path) {
            case "student/details": return json(userDetail(r.student, r));
            case "news/_list":
            case "news/detail": return json(posts(r, path.endsWith("detail"), "news", "news", "date", true,
                    "news_id", "news_title", "news_description", "date"));
            case "events/_list":
            case "events/detail": return json(posts(r, path.endsWith("detail"), "events", "events", "date", false,
                    "event_id", "event_title", "event_description", "date"));
            case "notice/_list":
            case "notice/detail": return json(posts(r, path.endsWith("detail"), "notices", "notice", "publish_date", true,
                    "notice_id", "notice_title", "notice_description", "publish_date"));
            case "lecture/_list": return json(lectures(r, false));
            case "lecture/detail": return json(lectures(r, true));
            case "assignment/_list": return json(assignments(r));
            case "assignment/save-answersheet": return json(saveAnswerSheet(r));
            case "gallery/_list": return json(gallery(r));
            case "gallery/images": return json(galleryImages(r));
            case "school_calendar/events/calendarlistjson": return json(calendar(r));
            case "diary/date": return json(diary(r, "date", r.param("date")));
            case "diary/detail": return json(diaryDetail(r));
            case "attendance/student_leave/_list": return json(leaves(r));
            case "attendance/student_leave/save": return json(saveLeave(r));
            case "month/_list": return json(months());
            case "attendance/report": return json(attendance(r));
            case "routine/details": return json(routine(r));
            case "student/billing-details": return json(billing(r));
            case "report/student/fee-statement-pdf": return json(feeStatement(r));
            case "report/student/term-exam-results": return json(examResults(r));
            case "student-term-exam-routine/_list": return json(examRoutines(r));
            case "subjectbyclass/_list": return json(subjects(r));
            case "unit/_list": return json(units(r));
            case "question/_list": return json(questions(r));
            case "question/answer": return json(scoreAnswers(r));
            case "class_wise_teacher/_list": return json(teachers(r));
            case "teacher_student_messaging/message/recent": return json(recentMessages(r));
            case "teacher_student_messaging/message/all": return json(thread(r));
            case "teacher_student_messaging/save/main_message": return saveMessage(r);
            case "notification/push_notification": return json(notifications(r));
            case "fcm/save": return saveFcmToken(r);
            default: return error(404, "not found");
        }
    }

    // ---- sign-in and the student ----

    private JsonObject login(Request r) {
        JsonObject out = new JsonObject();
        String code = r.param("code");
        JsonObject match = null;
        boolean schoolKnown = code != null && code.equals(text(data.getAsJsonObject("school").get("code")));
        if (schoolKnown) {
            for (JsonObject s : list("students")) {
                if (text(s.get("username")).equals(r.param("username"))
                        && text(s.get("password")).equals(r.param("password"))) {
                    match = s;
                }
            }
        }
        if (match == null) {
            out.addProperty("is_valid_user", 0);
            out.addProperty("message", schoolKnown ? "Invalid username or password." : "Invalid school code.");
            return out;
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), text(match.get("student_id")));
        out.addProperty("token", token.toString());
        out.addProperty("is_valid_user", 1);
        out.addProperty("message", "Welcome, " + text(match.get("student_name")) + ".");
        JsonArray details = new JsonArray();
        details.add(userDetail(match, r));
        out.add("user_detail", details);
        return out;
    }

    private JsonObject userDetail(JsonObject student, Request r) {
        JsonObject out = copy(student, USER_DETAIL);
        out.add("photo", fileUrl(r, text(student.get("photo"))));
        return out;
    }

    // ---- news, events, notices, lectures, assignments, gallery, calendar ----

    /**
     * The student's records of one list, each with the url of its detail, which answers the same
     * list narrowed to that record. Events come oldest first: the app's list turns them round.
     */
    private JsonArray posts(Request r, boolean detail, String table, String path, String dateKey,
                            boolean newestFirst, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject n : sorted(mine(table, r, detail ? keys[0] : null, r.param("id")), dateKey, newestFirst)) {
            JsonObject o = copy(n, keys);
            o.addProperty("url", r.tokenUrl(path + "/detail?id=" + text(n.get(keys[0]))));
            out.add(o);
        }
        return out;
    }

    private JsonArray lectures(Request r, boolean detail) {
        JsonArray out = new JsonArray();
        for (JsonObject l : sorted(mine("lectures", r, detail ? "lecture_id" : null, r.param("id")), "date", true)) {
            JsonObject o = copy(l, "lecture_id", "subject_name", "lecture_title", "notes", "date");
            o.addProperty("notes_image", orEmpty(fileUrl(r, text(l.get("image")))));
            o.addProperty("pdf", orEmpty(fileUrl(r, text(l.get("pdf")))));
            o.addProperty("url", r.tokenUrl("lecture/detail?id=" + text(l.get("lecture_id"))));
            out.add(o);
        }
        return out;
    }

    private JsonArray assignments(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : sorted(mine("assignments", r, null, null), "submission_date", true)) {
            JsonObject o = copy(a, "assignment_id", "assignment_name", "subject_name", "description",
                    "submission_date", "due_date", "full_mark", "pass_mark");
            o.addProperty("reference_file", orEmpty(fileUrl(r, text(a.get("reference_file")))));
            out.add(o);
        }
        return out;
    }

    private JsonObject saveAnswerSheet(Request r) {
        String assignmentId = r.param("assignment_id");
        JsonObject out = new JsonObject();
        if (mine("assignments", r, "assignment_id", assignmentId).isEmpty()) {
            out.addProperty("error", "No such assignment.");
            return out;
        }
        JsonObject sheet = new JsonObject();
        sheet.add("student_id", r.student.get("student_id"));
        sheet.addProperty("assignment_id", assignmentId);
        sheet.addProperty("notes", r.param("notes"));
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            sheet.addProperty("file_name", r.fileNames.get(f.getKey()));
            sheet.addProperty("file_size", f.getValue().length);
        }
        sheet.addProperty("submitted_at", now());
        array("answer_sheets").add(sheet);
        out.addProperty("success", "Answer sheet submitted.");
        return out;
    }

    private JsonArray gallery(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : sorted(mine("gallery", r, null, null), "date", true)) {
            JsonObject o = copy(g, "gallery_id", "title", "summary");
            o.addProperty("elapsed_time_string", elapsed(text(g.get("date"))));
            JsonArray images = images(r, g);
            o.addProperty("images_count", images.size());
            o.add("images_data", images);
            o.addProperty("url", r.tokenUrl("gallery/images?id=" + text(g.get("gallery_id"))));
            out.add(o);
        }
        return out;
    }

    private JsonArray galleryImages(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : mine("gallery", r, "gallery_id", r.param("id"))) {
            out.addAll(images(r, g));
        }
        return out;
    }

    private JsonArray images(Request r, JsonObject album) {
        JsonArray out = new JsonArray();
        for (JsonElement name : album.getAsJsonArray("images")) {
            JsonObject o = new JsonObject();
            o.add("image_name", fileUrl(r, name.getAsString()));
            out.add(o);
        }
        return out;
    }

    private JsonArray calendar(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject e : sorted(mine("calendar_events", r, null, null), "start_date", false)) {
            out.add(copy(e, "title", "summary", "start_date", "end_date"));
        }
        return out;
    }

    // ---- diary, leave, attendance, routine ----

    private JsonArray diary(Request r, String key, String value) {
        List<JsonObject> entries = mine("diary", r, key, value);
        Collections.sort(entries, byNumber("period"));
        JsonArray out = new JsonArray();
        for (JsonObject d : entries) {
            JsonObject o = copy(d, "diary_id", "date", "period", "teacher_name", "subject_name");
            o.add("homework", d.get("homework").deepCopy());
            o.addProperty("url", r.tokenUrl("diary/detail?id=" + text(d.get("diary_id"))));
            out.add(o);
        }
        return out;
    }

    /** The entry with its homework as one HTML text, as the diary detail screen shows it. */
    private JsonArray diaryDetail(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : mine("diary", r, "diary_id", r.param("id"))) {
            JsonObject o = copy(d, "diary_id", "date", "period", "teacher_name", "subject_name");
            StringBuilder html = new StringBuilder();
            for (JsonElement e : d.getAsJsonArray("homework")) {
                JsonObject h = e.getAsJsonObject();
                html.append("<p>Chapter ").append(text(h.get("chapter"))).append(", lesson ")
                        .append(text(h.get("lesson"))).append(", page ").append(text(h.get("page")))
                        .append(": ").append(text(h.get("homework"))).append("</p>");
            }
            o.addProperty("homework", html.length() == 0 ? "<p>No homework.</p>" : html.toString());
            out.add(o);
        }
        return out;
    }

    private JsonArray leaves(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject l : sorted(mine("leaves", r, null, null), "created_at", true)) {
            out.add(copy(l, "leave_id", "leave_title", "leave_description", "start_date", "end_date", "days",
                    "status", "created_at"));
        }
        return out;
    }

    private JsonObject saveLeave(Request r) {
        JsonObject out = new JsonObject();
        String[] fields = {"leave_title", "leave_description", "start_date", "end_date", "days"};
        JsonObject leave = new JsonObject();
        leave.addProperty("leave_id", nextId("leaves", "leave_id"));
        leave.add("student_id", r.student.get("student_id"));
        for (String f : fields) {
            String v = r.param(f);
            if (v == null || v.trim().isEmpty()) {
                out.addProperty("error", f + " is required.");
                return out;
            }
            leave.addProperty(f, v);
        }
        leave.addProperty("status", "pending");
        leave.addProperty("created_at", now());
        array("leaves").add(leave);
        out.addProperty("success", "Leave requested.");
        return out;
    }

    private JsonArray months() {
        JsonArray out = new JsonArray();
        for (JsonObject m : list("months")) {
            out.add(copy(m, "id", "name"));
        }
        return out;
    }

    /** The chosen month's school days with the present and absent totals counted from them. */
    private JsonArray attendance(Request r) {
        JsonObject month = find("months", "id", r.param("month"));
        List<JsonObject> days = new ArrayList<JsonObject>();
        if (month != null) {
            for (JsonObject a : mine("attendance", r, null, null)) {
                if (text(a.get("date")).startsWith(text(month.get("month")) + "-")) {
                    days.add(a);
                }
            }
        }
        int absent = 0;
        for (JsonObject a : days) {
            if ("1".equals(text(a.get("is_absent")))) {
                absent++;
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : sorted(days, "date", false)) {
            JsonObject o = copy(a, "student_attendance_id", "is_absent", "late_in");
            o.add("ndate", a.get("date"));
            o.addProperty("nday", LocalDate.parse(text(a.get("date")))
                    .getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            o.addProperty("present_days", String.valueOf(days.size() - absent));
            o.addProperty("absent_days", String.valueOf(absent));
            out.add(o);
        }
        return out;
    }

    /** The periods of one weekday, 1 Sunday .. 7 Saturday, for the student's class and section. */
    private JsonArray routine(Request r) {
        List<JsonObject> periods = mine("routine", r, "day", r.param("day"));
        Collections.sort(periods, byNumber("period"));
        JsonArray out = new JsonArray();
        for (JsonObject p : periods) {
            out.add(copy(p, "routine_id", "class_id", "section_id", "day", "period", "subject_name", "teacher_name"));
        }
        return out;
    }

    // ---- billing and exams ----

    private JsonObject billing(Request r) {
        JsonArray due = new JsonArray();
        List<String> billNos = new ArrayList<String>();
        for (JsonObject b : sorted(mine("bills", r, null, null), "billing_date", false)) {
            if (!"1".equals(text(b.get("is_paid")))) {
                due.add(b.deepCopy());
                if (!billNos.contains(text(b.get("bill_number")))) {
                    billNos.add(text(b.get("bill_number")));
                }
            }
        }
        JsonObject dueBills = new JsonObject();
        dueBills.addProperty("bill_nos", String.join(", ", billNos));
        dueBills.add("due_bill_data", due);

        JsonArray receipts = new JsonArray();
        for (JsonObject rc : sorted(mine("receipts", r, null, null), "payment_date", true)) {
            JsonObject o = copy(rc, "receipt_number", "payment_date");
            o.add("url", fileUrl(r, "receipt-" + text(rc.get("receipt_number")) + ".pdf"));
            receipts.add(o);
        }

        JsonArray advance = new JsonArray();
        double remaining = 0;
        for (JsonObject a : sorted(mine("advance_payments", r, null, null), "created_at", false)) {
            advance.add(a.deepCopy());
            remaining += number(a.get("cr")) - number(a.get("dr"));
        }

        JsonObject out = new JsonObject();
        out.add("due_bills", dueBills);
        out.add("total_receipts", receipts);
        out.add("total_advance_payment_list", advance);
        out.addProperty("total_advance_remaining", remaining == Math.rint(remaining)
                ? String.valueOf((long) remaining) : String.valueOf(remaining));
        return out;
    }

    private JsonArray feeStatement(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("name", "Fee statement of " + text(r.student.get("student_name")));
        o.add("pdf_url", fileUrl(r, "fee-statement-" + text(r.student.get("student_id")) + ".pdf"));
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    private JsonObject examResults(Request r) {
        JsonArray unitTests = new JsonArray();
        JsonArray terminals = new JsonArray();
        List<JsonObject> results = mine("exam_results", r, null, null);
        Collections.sort(results, byNumber("result_id"));
        for (JsonObject e : results) {
            JsonObject o = copy(e, "name");
            o.add("pdf_url", fileUrl(r, "result-" + text(e.get("result_id")) + ".pdf"));
            ("terminal".equals(text(e.get("type"))) ? terminals : unitTests).add(o);
        }
        JsonObject out = new JsonObject();
        out.add("all_unit_tests", unitTests);
        out.add("all_terminals", terminals);
        return out;
    }

    /** Each exam with the subjects of the student's class; exams without any are left out. */
    private JsonArray examRoutines(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject exam : list("exam_routines")) {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonElement e : exam.getAsJsonArray("routine")) {
                if (forStudent(e.getAsJsonObject(), r.student)) {
                    items.add(e.getAsJsonObject());
                }
            }
            if (items.isEmpty()) {
                continue;
            }
            JsonArray routine = new JsonArray();
            for (JsonObject i : sorted(items, "date", false)) {
                JsonObject o = copy(i, "exam_routine_id", "subject_id", "subject_name", "date", "start_time",
                        "end_time", "term_id");
                o.add("school_id", data.getAsJsonObject("school").get("school_id"));
                o.add("classId", i.get("class_id"));
                o.add("createdAt", exam.get("created_at"));
                o.add("updatedAt", exam.get("updated_at"));
                routine.add(o);
            }
            JsonObject o = copy(exam, "exam_name_id", "name", "status");
            o.add("schoolId", data.getAsJsonObject("school").get("school_id"));
            o.add("createdAt", exam.get("created_at"));
            o.add("updatedAt", exam.get("updated_at"));
            o.add("routine", routine);
            out.add(o);
        }
        return out;
    }

    // ---- subject quiz ----

    private JsonArray subjects(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : mine("subjects", r, null, null)) {
            JsonObject o = copy(s, "subject_id", "subject_name", "class_id");
            o.addProperty("unit_url", r.tokenUrl("unit/_list?subject_id=" + text(s.get("subject_id"))));
            out.add(o);
        }
        return out;
    }

    private JsonArray units(Request r) {
        JsonArray out = new JsonArray();
        if (mine("subjects", r, "subject_id", r.param("subject_id")).isEmpty()) {
            return out;
        }
        for (JsonObject u : list("units")) {
            if (text(u.get("subject_id")).equals(r.param("subject_id"))) {
                JsonObject o = copy(u, "unit_id", "unit_name", "subject_id");
                o.addProperty("question_url", r.tokenUrl("question/_list?unit_id=" + text(u.get("unit_id"))));
                out.add(o);
            }
        }
        return out;
    }

    /** The unit's questions without their right answers. */
    private JsonArray questions(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject q : mine("questions", r, "unit_id", r.param("unit_id"))) {
            JsonObject o = copy(q, "question_id", "question", "answer_a", "answer_b", "answer_c", "answer_d",
                    "class_id", "unit_id");
            o.add("section_id", r.student.get("section_id"));
            out.add(o);
        }
        return out;
    }

    /** Scores the answers (each the chosen option's text) against the questions' right answers. */
    private JsonObject scoreAnswers(Request r) {
        JsonObject out = new JsonObject();
        JsonArray answers;
        try {
            answers = JsonParser.parseString(String.valueOf(r.param("data"))).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            out.addProperty("error", "data must be a JSON array of answers.");
            return out;
        }
        int right = 0;
        int wrong = 0;
        for (JsonElement e : answers) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject a = e.getAsJsonObject();
            List<JsonObject> found = mine("questions", r, "question_id", text(a.get("question_id")));
            if (found.isEmpty()) {
                continue;
            }
            JsonObject q = found.get(0);
            String correct = text(q.get("answer_" + text(q.get("right_answer"))));
            String given = text(a.get("answer"));
            if (given != null && correct != null && given.trim().equals(correct.trim())) {
                right++;
            } else {
                wrong++;
            }
        }
        JsonObject stored = new JsonObject();
        stored.add("student_id", r.student.get("student_id"));
        stored.add("answers", answers);
        stored.addProperty("right_count", right);
        stored.addProperty("wrong_count", wrong);
        stored.addProperty("submitted_at", now());
        array("quiz_answers").add(stored);
        out.addProperty("success", "Answers saved.");
        out.addProperty("right_count", right);
        out.addProperty("wrong_count", wrong);
        return out;
    }

    // ---- teachers and messages ----

    private JsonArray teachers(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list("teachers")) {
            if (teaches(t, r.student)) {
                out.add(teacher(t, r));
            }
        }
        return out;
    }

    private JsonObject teacher(JsonObject t, Request r) {
        JsonObject o = copy(t, "school_member_id", "name", "email", "phone_no", "address", "designation");
        o.add("photo", fileUrl(r, text(t.get("photo"))));
        return o;
    }

    private static boolean teaches(JsonObject teacher, JsonObject student) {
        for (JsonElement e : teacher.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (text(c.get("class_id")).equals(text(student.get("class_id")))
                    && text(c.get("section_id")).equals(text(student.get("section_id")))) {
                return true;
            }
        }
        return false;
    }

    /** The newest message with each teacher, newest thread first. */
    private JsonArray recentMessages(Request r) {
        Map<String, JsonObject> newest = new LinkedHashMap<String, JsonObject>();
        for (JsonObject m : sorted(mine("messages", r, null, null), "created_at", false)) {
            newest.put(text(m.get("teacher_id")), m);
        }
        List<JsonObject> threads = sorted(new ArrayList<JsonObject>(newest.values()), "created_at", true);
        JsonArray out = new JsonArray();
        for (JsonObject m : threads) {
            JsonObject t = find("teachers", "school_member_id", text(m.get("teacher_id")));
            JsonObject o = new JsonObject();
            o.add("member_id", m.get("teacher_id"));
            o.add("name", t.get("name"));
            o.addProperty("user_type", "teacher");
            o.add("message", m.get("message"));
            o.add("date_time", m.get("created_at"));
            o.add("phone_no", t.get("phone_no"));
            out.add(o);
        }
        return out;
    }

    private JsonArray thread(Request r) {
        JsonArray out = new JsonArray();
        String studentId = text(r.student.get("student_id"));
        for (JsonObject m : sorted(mine("messages", r, "teacher_id", r.param("with_user_id")), "created_at", false)) {
            boolean fromStudent = "student".equals(text(m.get("sender")));
            String teacherId = text(m.get("teacher_id"));
            JsonObject o = copy(m, "message_id", "message", "created_at");
            o.addProperty("sender_id", fromStudent ? studentId + "-student" : teacherId + "-teacher");
            o.addProperty("receiver_id", fromStudent ? teacherId : studentId);
            o.add("updated_at", m.has("updated_at") ? m.get("updated_at") : m.get("created_at"));
            out.add(o);
        }
        return out;
    }

    private Reply saveMessage(Request r) {
        String message = r.param("message");
        JsonObject teacher = find("teachers", "school_member_id", r.param("receiver_id"));
        if (message == null || message.trim().isEmpty() || teacher == null || !teaches(teacher, r.student)) {
            return error(400, "a message and one of the class's teachers are required");
        }
        JsonObject m = new JsonObject();
        m.addProperty("message_id", nextId("messages", "message_id"));
        m.add("student_id", r.student.get("student_id"));
        m.add("teacher_id", teacher.get("school_member_id"));
        m.addProperty("sender", "student");
        m.addProperty("message", message);
        m.addProperty("created_at", now());
        array("messages").add(m);
        JsonObject out = new JsonObject();
        out.add("user_id", r.student.get("student_id"));
        out.addProperty("user_type", "student");
        out.add("posted_by", r.student.get("student_name"));
        out.add("intended_student_id", r.student.get("student_id"));
        out.addProperty("message", message);
        return json(out);
    }

    // ---- notifications ----

    private JsonArray notifications(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject n : sorted(mine("notifications", r, null, null), "date", true)) {
            out.add(copy(n, "notification_id", "title", "body", "click_action", "date"));
        }
        return out;
    }

    /** Stores the device's messaging token (form field token) for the student, once per device. */
    private Reply saveFcmToken(Request r) {
        String deviceToken = r.form.get("token");
        if (deviceToken == null || deviceToken.trim().isEmpty()) {
            return error(400, "token is required");
        }
        JsonObject entry = null;
        for (JsonObject f : list("fcm_tokens")) {
            if (deviceToken.equals(text(f.get("token")))) {
                entry = f;
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            array("fcm_tokens").add(entry);
        }
        entry.add("student_id", r.student.get("student_id"));
        entry.addProperty("token", deviceToken);
        entry.addProperty("email", r.form.get("email"));
        entry.addProperty("saved_at", now());
        JsonObject out = new JsonObject();
        out.addProperty("success", "Token saved.");
        return json(out);
    }

    // ---- files ----

    private static Reply file(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return new Reply(200, "image/png", Placeholders.png());
        }
        if (lower.endsWith(".pdf")) {
            return new Reply(200, "application/pdf", Placeholders.pdf(name.substring(0, name.length() - 4)));
        }
        return error(404, "not found");
    }

    private static JsonElement fileUrl(Request r, String name) {
        return name == null ? JsonNull.INSTANCE : new JsonPrimitive(r.url("files/" + name));
    }

    private static String orEmpty(JsonElement url) {
        return url.isJsonNull() ? "" : url.getAsString();
    }

    // ---- data helpers ----

    private JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) {
            if (text(o.get(key)) != null && text(o.get(key)).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The records of a list meant for the request's student, optionally only those with key = value. */
    private List<JsonObject> mine(String name, Request r, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list(name)) {
            if (forStudent(o, r.student) && (key == null || value != null && value.equals(text(o.get(key))))) {
                out.add(o);
            }
        }
        return out;
    }

    /** A record naming a student, class or section reaches only that student, class or section. */
    private static boolean forStudent(JsonObject record, JsonObject student) {
        for (String key : new String[]{"student_id", "class_id", "section_id"}) {
            String v = text(record.get(key));
            if (v != null && !v.equals(text(student.get(key)))) {
                return false;
            }
        }
        return true;
    }

    private String nextId(String name, String key) {
        int max = 0;
        for (JsonObject o : list(name)) {
            max = Math.max(max, (int) number(o.get(key)));
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                out.add(k, from.get(k).deepCopy());
            }
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> list, final String key, boolean newestFirst) {
        Comparator<JsonObject> order = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(text(a.get(key))).compareTo(String.valueOf(text(b.get(key))));
            }
        };
        List<JsonObject> out = new ArrayList<JsonObject>(list);
        Collections.sort(out, newestFirst ? Collections.reverseOrder(order) : order);
        return out;
    }

    private static Comparator<JsonObject> byNumber(final String key) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(number(a.get(key)), number(b.get(key)));
            }
        };
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double number(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String elapsed(String when) {
        long minutes = Duration.between(LocalDateTime.parse(when, TIME), LocalDateTime.now()).toMinutes();
        long[] sizes = {60L * 24 * 365, 60L * 24 * 30, 60L * 24, 60, 1};
        String[] units = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < sizes.length; i++) {
            long n = minutes / sizes[i];
            if (n > 0) {
                return n + " " + units[i] + (n == 1 ? "" : "s") + " ago";
            }
        }
        return "just now";
    }

    // ---- replies ----

    static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
