// Stand-in for the Eclipse workbench: its windows are the open top-level shells.
package org.eclipse.ui;

import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class PlatformUI {

  /**
   * Builds a new workbench on each call, unlike Eclipse, which returns one shared workbench and
   * throws IllegalStateException when none is running.
   */
  public static IWorkbench getWorkbench() {
    return new IWorkbench() {
      @Override
      public IWorkbenchWindow getActiveWorkbenchWindow() {
        Display display = Display.getCurrent();
        Shell shell = display == null ? null : display.getActiveShell();
        return shell == null || shell.getParent() != null ? null : () -> shell;
      }

      @Override
      public IWorkbenchWindow[] getWorkbenchWindows() {
        Display display = Display.getDefault();
        // Any visible top-level shell counts as a window here, whereas Eclipse lists only its own
        // workbench windows.
        return display.syncCall(() -> Arrays.stream(display.getShells())
            .filter(shell -> shell.getParent() == null && shell.isVisible())
            .map(shell -> (IWorkbenchWindow) () -> shell).toArray(IWorkbenchWindow[]::new));
      }
    };
  }
}
