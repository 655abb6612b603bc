// Example host, a stand-in for the IDE that loads the plug-in: one window as the workbench window.
import com.st.stm32cube.common.logger.ui.core.MCUUiLoggerDialogProvider;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ExampleHost {

  public static void main(String[] args) {
    Display display = Display.getDefault();
    Shell window = new Shell(display);
    window.open();
    MCUUiLoggerDialogProvider provider = new MCUUiLoggerDialogProvider();
    if (provider.openConfirmDialog("example", args[0], args[1])) {
      provider.infoDialog("example", args[0], args[1]);
    } else {
      provider.errorDialog("example", args[0], args[1], new Exception(args[1]));
    }
    while (!window.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
  }
}
