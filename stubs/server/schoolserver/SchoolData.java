/*
 * Stand-in for the school's web API, written for this project: the data side. Everything is kept
 * in memory, loaded at start from one seed file (stubs/server/seed.json); what the app saves
 * changes these objects, so the next request answers with it.
 */
package schoolserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The school server's data: the seed's records plus what requests add, change or remove. All
 * public methods are synchronized, so tests may call them while the server runs.
 */
public class SchoolData {

    public static final String TYPE_STUDENT = "student";
    public static final String TYPE_TEACHER = "teacher";
    public static final String TYPE_PRINCIPAL = "principal";

    /** The keyword the app sends as "type" to remove a leave request. */
    public static final String REMOVE_TYPE_LEAVE = "leave";

    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ------------------------------------------------------------------ records

    public static class School {
        public int schoolId;
        public String schoolName;
        public String schoolActivatKey;
        public String schoolContactNo;
        public String schoolAddress;
        public String schoolLogo;
        public int totalStudentAllowed;
        public String studentModules;
        public String teacherModules;
        public String principalModules;
    }

    public static class SchoolClass {
        public int classId;
        public int schoolId;
        public String className;
        public String classNumeric;
    }

    public static class Section {
        public int sectionId;
        public int classId;
        public String sectionName;
        public String sectionAlies;
    }

    public static class Subject {
        public int subjectId;
        public int classId;
        public int sectionId;
        public String subjectName;
        public int teacherId;
    }

    /** What the three kinds of user share: a school, a login, an active flag and a device id. */
    public abstract static class Account {
        public int schoolId;
        public boolean active = true;
        public String gcmId = "";
        /** Set by a successful login, cleared by a logout; not part of the seed. */
        public transient boolean loggedIn;

        public abstract String userType();

        public abstract String loginEmail();

        public abstract String loginPassword();
    }

    public static class Teacher extends Account {
        public int teacherId;
        public String teacherName;
        public String teacherBirthdate;
        public String teacherGender;
        public String teacherAddress;
        public String teacherPhone;
        public String teacherEmail;
        public String teacherPwd;
        public String designation;
        public String createdDate;
        public String profilePic = "";
        /** The class and section this teacher is class teacher of (0 when none). */
        public int classId;
        public int sectionId;

        public String userType() {
            return TYPE_TEACHER;
        }

        public String loginEmail() {
            return teacherEmail;
        }

        public String loginPassword() {
            return teacherPwd;
        }
    }

    public static class Student extends Account {
        public int studentId;
        public int classId;
        public int sectionId;
        public int studentRollNumber;
        public String studentName;
        public String studentFatherName;
        public String studentMotherName;
        public String studentBirthdate;
        public String studentGender;
        public String studentPhone;
        public String studentAddress;
        public String studentEmail;
        public String studentPwd;
        public String studentProfilePic = "";

        public String userType() {
            return TYPE_STUDENT;
        }

        public String loginEmail() {
            return studentEmail;
        }

        public String loginPassword() {
            return studentPwd;
        }
    }

    public static class Principal extends Account {
        public int principalId;
        public String principalName;
        public String principalUsername;
        public String principalPwd;
        public String principalContactNumber;
        public String principalAddress;
        public String createdDate;

        public String userType() {
            return TYPE_PRINCIPAL;
        }

        public String loginEmail() {
            return principalUsername;
        }

        public String loginPassword() {
            return principalPwd;
        }
    }

    public static class CalendarEvent {
        public int calenderEventId;
        public int schoolId;
        public String calenderEventTitle;
        public String calenderEventDesc;
        public String eventStartDate;
        public String eventEndDate;
        public String eventLocation;
        public String createdDate;
        public String time;
    }

    public static class Homework {
        public int homeworkId;
        public int schoolId;
        public int classId;
        public int sectionId;
        public int subjectId;
        public int teacherId;
        public String homeworkDate;
        public String description;
        public String attachedFile;
        public String fileType;
    }

    public static class Leave {
        public int leaveId;
        public int schoolId;
        public int classId;
        public int studentId;
        public String leaveType;
        public String leaveFromDate;
        public String leaveToDate;
        public String leaveComments;
        public String createdDate;
        /** "0" pending, "1" approved, "2" rejected. */
        public String isApproved;
    }

    public static class Result {
        public int studentId;
        public String marks;
    }

    public static class Exam {
        public int examId;
        public int schoolId;
        public int classId;
        public int sectionId;
        public int subjectId;
        public int teacherId;
        public String examName;
        public String examDate;
        public String createdDate;
        public String examNote;
        public String totalMarks;
        public List<Result> results = new ArrayList<>();
    }

    public static class Attendance {
        public int schoolId;
        public int teacherId;
        public int classId;
        public int sectionId;
        /** yyyy-MM-dd */
        public String date;
        public int count;
        /** The absentees as the app sent them (roll numbers). */
        public List<String> absent = new ArrayList<>();
    }

    public static class Circular {
        public int circularId;
        public int schoolId;
        public int classId;
        public int sectionId;
        public int teacherId;
        public String title;
        public String description;
        /** As the app sends it: dd-MM-yyyy. */
        public String date;
        public String fileType = "";
        public String fileUrl = "";
        public String createdDate;
    }

    public static class AppVersion {
        public int configId;
        public int schoolId;
        public int appVersion;
        public int isForcefullyUpdated;
        public String upatedDate;
    }

    /** An uploaded file, served back under /files/{name}. */
    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] content;

        StoredFile(String name, String contentType, byte[] content) {
            this.name = name;
            this.contentType = contentType;
            this.content = content;
        }
    }

    // ------------------------------------------------------------------ the data (filled by Gson)

    private List<School> schools = new ArrayList<>();
    private List<SchoolClass> classes = new ArrayList<>();
    private List<Section> sections = new ArrayList<>();
    private List<Subject> subjects = new ArrayList<>();
    private List<Teacher> teachers = new ArrayList<>();
    private List<Student> students = new ArrayList<>();
    private List<Principal> principals = new ArrayList<>();
    private List<CalendarEvent> calendarEvents = new ArrayList<>();
    private List<Homework> homework = new ArrayList<>();
    private List<Leave> leaves = new ArrayList<>();
    private List<Exam> exams = new ArrayList<>();
    private List<Attendance> attendance = new ArrayList<>();
    private List<Circular> circulars = new ArrayList<>();
    private List<AppVersion> appVersions = new ArrayList<>();
    private transient Map<String, StoredFile> files;
    private transient int fileCounter;

    private SchoolData() {
    }

    /** Reads the seed file. */
    public static SchoolData load(Path seedFile) throws IOException {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        SchoolData data;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, SchoolData.class);
        }
        if (data == null) {
            throw new IOException("empty seed file: " + seedFile);
        }
        data.files = new LinkedHashMap<>();
        data.addSeedFiles();
        return data;
    }

    // ------------------------------------------------------------------ accounts

    /**
     * The account whose login (email or principal user name) and password match, or null. An
     * inactive account is refused like a wrong password. On success the account is marked logged
     * in and, when the app sent one, its device id is stored.
     */
    public synchronized Account login(String email, String password, String gcmId) {
        if (email == null || password == null) {
            return null;
        }
        for (Account account : accounts()) {
            if (email.trim().equalsIgnoreCase(account.loginEmail()) && password.equals(account.loginPassword())) {
                if (!account.active) {
                    return null;
                }
                account.loggedIn = true;
                if (gcmId != null) {
                    account.gcmId = gcmId;
                }
                return account;
            }
        }
        return null;
    }

    /**
     * Logs out the logged-in accounts of this user type whose device id equals gcmId (null counts
     * as ""), and clears their device id. Returns how many were logged out.
     */
    public synchronized int logout(String userType, String gcmId) {
        String device = gcmId == null ? "" : gcmId;
        int count = 0;
        for (Account account : accounts()) {
            if (account.loggedIn && account.userType().equals(userType)
                    && device.equals(account.gcmId == null ? "" : account.gcmId)) {
                account.loggedIn = false;
                account.gcmId = "";
                count++;
            }
        }
        return count;
    }

    /** Marks the account with this login email (or principal user name) active or inactive. */
    public synchronized void setUserActive(String email, boolean active) {
        Account account = account(email);
        if (account == null) {
            throw new IllegalArgumentException("no user with email " + email);
        }
        account.active = active;
    }

    /** The account with this login email (or principal user name), or null. */
    public synchronized Account account(String email) {
        for (Account account : accounts()) {
            if (account.loginEmail() != null && account.loginEmail().equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private List<Account> accounts() {
        List<Account> all = new ArrayList<>();
        all.addAll(students);
        all.addAll(teachers);
        all.addAll(principals);
        return all;
    }

    // ------------------------------------------------------------------ look-ups by id

    public synchronized School school(int schoolId) {
        for (School school : schools) {
            if (school.schoolId == schoolId) {
                return school;
            }
        }
        return null;
    }

    public synchronized SchoolClass schoolClass(int classId) {
        for (SchoolClass c : classes) {
            if (c.classId == classId) {
                return c;
            }
        }
        return null;
    }

    public synchronized Section section(int sectionId) {
        for (Section s : sections) {
            if (s.sectionId == sectionId) {
                return s;
            }
        }
        return null;
    }

    public synchronized Subject subject(int subjectId) {
        for (Subject s : subjects) {
            if (s.subjectId == subjectId) {
                return s;
            }
        }
        return null;
    }

    public synchronized Teacher teacher(int teacherId) {
        for (Teacher t : teachers) {
            if (t.teacherId == teacherId) {
                return t;
            }
        }
        return null;
    }

    public synchronized Student student(int studentId) {
        for (Student s : students) {
            if (s.studentId == studentId) {
                return s;
            }
        }
        return null;
    }

    /** The class teacher of this class and section, or null. */
    public synchronized Teacher classTeacher(int classId, int sectionId) {
        for (Teacher t : teachers) {
            if (t.classId == classId && t.sectionId == sectionId) {
                return t;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ queries

    public synchronized List<AppVersion> appVersions(int schoolId) {
        List<AppVersion> list = new ArrayList<>();
        for (AppVersion v : appVersions) {
            if (v.schoolId == schoolId) {
                list.add(v);
            }
        }
        return list;
    }

    /** Whether the teacher is class teacher of the section or teaches a subject in it. */
    private boolean teachesIn(Teacher teacher, Section section) {
        if (teacher.classId == section.classId && teacher.sectionId == section.sectionId) {
            return true;
        }
        for (Subject s : subjects) {
            if (s.teacherId == teacher.teacherId && s.sectionId == section.sectionId) {
                return true;
            }
        }
        return false;
    }

    /** The classes the teacher is class teacher of or teaches a subject in, by class id. */
    public synchronized List<SchoolClass> teacherClasses(int teacherId) {
        List<SchoolClass> list = new ArrayList<>();
        Teacher teacher = teacher(teacherId);
        if (teacher == null) {
            return list;
        }
        for (SchoolClass c : classes) {
            if (c.schoolId == teacher.schoolId && !teacherSections(teacherId, c.classId).isEmpty()) {
                list.add(c);
            }
        }
        return list;
    }

    /** The sections of the class the teacher is class teacher of or teaches a subject in. */
    public synchronized List<Section> teacherSections(int teacherId, int classId) {
        List<Section> list = new ArrayList<>();
        Teacher teacher = teacher(teacherId);
        if (teacher == null) {
            return list;
        }
        for (Section s : sections) {
            if (s.classId == classId && teachesIn(teacher, s)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * The subjects of the class and section this teacher may use: all of them for the section's
     * class teacher, else those the teacher teaches.
     */
    public synchronized List<Subject> teacherSubjects(int teacherId, int classId, int sectionId) {
        List<Subject> list = new ArrayList<>();
        Teacher teacher = teacher(teacherId);
        if (teacher == null) {
            return list;
        }
        boolean classTeacher = teacher.classId == classId && teacher.sectionId == sectionId;
        for (Subject s : subjects) {
            if (s.classId == classId && s.sectionId == sectionId && (classTeacher || s.teacherId == teacherId)) {
                list.add(s);
            }
        }
        return list;
    }

    /** The exams the teacher created for the class and section, by exam id. */
    public synchronized List<Exam> teacherExams(int teacherId, int classId, int sectionId) {
        List<Exam> list = new ArrayList<>();
        for (Exam e : exams) {
            if (e.teacherId == teacherId && e.classId == classId && e.sectionId == sectionId) {
                list.add(e);
            }
        }
        return list;
    }

    /** Removes the exam (with its results); false when there is none with this id. */
    public synchronized boolean removeExam(int examId) {
        return exams.removeIf(e -> e.examId == examId);
    }

    public synchronized Exam exam(int examId) {
        for (Exam e : exams) {
            if (e.examId == examId) {
                return e;
            }
        }
        return null;
    }

    /** The school's events that start in this month, by start date. */
    public synchronized List<CalendarEvent> events(int schoolId, int year, int month) {
        List<CalendarEvent> list = new ArrayList<>();
        for (CalendarEvent e : calendarEvents) {
            LocalDate start = LocalDate.parse(e.eventStartDate);
            if (e.schoolId == schoolId && start.getYear() == year && start.getMonthValue() == month) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing((CalendarEvent e) -> e.eventStartDate));
        return list;
    }

    /** The exams of the student's class and section that hold a result for the student. */
    public synchronized List<Exam> studentExams(int schoolId, int studentId, int classId, int sectionId) {
        List<Exam> list = new ArrayList<>();
        for (Exam e : exams) {
            if (e.schoolId == schoolId && e.classId == classId && e.sectionId == sectionId && result(e, studentId) != null) {
                list.add(e);
            }
        }
        return list;
    }

    /** The student's result in this exam, or null. */
    public synchronized Result result(Exam exam, int studentId) {
        for (Result r : exam.results) {
            if (r.studentId == studentId) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<Homework> homework(int schoolId, int classId, int sectionId) {
        List<Homework> list = new ArrayList<>();
        for (Homework h : homework) {
            if (h.schoolId == schoolId && h.classId == classId && h.sectionId == sectionId) {
                list.add(h);
            }
        }
        list.sort(Comparator.comparingInt((Homework h) -> h.homeworkId));
        return list;
    }

    public synchronized List<Leave> leaves(int schoolId, int classId, int studentId) {
        List<Leave> list = new ArrayList<>();
        for (Leave l : leaves) {
            if (l.schoolId == schoolId && l.classId == classId && l.studentId == studentId) {
                list.add(l);
            }
        }
        return list;
    }

    /** Removes the school's leave request; false when there is none with this id. */
    public synchronized boolean removeLeave(int schoolId, int leaveId) {
        return leaves.removeIf(l -> l.schoolId == schoolId && l.leaveId == leaveId);
    }

    /** A period of a class's timetable; its subject gives the teacher. */
    public static class Period {
        public int classId;
        public String day;
        public String time;
        public int subjectId;
    }

    private List<Period> timetable = new ArrayList<>();

    /** The leave requests of the students of the teacher's class and section, newest first. */
    public synchronized List<Leave> classLeaves(int schoolId, int teacherId) {
        List<Leave> list = new ArrayList<>();
        Teacher t = teacher(teacherId);
        for (Leave l : leaves) {
            Student s = student(l.studentId);
            if (t != null && s != null && s.schoolId == schoolId && s.classId == t.classId && s.sectionId == t.sectionId) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparing((Leave l) -> l.createdDate).reversed());
        return list;
    }

    /** The class's periods, in the seed's order. */
    public synchronized List<Period> timetable(int classId) {
        List<Period> list = new ArrayList<>();
        for (Period period : timetable) {
            if (period.classId == classId) {
                list.add(period);
            }
        }
        return list;
    }

    /** The students of the class and section, by roll number. */
    public synchronized List<Student> students(int schoolId, int classId, int sectionId) {
        List<Student> list = new ArrayList<>();
        for (Student s : students) {
            if (s.schoolId == schoolId && s.classId == classId && s.sectionId == sectionId) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingInt((Student s) -> s.studentRollNumber));
        return list;
    }

    // ------------------------------------------------------------------ attendance

    /**
     * Stores the attendance of a class and section for a date, replacing what was stored for
     * that class, section and date.
     */
    public synchronized Attendance saveAttendance(int schoolId, int teacherId, int classId, int sectionId,
                                                  LocalDate date, int count, List<String> absent) {
        Attendance a = attendance(schoolId, classId, sectionId, date);
        if (a == null) {
            a = new Attendance();
            attendance.add(a);
        }
        a.schoolId = schoolId;
        a.teacherId = teacherId;
        a.classId = classId;
        a.sectionId = sectionId;
        a.date = date.toString();
        a.count = count;
        a.absent = new ArrayList<>(absent);
        return a;
    }

    /** The attendance stored for the class, section and date, or null. */
    public synchronized Attendance attendance(int schoolId, int classId, int sectionId, LocalDate date) {
        for (Attendance a : attendance) {
            if (a.schoolId == schoolId && a.classId == classId && a.sectionId == sectionId
                    && a.date.equals(date.toString())) {
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ circulars

    public synchronized Circular addCircular(int schoolId, int classId, int sectionId, int teacherId,
                                             String title, String description, String date, String fileType) {
        Circular c = new Circular();
        int max = 0;
        for (Circular other : circulars) {
            max = Math.max(max, other.circularId);
        }
        c.circularId = max + 1;
        c.schoolId = schoolId;
        c.classId = classId;
        c.sectionId = sectionId;
        c.teacherId = teacherId;
        c.title = title;
        c.description = description;
        c.date = date;
        c.fileType = fileType == null ? "" : fileType;
        c.createdDate = LocalDateTime.now().format(DATE_TIME);
        circulars.add(c);
        return c;
    }

    public synchronized Circular circular(int circularId) {
        for (Circular c : circulars) {
            if (c.circularId == circularId) {
                return c;
            }
        }
        return null;
    }

    /** A copy of the list of circulars, oldest first. */
    public synchronized List<Circular> circulars() {
        return new ArrayList<>(circulars);
    }

    /** Sets the file of a circular; a null url keeps the one it had. */
    public synchronized void attachCircularFile(Circular circular, String fileType, String fileUrl) {
        if (fileType != null) {
            circular.fileType = fileType;
        }
        if (fileUrl != null) {
            circular.fileUrl = fileUrl;
        }
    }

    // ------------------------------------------------------------------ profiles

    /** Changes the given teacher fields; null values leave a field as it was. */
    public synchronized void updateTeacher(Teacher t, String name, String address, String phone,
                                           String designation, String profilePic) {
        if (name != null) {
            t.teacherName = name;
        }
        if (address != null) {
            t.teacherAddress = address;
        }
        if (phone != null) {
            t.teacherPhone = phone;
        }
        if (designation != null) {
            t.designation = designation;
        }
        if (profilePic != null) {
            t.profilePic = profilePic;
        }
    }

    /** Changes the given student fields; null values leave a field as it was. */
    public synchronized void updateStudent(Student s, String name, String fatherName, String phone,
                                           String motherName, String profilePic) {
        if (name != null) {
            s.studentName = name;
        }
        if (fatherName != null) {
            s.studentFatherName = fatherName;
        }
        if (phone != null) {
            s.studentPhone = phone;
        }
        if (motherName != null) {
            s.studentMotherName = motherName;
        }
        if (profilePic != null) {
            s.studentProfilePic = profilePic;
        }
    }

    // ------------------------------------------------------------------ uploaded files

    /** Keeps an uploaded file and returns the name it is served under. */
    public synchronized String storeFile(String originalName, String contentType, byte[] content) {
        String base = originalName == null ? "file" : originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (base.isEmpty()) {
            base = "file";
        }
        fileCounter++;
        String name = fileCounter + "_" + base;
        files.put(name, new StoredFile(name, contentType, content));
        return name;
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    // ------------------------------------------------------------------ exams added by teachers, fees received

    /** A roll number of a class and section whose fees a teacher marked as received. */
    public static class FeesReceived {
        public int schoolId;
        public int classId;
        public int sectionId;
        public int teacherId;
        public String rollNumber;
        public String receivedDate;
    }

    private List<FeesReceived> feesReceived = new ArrayList<>();

    /**
     * Adds the exam for each of the subjects (an exam is held per subject, as in the seed), all
     * with the same name, date (yyyy-MM-dd), total marks and note; returns them by exam id. No
     * exam is added when a subject is not one of the class and section's.
     */
    public synchronized List<Exam> addExams(int schoolId, int teacherId, int classId, int sectionId, String name,
                                            String date, String totalMarks, String note, List<Integer> subjectIds) {
        List<Exam> added = new ArrayList<>();
        for (Integer subjectId : subjectIds) {
            Subject subject = subject(subjectId);
            if (subject == null || subject.classId != classId || subject.sectionId != sectionId) {
                return new ArrayList<>();
            }
        }
        int max = 0;
        for (Exam e : exams) {
            max = Math.max(max, e.examId);
        }
        for (Integer subjectId : subjectIds) {
            Exam e = new Exam();
            e.examId = ++max;
            e.schoolId = schoolId;
            e.classId = classId;
            e.sectionId = sectionId;
            e.subjectId = subjectId;
            e.teacherId = teacherId;
            e.examName = name;
            e.examDate = date;
            e.createdDate = LocalDateTime.now().format(DATE_TIME);
            e.examNote = note == null ? "" : note;
            e.totalMarks = totalMarks;
            exams.add(e);
            added.add(e);
        }
        return added;
    }

    /**
     * The marks of each student of the exam's class and section, by roll number; a student with no
     * marks recorded was absent and gets "0", the app's mark for absent.
     */
    public synchronized Map<Student, String> examMarks(Exam exam) {
        Map<Student, String> marks = new LinkedHashMap<>();
        for (Student s : students(exam.schoolId, exam.classId, exam.sectionId)) {
            Result r = result(exam, s.studentId);
            marks.put(s, r == null ? "0" : r.marks);
        }
        return marks;
    }

    /** Records the roll numbers' fees as received today, one receipt per roll number each time. */
    public synchronized void addFeesReceived(int schoolId, int teacherId, int classId, int sectionId, List<String> rolls) {
        for (String roll : rolls) {
            FeesReceived f = new FeesReceived();
            f.schoolId = schoolId;
            f.teacherId = teacherId;
            f.classId = classId;
            f.sectionId = sectionId;
            f.rollNumber = roll;
            f.receivedDate = LocalDate.now().toString();
            feesReceived.add(f);
        }
    }

    /** The roll numbers of the class and section whose fees were received, in the order recorded. */
    public synchronized List<String> feesReceived(int schoolId, int classId, int sectionId) {
        List<String> rolls = new ArrayList<>();
        for (FeesReceived f : feesReceived) {
            if (f.schoolId == schoolId && f.classId == classId && f.sectionId == sectionId) {
                rolls.add(f.rollNumber);
            }
        }
        return rolls;
    }

    // ------------------------------------------------------------------ what a student's Attendance and Fees tiles list

    /** The days attendance was saved for the class and section, newest first. */
    public synchronized List<Attendance> attendances(int schoolId, int classId, int sectionId) {
        List<Attendance> list = new ArrayList<>();
        for (Attendance a : attendance) {
            if (a.schoolId == schoolId && a.classId == classId && a.sectionId == sectionId) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparing((Attendance a) -> a.date).reversed());
        return list;
    }

    /** The fees received recorded for this roll number of the class and section, newest first. */
    public synchronized List<FeesReceived> feesReceived(int schoolId, int classId, int sectionId, String roll) {
        List<FeesReceived> list = new ArrayList<>();
        for (FeesReceived f : feesReceived) {
            if (f.schoolId == schoolId && f.classId == classId && f.sectionId == sectionId && f.rollNumber.equals(roll)) {
                list.add(0, f);
            }
        }
        list.sort(Comparator.comparing((FeesReceived f) -> f.receivedDate).reversed());
        return list;
    }

    // ------------------------------------------------------------------ seed files, polls, online tests

    /** A file of the seed (e.g. a homework's attached picture), served under /files/{name}. */
    public static class SeedFile {
        public String name;
        public String contentType;
        public String base64;
    }

    public static class Poll {
        public int pollId;
        public int schoolId;
        public int classId;
        public int sectionId;
        public int teacherId;
        public String pollTitle;
        public String createdDate;
    }

    public static class TestOption {
        /** The option's id, unique over all questions; answers name options by it. */
        public int num;
        public String text;
    }

    public static class TestQuestion {
        public int questionId;
        public String question;
        /** Four options. */
        public List<TestOption> options = new ArrayList<>();
        /** The num of the right option. */
        public int answer;
    }

    /** An online test of a class and section. */
    public static class OnlineTest {
        public int examId;
        public int schoolId;
        public int classId;
        public int sectionId;
        public String examName;
        /** yyyy-MM-dd */
        public String examDate;
        public List<TestQuestion> questions = new ArrayList<>();
    }

    /** A student's answer sheet of a test: question id to the num of the option chosen. */
    public static class TestAnswers {
        public int examId;
        public int studentId;
        public Map<Integer, Integer> answers = new LinkedHashMap<>();
    }

    private List<SeedFile> seedFiles = new ArrayList<>();
    private List<Poll> polls = new ArrayList<>();
    private List<OnlineTest> onlineTests = new ArrayList<>();
    private List<TestAnswers> testAnswers = new ArrayList<>();

    private void addSeedFiles() {
        for (SeedFile f : seedFiles) {
            files.put(f.name, new StoredFile(f.name, f.contentType, Base64.getDecoder().decode(f.base64)));
        }
    }

    /** The polls of the class and section, newest first. */
    public synchronized List<Poll> polls(int schoolId, int classId, int sectionId) {
        List<Poll> list = new ArrayList<>();
        for (Poll poll : polls) {
            if (poll.schoolId == schoolId && poll.classId == classId && poll.sectionId == sectionId) {
                list.add(poll);
            }
        }
        list.sort(Comparator.comparing((Poll poll) -> poll.createdDate).reversed());
        return list;
    }

    /** The teacher's polls in the school, newest first. */
    public synchronized List<Poll> teacherPolls(int schoolId, int teacherId) {
        List<Poll> list = new ArrayList<>();
        for (Poll poll : polls) {
            if (poll.schoolId == schoolId && poll.teacherId == teacherId) {
                list.add(poll);
            }
        }
        list.sort(Comparator.comparing((Poll poll) -> poll.createdDate).reversed());
        return list;
    }

    /** The tests of the student's school, class and section that the student has an answer sheet of, by exam id. */
    public synchronized List<OnlineTest> studentTests(int schoolId, int studentId) {
        List<OnlineTest> list = new ArrayList<>();
        Student student = student(studentId);
        if (student == null || student.schoolId != schoolId) {
            return list;
        }
        for (OnlineTest test : onlineTests) {
            if (test.schoolId == schoolId && test.classId == student.classId && test.sectionId == student.sectionId
                    && testAnswers(test.examId, studentId) != null) {
                list.add(test);
            }
        }
        list.sort(Comparator.comparingInt((OnlineTest test) -> test.examId));
        return list;
    }

    public synchronized OnlineTest onlineTest(int examId) {
        for (OnlineTest test : onlineTests) {
            if (test.examId == examId) {
                return test;
            }
        }
        return null;
    }

    /** The student's answer sheet of the test, or null. */
    public synchronized TestAnswers testAnswers(int examId, int studentId) {
        for (TestAnswers sheet : testAnswers) {
            if (sheet.examId == examId && sheet.studentId == studentId) {
                return sheet;
            }
        }
        return null;
    }
}
