/*
 * Replaces ContextImpl's start, bind and unbind calls so that an app service is built through
 * Robolectric and kept in a static map by class name. It stays there until its last connection
 * unbinds. Tests read that map through running, and reset empties both maps.
 */
package com.qualatro.moequest;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for the app's own services: starting or binding one creates it once, as the
 * system would, and a bound connection gets the service's own binder.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowHostContext extends ShadowContextImpl {

    /**
     * Maps a class name to its live instance; the map is static, so it outlasts any one activity.
     */
    private static final Map<String, Service> running = new HashMap<>();
    /**
     * Maps each connection to the name of the service it bound, which lets unbind count the
     * remaining users of that service.
     */
    private static final Map<ServiceConnection, String> bound = new HashMap<>();

    /** The running instance of that service, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T running(Class<T> serviceClass) {
        return (T) running.get(serviceClass.getName());
    }

    @Override
    @Implementation
    protected android.content.ComponentName startService(Intent service) {
        // On every start, the service gets onStartCommand with flags 0 and start id 1, before the
        // default start handling runs.
        service(service).onStartCommand(service, 0, 1);
        return super.startService(service);
    }

    @Override
    @Implementation
    protected boolean bindService(final Intent intent, final ServiceConnection connection, int flags) {
        // onBind runs on every bind, but put returns null only for a connection that is not yet
        // bound, so a repeated bind with the same connection gets no second onServiceConnected.
        final IBinder binder = service(intent).onBind(intent);
        if (bound.put(connection, intent.getComponent().getClassName()) == null) {
            // The callback is posted rather than called, so it runs only when the test idles the
            // main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    connection.onServiceConnected(intent.getComponent(), binder);
                }
            });
        }
        return true;
    }

    @Override
    @Implementation
    protected void unbindService(ServiceConnection connection) {
        String name = bound.remove(connection);
        // The service is destroyed only when no other connection still names it; with two
        // connections to MediaService, unbinding one leaves it running.
        if (name != null && !bound.containsValue(name)) {
            running.remove(name).onDestroy();
        }
    }

    /** The running instance, created first if need be: it is running before its onCreate. */
    @SuppressWarnings("unchecked")
    private static Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (!running.containsKey(name)) {
            try {
                ServiceController<? extends Service> controller =
                        Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent);
                // The instance is stored before create, so a startService or bindService made from
                // its onCreate finds this instance instead of building a second one.
                running.put(name, controller.get());
                controller.create();
            } catch (ClassNotFoundException e) {
                // A component that names no loadable class surfaces as an
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }
        return running.get(name);
    }

    public static void reset() {
        running.clear();
        bound.clear();
    }
}
