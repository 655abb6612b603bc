/*
 * Dialogs a UI layer supplies per plug-in id: an error with its cause, a confirmation whose answer
 * is returned, and an information message.
 */
package com.st.stm32cube.common.logger.registry;

public interface IMCULoggerDialogProvider {

  void errorDialog(String plugInId, String title, String message, Throwable t);

  boolean openConfirmDialog(String plugInId, String title, String message);

  void infoDialog(String plugInId, String title, String message);
}
