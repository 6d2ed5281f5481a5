/*
 * Static gate in front of android.util.Log: a call prints only while output is enabled and
 * threshold b exceeds that level's cutoff. It returns Log's result, or 0 when suppressed.
 */
package com.flurry.android;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

// log wrapper: a disables output, b is the level threshold
final class ah
{
  /**
   * Cutoffs are debug 3, info 4, warning 5 and error 6, so a higher b lets more severe levels
   * through; with the default 5, debug and info print while warnings and errors do not.
   */
  private static int b = 5;
  private static boolean a = false;

  ah()
  {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  // debug
  static int a(String tag, String message)
  {
    int result = 0;
    if (!a)
      if (b > 3)
        result = Log.d(tag, message);
    return result;
  }

  static int a(String tag, String message, Throwable throwable)
  {
    int result = 0;
    if (!a)
      if (b > 3)
        result = Log.d(tag, message, throwable);
    return result;
  }

  /**
   * Silences all output until b() is called.
   */
  static void a()
  {
    a = true;
  }

  static void a(int level)
  {
    b = level;
  }

  /**
   * Asks Log directly at level 3, ignoring both flags.
   */
  static boolean a(String tag)
  {
    return Log.isLoggable(tag, 3);
  }

  // error
  static int b(String tag, String message)
  {
    int result = 0;
    if (!a)
      if (b > 6)
        result = Log.e(tag, message);
    return result;
  }

  static int b(String tag, String message, Throwable throwable)
  {
    int result = 0;
    if (!a)
      if (b > 6)
        result = Log.e(tag, message, throwable);
    return result;
  }

  static void b()
  {
    a = false;
  }

  // info
  static int c(String tag, String message)
  {
    int result = 0;
    if (!a)
      if (b > 4)
        result = Log.i(tag, message);
    return result;
  }

  static int c(String tag, String message, Throwable throwable)
  {
    int result = 0;
    if (!a)
      if (b > 4)
        result = Log.i(tag, message, throwable);
    return result;
  }

  // warning
  static int d(String tag, String message)
  {
    int result = 0;
    if (!a)
      if (b > 5)
        result = Log.w(tag, message);
    return result;
  }

  static int d(String tag, String message, Throwable throwable)
  {
    int result = 0;
    if (!a)
      if (b > 5)
        result = Log.w(tag, message, throwable);
    return result;
  }
}
