/*
 * Tests the UI dialog provider against a real SWT window, opened for each test and disposed after
 * it. Dialogs are handled from the event queue. answer queues a runnable that records each other
 * shell and then presses its default button or closes it. shown() runs the event loop until that
 * record exists.
 */
package com.st.stm32cube.common.logger.ui.core;

import static org.junit.Assert.*;

import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.junit.After;
import org.junit.Test;

public class MCUUiLoggerDialogProviderTest {

  /**
   * Named like the plug-in id the tests pass, so a handler added here receives what the provider
   * logs under that id.
   */
  private static final Logger LOGGER = Logger.getLogger("id");

  private final Display display = Display.getDefault();
  private final Shell window = new Shell(display);
  private final MCUUiLoggerDialogProvider provider = new MCUUiLoggerDialogProvider();
  private String shown;

  {
    window.open();
  }

  @After
  public void close() {
    window.dispose();
  }

  // Queues an answer to the open dialog, keeping if it is over the window, its title and texts.
  private void answer(boolean ok) {
    display.asyncExec(() -> {
      for (Shell dialog : display.getShells()) {
        if (dialog != window) {
          // For a dialog parented by the window, titled T, with labels reading "", "M" and "",
          // this gives trueT||M|, the form the tests compare.
          shown = (dialog.getParent() == window) + dialog.getText() + texts(dialog);
          if (ok) {
            dialog.getDefaultButton().notifyListeners(SWT.Selection, new Event());
          } else {
            dialog.close();
          }
        }
      }
    });
  }

  private String shown() {
    shown = null;
    answer(true);
    // If no other shell ever opens, shown stays null and this loop never ends.
    while (shown == null) {
      display.readAndDispatch();
    }
    return shown;
  }

  private static String texts(Composite composite) {
    String texts = "";
    for (Control control : composite.getChildren()) {
      texts += control instanceof Label ? "|" + ((Label) control).getText() : "";
      // Recurses so that labels inside nested composites are collected in child order.
      texts += control instanceof Composite ? texts((Composite) control) : "";
    }
    return texts;
  }

  @Test
  public void confirmReturnsTheAnswer() {
    // Queued before the call, since openConfirmDialog returns only after the dialog is answered,
    // and the queued runnable is dispatched while it waits.
    answer(true);
    assertTrue(provider.openConfirmDialog("id", "T", "M"));
    answer(false);
    assertFalse(provider.openConfirmDialog("id", "T", "M"));
  }

  @Test
  public void infoOpensOverTheWindowWithoutBlocking() {
    answer(true);
    provider.infoDialog("id", "T", "M");
    // Still null, so infoDialog returned before any queued answer ran.
    assertNull(shown);
    assertEquals("trueT||M|", shown());
  }

  @Test
  public void errorLogsThenShows() {
    Throwable[] logged = new Throwable[1];
    LOGGER.addHandler(new StreamHandler() {
      public void publish(LogRecord record) {
        logged[0] = record.getThrown();
      }
    });
    Exception e = new Exception();
    provider.errorDialog("id", "T", "M", e);
    // No answer was queued, yet errorDialog has already returned and the exception is logged.
    assertSame(e, logged[0]);
    assertEquals("trueT||M\n\nReason:\nInternal Error: ", shown());
  }

  @Test
  public void errorShowsTheStatusMessageOnce() {
    // Here the status message equals the given message and shows once; with a null message, only
    // the internal-error text remains.
    provider.errorDialog("id", "T", "M", new CoreException(Status.error("M")));
    assertEquals("trueT||M", shown());
    provider.errorDialog("id", "T", null, new Exception());
    assertEquals("trueT||Internal Error: ", shown());
  }

  @Test
  public void getShellReturnsTheWindow() {
    assertSame(window, MCUUiLoggerDialogProvider.getShell());
    // Once the window is disposed, getShell is expected to give null.
    window.dispose();
    assertNull(MCUUiLoggerDialogProvider.getShell());
  }
}
