// Stand-in for the Eclipse workbench.
package org.eclipse.ui;

public interface IWorkbench {

  IWorkbenchWindow getActiveWorkbenchWindow();

  IWorkbenchWindow[] getWorkbenchWindows();
}
