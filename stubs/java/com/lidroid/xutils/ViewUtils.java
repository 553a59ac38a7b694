/*
 * Stand-in for xUtils 2's ViewUtils (not served by any registry), written from the project's
 * calls: @ContentView sets an activity's layout; @ViewInject and @ViewInjects fill view fields
 * (one id, or an array field from several ids); @AdapterInject with the @AdapterTag method makes
 * the adapter of an AdapterView; @OnClick, @OnItemClick (on an AdapterView or the drop-down of an
 * AutoCompleteTextView) and @OnEditorAction bind methods.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.AdapterInject;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.ViewInjects;
import com.lidroid.xutils.view.annotation.event.AdapterTag;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnEditorAction;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reads the annotations of an activity, or of any handler with a root view, and fills and binds
 * views by reflection. The activity's layout is set first so that ids can be found. Then each
 * class, from the handler's own up to the first android. or java. superclass, has its annotated
 * fields filled before its annotated methods are bound.
 */
public class ViewUtils {

    private interface Finder {
        View find(int id);
    }

    public static void inject(final Activity activity) {
        ContentView cv = activity.getClass().getAnnotation(ContentView.class);
        if (cv != null)
            activity.setContentView(cv.value());
        inject(activity, new Finder() {
            public View find(int id) {
                return activity.findViewById(id);
            }
        }, activity);
    }

    public static void inject(Object handler, final View root) {
        inject(handler, new Finder() {
            public View find(int id) {
                return root.findViewById(id);
            }
        }, root.getContext());
    }

    private static void inject(Object handler, Finder finder, Context context) {
        for (Class<?> c = handler.getClass(); c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                ViewInjects vis = f.getAnnotation(ViewInjects.class);
                AdapterInject ai = f.getAnnotation(AdapterInject.class);
                try {
                    f.setAccessible(true);
                    if (vi != null)
                        setViews(handler, f, vi.value(), finder);
                    else if (vis != null) {
                        final View parent = vis.parentId() == 0 ? null : finder.find(vis.parentId());
                        setViews(handler, f, vis.value(), parent == null ? finder : new Finder() {
                            public View find(int id) {
                                return parent.findViewById(id);
                            }
                        });
                    } else if (ai != null) {
                        View view = finder.find(ai.value());
                        f.set(handler, view);
                        setAdapter(handler, c, view, ai, context);
                    }
                } catch (Exception e) {
                    // Any failure stops the whole injection with this exception, for example a
                    // field whose type does not fit the found view. xUtils 2 logs such a failure
                    // and goes on with the next field.
                    throw new IllegalStateException("inject " + f, e);
                }
            }
            for (final Method m : c.getDeclaredMethods())
                bindEvents(handler, m, finder);
        }
    }

    private static void setViews(Object handler, Field f, int[] ids, Finder finder) throws IllegalAccessException {
        if (f.getType().isArray()) {
            Object arr = f.get(handler);
            if (arr == null || Array.getLength(arr) < ids.length) {
                arr = Array.newInstance(f.getType().getComponentType(), ids.length);
                f.set(handler, arr);
            }
            for (int i = 0; i < ids.length; i++)
                Array.set(arr, i, finder.find(ids[i]));
        } else {
            f.set(handler, finder.find(ids[0]));
        }
    }

    /** The adapter class is the one that declares the holder type the @AdapterTag method returns. */
    private static void setAdapter(final Object handler, Class<?> c, View view, AdapterInject ai, Context context) throws Exception {
        for (final Method m : c.getDeclaredMethods()) {
            AdapterTag tag = m.getAnnotation(AdapterTag.class);
            if (tag == null || tag.value() != ai.value())
                continue;
            m.setAccessible(true);
            Class<?> adapterClass = m.getReturnType().getDeclaringClass();
            Class<?> factoryType = null;
            for (Class<?> inner : adapterClass.getDeclaredClasses())
                if (inner.getSimpleName().equals("XFactory"))
                    factoryType = inner;
            Object factory = Proxy.newProxyInstance(factoryType.getClassLoader(), new Class<?>[]{factoryType}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class)
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "XFactory";
                return m.invoke(handler, args[0]);
            });
            Object adapter = adapterClass.getConstructor(Context.class, int.class, factoryType).newInstance(context, ai.viewId(), factory);
            view.getClass().getMethod("setAdapter", findSetAdapterType(view.getClass(), adapterClass)).invoke(view, adapter);
            return;
        }
    }

    private static Class<?> findSetAdapterType(Class<?> viewClass, Class<?> adapterClass) {
        for (Method m : viewClass.getMethods())
            if (m.getName().equals("setAdapter") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isAssignableFrom(adapterClass))
                return m.getParameterTypes()[0];
        throw new IllegalArgumentException("no setAdapter for " + adapterClass + " on " + viewClass);
    }

    private static void bindEvents(final Object handler, final Method m, Finder finder) {
        OnClick oc = m.getAnnotation(OnClick.class);
        if (oc != null || m.isAnnotationPresent(OnItemClick.class) || m.isAnnotationPresent(OnEditorAction.class))
            m.setAccessible(true);
        if (oc != null) {
            for (int id : oc.value()) {
                View v = finder.find(id);
                if (v != null)
                    v.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            invoke(handler, m, view);
                        }
                    });
            }
        }
        OnItemClick oic = m.getAnnotation(OnItemClick.class);
        if (oic != null) {
            for (int id : oic.value()) {
                View v = finder.find(id);
                AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                        invoke(handler, m, parent, view, position, rowId);
                    }
                };
                if (v instanceof AdapterView)
                    ((AdapterView<?>) v).setOnItemClickListener(listener);
                else if (v instanceof AutoCompleteTextView)
                    ((AutoCompleteTextView) v).setOnItemClickListener(listener);
            }
        }
        OnEditorAction oea = m.getAnnotation(OnEditorAction.class);
        if (oea != null) {
            for (int id : oea.value()) {
                View v = finder.find(id);
                if (v instanceof TextView)
                    ((TextView) v).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                            return (Boolean) invoke(handler, m, tv, actionId, event);
                        }
                    });
            }
        }
    }

    private static Object invoke(Object handler, Method m, Object... args) {
        try {
            return m.invoke(handler, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            throw new IllegalStateException(t);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
