// Stand-in for the GalleryPick library, which no registry serves: only what this app calls.
package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * What the gallery tells its caller: opened, a picture chosen, closed without one, done, failed.
 */
public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
