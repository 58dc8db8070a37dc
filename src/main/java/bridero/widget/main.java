/*
 * Sets up the static state of widget, then calc; the flag is set first, so a failed setup is not
 * retried until the flag is cleared.
 */
package bridero.widget;

public class main {
static boolean processGlobalsRun = false;
// Runs the process globals of every module once per process.
public static void initializeProcessGlobals() {
if (main.processGlobalsRun == false) {
main.processGlobalsRun = true;
try {
widget._process_globals();
calc._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
}
