/*
 * A small stand-in for the GenAsync library's AsyncResponse (com.kosalgeek.genasync12), written
 * from the app's callers: the routine fragments, LeaveRequestActivity, AttendanceReportActivity and
 * QuestionActivity implement processFinish(String).
 */
package com.kosalgeek.genasync12;

/**
 * Receives the text of the server's reply on the UI thread.
 */
public interface AsyncResponse {
    void processFinish(String output);
}
