// Stand-in for the Basic4Android runtime (not served by any registry): the members that the
// bridero.widget modules call, written from those callers.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import anywheresoftware.b4a.BA;

/** The views of a home-screen widget, whose taps raise the module's _view_click subs. */
public class RemoteViewsWrapper {
    private static final String EVENT = "b4a_event";
    private RemoteViews views;
    private String module;
    private String eventName;
    private ComponentName receiver;

    public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
        Context context = BA.applicationContext;
        RemoteViewsWrapper rv = new RemoteViewsWrapper();
        rv.views = new RemoteViews(context.getPackageName(), layoutId);
        rv.module = ba.className.substring(ba.className.lastIndexOf('.') + 1);
        rv.eventName = eventName.toLowerCase();
        rv.receiver = new ComponentName(context, ba.className + "$" + rv.module + "_BR");
        for (String sub : ba.htSubs.keySet()) {
            if (!sub.endsWith("_click"))
                continue;
            int id = rv.id(sub.substring(0, sub.length() - "_click".length()));
            if (id == 0)
                continue;
            Intent tap = new Intent().setComponent(rv.receiver).putExtra(EVENT, sub);
            rv.views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(context, id, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return rv;
    }

    private int id(String view) {
        Context context = BA.applicationContext;
        return context.getResources().getIdentifier(module + "_" + view.toLowerCase(), "id", context.getPackageName());
    }

    public void SetVisible(BA ba, String view, boolean visible) {
        views.setViewVisibility(id(view), visible ? View.VISIBLE : View.GONE);
    }

    public void SetText(BA ba, String view, CharSequence text) {
        views.setTextViewText(id(view), text);
    }

    public void SetImage(BA ba, String view, android.graphics.Bitmap image) {
        views.setImageViewBitmap(id(view), image);
    }

    public void SetProgress(BA ba, String view, int progress) {
        views.setProgressBar(id(view), 100, progress, false);
    }

    /** Pushes the views to every widget that the module's receiver has on the home screen. */
    public void UpdateWidget(BA ba) {
        AppWidgetManager manager = AppWidgetManager.getInstance(BA.applicationContext);
        manager.updateAppWidget(manager.getAppWidgetIds(receiver), views);
    }

    /** Raises the sub of a tap, an update or a removal; false when the intent is none of these. */
    public boolean HandleWidgetEvents(BA ba, Intent intent) {
        String sub = intent.getStringExtra(EVENT);
        if (sub == null && AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()))
            sub = eventName + "_requestupdate";
        if (sub == null && AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction()))
            sub = eventName + "_disabled";
        if (sub == null)
            return false;
        ba.raiseEvent(this, sub);
        return true;
    }
}
