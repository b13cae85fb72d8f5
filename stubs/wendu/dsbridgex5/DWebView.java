// Stand-in for DSBridge for X5 (wendu.dsbridgex5), which is not served here: only the members this app calls.
package wendu.dsbridgex5;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * An X5 WebView whose pages reach one Java object: the page calls
 * {@code _dsbridge.call(method, argsJson)} and the object's @JavascriptInterface method of that name runs,
 * either {@code method(JSONObject)} returning the answer, or {@code method(JSONObject, handler)} answering
 * later through the handler's complete(...), which calls the page function named by "callback" in the args.
 */
public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "callback";

    private Object javascriptInterface;

    public DWebView(Context context) {
        super(context);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** The object whose @JavascriptInterface methods the page calls. */
    public void setJavascriptInterface(Object object) {
        javascriptInterface = object;
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(() -> evaluateJavascript(script, null));
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String method, String argsJson) {
            Object target = javascriptInterface;
            if (target == null || method == null) {
                return "";
            }
            JSONObject args;
            try {
                args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
            } catch (JSONException e) {
                args = new JSONObject();
            }
            final String callback = args.optString(CALLBACK_KEY, "");
            try {
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    Class<?>[] params = m.getParameterTypes();
                    if (params.length == 1 && params[0] == JSONObject.class) {
                        Object result = m.invoke(target, args);
                        return result == null ? "" : result.toString();
                    }
                    if (params.length == 2 && params[0] == JSONObject.class && params[1].isInterface()) {
                        m.invoke(target, args, handler(params[1], callback));
                        return "";
                    }
                }
            } catch (Exception e) {
                return "";
            }
            return "";
        }
    }

    /** A handler whose complete(value) / setProgressData(value) hand the value to the page's callback. */
    private Object handler(Class<?> type, final String callback) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            String name = m.getName();
            if (name.equals("complete") || name.equals("setProgressData")) {
                String value = a != null && a.length > 0 && a[0] != null ? a[0].toString() : "";
                if (!callback.isEmpty()) {
                    evaluateJavascript(callback + "(" + JSONObject.quote(value) + ")");
                }
                return null;
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("equals")) {
                return proxy == a[0];
            }
            if (name.equals("toString")) {
                return "CompletionHandler(" + callback + ")";
            }
            return null;
        });
    }
}
