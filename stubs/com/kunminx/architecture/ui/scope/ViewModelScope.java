// Replacement for KunMinX's ViewModelScope (binding-state is not served): activity, fragment and
// application scoped ViewModels through the AndroidX ViewModelProvider.
package com.kunminx.architecture.ui.scope;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public class ViewModelScope {
    private static final ViewModelStore APPLICATION_STORE = new ViewModelStore();
    private ViewModelProvider mActivityProvider;
    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mApplicationProvider;

    public <T extends ViewModel> T getActivityScopeViewModel(AppCompatActivity activity, Class<T> modelClass) {
        if (mActivityProvider == null) mActivityProvider = new ViewModelProvider(activity);
        return mActivityProvider.get(modelClass);
    }

    public <T extends ViewModel> T getFragmentScopeViewModel(Fragment fragment, Class<T> modelClass) {
        if (mFragmentProvider == null) mFragmentProvider = new ViewModelProvider(fragment);
        return mFragmentProvider.get(modelClass);
    }

    public <T extends ViewModel> T getApplicationScopeViewModel(Class<T> modelClass) {
        if (mApplicationProvider == null) {
            mApplicationProvider = new ViewModelProvider(() -> APPLICATION_STORE, new ViewModelProvider.NewInstanceFactory());
        }
        return mApplicationProvider.get(modelClass);
    }
}
