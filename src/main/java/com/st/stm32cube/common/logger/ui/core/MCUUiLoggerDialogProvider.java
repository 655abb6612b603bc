package com.st.stm32cube.common.logger.ui.core;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.common.logger.registry.IMCULoggerDialogProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class MCUUiLoggerDialogProvider implements IMCULoggerDialogProvider {

  @Override
  public void errorDialog(String plugInId, String title, String message, Throwable t) {
    // The exception is logged before anything is shown, so it is recorded even if the dialog never
    // opens.
    MCULoggerPlugin.logException(plugInId, t);

    IStatus status;
    if (t instanceof CoreException) {
      status = ((CoreException) t).getStatus();
    } else {
      // Non-core throwables are wrapped so ErrorDialog always gets a status, with the throwable
      // attached for its details.
      status = new Status(IStatus.ERROR, plugInId, -1, "Internal Error: ", t);
    }

    Shell shell = getShell();

    // asyncExec lets callers on any thread report errors without blocking; the shell is resolved
    // first, on the calling thread.
    Display.getDefault().asyncExec(() -> {
      if (status != null && status.getMessage().equals(message)) {
        // The status already carries this message, so don't show it twice
        ErrorDialog.openError(shell, title, null, status);
      } else {
        ErrorDialog.openError(shell, title, message, status);
      }
    });
  }

  @Override
  public boolean openConfirmDialog(String plugInId, String title, String message) {
    Shell shell = getShell();
    boolean[] result = new boolean[1];
    // syncExec blocks the caller until the user answers, so the one-element array carries the
    // result out of the lambda.
    Display.getDefault().syncExec(()-> result[0] = MessageDialog.openConfirm(shell, title, message));
    return result[0];
  }

  @Override
  public void infoDialog(String plugInId, String title, String message){
    Shell shell = getShell();

    Display.getDefault().asyncExec(()-> MessageDialog.openInformation(shell, title, message));
  }

  /**
   * Returns a shell suitable to parent a dialog. This is either the active
   * workbench window or, if one can not be obtained, the first window found.
   *
   * @return a shell, or <code>null</code> if there is none
   */
  public static Shell getShell() {
    // Looked up twice; the window could change between the check and the return.
    if (getActiveWorkbenchShell() != null) {
      return getActiveWorkbenchShell();
    }
    IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
    return windows.length > 0 ? windows[0].getShell() : null;
  }

  /**
   * Returns the shell for the current active workbench window.
   * <p>
   * This is a convenience method, equivalent to invoking <code>
   * getActiveWorkbenchWindow().getShell()</code>.
   * </p>
   *
   * @return the shell for the current active workbench window, or
   * <code>null</code> if there is none
   */
  public static Shell getActiveWorkbenchShell() {
    IWorkbenchWindow window = getActiveWorkbenchWindow();
    if (window != null) {
      return window.getShell();
    }
    return null;
  }

  /**
   * Returns the current active workbench window.
   * <p>
   * This is a convenience method, equivalent to invoking <code>
   * PlatformUI.getWorkbench().getActiveWorkbenchWindow()</code>.
   * </p>
   *
   * @return the current active workbench window, or
   * <code>null</code> if there is none
   */
  public static IWorkbenchWindow getActiveWorkbenchWindow() {
    return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
  }
}
