/*
 * Tests the three report screens that are reachable during a trip, against the local server.
 * @Before logs in, reserves a car and unlocks it, so every test starts on CurrentOrderActivity.
 * Each test fills in a report, attaches gallery photos through pickPhotos, submits, and then
 * inspects what the server recorded. lastReport takes the newest entry in server.state.reports,
 * checks its type and returns its params. assertUploaded fetches each photo URL found in those
 * params over HTTP and compares the bytes with HostGallery.PHOTO, which shows that the upload
 * reached the server.
 */
package com.galladex.eman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import com.galladex.eman.models.currentorder.CurrentOrderActivity;
import com.galladex.eman.models.currentorder.carreport.ReportAccidentActivity;
import com.galladex.eman.models.currentorder.carreport.ReportCarActivity;
import com.galladex.eman.models.currentorder.carreport.ReportDestoryActivity;
import com.galladex.eman.views.GridImageActivity;

import org.junit.Before;
import org.junit.Test;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Reports during a trip: car evaluation, damage and accident, with photos from the gallery. */
public class ReportTest extends AppTest {

    @Before
    public void startATrip() throws Exception {
        logInToTheMap("13800000000");
        reserveACar();
        // Opening the door and then confirming the prompt starts the trip; settling gives the trip
        // screen time to open.
        tap("开门");
        tap("确定");
        host.settle(1500);
        assertTrue(host.current() instanceof CurrentOrderActivity);
    }

    /** Through the add tile, taps the check box of each gallery cell given, 0 the newest. */
    private void pickPhotos(int... cells) {
        tap("img");
        tap("从相册选择");
        Activity picker = host.current();
        assertTrue(picker instanceof GridImageActivity);
        ViewGroup grid = (ViewGroup) host.find("recycler_view");
        for (int cell : cells) {
            // Cells are child positions in the grid, and tv_click is the check box inside each
            // one. Repeating an index therefore ticks that cell and then unticks it.
            grid.getChildAt(cell).findViewById(R.id.tv_click).performClick();
        }
        // tv_ok closes the picker and hands the ticked photos back to the report screen.
        tap("tv_ok");
    }

    /** The report the server received last, and the photos it got as their URLs. */
    private JSONObject lastReport(String type) {
        // Only the newest report is examined, so this needs at least one report on the server.
        JSONObject report = server.state.reports.get(server.state.reports.size() - 1);
        assertEquals(type, report.getString("type"));
        return report.getJSONObject("params");
    }

    /** The uploaded photo is served at each URL. */
    private void assertUploaded(String urls, int count) throws Exception {
        // Several photo URLs arrive joined by '|', so "u1|u2" splits into 2. The pipe is escaped
        // because split takes a regex.
        String[] each = urls.split("\\|");
        assertEquals(count, each.length);
        for (String url : each) {
            // Each fetch uses its own OkHttpClient. try-with-resources closes the response once
            // its body has been read.
            try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertArrayEquals(HostGallery.PHOTO, photo.body().bytes());
            }
        }
    }

    @Test
    public void aCarEvaluationNeedsAPhotoAndSendsTheChoicesWithTheUploadedPhotos() throws Exception {
        tap("layout_right");
        tap("lt_car_opinion");
        assertTrue(host.current() instanceof ReportCarActivity);
        tap("车况良好");
        tap("轻微刮擦");
        tap("有异味");
        tap("bt_report_car_up");
        // Submitting without a photo must leave the server's report list empty.
        assertTrue("no photo, nothing sent", server.state.reports.isEmpty());
        pickPhotos(0, 1);
        // With two chosen, a third is ticked, a fourth refused, and the third unticked again.
        pickPhotos(0, 1, 0);
        // The limit message comes from the fourth tick, which is refused.
        assertEquals("最多可选3张", host.toastText());
        tap("bt_report_car_up");
        host.settle(2000);
        JSONObject sent = lastReport("comment/makeCarComment");
        // Each of the three tapped options arrives in its own field as a code, and the codes are
        // compared exactly as the server stored them.
        assertEquals("1", sent.getString("isOk"));
        assertEquals("2", sent.getString("carFace"));
        assertEquals("3", sent.getString("carClean"));
        // Two URLs, not three, because the third tick was undone.
        assertUploaded(sent.getString("carImg"), 2);
    }

    @Test
    public void aDamageReportSendsTheTickedDamageAndAPhoto() throws Exception {
        tap("layout_right");
        tap("lt_destory_report");
        assertTrue(host.current() instanceof ReportDestoryActivity);
        tap("cb_face_destory");
        tap("cb_glass_destory");
        host.type("cus_edit", "左前门划痕");
        pickPhotos(0);
        tap("bt_reportdestory");
        host.settle(2000);
        assertEquals("提交成功", host.toastText());
        assertTrue(host.current() instanceof CurrentOrderActivity);
        JSONObject sent = lastReport("carBreak/add");
        // The car number comes from the reserved car, not from anything entered on this screen.
        assertEquals("津A·D1601", sent.getString("carNumber"));
        // Ticked boxes send "1" and the unticked tyre box sends "0".
        assertEquals("1", sent.getString("breakTypeFacade"));
        assertEquals("1", sent.getString("breakTypeGlass"));
        assertEquals("0", sent.getString("breakTypeTyre"));
        assertEquals("左前门划痕", sent.getString("breakDesc"));
        assertUploaded(sent.getString("breakImg"), 1);
    }

    @Test
    public void anAccidentReportNeedsADescriptionAndAPhoto() throws Exception {
        tap("layout_right");
        tap("lt_accident_report");
        assertTrue(host.current() instanceof ReportAccidentActivity);
        host.type("cus_edit", "追尾");
        // With a description but no photo the submit button stays disabled; attaching a photo
        // enables it.
        assertFalse(host.find("bt_report_accident_commit").isEnabled());
        pickPhotos(0);
        assertTrue(host.find("bt_report_accident_commit").isEnabled());
        tap("bt_report_accident_commit");
        host.settle(2000);
        assertEquals("提交成功", host.toastText());
        assertTrue(host.current() instanceof CurrentOrderActivity);
        JSONObject sent = lastReport("accident/makeCarAccident");
        assertEquals("追尾", sent.getString("carLose"));
        assertUploaded(sent.getString("imgUrls"), 1);
    }
}
