// Stand-in for top.zibin.luban.OnCompressListener (Luban; the served versions have another
// listener signature): the progress and result of Luban's launch(), on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
