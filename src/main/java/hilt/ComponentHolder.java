package hilt;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import inject.ComponentOwner;

public interface ComponentHolder extends GeneratedComponentManagerHolder, ComponentOwner {
}
