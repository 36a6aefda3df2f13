// Stand-in for AndroidEventBus 1.0.5 (org.simple.eventbus, not served): delivers posted events to the
// @Subscriber methods whose tag and parameter type match, on the thread their ThreadMode names.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> mSubscriptions = new ArrayList<>();
    private Handler mMainHandler;
    private ExecutorService mAsync;

    private static class Subscription {
        final Object target;
        final Method method;
        final Class<?> type;
        final String tag;
        final ThreadMode mode;

        Subscription(Object target, Method method, Subscriber s) {
            this.target = target;
            this.method = method;
            this.type = wrap(method.getParameterTypes()[0]);
            this.tag = s.tag();
            this.mode = s.mode();
        }
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.target == subscriber) return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFramework(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s == null || m.getParameterTypes().length != 1) continue;
                // An override seen in a subclass is called once, through the subclass.
                if (!seen.add(m.getName() + m.getParameterTypes()[0].getName())) continue;
                m.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, m, s));
            }
        }
    }

    /** No event is ever posted sticky, so this registers like {@link #register}. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
            if (mSubscriptions.get(i).target == subscriber) mSubscriptions.remove(i);
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Subscription> matched = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : mSubscriptions) {
                if (s.tag.equals(tag) && (event == null ? !s.method.getParameterTypes()[0].isPrimitive() : s.type.isInstance(event))) {
                    matched.add(s);
                }
            }
        }
        for (Subscription s : matched) {
            switch (s.mode) {
                case POST:
                    invoke(s, event);
                    break;
                case ASYNC:
                    // AndroidAutoSize is not involved here: AndroidEventBus runs ASYNC subscribers
                    // one after another on a single background thread, while this cached pool can
                    // run them at the same time and out of order.
                    asyncExecutor().execute(() -> invoke(s, event));
                    break;
                default:
                    // AndroidEventBus always posts MAIN deliveries to the main looper, even from
                    // the main thread; here they run at once, before post returns.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        invoke(s, event);
                    } else {
                        mainHandler().post(() -> invoke(s, event));
                    }
                    break;
            }
        }
    }

    private void invoke(Subscription s, Object event) {
        synchronized (this) {
            // Skipped when the subscriber left between the post and a deferred delivery.
            if (!mSubscriptions.contains(s)) return;
        }
        // AndroidEventBus prints a subscriber's exception and goes on; this stub rethrows it, so a
        // direct delivery ends post before later matches run.
        try {
            s.method.invoke(s.target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) mMainHandler = new Handler(Looper.getMainLooper());
        return mMainHandler;
    }

    private synchronized ExecutorService asyncExecutor() {
        if (mAsync == null) mAsync = Executors.newCachedThreadPool();
        return mAsync;
    }

    private static boolean isFramework(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }
}
