package com.niit.engagement;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Looper;

import android.support.v4.content.LocalBroadcastManager;

import com.folioreader.FolioReader;
import com.niit.engagement.network.repository.HomeRepository;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.downloadutils.DownloadsRepository;
import com.niit.engagement.utils.ApplozicRegistrationRepository;
import com.niit.engagement.utils.ConnectionManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import stubserver.StubServer;

/**
 * The server stand-in, started once for the tests, and the app pointed at it. Each call also drops
 * the app's singletons left by an earlier test (Robolectric gives every test a new Application and
 * files, while static fields live on), so each test starts the app afresh.
 */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("engagement.baseUrl", server.url());
        }
        dropSingletons();
        return server;
    }

    private static void dropSingletons() {
        try {
            for (Class<?> c : new Class<?>[]{AppDatabase.class, MySharePreference.class, DownloadsRepository.class,
                    HomeRepository.class, ApplozicRegistrationRepository.class, ConnectionManager.class, FolioReader.class,
                    EventBus.class, LocalBroadcastManager.class, ViewModelProvider.AndroidViewModelFactory.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        if (f.get(null) instanceof AppDatabase) {
                            ((AppDatabase) f.get(null)).close();
                        }
                        f.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        ConnectionManager.init(RuntimeEnvironment.getApplication());
    }

    /** Lets the server's answers reach the main thread. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private TestServer() {
    }
}
