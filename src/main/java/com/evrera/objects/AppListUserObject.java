/*
 * Holds one saved account as a mutable bean. The no-argument constructor leaves every field null,
 * and each value is then written and read through a matching setter and getter that store or
 * return the reference as passed, with no validation, trimming or parsing. Fields fall into shared
 * login data followed by student, teacher and principal groups. Nothing in the class ties a group
 * to userType, so any mix of them can be filled at once. Every id, date and count is a String, and
 * only the login state is a boxed Boolean.
 */
package com.evrera.objects;

/**
 * A saved login account: credentials plus the student, teacher or principal profile.
 */
public class AppListUserObject {

    /**
     * These two are the account's own credentials, held apart from studentPwd, teacherPwd and
     * principlePwd below. Setting one does not change the others, so a caller that needs them
     * equal must set each.
     */
    private String email;
    private String password;
    /**
     * A String id, so it matches another id only when equals finds the exact same text: "7" and
     * "07" are different values here even though they name the same number.
     */
    private String loginId;
    /**
     * Free text. No setter checks it against the role groups, so which student, teacher or
     * principal fields are filled depends only on what the caller set.
     */
    private String userType;
    private String userSchoolid;
    private String userflag;
    private String status;
    /**
     * An opaque String stored and returned unchanged; the class never builds or checks it.
     */
    private String gcm_id;
    /**
     * Boxed rather than primitive, so a new instance reads null, not false. Assigning getLoginIn()
     * to a boolean before setLoginIn has run throws NullPointerException.
     */
    private Boolean loginIn;
    /**
     * Student group. Ids, roll number and birth date are all Strings, so ordering them as text
     * puts roll number "10" before "9". Numeric use needs Integer.parseInt, which throws
     * NumberFormatException on null, empty or non-digit text.
     */
    private String studentId;
    private String studentModule;
    private String studentEmail;
    private String studentClassId;
    private String studentAddress;
    private String studentDOB;
    private String studentProfilepic;
    private String studentFatherName;
    private String studentPhone;
    private String studentName;
    private String studentGender;
    private String studentMotherName;
    private String studentPwd;
    private String studentRollNumber;
    private String studentSectionId;
    /**
     * The class name and its numeric form are kept as two separate fields. Setting
     * studentClassname does not update studentClassnumeric, so the caller keeps them in step.
     */
    private String studentClassname;
    private String studnetSectionname;
    private String studentClassnumeric;
    private String studentSectionnumeric;
    private String studentCreatedDate;
    /**
     * Teacher group, filled independently of the student group. Teacher and student values can
     * both be present on one instance, because no setter clears the other role's fields.
     */
    private String teacherId;
    private String teacherModule;
    private String teacherName;
    private String teacherAddress;
    private String teacherGender;
    private String teacherPwd;
    private String teacherPhone;
    private String teacherCreatedDate;
    private String teacherEmail;
    private String teacheDOB;
    private String teacherProfilepic;
    private String teacherDesignation;
    /**
     * The teacher's class and section are held both as ids and as names, each set on its own;
     * changing teacherClassid leaves teacherClassname as it was.
     */
    private String teacherClassid;
    private String teacherSectionid;
    private String teSectionname;
    private String teacherClassname;
    /**
     * Principal group, which also carries the school's own details such as name, phone, address,
     * logo and key. Those school values exist only where a caller filled this group.
     */
    private String principleId;
    private String principleName;
    private String principleEmaild;
    private String principlePwd;
    private String principlePhoneno;
    private String principleAddress;
    private String principleSchoolName;
    private String principleActivekey;
    private String principleSchooolPhoneno;
    private String principleSchoolAddress;
    private String principleSchoolLogo;
    /**
     * A count stored as text. Compared as Strings, "100" sorts before "99", so parse it with
     * Integer.parseInt before any limit check.
     */
    private String principleAllowedStudentTotal;
    private String principleCreatedate;

    /**
     * Does no work, so every field starts null, including loginIn. Callers fill the object one
     * setter at a time and may read it at any point in between.
     */
    public AppListUserObject() {
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stores the value exactly as given, so leading or trailing spaces are kept and make equals
     * comparisons against a trimmed value fail.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // No transformation is applied, so getPassword returns exactly the String passed here,
        // null included.
        this.password = password;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserSchoolid() {
        return userSchoolid;
    }

    public void setUserSchoolid(String userSchoolid) {
        this.userSchoolid = userSchoolid;
    }

    public String getUserflag() {
        return userflag;
    }

    public void setUserflag(String userflag) {
        this.userflag = userflag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGcm_id() {
        return gcm_id;
    }

    public void setGcm_id(String gcm_id) {
        this.gcm_id = gcm_id;
    }

    /**
     * Returns null, not false, when setLoginIn was never called or was called with null.
     */
    public Boolean getLoginIn() {
        return loginIn;
    }

    /**
     * Accepts null as well as true or false; passing null puts the field back in its never-set
     * state.
     */
    public void setLoginIn(Boolean loginIn) {
        this.loginIn = loginIn;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Returns the module text as set; the class does not split or interpret it.
     */
    public String getStudentModule() {
        return studentModule;
    }

    public void setStudentModule(String studentModule) {
        this.studentModule = studentModule;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public String getStudentClassId() {
        return studentClassId;
    }

    public void setStudentClassId(String studentClassId) {
        this.studentClassId = studentClassId;
    }

    public String getStudentAddress() {
        return studentAddress;
    }

    public void setStudentAddress(String studentAddress) {
        this.studentAddress = studentAddress;
    }

    public String getStudentDOB() {
        return studentDOB;
    }

    public void setStudentDOB(String studentDOB) {
        this.studentDOB = studentDOB;
    }

    public String getStudentProfilepic() {
        return studentProfilepic;
    }

    public void setStudentProfilepic(String studentProfilepic) {
        this.studentProfilepic = studentProfilepic;
    }

    public String getStudentFatherName() {
        return studentFatherName;
    }

    public void setStudentFatherName(String studentFatherName) {
        this.studentFatherName = studentFatherName;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public void setStudentPhone(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    public String getStudentMotherName() {
        return studentMotherName;
    }

    public void setStudentMotherName(String studentMotherName) {
        this.studentMotherName = studentMotherName;
    }

    public String getStudentPwd() {
        return studentPwd;
    }

    public void setStudentPwd(String studentPwd) {
        this.studentPwd = studentPwd;
    }

    public String getStudentRollNumber() {
        return studentRollNumber;
    }

    public void setStudentRollNumber(String studentRollNumber) {
        this.studentRollNumber = studentRollNumber;
    }

    public String getStudentSectionId() {
        return studentSectionId;
    }

    /**
     * Stored as text, independent of studentSectionnumeric and studnetSectionname; each of the
     * three is set on its own.
     */
    public void setStudentSectionId(String studentSectionId) {
        this.studentSectionId = studentSectionId;
    }

    public String getStudentClassname() {
        return studentClassname;
    }

    public void setStudentClassname(String studentClassname) {
        this.studentClassname = studentClassname;
    }

    public String getStudnetSectionname() {
        return studnetSectionname;
    }

    public void setStudnetSectionname(String studnetSectionname) {
        this.studnetSectionname = studnetSectionname;
    }

    public String getStudentClassnumeric() {
        return studentClassnumeric;
    }

    public void setStudentClassnumeric(String studentClassnumeric) {
        this.studentClassnumeric = studentClassnumeric;
    }

    public String getStudentSectionnumeric() {
        return studentSectionnumeric;
    }

    public void setStudentSectionnumeric(String studentSectionnumeric) {
        this.studentSectionnumeric = studentSectionnumeric;
    }

    public void setStudentCreatedDate(String studentCreatedDate) {
        this.studentCreatedDate = studentCreatedDate;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Like getStudentModule, this returns one uninterpreted String.
     */
    public String getTeacherModule() {
        return teacherModule;
    }

    public void setTeacherModule(String teacherModule) {
        this.teacherModule = teacherModule;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAddress() {
        return teacherAddress;
    }

    public void setTeacherAddress(String teacherAddress) {
        this.teacherAddress = teacherAddress;
    }

    public String getTeacherGender() {
        return teacherGender;
    }

    public void setTeacherGender(String teacherGender) {
        this.teacherGender = teacherGender;
    }

    public String getTeacherPwd() {
        return teacherPwd;
    }

    public void setTeacherPwd(String teacherPwd) {
        this.teacherPwd = teacherPwd;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public void setTeacherPhone(String teacherPhone) {
        this.teacherPhone = teacherPhone;
    }

    public String getTeacherCreatedDate() {
        return teacherCreatedDate;
    }

    public void setTeacherCreatedDate(String teacherCreatedDate) {
        this.teacherCreatedDate = teacherCreatedDate;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    /**
     * Returns the date text as set. No format is imposed, so callers that parse it must handle
     * whatever form the setter received.
     */
    public String getTeacheDOB() {
        return teacheDOB;
    }

    public void setTeacheDOB(String teacheDOB) {
        this.teacheDOB = teacheDOB;
    }

    public String getTeacherProfilepic() {
        return teacherProfilepic;
    }

    public void setTeacherProfilepic(String teacherProfilepic) {
        this.teacherProfilepic = teacherProfilepic;
    }

    public String getTeacherDesignation() {
        return teacherDesignation;
    }

    public void setTeacherDesignation(String teacherDesignation) {
        this.teacherDesignation = teacherDesignation;
    }

    public String getTeacherClassid() {
        return teacherClassid;
    }

    public void setTeacherClassid(String teacherClassid) {
        this.teacherClassid = teacherClassid;
    }

    public String getTeacherSectionid() {
        return teacherSectionid;
    }

    public void setTeacherSectionid(String teacherSectionid) {
        this.teacherSectionid = teacherSectionid;
    }

    public String getTeSectionname() {
        return teSectionname;
    }

    public void setTeSectionname(String teSectionname) {
        this.teSectionname = teSectionname;
    }

    public String getTeacherClassname() {
        return teacherClassname;
    }

    public void setTeacherClassname(String teacherClassname) {
        this.teacherClassname = teacherClassname;
    }

    public String getPrincipleId() {
        return principleId;
    }

    public void setPrincipleId(String principleId) {
        this.principleId = principleId;
    }

    public String getPrincipleName() {
        return principleName;
    }

    public void setPrincipleName(String principleName) {
        this.principleName = principleName;
    }

    public String getPrincipleEmaild() {
        return principleEmaild;
    }

    public void setPrincipleEmaild(String principleEmaild) {
        this.principleEmaild = principleEmaild;
    }

    public String getPrinciplePwd() {
        return principlePwd;
    }

    public void setPrinciplePwd(String principlePwd) {
        this.principlePwd = principlePwd;
    }

    public String getPrinciplePhoneno() {
        return principlePhoneno;
    }

    public void setPrinciplePhoneno(String principlePhoneno) {
        this.principlePhoneno = principlePhoneno;
    }

    public String getPrincipleAddress() {
        return principleAddress;
    }

    public void setPrincipleAddress(String principleAddress) {
        this.principleAddress = principleAddress;
    }

    public String getPrincipleSchoolName() {
        return principleSchoolName;
    }

    public void setPrincipleSchoolName(String principleSchoolName) {
        this.principleSchoolName = principleSchoolName;
    }

    public String getPrincipleActivekey() {
        return principleActivekey;
    }

    public void setPrincipleActivekey(String principleActivekey) {
        this.principleActivekey = principleActivekey;
    }

    public String getPrincipleSchooolPhoneno() {
        return principleSchooolPhoneno;
    }

    public void setPrincipleSchooolPhoneno(String principleSchooolPhoneno) {
        this.principleSchooolPhoneno = principleSchooolPhoneno;
    }

    public String getPrincipleSchoolAddress() {
        return principleSchoolAddress;
    }

    public void setPrincipleSchoolAddress(String principleSchoolAddress) {
        this.principleSchoolAddress = principleSchoolAddress;
    }

    /**
     * Returns the stored text unchanged; nothing here loads or checks it.
     */
    public String getPrincipleSchoolLogo() {
        return principleSchoolLogo;
    }

    public void setPrincipleSchoolLogo(String principleSchoolLogo) {
        this.principleSchoolLogo = principleSchoolLogo;
    }

    public String getPrincipleAllowedStudentTotal() {
        return principleAllowedStudentTotal;
    }

    public void setPrincipleAllowedStudentTotal(String principleAllowedStudentTotal) {
        this.principleAllowedStudentTotal = principleAllowedStudentTotal;
    }

    public void setPrincipleCreatedate(String principleCreatedate) {
        this.principleCreatedate = principleCreatedate;
    }
}
