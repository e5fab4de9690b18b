/*
 * Empty class, used only as a named type in this package.
 */
package com.lornemex.studentsms;

public class DataBindingTriggerClass {
}
