package t9;

import dagger.hilt.internal.GeneratedComponentManager;

public interface c_2 extends GeneratedComponentManager<Object> {
  Object a();

  @Override
  default Object generatedComponent() {
    return a();
  }
}
