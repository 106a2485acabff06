// Stand-in for DSBridge-Android (wendu.dsbridge.DWebView): a WebView whose page calls the objects given to
// addJavascriptObject by "namespace.method", through the JS interface "_dsbridge":
//   _dsbridge.call("namespace.method", JSON.stringify({data: arg, _dscbstub: "callbackName"}))
// A method (Object) annotated @JavascriptInterface answers at once: call returns {"code":0,"data":value}.
// A method (Object, CompletionHandler) answers later: call returns {"code":0} and complete(value) runs
// callbackName({"code":0,"data":value}) in the page. An unknown method or a failure returns {"code":-1,"data":reason}.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        super.addJavascriptInterface(this, "_dsbridge");
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(this, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    @JavascriptInterface
    public String call(String method, String argsJson) {
        int dot = method.lastIndexOf('.');
        // Only namespaces given to addJavascriptObject resolve here, so DSBridge's own "_dsb"
        // calls such as hasNativeMethod get code -1, while the library answers them itself.
        Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
        String name = method.substring(dot + 1);
        try {
            JSONObject args = new JSONObject(argsJson == null ? "{}" : argsJson);
            Object arg = args.opt("data");
            if (arg == null) {
                arg = JSONObject.NULL;
            }
            final String callback = args.optString("_dscbstub", null);
            if (target != null) {
                // getMethods has no set order, so when a class has both the (Object) and (Object,
                // CompletionHandler) forms of a name, either may run here; DSBridge looks up the
                // CompletionHandler form first.
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    Class<?>[] types = m.getParameterTypes();
                    if (types.length == 2 && types[0] == Object.class && types[1] == CompletionHandler.class) {
                        m.setAccessible(true);
                        m.invoke(target, arg, new CompletionHandler<Object>() {
                            @Override
                            public void complete(Object retValue) {
                                answer(callback, retValue);
                            }

                            @Override
                            public void complete() {
                                answer(callback, null);
                            }
                        });
                        return result(0, null);
                    }
                    if (types.length == 1 && types[0] == Object.class) {
                        m.setAccessible(true);
                        return result(0, m.invoke(target, arg));
                    }
                }
            }
            return result(-1, "no method " + method);
        } catch (InvocationTargetException e) {
            Log.e("DWebView", method, e.getCause());
            return result(-1, String.valueOf(e.getCause()));
        } catch (JSONException | IllegalAccessException e) {
            Log.e("DWebView", method, e);
            return result(-1, String.valueOf(e));
        }
    }

    private void answer(String callback, Object retValue) {
        if (callback == null) {
            return;
        }
        final String script = callback + "(" + result(0, retValue) + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private static String result(int code, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("data", data);
        } catch (JSONException e) {
            Log.e("DWebView", "result", e);
        }
        return result.toString();
    }
}
