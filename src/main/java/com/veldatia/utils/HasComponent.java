package com.veldatia.utils;

/**
 * A host (activity) that hands its component to its fragments.
 */
public interface HasComponent<C> {
    C getComponent();
}
