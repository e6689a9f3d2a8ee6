// Stand-in for the loader (org.syronex.loader): it is its maker's own plug-in, which can't be had here.
package org.syronex.loader;

public interface BuzzPlugin {
    void start(LoaderPlugin loader);

    void stop();
}
