// Stand-in for the Basic4Android runtime (not served by any registry): the members that the
// bridero.widget modules call, written from those callers.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/** The process side of a module: its subs by name, and the events raised on them. */
public class BA {
    public static android.content.Context applicationContext;
    public final String className;
    public android.app.Service service;
    public final HashMap<String, Method> htSubs = new HashMap<String, Method>();
    private boolean paused = true;

    public BA(android.content.Context context, Object unusedA, Object unusedB, String packageName, String className) {
        applicationContext = context.getApplicationContext();
        this.className = className;
    }

    /** Registers each sub of the module, the static method _name, under name. */
    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1), m);
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named event with params; nothing when the module has no such sub. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        Method sub = htSubs.get(event.toLowerCase());
        if (sub == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        if (paused && !allowDuringPause)
            return null;
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public Object runHook(String name, Object target, Object[] args) {
        return raiseEvent2(target, true, name, false, args);
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    /** No Basic4Android debugger shell runs here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String message) {
        android.util.Log.i("B4A", message);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }
}
