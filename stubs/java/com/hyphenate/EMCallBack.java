/* Stand-in for the IM client (com.hyphenate), whose served build needs native libraries and its own
 * servers: a plain in-process client with only the members this project calls. */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
