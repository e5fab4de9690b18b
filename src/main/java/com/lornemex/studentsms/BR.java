package com.lornemex.studentsms;

/**
 * CLass for lookup ids in Android Data Binding.
 */
public class BR {
  /**
   * Zero is the id that stands for every bindable property at once, the key InnerBrLookup maps to
   * "_all".
   */
  public static final int _all = 0;
}
