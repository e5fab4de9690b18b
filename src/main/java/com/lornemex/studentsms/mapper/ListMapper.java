/*
 * Flat record that stands in for many kinds of server rows (attendance, routine, fees, quizzes,
 * notices and more) through one set of string fields. The JSON constructor copies each known key
 * into its field and uses "" when the key is absent; plain getters, and a few setters, expose the
 * values afterwards. Three fields also carry Gson annotations so a Gson-built instance fills them
 * from snake_case keys. Several keys feed more than one field, so two getters can return the same
 * text.
 */
package com.lornemex.studentsms.mapper;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ListMapper
{
    /**
     * When Gson builds the object, this maps the "elapsed_time_string" key here. The JSON
     * constructor fills the same field separately near its end.
     */
    @SerializedName("elapsed_time_string")
    private String elapsedTime;

    /**
     * A boxed Integer that stays null on the no-arg path. The JSON constructor sets it from
     * optInt, so a missing key yields 0, provided copying reaches its last step.
     */
    @SerializedName("images_count")
    Integer imageCount;

    @SerializedName("images_data")
    private String imageData;
    /**
     * These start as "" rather than null, and the JSON constructor never touches them, so their
     * getters return "" until a setter runs. They are separate from Answer_A to Answer_D, which
     * are read from the "answer_a" to "answer_d" keys.
     */
    private String ansA = "", ansB = "", ansC = "", ansD = "";

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getAnsA() {
        return ansA;
    }

    public void setAnsA(String ansA) {
        this.ansA = ansA;
    }

    public String getAnsB() {
        return ansB;
    }

    public void setAnsB(String ansB) {
        this.ansB = ansB;
    }

    public String getAnsC() {
        return ansC;
    }

    public void setAnsC(String ansC) {
        this.ansC = ansC;
    }

    public String getAnsD() {
        return ansD;
    }

    public void setAnsD(String ansD) {
        this.ansD = ansD;
    }

    /**
     * Each of these is null until the JSON constructor or a setter assigns it. Late_In starts at
     * "0" and Is_Absent at "1", but the JSON constructor overwrites both, so those starting values
     * survive only on the no-arg path.
     */
    private String Chapter, Lesson, Page,
            LeaveTitle, LeaveDescription, StartDate,
            Early, Created_At,
            Attendance_Detail_Url, Absent_Days, Present_Days, Late_In = "0", Is_Absent = "1",
            Question_Url, Question_Id, Unit_Url, Unit_Id, TeacherName, Unit_Name, Question, Answer_A,
            Answer_B, Answer_C, Answer_D, Right_Answer, Day, Location,
            Period, Period_Value, Homework, Notice_Title, Notice_Description, Publish_Date, Roll_No, StudentName,
            Subject_Id, Class_Url, Student_Url, Subject_Url,
            Section_Url, Image_Name, News_Title, News_Description,
            Exam, Monthly, Admission, Status, Name, Year, Month, Due_Amount,
            Amount, Student_Id, Data, Class_Name, S_Fname,
            S_Sname, Title, Id, Class_Id, Section_Id, Section_Name, Section, Details, Summary, Image, FeeStatus,
            Submission_Date, Reference_File, Pass_Mark, Full_Mark, Description, Assignment_Name, Date,
            Lecture_Title, Notes_Image, Notes, Pdf, SubjectName, Due_Date, Questions, Url, Event_Title, Event_Description, assignmentId;

    /**
     * The JSON constructor fills these public fields from "is_absent", "late_in", "nday" and
     * "ndate". Absent shares its key with Is_Absent, and Late shares its key with Late_In.
     */
    public String Absent, Late, nDay, nDate;

    /**
     * Starts false. The JSON constructor leaves it alone, so it changes only through setSelected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCreated_At() {
        return Created_At;
    }

    public void setCreated_At(String created_At) {
        Created_At = created_At;
    }

    public String getChapter() {
        return Chapter;
    }

    public String getLesson() {
        return Lesson;
    }

    public String getPage() {
        return Page;
    }

    public String getLeaveTitle() {
        return LeaveTitle;
    }

    public String getLeaveDescription() {
        return LeaveDescription;
    }

    public String getStartDate() {
        return StartDate;
    }

    /**
     * Holds the value of the "early_out" key.
     */
    public String getEarly() {
        return Early;
    }

    public String getAbsent() {
        return Absent;
    }

    public String getLate() {
        return Late;
    }

    public String getnDay() {
        return nDay;
    }

    public String getnDate() {
        return nDate;
    }

    public String getAttendance_Detail_Url() {
        return Attendance_Detail_Url;
    }

    public String getAbsent_Days() {
        return Absent_Days;
    }

    public String getPresent_Days() {
        return Present_Days;
    }

    /**
     * Overrides the value copied from "late_in". A row without that key leaves "" here, not the
     * declared "0".
     */
    public void setLate_In(String late_In) {
        Late_In = late_In;
    }

    /**
     * Overrides the value copied from "is_absent". As with Late_In, a row missing the key leaves
     * "" rather than the declared "1".
     */
    public void setIs_Absent(String is_Absent) {
        Is_Absent = is_Absent;
    }

    public String getLate_In() {
        return Late_In;
    }

    public String getQuestion_Id() {
        return Question_Id;
    }

    public String getDay() {
        return Day;
    }

    public String getUnit_Url() {
        return Unit_Url;
    }

    public String getQuestion_Url() {
        return Question_Url;
    }

    public String getPeriod_Value() {
        return Period_Value;
    }

    public String getPeriod() {
        return Period;
    }

    public String getHomework() {
        return Homework;
    }

    public String getNotice_Title() {
        return Notice_Title;
    }

    public String getNotice_Description() {
        return Notice_Description;
    }

    public String getPublish_Date() {
        return Publish_Date;
    }

    public String getIs_Absent() {
        return Is_Absent;
    }

    public String getRoll_No() {
        return Roll_No;
    }

    public String getStudentName() {
        return StudentName;
    }

    public String getSubject_Id() {
        return Subject_Id;
    }

    public String getClass_Url() {
        return Class_Url;
    }

    public String getSection_Url() {
        return Section_Url;
    }

    public String getStudent_Url() {
        return Student_Url;
    }

    public String getSubject_Url() {
        return Subject_Url;
    }

    public String getImage_Name() {
        return Image_Name;
    }

    public String getNotes() {
        return Notes;
    }

    public String getNotes_Image() {
        return Notes_Image;
    }

    public String getAssignment_Name() {
        return Assignment_Name;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getDescription() {
        return Description;
    }

    public String getFull_Mark() {
        return Full_Mark;
    }

    public String getPass_Mark() {
        return Pass_Mark;
    }

    public String getReference_File() {
        return Reference_File;
    }

    public String getLecture_Title() {
        return Lecture_Title;
    }

    public String getDate() {
        return Date;
    }

    public String getSubmission_Date() {
        return Submission_Date;
    }

    public String getEvent_Title() {
        return Event_Title;
    }

    public String getEvent_Description() {
        return Event_Description;
    }

    public String getUrl() {
        return Url;
    }

    public String getNews_Title() {
        return News_Title;
    }

    public String getNews_Description() {
        return News_Description;
    }

    public String getPdf() {
        return Pdf;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getDue_Date() {
        return Due_Date;
    }

    public String getImage() {
        return Image;
    }

    public String getQuestions() {
        return Questions;
    }

    /**
     * Holds the value of the "is_paid" key, not a key named after fee status.
     */
    public String getFeeStatus() {
        return FeeStatus;
    }

    public String getStudent_Id() {
        return Student_Id;
    }

    public String getAmount() {
        return Amount;
    }

    public String getDue_Amount() {
        return Due_Amount;
    }

    public String getStatus() {
        return Status;
    }

    public String getYear() {
        return Year;
    }

    public String getMonth() {
        return Month;
    }

    public String getAdmission() {
        return Admission;
    }

    public String getExam() {
        return Exam;
    }

    public String getMonthly() {
        return Monthly;
    }

    public String getSection_Id() {
        return Section_Id;
    }

    public String getClass_Id() {
        return Class_Id;
    }

    public String getS_Fname() {
        return S_Fname;
    }

    public String getS_Sname() {
        return S_Sname;
    }

    public String getId() {
        return Id;
    }

    /**
     * Holds the value of the "reporter" key.
     */
    public String getData() {
        return Data;
    }

    public String getClass_Name() {
        return Class_Name;
    }

    public String getTitle() {
        return Title;
    }

    public String getDetails() {
        return Details;
    }

    /**
     * Filled from the "name" key, the same key as getName, so both return the same text.
     */
    public String getSection_Name() {
        return Section_Name;
    }

    public String getSection() {
        return Section;
    }

    public String getSummary() {
        return Summary;
    }

    public String getName() {
        return Name;
    }

    public String getQuestion() {
        return Question;
    }

    public String getUnit_Id() {
        return Unit_Id;
    }

    public String getUnit_Name() {
        return Unit_Name;
    }

    public String getAnswer_A() {
        return Answer_A;
    }

    public String getAnswer_B() {
        return Answer_B;
    }

    public String getAnswer_C() {
        return Answer_C;
    }

    public String getAnswer_D() {
        return Answer_D;
    }

    public String getRight_Answer() {
        return Right_Answer;
    }

    public String getLocation() {
        return Location;
    }

    /**
     * Fields keep their declared starting values here: null for most of them, "0" for Late_In, "1"
     * for Is_Absent, and "" for the four ans fields.
     */
    public ListMapper() {}

    /**
     * Every field is copied the same way: if the key exists its string value is taken, otherwise
     * "". For example, {"chapter":"Algebra"} gives Chapter "Algebra" and Lesson "", and every
     * other key-backed field also ends up "". Fields are filled in the order written below.
     */
    public ListMapper(JSONObject jsonObject, String rawJson)
    {
        // The whole copy sits in one try block. If any read throws, the remaining assignments are
        // skipped: fields after that point keep their starting values, mostly null, and the
        // exception is swallowed without notice.
        try
        {
            // a missing, null or non-integer count reads as 0 instead of ending the copy
            Integer imagesCount = jsonObject.optInt("images_count");

            //Class Model
            Chapter = jsonObject.has("chapter") ? jsonObject.getString("chapter") : "";
            // A present key with a string value is copied as is; the has check keeps an absent key
            // from reaching getString, which would throw for a missing name.
            Lesson = jsonObject.has("lesson") ? jsonObject.getString("lesson") : "";
            Page = jsonObject.has("page") ? jsonObject.getString("page") : "";

            //FeeStatus Model
            Created_At = jsonObject.has("created_at") ? jsonObject.getString("created_at") : "";

            //Leave Model
            LeaveTitle = jsonObject.has("leave_title") ? jsonObject.getString("leave_title") : "";
            LeaveDescription = jsonObject.has("leave_description") ? jsonObject.getString("leave_description") : "";
            StartDate = jsonObject.has("start_date") ? jsonObject.getString("start_date") : "";

            //Attendance Model
            Early = jsonObject.has("early_out") ? jsonObject.getString("early_out") : "";
            // Absent reads "is_absent" here, and Is_Absent reads the same key again under the
            // notice section, so both hold the same text.
            Absent = jsonObject.has("is_absent") ? jsonObject.getString("is_absent") : "";
            Late = jsonObject.has("late_in") ? jsonObject.getString("late_in") : "";
            Absent_Days = jsonObject.has("absent_days") ? jsonObject.getString("absent_days") : "";
            Present_Days = jsonObject.has("present_days") ? jsonObject.getString("present_days") : "";
            nDay = jsonObject.has("nday") ? jsonObject.getString("nday") : "";
            nDate = jsonObject.has("ndate") ? jsonObject.getString("ndate") : "";
            Unit_Url = jsonObject.has("unit_url") ? jsonObject.getString("unit_url") : "";

            //Fill in the Blanks Model
            Question_Url = jsonObject.has("question_url") ? jsonObject.getString("question_url") : "";
            Question_Id = jsonObject.has("question_id") ? jsonObject.getString("question_id") : "";
            Unit_Id = jsonObject.has("unit_id") ? jsonObject.getString("unit_id") : "";
            Unit_Name = jsonObject.has("unit_name") ? jsonObject.getString("unit_name") : "";
            // Question is read from "question" again under the MCQ section. The second read uses
            // the same key, so it yields the same value.
            Question = jsonObject.has("question") ? jsonObject.getString("question") : "";
            Answer_A = jsonObject.has("answer_a") ? jsonObject.getString("answer_a") : "";
            Answer_B = jsonObject.has("answer_b") ? jsonObject.getString("answer_b") : "";
            Answer_C = jsonObject.has("answer_c") ? jsonObject.getString("answer_c") : "";
            Answer_D = jsonObject.has("answer_d") ? jsonObject.getString("answer_d") : "";
            Right_Answer = jsonObject.has("right_answer") ? jsonObject.getString("right_answer") : "";

            //Routine Model
            Day = jsonObject.has("day") ? jsonObject.getString("day") : "";
            Period_Value = jsonObject.has("period_value") ? jsonObject.getString("period_value") : "";
            Period = jsonObject.has("period") ? jsonObject.getString("period") : "";
            Subject_Id = jsonObject.has("subject_id") ? jsonObject.getString("subject_id") : "";

            //Homework Model
            Homework = jsonObject.has("homework") ? jsonObject.getString("homework") : "";

            //Notice Model
            Notice_Title = jsonObject.has("notice_title") ? jsonObject.getString("notice_title") : "";
            Notice_Description = jsonObject.has("notice_description") ? jsonObject.getString("notice_description") : "";
            Publish_Date = jsonObject.has("publish_date") ? jsonObject.getString("publish_date") : "";
            // These two repeat the "late_in" and "is_absent" reads from the attendance section.
            // They replace the declared "0" and "1" with "" whenever a row lacks those keys.
            Late_In = jsonObject.has("late_in") ? jsonObject.getString("late_in") : "";
            Is_Absent = jsonObject.has("is_absent") ? jsonObject.getString("is_absent") : "";

            //Student Model
            Roll_No = jsonObject.has("roll_no") ? jsonObject.getString("roll_no") : "";
            StudentName = jsonObject.has("student_name") ? jsonObject.getString("student_name") : "";
            Class_Url = jsonObject.has("class_url") ? jsonObject.getString("class_url") : "";
            Student_Url = jsonObject.has("student_url") ? jsonObject.getString("student_url") : "";
            Subject_Url = jsonObject.has("subject_url") ? jsonObject.getString("subject_url") : "";
            Section_Url = jsonObject.has("section_url") ? jsonObject.getString("section_url") : "";
            Image_Name = jsonObject.has("image_name") ? jsonObject.getString("image_name") : "";

            //E-Book Model
            //ExamList Model
            Exam = jsonObject.has("exam") ? jsonObject.getString("exam") : "";
            Monthly = jsonObject.has("monthly") ? jsonObject.getString("monthly") : "";
            Url = jsonObject.has("url") ? jsonObject.getString("url") : "";
            Pdf = jsonObject.has("pdf") ? jsonObject.getString("pdf") : "";
            SubjectName = jsonObject.has("subject_name") ? jsonObject.getString("subject_name") : "";
            Image = jsonObject.has("image") ? jsonObject.getString("image") : "";
            Questions = jsonObject.has("questions") ? jsonObject.getString("questions") : "";
            Due_Date = jsonObject.has("due_date") ? jsonObject.getString("due_date") : "";

            //Event Model
            Event_Description = jsonObject.has("event_description") ? jsonObject.getString("event_description") : "";
            Event_Title = jsonObject.has("event_title") ? jsonObject.getString("event_title") : "";

            //News Model
            News_Title = jsonObject.has("news_title") ? jsonObject.getString("news_title") : "";
            News_Description = jsonObject.has("news_description") ? jsonObject.getString("news_description") : "";

            //MCQ Ques Model
            Question = jsonObject.has("question") ? jsonObject.getString("question") : "";

            //LeaveList Model
            Summary = jsonObject.has("summary") ? jsonObject.getString("summary") : "";

            //Unit Model
            Status = jsonObject.has("status") ? jsonObject.getString("status") : "";

            //PaymentList Model
            Month = jsonObject.has("month") ? jsonObject.getString("month") : "";
            Year = jsonObject.has("year") ? jsonObject.getString("year") : "";
            Admission = jsonObject.has("admission") ? jsonObject.getString("admission") : "";
            Amount = jsonObject.has("amount") ? jsonObject.getString("amount") : "";
            Due_Amount = jsonObject.has("due_amount") ? jsonObject.getString("due_amount")  : "";
            Student_Id = jsonObject.has("student_id") ? jsonObject.getString("student_id") : "";

            //PaymentStatus Model
            Name = jsonObject.has("name") ? jsonObject.getString("name") : "";
            // The "name" key read just above also feeds Section_Name further down. Name and
            // Section_Name therefore always match for objects built through this constructor.
            FeeStatus = jsonObject.has("is_paid") ? jsonObject.getString("is_paid") : "";

            //SelectYourGoal Model
            Title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            Details = jsonObject.has("details") ? jsonObject.getString("details") : "";

            //StudentReport
            Section = jsonObject.has("section") ? jsonObject.getString("section") : "";
            // Summary is assigned a second time from the same "summary" key, so its value does not
            // change.
            Summary = jsonObject.has("summary") ? jsonObject.getString("summary") : "";

            //StudentProfile
            Section_Name = jsonObject.has("name") ? jsonObject.getString("name") : "";
            Class_Name = jsonObject.has("class_name") ? jsonObject.getString("class_name") : "";
            S_Fname = jsonObject.has("s_fname") ? jsonObject.getString("s_fname") : "";
            S_Sname = jsonObject.has("s_sname") ? jsonObject.getString("s_sname") : "";
            Class_Id = jsonObject.has("class_id") ? jsonObject.getString("class_id") : "";
            Section_Id = jsonObject.has("section_id") ? jsonObject.getString("section_id") : "";

            //SubjectGoal Model
            Id = jsonObject.has("id") ? jsonObject.getString("id") : "";
            // Data takes the "reporter" key; its name does not match the key.
            Data = jsonObject.has("reporter") ? jsonObject.getString("reporter") : "";

            //Assignment List
            Submission_Date = jsonObject.has("submission_date") ? jsonObject.getString("submission_date") : "";

            //View Assignment List
            Reference_File = jsonObject.has("reference_file") ? jsonObject.getString("reference_file") : "";
            Pass_Mark = jsonObject.has("pass_mark") ? jsonObject.getString("pass_mark") : "";
            Full_Mark = jsonObject.has("full_mark") ? jsonObject.getString("full_mark") : "";
            Description = jsonObject.has("description") ? jsonObject.getString("description") : "";
            Assignment_Name = jsonObject.has("assignment_name") ? jsonObject.getString("assignment_name") : "";
            // assignmentId is lowercase and, unlike most fields here, also has a setter.
            assignmentId = jsonObject.has("assignment_id") ? jsonObject.getString("assignment_id") : "";

            //Study Material
            Notes_Image = jsonObject.has("notes_image") ? jsonObject.getString("notes_image") : "";
            Notes = jsonObject.has("notes") ? jsonObject.getString("notes") : "";
            Lecture_Title = jsonObject.has("lecture_title") ? jsonObject.getString("lecture_title") : "";
            Date = jsonObject.has("date") ? jsonObject.getString("date") : "";

            //Topic Model
            TeacherName = jsonObject.has("teacher_name") ? jsonObject.getString("teacher_name") : "";

            // These two Gson-annotated fields are filled here from the same keys their annotations
            // name, so both construction paths agree on them.
            imageData = jsonObject.has("images_data") ? jsonObject.getString("images_data") : "";
            elapsedTime = jsonObject.has("elapsed_time_string") ? jsonObject.getString("elapsed_time_string") : "";
            // The count was read first, at the top, but it is stored only here at the very end. If
            // any read in between throws, imageCount stays null even though a count was available.
            imageCount = imagesCount;

        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Filled by the JSON constructor from the "teacher_name" key. On the no-arg path it stays null
     * until setTeacherName runs.
     */
    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }
}
