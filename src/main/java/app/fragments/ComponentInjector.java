package app.fragments;

public interface ComponentInjector {
  /**
   * HiltFragment casts its generated component to this type before injecting.
   */
  public void inject(BaseDialogFragment param1);
}
