/*
 * Callback that receives the output of a finished request.
 */
package com.lornemex.studentsms.Interfaces;

public interface ProcessEndResponse {
    void processFinish(Object output);
}
