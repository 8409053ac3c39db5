// Stand-in for the call that stands where the app's ad load and show calls were: it does nothing.
package apk.tool.patcher;

public class hifi2007RemoveAdsjava {

    public static void Zero() {
    }
}
