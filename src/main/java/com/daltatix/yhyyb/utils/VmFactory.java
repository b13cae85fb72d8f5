package com.daltatix.yhyyb.utils;

import androidx.lifecycle.ViewModelProvider;

/** Shared factory for the app's view models, which have no-argument constructors. */
public class VmFactory extends ViewModelProvider.NewInstanceFactory {

    private static final VmFactory INSTANCE = new VmFactory();

    public static VmFactory getInstance() {
        return INSTANCE;
    }
}
