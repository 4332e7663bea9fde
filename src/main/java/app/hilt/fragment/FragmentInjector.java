package app.hilt.fragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * BaseHiltFragment casts the result of generatedComponent() to this type before injecting.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void inject(PositiveIndexInfoDialog fragmentObject);
}
