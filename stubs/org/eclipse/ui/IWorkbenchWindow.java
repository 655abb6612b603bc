// Stand-in for the Eclipse workbench.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow {

  Shell getShell();
}
