/*
 * Dagger factory that builds a RoomLocalStore from a context provider and a name provider. Each
 * get() creates a new store, but all of them share the one static database opened by the first.
 */
package ir.mimelin.android.app.data.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class can be used as a factory method to create instances of the
 * {@link RoomLocalStore} class.
 */
public final class RoomLocalStoreFactory implements Factory<RoomLocalStore> {
    /**
     * Set to true, so the null checks in the constructor never throw.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final Provider<Context> contextProvider;
    private final Provider<String> nameProvider;

    /**
     * A null provider is stored as given and fails only when get() calls it.
     */
    public RoomLocalStoreFactory(Provider<Context> contextProvider, Provider<String> nameProvider) {
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsOff && nameProvider == null) {
            throw new AssertionError();
        }
        this.nameProvider = nameProvider;
    }

    @Override
    public RoomLocalStore get() {
        // Both providers are asked again on each call, but RoomLocalStore ignores their values
        // once the database exists.
        return new RoomLocalStore(contextProvider.get(), nameProvider.get());
    }

    public static Factory<RoomLocalStore> create(Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new RoomLocalStoreFactory(contextProvider, nameProvider);
    }
}
