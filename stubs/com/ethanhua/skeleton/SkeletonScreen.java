// Stand-in for the Skeleton loading-placeholder library, which no registry serves.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
