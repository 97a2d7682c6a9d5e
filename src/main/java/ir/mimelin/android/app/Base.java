/*
 * Application subclass that publishes its single instance through static accessors and builds the
 * AppModule once, in onCreate.
 */
package ir.mimelin.android.app;

import android.app.Application;
import android.content.Context;

import ir.mimelin.android.app.di.factory.AppModule;

/**
 * The Application. Models read strings through the static accessors while their classes load, so
 * the instance is set first thing in onCreate.
 */
public class Base extends Application {

    private static Base instance;

    private AppModule appModule;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // AppModule receives this Application, and the static accessors already return it while
        // the module is being built.
        appModule = new AppModule(this);
    }

    public static Base getInstance() {
        return instance;
    }

    /**
     * getContext, getAppContext and b return the same object as getInstance, and all of them
     * return null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context b() {
        return instance;
    }

    public AppModule getAppModule() {
        return appModule;
    }
}
