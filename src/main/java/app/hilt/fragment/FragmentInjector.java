package app.hilt.fragment;

/**
 * BaseHiltFragment casts the result of a() to this type before injecting.
 */
public interface FragmentInjector {
    void inject(InjectedFragment fragmentObject);
}
