/*
 * Supplies an ADSLVolumeAdapter by reading a Context from contextProvider and handing it to
 * ActivityModule.provideAdslVolumeAdapter. get() is the entry point and delegates to
 * provideAdslVolumeAdapter.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumeAdapter;
import javax.inject.Provider;

public final class ProvideAdslVolumeAdapterFactory implements Factory<ADSLVolumeAdapter> {
    /**
     * Fixed to true, so the constructor stores a null module or contextProvider without complaint.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<Context> contextProvider;

    /**
     * Only stores its arguments; a null here fails later, when get() first dereferences it.
     */
    public ProvideAdslVolumeAdapterFactory(ActivityModule module, Provider<Context> contextProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }

    @Override
    public ADSLVolumeAdapter get() {
        return provideAdslVolumeAdapter();
    }

    public static Factory<ADSLVolumeAdapter> create(ActivityModule module, Provider<Context> contextProvider) {
        return new ProvideAdslVolumeAdapterFactory(module, contextProvider);
    }

    /**
     * Reads contextProvider anew on each call and caches nothing, so each call asks the module for
     * an adapter; a null adapter throws NullPointerException with the message shown.
     */
    public ADSLVolumeAdapter provideAdslVolumeAdapter() {
        return Preconditions.checkNotNull(module.provideAdslVolumeAdapter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
