/*
 * Tests the map screen that is reached after login: the station markers, the use-car button for
 * each station, choosing a return station, the own-position marker, the volume keys and the side
 * drawer. Each test starts from logInToTheMap with a fixed number. host and tap are inherited from
 * AppTest. Markers are found and tapped through the content descriptions carried by the map view's
 * children.
 */
package com.galladex.eman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galladex.eman.models.confirmorder.ConfirmOrderActivity;
import com.galladex.eman.models.confirmorder.ReturnCarAddressActivity;
import com.galladex.eman.models.usecar.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MainMapTest extends AppTest {

    @Before
    public void logInToTheMap() throws Exception {
        logInToTheMap("13800000000");
        assertTrue(host.current() instanceof MainActivity);
    }

    /** The station markers on the map; the first marker is the user's own location. */
    private List<View> stationMarkers() {
        // Markers are the children of the map view whose content description starts with "marker";
        // any other child is ignored.
        ViewGroup map = (ViewGroup) host.find("bmapView");
        List<View> markers = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            CharSequence what = map.getChildAt(i).getContentDescription();
            if (what != null && what.toString().startsWith("marker")) {
                markers.add(map.getChildAt(i));
            }
        }
        // Drops index 0, the user's own position. If no marker is found at all, subList(1, 0)
        // throws, so the test fails here.
        return markers.subList(1, markers.size());
    }

    @Test
    public void nearbyStationsShowAsMarkersAndATapShowsTheirCars() {
        // The seed has five stations within 10 km of the reported location, one without cars.
        List<View> markers = stationMarkers();
        assertEquals(5, markers.size());
        Button useCar = (Button) host.current().findViewById(R.id.bt_start_usecar);
        int withCars = 0;
        for (View marker : markers) {
            // Each tap selects that station. Settling for 200 ms lets the screen update the button
            // before its state is read.
            marker.performClick();
            host.settle(200);
            if (useCar.isEnabled()) {
                withCars++;
                assertEquals("立即用车", useCar.getText().toString());
                assertTrue(((TextView) host.current().findViewById(R.id.tv_main_name)).getText().length() > 0);
            } else {
                assertEquals("当前网点没有可用车辆", useCar.getText().toString());
            }
        }
        // Five markers, one of them at a station without cars, give four taps that enable the
        // button.
        assertEquals(4, withCars);
        markers.get(0).performClick();
        tap("bt_start_usecar");
        host.settle(1500);
        assertTrue(host.current() instanceof ConfirmOrderActivity);
    }

    @Test
    public void anotherReturnStationCanBeChosenBeforeReserving() {
        // Markers are tapped by their content description, which holds the station's latitude and
        // longitude.
        tap("marker 39.0862,117.2012");
        tap("立即用车");
        host.settle(1500);
        tap("tv_return_adddress");
        assertTrue(host.current() instanceof ReturnCarAddressActivity);
        tap("小白楼网点");
        assertTrue(host.current() instanceof ConfirmOrderActivity);
        // The confirm screen must show the chosen station's address; it is looked up by the text
        // itself.
        assertTrue(host.find("天津市和平区南京路与曲阜道交口") != null);
    }

    @Test
    public void theOwnPositionMarkerAndTheVolumeKeysLeaveTheMapAsItIs() {
        // This coordinate pair is the user's own marker. Tapping it keeps the map open, and the
        // use-car button stays hidden.
        tap("marker 39.0842,117.2009");
        assertTrue(host.current() instanceof MainActivity);
        assertFalse(host.current().findViewById(R.id.bt_start_usecar).isShown());
        // The volume keys are the phone's: the screen does not take them.
        assertFalse(host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void sideMenuOpensFromTheTitleBar() {
        // The drawer is checked against its left_menu child, because isDrawerOpen takes the drawer
        // view rather than the layout.
        tap("layout_left");
        DrawerLayout drawer = (DrawerLayout) host.find("dl_main");
        assertTrue(drawer.isDrawerOpen(host.current().findViewById(R.id.left_menu)));
    }
}
