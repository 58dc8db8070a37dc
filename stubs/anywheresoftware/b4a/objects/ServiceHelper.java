// Stand-in for the Basic4Android runtime (not served by any registry): the members that the
// bridero.widget modules call, written from those callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final android.app.Service service;

    public ServiceHelper(android.app.Service service) {
        this.service = service;
    }

    /** Once per process; this stand-in keeps no process-wide state to set up. */
    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(android.app.Service.STOP_FOREGROUND_REMOVE);
    }

    /** Starts services; this app has no starter service, so nothing is ever deferred. */
    public static class StarterHelper {
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            context.startService(intent);
        }

        public static boolean startFromServiceCreate(BA ba, boolean fromService) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        /** Never reached: onStartCommand always handles the start at once. */
        public static void addWaitForLayout(Runnable r) {
        }

        public static void removeWaitForLayout() {
        }

        /** The broadcast that the receiver forwarded, or the service intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
            Intent forwarded = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            return new IntentWrapper(forwarded != null ? forwarded : intent);
        }
    }
}
