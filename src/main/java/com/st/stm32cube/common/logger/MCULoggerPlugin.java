/*
 * Logs a throwable as SEVERE to the JDK logger named by the plug-in id, with String.valueOf(t) as
 * message.
 */
package com.st.stm32cube.common.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MCULoggerPlugin {

  public static void logException(String plugInId, Throwable t) {
    Logger.getLogger(plugInId).log(Level.SEVERE, String.valueOf(t), t);
  }
}
