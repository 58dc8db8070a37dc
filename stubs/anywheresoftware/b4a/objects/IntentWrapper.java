// Stand-in for the Basic4Android runtime (not served by any registry): the members that the
// bridero.widget modules call, written from those callers.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
    private final android.content.Intent intent;

    public IntentWrapper(android.content.Intent intent) {
        this.intent = intent;
    }

    public android.content.Intent getObject() {
        return intent;
    }
}
