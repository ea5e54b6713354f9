package com.chinamobile.ysx;

import com.hyphenate.EMMessageListener;

/**
 * The IM message listener that YSXSdk registers after the IM login.
 */
public interface YSXIMMessageListener extends EMMessageListener {
}
