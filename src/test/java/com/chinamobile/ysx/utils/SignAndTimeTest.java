/*
 * Checks the MD5 signing helper and the freshness test for IM meeting notices, which turns a
 * send-time text into milliseconds and accepts it only within TimeUtil.IM_NOTIFY_VALID_MILLIS.
 */
package com.chinamobile.ysx.utils;

import com.chinamobile.ysx.auther.Sign;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SignAndTimeTest {

    @Test
    public void signIsTheMd5InHex() {
        // The digest is expected as 32 uppercase hex characters.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Sign.getMD5Str("abc"));
    }

    @Test
    public void aNoticeIsFreshForItsValidTimeOnly() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        String fresh = format.format(new Date(now - 5000));
        String stale = format.format(new Date(now - TimeUtil.IM_NOTIFY_VALID_MILLIS - 5000));

        // The text drops milliseconds, so the parsed value may be up to 999 ms below now - 5000;
        // the delta of 1000 covers that.
        assertEquals(now - 5000, TimeUtil.formatTime(fresh), 1000);
        assertTrue(TimeUtil.isHuanxinImNotify(TimeUtil.formatTime(fresh)));
        // A time five seconds past the window is rejected, and so is text that does not parse.
        assertFalse(TimeUtil.isHuanxinImNotify(TimeUtil.formatTime(stale)));
        assertFalse(TimeUtil.isHuanxinImNotify(TimeUtil.formatTime("not a time")));
    }
}
