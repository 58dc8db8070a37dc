/*
 * Runs the widget under Robolectric as a launcher would. place clears the widget's statics and
 * binds one widget id to widget_BR, and update broadcasts APPWIDGET_UPDATE to that receiver. serve
 * idles the main looper and then feeds each requested service start to a single widget service.
 * Views are read back from the RemoteViews last pushed for the id, so every check sees what the
 * home screen would show.
 */
package bridero.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

// Plays the launcher's part: places the widget, taps its views and shows what it shows.
// mvn -q test -Dtest=HomeScreen -Dtaps=labNext,imvStar
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {
    static final int WIDGET_ID = 1;
    Application app;
    AppWidgetManager manager;
    /**
     * Built on the first start and kept, so every later start reaches the same service, as on
     * Android while the service runs.
     */
    ServiceController<widget> service;

    // Places the widget, with the widget's static state as a fresh process has it.
    void place() {
        // Static state from an earlier place in the same JVM would otherwise carry over, so the
        // widget starts as it would in a new process.
        widget.processBA = null;
        widget.mostCurrent = null;
        main.processGlobalsRun = false;
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        // Binding the id to widget_BR lets getAppWidgetIds for that receiver, as
        // RemoteViewsWrapper.UpdateWidget calls it, find this widget, so pushed views reach it.
        shadowOf(manager).bindAppWidgetId(WIDGET_ID, new ComponentName(app, widget.widget_BR.class));
        update();
    }

    // The launcher's APPWIDGET_UPDATE, sent when the widget is placed and then periodically.
    void update() {
        // The explicit component delivers the broadcast to widget_BR alone, and the extra names
        // the one bound widget.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, widget.widget_BR.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {WIDGET_ID}));
        serve();
    }

    // Delivers the broadcasts and runs the service starts that they ask for, as Android does.
    void serve() {
        // Idling delivers the queued broadcasts; the service starts they request are then taken
        // one by one until none are left.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null)
                service = Robolectric.buildService(widget.class, started).create();
            // Flags 0 and start id 0; onStartCommand runs with the intent that was started.
            service.withIntent(started).startCommand(0, 0);
        }
    }

    void tap(String view) {
        // performClick fires the click PendingIntent that createRemoteViews set for this view, a
        // broadcast that serve then delivers.
        find(view).performClick();
        serve();
    }

    View find(String view) {
        // Ids are named widget_ plus the lower-cased view, as RemoteViewsWrapper.id builds them,
        // so labNext looks up widget_labnext.
        int id = app.getResources().getIdentifier("widget_" + view.toLowerCase(), "id", app.getPackageName());
        // getViewFor gives the view inflated from the last RemoteViews pushed for the widget.
        return shadowOf(manager).getViewFor(WIDGET_ID).findViewById(id);
    }

    String text(String view) {
        return ((TextView) find(view)).getText().toString();
    }

    boolean visible(String view) {
        return find(view).getVisibility() == View.VISIBLE;
    }

    int progress() {
        return ((ProgressBar) find("pgBar")).getProgress();
    }

    void show() {
        // Multi-line texts are indented four spaces after each break, so each label's block stays
        // together in the output.
        for (String label : new String[] {"labStar", "labData", "labConst", "labDetails", "labPages", "labDescription"})
            System.out.println(label + ": " + text(label).replace("\n", "\n    "));
        for (String view : new String[] {"Panel2", "Panel3", "Panel4", "imvConst"})
            System.out.println(view + (visible(view) ? ": visible" : ": hidden"));
        // The value is out of 100, the maximum that SetProgress sets.
        System.out.println("pgBar: " + progress() + "\n");
    }

    @Test
    public void start() {
        place();
        show();
        // An unset or empty taps property splits into one empty string, which is skipped.
        for (String view : System.getProperty("taps", "").split(",")) {
            if (view.isEmpty())
                continue;
            System.out.println("** tap " + view);
            tap(view);
            show();
        }
    }
}
