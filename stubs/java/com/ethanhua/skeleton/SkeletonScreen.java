// Stand-in for the com.ethanhua skeleton library (not served by any registry): a placeholder screen that can be shown and hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
