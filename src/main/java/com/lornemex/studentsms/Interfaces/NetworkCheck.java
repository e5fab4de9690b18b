/*
 * Callback contract for finishing, naming the end of, or cancelling a process.
 */
package com.lornemex.studentsms.Interfaces;

public interface NetworkCheck {
    void processFinish(Object output);
    String endProcess();
    void onCancel();
}
