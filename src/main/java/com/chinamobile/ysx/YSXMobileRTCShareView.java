/*
 * An Android view that subclasses the SDK's MobileRTCShareView so it can be passed to the share
 * controller.
 */
package com.chinamobile.ysx;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.sdk.MobileRTCShareView;

/**
 * The view whose content is shared with startShareViewContent.
 */
public class YSXMobileRTCShareView extends MobileRTCShareView {

    public YSXMobileRTCShareView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor when the view is declared in XML.
     */
    public YSXMobileRTCShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
