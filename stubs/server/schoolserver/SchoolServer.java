/*
 * Stand-in for the school's web API, written for this project: the HTTP side. It serves the
 * paths of com.evrera.connection.AppConfigApi under /api/, reads the values the app sends (JSON
 * bodies, form bodies and multipart bodies) and answers from SchoolData in the shapes the app
 * reads. Uploaded files are served back under /files/.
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
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The school server. {@link #start(int)} runs it in-process (tests); {@link #main} runs it on its
 * own: {@code java -cp gson.jar:classes schoolserver.SchoolServer [port] [seed file]}.
 */
public class SchoolServer {

    public static final int DEFAULT_PORT = 8018;
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final SchoolData data;
    private final int port;

    private SchoolServer(HttpServer http, SchoolData data) {
        this.http = http;
        this.data = data;
        this.port = http.getAddress().getPort();
    }

    /** Starts the server on the port (0 = any free port) with the default seed file. */
    public static SchoolServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    /** Starts the server on the port (0 = any free port) with the given seed file. */
    public static SchoolServer start(int port, Path seedFile) throws IOException {
        SchoolData data = SchoolData.load(seedFile);
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        SchoolServer server = new SchoolServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        System.err.println("school server on http://localhost:" + server.port + "/api/ (seed " + seedFile + ")");
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        start(port, seed);
        // the server's own thread keeps the JVM running
    }

    public void stop() {
        http.stop(0);
    }

    public SchoolData data() {
        return data;
    }

    public int port() {
        return port;
    }

    /** http://localhost:{port}/api/ */
    public String baseUrl() {
        return "http://localhost:" + port + "/api/";
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.err.println("school server: " + ex.getRequestMethod() + " " + path);
        try {
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, fail("unknown path"));
                return;
            }
            Params p;
            try {
                p = Params.read(ex);
            } catch (JsonParseException | IllegalStateException e) {
                send(ex, 400, fail("bad request body: " + e.getMessage()));
                return;
            }
            JsonObject answer = route(path.substring("/api/".length()), p);
            if (answer == null) {
                send(ex, 404, fail("unknown path"));
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail("server error: " + e));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String name, Params p) {
        switch (name) {
            case "login": return login(p);
            case "logout": return logout(p);
            case "app_version": return appVersion(p);
            case "teacher_classes": return teacherClasses(p);
            case "class_sections": return classSections(p);
            case "result_sections": return resultSections(p);
            case "section_subjects": return sectionSubjects(p);
            case "teacher_exams": return teacherExams(p);
            case "remove_exam": return removeExam(p);
            case "calendar_events": return calendarEvents(p);
            case "student_results": return studentResults(p);
            case "homework": return homework(p);
            case "student_leaves": return studentLeaves(p);
            case "class_leaves": return classLeaves(p);
            case "class_timetable": return timetable(p);
            case "remove_item": return removeItem(p);
            case "class_roll_count": return classRollCount(p);
            case "attendance_students": return attendanceStudents(p);
            case "add_attendance": return addAttendance(p);
            case "saved_attendance": return savedAttendance(p);
            case "add_circular": return addCircular(p);
            case "circular_file": return circularFile(p);
            case "teacher_profile": return teacherProfile(p);
            case "student_profile": return studentProfile(p);
            case "chat_students": return chatStudents(p);
            case "add_exam": return addExam(p);
            case "exam_marks": return examMarks(p);
            case "add_fees_received": return addFeesReceived(p);
            case "student_circulars": return studentCirculars(p);
            case "student_attendance": return studentAttendance(p);
            case "student_fees": return studentFees(p);
            case "polls": return polls(p);
            case "test_sheet": return testSheet(p);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ endpoints

    /** LOGIN_URL: email, password, gcm_id (optional). */
    private JsonObject login(Params p) {
        SchoolData.Account account = data.login(p.str("email"), p.str("password"), p.str("gcm_id"));
        if (account == null) {
            return obj("status", "false");
        }
        JsonObject user;
        if (account instanceof SchoolData.Student) {
            SchoolData.Student s = (SchoolData.Student) account;
            user = studentJson(s);
            user.addProperty("module_allowed", modules(s.schoolId, s.userType()));
        } else if (account instanceof SchoolData.Teacher) {
            user = teacherJson((SchoolData.Teacher) account);
        } else {
            user = principalJson((SchoolData.Principal) account);
        }
        JsonObject answer = obj("status", "true", "user_type", account.userType());
        answer.add("response", user);
        return answer;
    }

    /** LOGOUT_URL: user_type, gcm_id. */
    private JsonObject logout(Params p) {
        int n = data.logout(p.str("user_type"), p.str("gcm_id"));
        if (n == 0) {
            return obj("response", "user not logged in", "status", "false");
        }
        return obj("response", "user logout successfully", "status", "true");
    }

    /** getAppVesionUpdate: school_id. */
    private JsonObject appVersion(Params p) {
        JsonArray list = new JsonArray();
        for (SchoolData.AppVersion v : data.appVersions(p.num("school_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("config_id", v.configId);
            o.addProperty("app_version", v.appVersion);
            o.addProperty("is_forcefully_updated", v.isForcefullyUpdated);
            o.addProperty("upated_date", v.upatedDate);
            list.add(o);
        }
        return listAnswer(list);
    }

    /** strGetClassList: teacher_id. */
    private JsonObject teacherClasses(Params p) {
        JsonArray list = new JsonArray();
        for (SchoolData.SchoolClass c : data.teacherClasses(p.num("teacher_id"))) {
            list.add(obj("class_id", String.valueOf(c.classId), "class_name", c.className));
        }
        return listAnswer(list);
    }

    /** strGetSatnderdList: class_id, teacher_id. */
    private JsonObject classSections(Params p) {
        return sectionList(data.teacherSections(p.num("teacher_id"), p.num("class_id")));
    }

    /** strResultSectionList: class_id, teacher_id. */
    private JsonObject resultSections(Params p) {
        return sectionList(data.teacherSections(p.num("teacher_id"), p.num("class_id")));
    }

    private JsonObject sectionList(List<SchoolData.Section> sections) {
        JsonArray list = new JsonArray();
        for (SchoolData.Section s : sections) {
            JsonObject o = new JsonObject();
            o.addProperty("section_id", s.sectionId);
            o.addProperty("class_id", s.classId);
            o.addProperty("section_alies", s.sectionAlies);
            o.addProperty("section_name", s.sectionName);
            list.add(o);
        }
        return listAnswer(list);
    }

    /** strGetSubjectList: class_id, teacher_id, section_id. */
    private JsonObject sectionSubjects(Params p) {
        JsonArray list = new JsonArray();
        for (SchoolData.Subject s : data.teacherSubjects(p.num("teacher_id"), p.num("class_id"), p.num("section_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("subject_id", s.subjectId);
            o.addProperty("subject_name", s.subjectName);
            list.add(o);
        }
        return listAnswer(list);
    }

    /** strResultegtExamList: teacher_id, class_id, section_id. Exams grouped by subject. */
    private JsonObject teacherExams(Params p) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (SchoolData.Exam e : data.teacherExams(p.num("teacher_id"), p.num("class_id"), p.num("section_id"))) {
            JsonObject group = groups.get(e.subjectId);
            if (group == null) {
                SchoolData.Subject subject = data.subject(e.subjectId);
                group = new JsonObject();
                group.addProperty("subject_id", String.valueOf(e.subjectId));
                group.addProperty("subject_name", subject == null ? "" : subject.subjectName);
                group.add("subject", new JsonArray());
                groups.put(e.subjectId, group);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(e.examId));
            o.addProperty("exam_name", e.examName);
            o.addProperty("exam_create_date", e.examDate);
            o.addProperty("exam_id", e.examId);
            o.addProperty("created_date", e.createdDate);
            o.addProperty("exam_note", e.examNote);
            o.addProperty("total_marks", e.totalMarks);
            o.addProperty("section_id", String.valueOf(e.sectionId));
            o.addProperty("class_id", String.valueOf(e.classId));
            o.addProperty("teacher_id", String.valueOf(e.teacherId));
            group.getAsJsonArray("subject").add(o);
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            list.add(group);
        }
        JsonObject answer = obj("status", list.size() > 0 ? "true" : "false");
        answer.add("response", list);
        return answer;
    }

    /** strRemoveExamNameList: exam_id. */
    private JsonObject removeExam(Params p) {
        if (data.removeExam(p.num("exam_id"))) {
            return obj("status", "true", "message", "Delete Successfully.");
        }
        return obj("status", "false", "message", "Exam not found.");
    }

    /** strGetCalenderEventList: month ("MM"), year ("yyyy"), school_id. */
    private JsonObject calendarEvents(Params p) {
        JsonArray list = new JsonArray();
        for (SchoolData.CalendarEvent e : data.events(p.num("school_id"), p.num("year"), p.num("month"))) {
            JsonObject o = new JsonObject();
            o.addProperty("calender_event_id", String.valueOf(e.calenderEventId));
            o.addProperty("calender_event_title", e.calenderEventTitle);
            o.addProperty("calender_event_desc", e.calenderEventDesc);
            o.addProperty("event_start_date", e.eventStartDate);
            o.addProperty("event_end_date", e.eventEndDate);
            o.addProperty("event_location", e.eventLocation);
            o.addProperty("created_date", e.createdDate);
            o.addProperty("time", e.time);
            list.add(o);
        }
        return listAnswer(list);
    }

    /** strGetresultList: student_id, class_id, school_id, roll_number, section_id. */
    private JsonObject studentResults(Params p) {
        JsonArray list = new JsonArray();
        for (SchoolData.Exam e : data.studentExams(p.num("school_id"), p.num("student_id"), p.num("class_id"), p.num("section_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("exam_name", e.examName);
            o.addProperty("exams_date", e.examDate);
            o.addProperty("exam_id", String.valueOf(e.examId));
            o.addProperty("created_date", e.createdDate);
            o.addProperty("exams_note", e.examNote);
            list.add(o);
        }
        return listAnswer(list);
    }

    /** strGethomeworkList: class_id, section_id, school_id. */
    private JsonObject homework(Params p) {
        JsonArray list = new JsonArray();
        for (SchoolData.Homework h : data.homework(p.num("school_id"), p.num("class_id"), p.num("section_id"))) {
            SchoolData.SchoolClass c = data.schoolClass(h.classId);
            SchoolData.Subject subject = data.subject(h.subjectId);
            SchoolData.Teacher teacher = data.teacher(h.teacherId);
            JsonObject o = new JsonObject();
            o.addProperty("homework_id", h.homeworkId);
            o.addProperty("homeworkate", h.homeworkDate);
            o.addProperty("class_name", c == null ? "" : c.className);
            o.addProperty("homeworks_desc", h.description);
            o.addProperty("subject_name", subject == null ? "" : subject.subjectName);
            o.addProperty("class_id", String.valueOf(h.classId));
            o.addProperty("section_id", String.valueOf(h.sectionId));
            o.addProperty("subject_id", String.valueOf(h.subjectId));
            o.addProperty("teacher_id", String.valueOf(h.teacherId));
            o.addProperty("attached_file", h.attachedFile);
            o.addProperty("teacher_name", teacher == null ? "" : teacher.teacherName);
            o.addProperty("gcm_id", teacher == null ? "" : teacher.gcmId);
            o.addProperty("file_type", h.fileType);
            list.add(o);
        }
        return listAnswer(list);
    }

    /** strgetApplyLeaveList: class_id, student_id, school_id. */
    private JsonObject studentLeaves(Params p) {
        return leaveList(data.leaves(p.num("school_id"), p.num("class_id"), p.num("student_id")));
    }

    private JsonObject leaveList(List<SchoolData.Leave> leaves) {
        JsonArray list = new JsonArray();
        for (SchoolData.Leave l : leaves) {
            JsonObject o = new JsonObject();
            SchoolData.Student s = data.student(l.studentId);
            o.addProperty("leave_id", String.valueOf(l.leaveId));
            o.addProperty("class_id", String.valueOf(l.classId));
            o.addProperty("student_id", String.valueOf(l.studentId));
            o.addProperty("student_name", s == null ? "" : s.studentName);
            o.addProperty("student_roll_number", s == null ? "" : String.valueOf(s.studentRollNumber));
            o.addProperty("leave_type", l.leaveType);
            o.addProperty("leave_from_date", l.leaveFromDate);
            o.addProperty("leave_to_date", l.leaveToDate);
            o.addProperty("leave_comments", l.leaveComments);
            o.addProperty("created_date", l.createdDate);
            o.addProperty("is_approved", l.isApproved);
            list.add(o);
        }
        return listAnswer(list);
    }

    /** strgetTeacherLeaveList: teacher_id, school_id. The leave requests of the teacher's class and section. */
    private JsonObject classLeaves(Params p) {
        return leaveList(data.classLeaves(p.num("school_id"), p.num("teacher_id")));
    }

    /** strGetClassTimetable: class_id. The class's periods: day, time, subject_name, teacher_name. */
    private JsonObject timetable(Params p) {
        JsonArray list = new JsonArray();
        for (SchoolData.Period period : data.timetable(p.num("class_id"))) {
            SchoolData.Subject subject = data.subject(period.subjectId);
            list.add(obj("day", period.day, "time", period.time, "subject_name", subject == null ? "" : subject.subjectName,
                    "teacher_name", subject == null ? "" : teacherName(subject.teacherId)));
        }
        return listAnswer(list);
    }

    /** strRemovelistItem: id, type ("leave"), school_id. */
    private JsonObject removeItem(Params p) {
        if (!SchoolData.REMOVE_TYPE_LEAVE.equals(p.str("type"))) {
            return obj("status", "false", "msg", "Unknown type.");
        }
        if (data.removeLeave(p.num("school_id"), p.num("id"))) {
            return obj("status", "true", "msg", "Delete Successfully.");
        }
        return obj("status", "false", "msg", "Leave not found.");
    }

    /** strgeClassRollno: class_id, section_id, school_id. */
    private JsonObject classRollCount(Params p) {
        int count = data.students(p.num("school_id"), p.num("class_id"), p.num("section_id")).size();
        JsonObject answer = obj("status", count > 0 ? "true" : "false");
        answer.addProperty("count", count);
        return answer;
    }

    /** strgetStudentListforAttendnce: class_id, section_id, school_id. */
    private JsonObject attendanceStudents(Params p) {
        int classId = p.num("class_id");
        int sectionId = p.num("section_id");
        SchoolData.Teacher classTeacher = data.classTeacher(classId, sectionId);
        JsonArray list = new JsonArray();
        for (SchoolData.Student s : data.students(p.num("school_id"), classId, sectionId)) {
            JsonObject o = studentJson(s);
            o.addProperty("school_id", String.valueOf(s.schoolId));
            o.addProperty("teacher_id", classTeacher == null ? "" : String.valueOf(classTeacher.teacherId));
            list.add(o);
        }
        if (list.size() == 0) {
            return obj("status", "false", "students", "false");
        }
        JsonObject answer = obj("status", "true");
        answer.add("students", list);
        return answer;
    }

    /**
     * strgetTeacherAddAttendence: teacher_id, class_id, section_id, absent (a JSON array or the
     * text of a java.util.List), count, school_id. Stored for today.
     */
    private JsonObject addAttendance(Params p) {
        SchoolData.Attendance a = data.saveAttendance(p.num("school_id"), p.num("teacher_id"), p.num("class_id"),
                p.num("section_id"), LocalDate.now(), p.num("count"), p.list("absent"));
        return obj("status", "true", "response", "Attendance Saved Successfully.", "date", a.date);
    }

    /**
     * strSaveTeAttendence: school_id, teacher_id, class_id, section_id, count, date
     * ("dd-MMM-yyyy"). Answers the stored absentees of that class, section and date with
     * attant_status "1", or response null and attant_status "0" when none was stored.
     */
    private JsonObject savedAttendance(Params p) {
        LocalDate date = parseAppDate(p.str("date"));
        SchoolData.Attendance a = date == null ? null
                : data.attendance(p.num("school_id"), p.num("class_id"), p.num("section_id"), date);
        JsonObject answer = new JsonObject();
        if (a == null) {
            answer.add("response", JsonNull.INSTANCE);
            answer.addProperty("attant_status", "0");
        } else {
            JsonArray absent = new JsonArray();
            for (String roll : a.absent) {
                absent.add(roll);
            }
            answer.add("response", absent);
            answer.addProperty("attant_status", "1");
            answer.addProperty("count", a.count);
        }
        return answer;
    }

    /**
     * strTeacherCircularAddMsg: class_id, section_id, teacher_id, title, description, date
     * ("dd-MM-yyyy"), school_id, file_type.
     */
    private JsonObject addCircular(Params p) {
        String title = p.str("title");
        if (title == null || title.trim().isEmpty() || data.teacher(p.num("teacher_id")) == null) {
            return obj("response", "Circular not added.", "status", "false", "file_type", "", "id", "");
        }
        SchoolData.Circular c = data.addCircular(p.num("school_id"), p.num("class_id"), p.num("section_id"),
                p.num("teacher_id"), title, p.str("description"), p.str("date"), p.str("file_type"));
        return obj("response", "Add Successfully.", "status", "true", "file_type", c.fileType,
                "id", String.valueOf(c.circularId));
    }

    /** strTeacherCircularAdd (multipart): circular_id, file_type; file part "file". */
    private JsonObject circularFile(Params p) {
        SchoolData.Circular c = data.circular(p.num("circular_id"));
        if (c == null) {
            return obj("response", "Circular not found.", "status", "false", "file_type", "");
        }
        Upload file = p.files.get("file");
        String url = file == null ? null : storeUpload(file);
        data.attachCircularFile(c, p.str("file_type"), url);
        JsonObject answer = obj("response", "Add Successfully.", "status", "true", "file_type", c.fileType);
        answer.addProperty("file_url", c.fileUrl);
        return answer;
    }

    /** strUpdateTecherProfile (multipart): teacher_name, teacher_address, teacher_phone, designation, teacher_id; file "profile_pic". */
    private JsonObject teacherProfile(Params p) {
        SchoolData.Teacher t = data.teacher(p.num("teacher_id"));
        if (t == null) {
            return obj("response", "Teacher not found.", "status", "false", "profile_url", "");
        }
        Upload pic = p.files.get("profile_pic");
        String url = pic == null ? null : storeUpload(pic);
        data.updateTeacher(t, p.str("teacher_name"), p.str("teacher_address"), p.str("teacher_phone"),
                p.str("designation"), url);
        return obj("response", "Update Successfully.", "status", "true", "profile_url", t.profilePic);
    }

    /** strUpdateStudentProfile (multipart): student_name, student_father_name, student_phone, student_mother_name, student_id; file "profile_pic". */
    private JsonObject studentProfile(Params p) {
        SchoolData.Student s = data.student(p.num("student_id"));
        if (s == null) {
            return obj("response", "Student not found.", "status", "false", "profile_url", "");
        }
        Upload pic = p.files.get("profile_pic");
        String url = pic == null ? null : storeUpload(pic);
        data.updateStudent(s, p.str("student_name"), p.str("student_father_name"), p.str("student_phone"),
                p.str("student_mother_name"), url);
        return obj("response", "Update Successfully.", "status", "true", "profile_url", s.studentProfilePic);
    }

    // ------------------------------------------------------------------ user records

    private String modules(int schoolId, String userType) {
        SchoolData.School school = data.school(schoolId);
        if (school == null) {
            return ",";
        }
        if (SchoolData.TYPE_STUDENT.equals(userType)) {
            return school.studentModules;
        }
        if (SchoolData.TYPE_TEACHER.equals(userType)) {
            return school.teacherModules;
        }
        return school.principalModules;
    }

    /** The student fields of the login answer (without module_allowed) and of the attendance list. */
    private JsonObject studentJson(SchoolData.Student s) {
        SchoolData.SchoolClass c = data.schoolClass(s.classId);
        SchoolData.Section sec = data.section(s.sectionId);
        JsonObject o = new JsonObject();
        o.addProperty("school_id", String.valueOf(s.schoolId));
        o.addProperty("student_id", String.valueOf(s.studentId));
        o.addProperty("student_name", s.studentName);
        o.addProperty("student_roll_number", String.valueOf(s.studentRollNumber));
        o.addProperty("student_father_name", s.studentFatherName);
        o.addProperty("student_mother_name", s.studentMotherName);
        o.addProperty("student_birthdate", s.studentBirthdate);
        o.addProperty("student_gender", s.studentGender);
        o.addProperty("student_phone", s.studentPhone);
        o.addProperty("student_address", s.studentAddress);
        o.addProperty("student_email", s.studentEmail);
        o.addProperty("student_pwd", s.studentPwd);
        o.addProperty("student_profile_pic", s.studentProfilePic);
        o.addProperty("gcm_id", s.gcmId);
        o.addProperty("student_class_id", String.valueOf(s.classId));
        o.addProperty("student_section_id", String.valueOf(s.sectionId));
        o.addProperty("isActive", s.active ? "1" : "0");
        o.addProperty("class_name", c == null ? "" : c.className);
        o.addProperty("class_numeric", c == null ? "" : c.classNumeric);
        o.addProperty("section_name", sec == null ? "" : sec.sectionName);
        o.addProperty("section_alies", sec == null ? "" : sec.sectionAlies);
        return o;
    }

    private JsonObject teacherJson(SchoolData.Teacher t) {
        SchoolData.SchoolClass c = data.schoolClass(t.classId);
        SchoolData.Section sec = data.section(t.sectionId);
        JsonObject o = new JsonObject();
        o.addProperty("school_id", String.valueOf(t.schoolId));
        o.addProperty("gcm_id", t.gcmId);
        o.addProperty("module_allowed", modules(t.schoolId, t.userType()));
        o.addProperty("teacher_id", String.valueOf(t.teacherId));
        o.addProperty("teacher_name", t.teacherName);
        o.addProperty("teacher_birthdate", t.teacherBirthdate);
        o.addProperty("teacher_gender", t.teacherGender);
        o.addProperty("teacher_address", t.teacherAddress);
        o.addProperty("teacher_phone", t.teacherPhone);
        o.addProperty("teacher_email", t.teacherEmail);
        o.addProperty("teacher_pwd", t.teacherPwd);
        o.addProperty("designation", t.designation);
        o.addProperty("created_date", t.createdDate);
        o.addProperty("isActive", t.active ? "1" : "0");
        o.addProperty("profile_pic", t.profilePic);
        o.addProperty("class_id", c == null ? "" : String.valueOf(t.classId));
        o.addProperty("section_id", sec == null ? "" : String.valueOf(t.sectionId));
        o.addProperty("section_name", sec == null ? "" : sec.sectionName);
        o.addProperty("class_name", c == null ? "" : c.className);
        return o;
    }

    private JsonObject principalJson(SchoolData.Principal pr) {
        SchoolData.School school = data.school(pr.schoolId);
        JsonObject o = new JsonObject();
        o.addProperty("school_id", String.valueOf(pr.schoolId));
        o.addProperty("principal_id", String.valueOf(pr.principalId));
        o.addProperty("principal_name", pr.principalName);
        o.addProperty("principal_username", pr.principalUsername);
        o.addProperty("principal_pwd", pr.principalPwd);
        o.addProperty("principal_contact_number", pr.principalContactNumber);
        o.addProperty("principal_address", pr.principalAddress);
        o.addProperty("created_date", pr.createdDate);
        o.addProperty("school_name", school == null ? "" : school.schoolName);
        o.addProperty("school_activat_key", school == null ? "" : school.schoolActivatKey);
        o.addProperty("school_contact_no", school == null ? "" : school.schoolContactNo);
        o.addProperty("school_address", school == null ? "" : school.schoolAddress);
        o.addProperty("school_logo", school == null ? "" : school.schoolLogo);
        o.addProperty("total_student_allowed", school == null ? "0" : String.valueOf(school.totalStudentAllowed));
        o.addProperty("module_allowed", modules(pr.schoolId, pr.userType()));
        return o;
    }

    // ------------------------------------------------------------------ helpers

    /** {response: list} or, for an empty list, {response: "false"}. */
    private static JsonObject listAnswer(JsonArray list) {
        JsonObject answer = new JsonObject();
        if (list.size() == 0) {
            answer.addProperty("response", "false");
        } else {
            answer.add("response", list);
        }
        return answer;
    }

    private static JsonObject fail(String message) {
        return obj("status", "false", "response", message);
    }

    /** A JSON object of string values from key, value pairs. */
    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private String storeUpload(Upload upload) {
        String name = data.storeFile(upload.fileName, upload.contentType, upload.content);
        return "http://localhost:" + port + "/files/" + name;
    }

    /** Parses the attendance title date: "dd-MMM-yyyy" (English or local month), else ISO or dd-MM-yyyy. */
    static LocalDate parseAppDate(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        List<DateTimeFormatter> formats = new ArrayList<>();
        formats.add(new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("dd-MMM-yyyy").toFormatter(Locale.US));
        formats.add(new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("dd-MMM-yyyy").toFormatter(Locale.getDefault()));
        formats.add(DateTimeFormatter.ISO_LOCAL_DATE);
        formats.add(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        for (DateTimeFormatter f : formats) {
            try {
                return LocalDate.parse(t, f);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        SchoolData.StoredFile file = data.file(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (file == null) {
            send(ex, 404, fail("no such file"));
            return;
        }
        String type = file.contentType == null || file.contentType.isEmpty() ? "application/octet-stream" : file.contentType;
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : file.content.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(file.content);
            }
        }
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ request values

    /** A file part of a multipart body. */
    static class Upload {
        String fileName;
        String contentType;
        byte[] content;
    }

    /**
     * The values of a request: the query string, plus a JSON body (when it starts with '{'), a
     * multipart body (when the Content-Type names a boundary or the body starts with "--"), or a
     * form-encoded body.
     */
    static class Params {
        final JsonObject values = new JsonObject();
        final Map<String, Upload> files = new LinkedHashMap<>();

        static Params read(HttpExchange ex) throws IOException {
            Params p = new Params();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                p.readForm(query);
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String boundary = boundary(contentType);
            if (text.startsWith("{")) {
                JsonElement json = JsonParser.parseString(text);
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    p.values.add(e.getKey(), e.getValue());
                }
            } else if (boundary != null || text.startsWith("--")) {
                if (boundary == null) {
                    boundary = text.substring(2, text.indexOf('\n') < 0 ? text.length() : text.indexOf('\n')).trim();
                }
                p.readMultipart(body, boundary);
            } else if (!text.isEmpty()) {
                p.readForm(text);
            }
            return p;
        }

        private static String boundary(String contentType) {
            if (contentType == null || !contentType.toLowerCase(Locale.ROOT).contains("multipart/")) {
                return null;
            }
            for (String part : contentType.split(";")) {
                String s = part.trim();
                if (s.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    String b = s.substring("boundary=".length()).trim();
                    if (b.length() >= 2 && b.startsWith("\"") && b.endsWith("\"")) {
                        b = b.substring(1, b.length() - 1);
                    }
                    return b;
                }
            }
            return null;
        }

        private void readForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                values.addProperty(key, value);
            }
        }

        private void readMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break; // closing delimiter
                }
                start = skipLineEnd(body, start);
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int end = next;
                // the line break before the delimiter belongs to it
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                    end -= 2;
                } else if (end >= 1 && body[end - 1] == '\n') {
                    end -= 1;
                }
                readPart(body, start, Math.max(start, end));
                pos = next;
            }
        }

        private void readPart(byte[] body, int start, int end) {
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int split = indexOf(body, headerEnd, start);
            int contentStart;
            if (split < 0 || split > end) {
                split = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (split < 0 || split > end) {
                    return;
                }
                contentStart = split + 2;
            } else {
                contentStart = split + 4;
            }
            String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : headers.split("\r?\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name == null) {
                return;
            }
            byte[] content = new byte[Math.max(0, end - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            if (fileName != null) {
                Upload upload = new Upload();
                upload.fileName = fileName;
                upload.contentType = type;
                upload.content = content;
                files.put(name, upload);
            } else {
                values.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
        }

        /** The value of name="..." in a Content-Disposition line (not matching inside "filename"). */
        private static String attribute(String line, String attr) {
            for (String part : line.split(";")) {
                String s = part.trim();
                if (s.toLowerCase(Locale.ROOT).startsWith(attr + "=")) {
                    String v = s.substring(attr.length() + 1).trim();
                    if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v;
                }
            }
            return null;
        }

        private static int skipLineEnd(byte[] b, int i) {
            if (i < b.length && b[i] == '\r') {
                i++;
            }
            if (i < b.length && b[i] == '\n') {
                i++;
            }
            return i;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        /** The value as text: strings as they are, numbers as digits, null when absent or null. */
        String str(String key) {
            JsonElement e = values.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            if (e.isJsonPrimitive()) {
                JsonPrimitive prim = e.getAsJsonPrimitive();
                if (prim.isNumber()) {
                    double d = prim.getAsDouble();
                    if (d == Math.rint(d) && !Double.isInfinite(d)) {
                        return String.valueOf((long) d);
                    }
                }
                return prim.getAsString();
            }
            return e.toString();
        }

        /** The value as a number, sent as a JSON number or as text; 0 when absent or not a number. */
        int num(String key) {
            String s = str(key);
            if (s == null) {
                return 0;
            }
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(s.trim());
                } catch (NumberFormatException e2) {
                    return 0;
                }
            }
        }

        /** The value as a list: a JSON array, or text such as "[1, 3]", "[\"1\",\"3\"]" or "1,3". */
        List<String> list(String key) {
            List<String> list = new ArrayList<>();
            JsonElement e = values.get(key);
            if (e == null || e.isJsonNull()) {
                return list;
            }
            if (e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    if (!item.isJsonNull()) {
                        addItem(list, item.isJsonPrimitive() ? item.getAsString() : item.toString());
                    }
                }
                return list;
            }
            String text = str(key).trim();
            if (text.startsWith("[") && text.endsWith("]")) {
                text = text.substring(1, text.length() - 1);
            }
            for (String item : text.split(",")) {
                addItem(list, item);
            }
            return list;
        }

        private static void addItem(List<String> list, String item) {
            String s = item.replace("\"", "").trim();
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
    }

    /**
     * getTeChatallStudentlist: teacher_id, class_id, section_id. The students of that class and
     * section in the teacher's school, for the teacher's chat; "false" for an unknown teacher.
     */
    private JsonObject chatStudents(Params p) {
        SchoolData.Teacher t = data.teacher(p.num("teacher_id"));
        JsonArray list = new JsonArray();
        if (t != null) {
            for (SchoolData.Student s : data.students(t.schoolId, p.num("class_id"), p.num("section_id"))) {
                list.add(studentJson(s));
            }
        }
        return listAnswer(list);
    }

    // ------------------------------------------------------------------ exams added by teachers, fees received

    /**
     * addTeExamListResult: teacher_id, class_id, section_id, school_id, exam_name, exam_date
     * ("dd-MM-yyyy"), total_marks, exam_note, subject_id (the ticked subjects' ids). Answers the
     * exams added, one per subject, in the shape of strResultegtExamList's entries.
     */
    private JsonObject addExam(Params p) {
        String name = p.str("exam_name");
        LocalDate date = parseAppDate(p.str("exam_date"));
        List<Integer> subjectIds = new ArrayList<>();
        for (String id : p.list("subject_id")) {
            subjectIds.add((int) Double.parseDouble(id));
        }
        List<SchoolData.Exam> added = name == null || name.trim().isEmpty() || date == null || subjectIds.isEmpty()
                || data.teacher(p.num("teacher_id")) == null ? new ArrayList<>()
                : data.addExams(p.num("school_id"), p.num("teacher_id"), p.num("class_id"), p.num("section_id"),
                        name.trim(), date.toString(), p.str("total_marks"), p.str("exam_note"), subjectIds);
        if (added.isEmpty()) {
            return obj("status", "false", "message", "Exam not added.", "response", "false");
        }
        JsonArray list = new JsonArray();
        for (SchoolData.Exam e : added) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(e.examId));
            o.addProperty("exam_name", e.examName);
            o.addProperty("exam_create_date", e.examDate);
            o.addProperty("exam_id", e.examId);
            o.addProperty("created_date", e.createdDate);
            o.addProperty("exam_note", e.examNote);
            o.addProperty("total_marks", e.totalMarks);
            o.addProperty("section_id", String.valueOf(e.sectionId));
            o.addProperty("class_id", String.valueOf(e.classId));
            o.addProperty("teacher_id", String.valueOf(e.teacherId));
            list.add(o);
        }
        JsonObject answer = obj("status", "true", "message", "Add Successfully.");
        answer.add("response", list);
        return answer;
    }

    /**
     * getTeExamDeatilsResult: exam_id, school_id and, from a student's screen, student_id (then
     * only that student's marks). Each student's marks: student_id, student_name, total_marks,
     * obtain_marks ("0" = absent).
     */
    private JsonObject examMarks(Params p) {
        SchoolData.Exam exam = data.exam(p.num("exam_id"));
        if (exam == null || exam.schoolId != p.num("school_id")) {
            return obj("status", "false", "response", "false");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<SchoolData.Student, String> e : data.examMarks(exam).entrySet()) {
            if (p.num("student_id") != 0 && p.num("student_id") != e.getKey().studentId) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("student_id", e.getKey().studentId);
            o.addProperty("student_name", e.getKey().studentName);
            o.addProperty("total_marks", exam.totalMarks);
            o.addProperty("obtain_marks", e.getValue());
            list.add(o);
        }
        JsonObject answer = listAnswer(list);
        answer.addProperty("status", list.size() > 0 ? "true" : "false");
        return answer;
    }

    /**
     * addTeacherReceviedStudentFesslist: teacher_id, class_id, section_id, school_id, roll_number
     * (the roll numbers whose fees were received).
     */
    private JsonObject addFeesReceived(Params p) {
        List<String> rolls = p.list("roll_number");
        if (rolls.isEmpty()) {
            return obj("status", "false", "response", "No roll number.");
        }
        data.addFeesReceived(p.num("school_id"), p.num("teacher_id"), p.num("class_id"), p.num("section_id"), rolls);
        return obj("status", "true", "response", "Add Successfully.");
    }

    // ------------------------------------------------------------------ what a student's Circular, Attendance and Fees tiles list

    /** getCircular: class_id, section_id, school_id. The circulars sent to the class and section, newest first. */
    private JsonObject studentCirculars(Params p) {
        JsonArray list = new JsonArray();
        List<SchoolData.Circular> circulars = data.circulars();
        for (int i = circulars.size() - 1; i >= 0; i--) {
            SchoolData.Circular c = circulars.get(i);
            if (c.schoolId == p.num("school_id") && c.classId == p.num("class_id") && c.sectionId == p.num("section_id")) {
                list.add(obj("circular_id", String.valueOf(c.circularId), "title", c.title, "description", c.description,
                        "date", c.date, "file_type", c.fileType, "file_url", c.fileUrl, "teacher_name", teacherName(c.teacherId)));
            }
        }
        return listAnswer(list);
    }

    /**
     * getStudentAttendenceDetails: class_id, section_id, school_id, roll_number. Each day attendance
     * was saved for the class and section, newest first, with absent "1" when the roll was absent, else "0".
     */
    private JsonObject studentAttendance(Params p) {
        JsonArray list = new JsonArray();
        for (SchoolData.Attendance a : data.attendances(p.num("school_id"), p.num("class_id"), p.num("section_id"))) {
            list.add(obj("date", a.date, "teacher_name", teacherName(a.teacherId),
                    "absent", a.absent.contains(p.str("roll_number")) ? "1" : "0"));
        }
        return listAnswer(list);
    }

    /** getStudentFesslist: student_id, class_id, section_id, school_id. The fees received recorded for the student's roll number. */
    private JsonObject studentFees(Params p) {
        JsonArray list = new JsonArray();
        SchoolData.Student s = data.student(p.num("student_id"));
        List<SchoolData.FeesReceived> fees = s == null ? new ArrayList<>()
                : data.feesReceived(p.num("school_id"), p.num("class_id"), p.num("section_id"), String.valueOf(s.studentRollNumber));
        for (SchoolData.FeesReceived f : fees) {
            list.add(obj("received_date", f.receivedDate, "teacher_name", teacherName(f.teacherId)));
        }
        return listAnswer(list);
    }

    /** The teacher's name, "" for an unknown teacher. */
    private String teacherName(int teacherId) {
        SchoolData.Teacher teacher = data.teacher(teacherId);
        return teacher == null ? "" : teacher.teacherName;
    }

    // ------------------------------------------------------------------ polls and online tests

    /**
     * getTeacherPolllst: student_id, school_id (the polls of the student's class and section) or
     * teacher_id, school_id (the teacher's own polls).
     */
    private JsonObject polls(Params p) {
        JsonArray list = new JsonArray();
        SchoolData.Student s = data.student(p.num("student_id"));
        if (s == null || s.schoolId == p.num("school_id")) {
            for (SchoolData.Poll poll : s == null ? data.teacherPolls(p.num("school_id"), p.num("teacher_id"))
                    : data.polls(s.schoolId, s.classId, s.sectionId)) {
                JsonObject o = new JsonObject();
                o.addProperty("poll_id", poll.pollId);
                o.addProperty("poll_title", poll.pollTitle);
                o.addProperty("teacher_name", teacherName(poll.teacherId));
                o.addProperty("created_date", poll.createdDate);
                list.add(o);
            }
        }
        return listAnswer(list);
    }

    /**
     * getTestExamViewSheet: student_id, school_id and, for one test's sheet, exam_id. Without
     * exam_id: the tests the student has an answer sheet of. With it: that sheet, one entry per
     * question with its four options, the right option and the student's (0 when unanswered).
     */
    private JsonObject testSheet(Params p) {
        int studentId = p.num("student_id");
        JsonArray list = new JsonArray();
        if (p.num("exam_id") == 0) {
            for (SchoolData.OnlineTest test : data.studentTests(p.num("school_id"), studentId)) {
                JsonObject o = new JsonObject();
                o.addProperty("exam_id", test.examId);
                o.addProperty("exam_name", test.examName);
                o.addProperty("exam_date", test.examDate);
                list.add(o);
            }
            return listAnswer(list);
        }
        SchoolData.OnlineTest test = data.onlineTest(p.num("exam_id"));
        SchoolData.TestAnswers sheet = data.testAnswers(p.num("exam_id"), studentId);
        if (test == null || sheet == null || test.schoolId != p.num("school_id")) {
            return listAnswer(list);
        }
        String[] names = {"one", "two", "three", "four"};
        for (SchoolData.TestQuestion q : test.questions) {
            JsonObject o = new JsonObject();
            o.addProperty("question_id", q.questionId);
            o.addProperty("question", q.question);
            for (int i = 0; i < names.length; i++) {
                SchoolData.TestOption option = i < q.options.size() ? q.options.get(i) : null;
                o.addProperty("opt_" + names[i], option == null ? "" : option.text);
                o.addProperty("opt_" + names[i] + "_num", option == null ? 0 : option.num);
            }
            o.addProperty("answer", q.answer);
            Integer chosen = sheet.answers.get(q.questionId);
            o.addProperty("user_answer", chosen == null ? 0 : chosen);
            list.add(o);
        }
        JsonObject answer = listAnswer(list);
        answer.addProperty("total_question", list.size());
        return answer;
    }
}
