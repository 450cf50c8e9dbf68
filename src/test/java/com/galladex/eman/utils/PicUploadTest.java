/*
 * Checks that both upload callbacks, PicUploadCallback and PicUploadBufferCallback, pass a server
 * reply whose state is false to the listener's picFail with the expected message, and that neither
 * calls picOk.
 */
package com.galladex.eman.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The upload callbacks tell the listener when the server refuses a picture. */
@RunWith(RobolectricTestRunner.class)
public class PicUploadTest {

    @Test
    public void aRefusedPictureIsAFailureInBothUploads() {
        // Slot 0 keeps the urls that picOk gets and slot 1 the message that picFail gets. An array
        // lets the anonymous listener write to them.
        final String[] result = new String[2];
        PicUpUtils uploader = new PicUpUtils();
        uploader.setPicListener(new PicUpUtils.PicListener() {
            @Override
            public void picOk(String urls) {
                result[0] = urls;
            }

            @Override
            public void picFail(String msg) {
                result[1] = msg;
            }

            @Override
            public void picNetError() {
            }
        });
        new PicUploadCallback(uploader, Arrays.asList("a.jpg")).handleResponse("{\"state\":false,\"url\":\"\"}");
        assertEquals("图片上传失败", result[1]);
        // Cleared so that the next assertion can pass only on the buffer callback's own picFail
        // call.
        result[1] = null;
        new PicUploadBufferCallback(uploader, new StringBuffer(), Arrays.asList("a.jpg")).handleResponse("{\"state\":false,\"url\":\"\"}");
        assertEquals("图片上传失败", result[1]);
        assertNull(result[0]);
    }
}
