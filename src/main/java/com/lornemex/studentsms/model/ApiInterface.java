/*
 * Declares the Retrofit endpoints the student app calls. Retrofit turns each method into an HTTP
 * request relative to the client's base URL and converts the body into the declared type. Nearly
 * every call sends the session token as a token query parameter; login and the version lookup run
 * without it. Form-encoded POSTs carry their arguments as @Field pairs in the body. Each method
 * returns an unexecuted Call that the caller must enqueue or execute.
 */
package com.lornemex.studentsms.model;

import com.lornemex.studentsms.entity.BillingDetailResponse;
import com.lornemex.studentsms.entity.ExamRoutineModel;
import com.lornemex.studentsms.entity.ExaminationModel;
import com.lornemex.studentsms.entity.MessageResponseModel;
import com.lornemex.studentsms.entity.TeacherIndexResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Login posts the school code together with the credentials, and it sends no token query.
     */
    @POST("student/login")
    @FormUrlEncoded
    Call<LoginResponse> getLoginResponse(@Field("username") String username,
                                         @Field("password") String password,
                                         @Field("code") String code);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment in the base URL, unlike the relative paths used elsewhere.
     */
    @GET("/api/student/details")
    Call<JsonObject> getStudentDetail(@Query("token") String webToken);


    @GET("school_calendar/events/calendarlistjson")
    Call<JsonArray> getCalendarEvent(@Query("token") String webToken);

    @GET("student/billing-details")
    Call<BillingDetailResponse> getBillingDetail(@Query("token") String webToken);

    @Multipart
    @POST("assignment/save-answersheet")
    Call<JsonObject> saveAssignment(@Query("token") String webToken,
                                    @Part("assignment_id") RequestBody id,
                                    @Part("notes") RequestBody notesRB,
                                    @Part MultipartBody.Part filePart);

    @POST("diary/date")
    @FormUrlEncoded
    Call<List<StudentDiaryResponse>> getStudentDiaryResponse(@Query("token") String webToken,
                                                             @Field("date") String date);

    /**
     * Sends the device token in the form body and decodes a list of notifications.
     */
    @POST("notification/push_notification")
    @FormUrlEncoded
    Call<List<NotificationsResponse>> getNotificationsResponse(@Query("token") String webToken,
                                                               @Field("device_token") String deviceToken);

    @GET("class_wise_teacher/_list")
    Call<List<TeacherIndexResponse>> getTeacherList(@Query("token") String webToken);

    @GET("teacher_student_messaging/message/recent")
    Call<List<TeacherStudentsMessagesResponse>> getTeacherStudentMessagesResponse(@Query("token") String webToken);

    @GET("report/student/term-exam-results?")
    Call<ExaminationModel> getExamination(@Query("token") String webToken);

    @GET("report/student/fee-statement-pdf")
    Call<JsonArray> getFeeStatement(@Query("token") String webToken);

    @POST("teacher_student_messaging/message/all")
    @FormUrlEncoded
    Call<List<MessageResponseModel>> getAllMessage(@Query("token") String webToken,
                                                   @Field("with_user_id") String with_user_id);

    @POST("teacher_student_messaging/save/main_message")
    @FormUrlEncoded
    Call<TeacherStudentMessageSaveResponse> sendMessage(@Query("token") String webToken,
                                                        @Field("message") String message,
                                                        @Field("receiver_id") String receiver_id,
                                                        @Field("sender_id") String sender_id);

    @GET("app/version/student")
    Call<VersionResponse> getVersionResponse();

    /**
     * The session token (query) and the Firebase token (form field) both use the key token but
     * travel in different places. The raw ResponseBody is returned unparsed.
     */
    @POST("fcm/save")
    @FormUrlEncoded
    Call<ResponseBody> getFCMResponse(@Query("token") String webToken,
                                      @Field("token") String firebaseToken,
                                      @Field("email") String email);

    @GET("student-term-exam-routine/_list")
    Call<List<ExamRoutineModel>> getExamRoutine(@Query("token") String webToken);



    @POST("attendance/report")
    @FormUrlEncoded
    Call<List<AttendanceReportResponse>> getAttendanceReportResponse(@Query("token") String webToken,
                                                                     @Field("month") String month);

}
