/*
 * Plays the Android system's part for the app under Robolectric: a back stack of activity
 * controllers, one running instance per started service, and receivers registered from the
 * manifest. Every user action (click, swipe, type, back, push) ends in settle, which repeatedly
 * calls step; step advances the main looper clock, draws the top window, then drains Robolectric's
 * queues of started services and activities and removes finishing activities until a round changes
 * nothing. The top of the stack is what current, dialog, popup and the screen-reading methods
 * treat as the visible screen. The constructor needs the Robolectric application to exist already,
 * and launch must run before any screen method finds anything.
 */
package com.galladex.eman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * Does the phone's part for the app under Robolectric: brings up each activity the app starts,
 * runs each service it starts, returns to the previous screen when one finishes (with its result),
 * lets time pass, and reads, clicks, types and draws the screen.
 */
public class Host {

    /**
     * Pairs a screen's controller with the intent the screen below used when it asked for a
     * result; a null request intent means nobody asked, so finishing that screen sends no result
     * back.
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent requestIntent;

        Screen(ActivityController<? extends Activity> controller, Intent requestIntent) {
            this.controller = controller;
            this.requestIntent = requestIntent;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Bottom first, and the last entry is current(); open appends, finishActivities removes any
     * finishing entry, and close empties it.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Keyed by class name so a second start of the same service reaches the same object's
     * onStartCommand, until that service stops itself.
     */
    private final Map<String, Service> services = new HashMap<>();
    /**
     * The string form of each started intent that has no component or names another package; these
     * are recorded but never opened.
     */
    public final List<String> outside = new ArrayList<>();
    /**
     * How many toasts describe has already reported, so each toast is printed only once.
     */
    private int toastsSeen;
    /**
     * Reused from frame to frame and replaced only when the decor view's size changes.
     */
    private Bitmap frame;

    public Host() throws Exception {
        // The user taps "allow" on every permission the app asks for.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest requests no permissions.
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        // WeChat is installed on this phone (its pay stand-in answers).
        install("com.tencent.mm");
        // The phone has a few photos in its gallery.
        HostGallery.takePhotos();
        // Registering the provider under the media store authority routes the app's media store
        // queries to HostGallery.query.
        Robolectric.setupContentProvider(HostGallery.class, MediaStore.AUTHORITY);
        // The receivers the manifest declares, registered as the phone does when it installs the app.
        PackageManager packages = app.getPackageManager();
        // A new receiver instance is made through its no-argument constructor for each filter, so
        // a receiver with two filters is registered as two objects.
        for (ActivityInfo receiver : packages.getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            for (IntentFilter filter : shadowOf(packages).getIntentFiltersForReceiver(new ComponentName(app, receiver.name))) {
                app.registerReceiver((BroadcastReceiver) Class.forName(receiver.name).newInstance(), filter);
            }
        }
    }

    /** Starts the activity the way the launcher icon does, and lets the app settle. */
    public Activity launch(Class<? extends Activity> cls) {
        // ACTION_MAIN with FLAG_ACTIVITY_NEW_TASK matches a launcher start; the null request
        // intent means the first screen returns no result to anyone.
        Intent intent = new Intent(app, cls).setAction(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(intent, null);
        settle(1000);
        return current();
    }

    /** The user leaves the app (every screen closes) and starts it again from its launcher icon. */
    public Activity restart() {
        close();
        return launch(com.galladex.eman.models.welcome.WelcomeActivity.class);
    }

    public Activity current() {
        // Null when the stack is empty, for example after close.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Intent requestIntent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Screen previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Screen(controller, requestIntent));
        controller.setup();
        // A screen that called finish() while starting the next one is left for finishActivities,
        // which stops and destroys it.
        if (previous != null && !previous.controller.get().isFinishing()) {
            previous.controller.stop();
        }
    }

    /** Closes every screen from the top, as the user leaving the app does, and lets it settle. */
    public void close() {
        while (!stack.isEmpty()) {
            // Popping from the top with pause, stop, destroy in turn; step(0) afterwards runs work
            // posted by the teardown without moving the clock.
            stack.remove(stack.size() - 1).controller.pause().stop().destroy();
        }
        step(0);
    }

    /** Runs the app for the given time: looper tasks, network replies, starts and finishes. */
    public void settle(long millis) {
        // Bounded by wall time, not the looper clock: each round moves the app's clock 50 ms and
        // sleeps 50 ms for real so background threads such as network replies can post back.
        // settle(1000) makes about 20 rounds, so roughly one second of app time, plus a final
        // step(0).
        long end = System.currentTimeMillis() + millis;
        do {
            step(50);
            sleep(50);
        } while (System.currentTimeMillis() < end);
        step(0);
    }

    /** Lets the given seconds of the app's clock pass, quickly. */
    public void waitSeconds(int seconds) {
        // Ten rounds per second, each moving the clock 100 ms with only a 5 ms real sleep:
        // waitSeconds(2) advances the app clock 2000 ms in about 100 ms of real time, then
        // settle(300) catches replies that arrived meanwhile.
        for (int i = 0; i < seconds * 10; i++) {
            step(100);
            sleep(5);
        }
        settle(300);
    }

    /**
     * idleFor runs tasks due within the added time; idle then runs what is ready now. The loop
     * repeats until a round starts and finishes nothing, idling after each round so work posted by
     * lifecycle callbacks runs too.
     */
    private void step(long clockMillis) {
        Looper main = Looper.getMainLooper();
        if (clockMillis > 0) {
            shadowOf(main).idleFor(Duration.ofMillis(clockMillis));
        }
        shadowOf(main).idle();
        drawFrame();
        boolean changed = true;
        while (changed) {
            // The non-short-circuit | makes all three run every round; with || a started service
            // would skip that round's activity starts and finishes.
            changed = startServices() | startActivities() | finishActivities();
            shadowOf(main).idle();
        }
    }

    /** Draws the top window as the screen does each frame, so scrolls and drawers move on. */
    private void drawFrame() {
        // Skipped when nothing is open or before layout gives the decor a size, since a bitmap
        // cannot have a zero dimension.
        Activity activity = current();
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            }
            decor.draw(new Canvas(frame));
        }
    }

    private boolean startServices() {
        boolean changed = false;
        Intent intent;
        // Drains Robolectric's queue of started-service intents; the method reports whether any
        // service got a start command.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric lists each bindService here too; a bound service is not started.
            if (intent.getComponent() == null || isBound(intent.getComponent())) {
                continue;
            }
            try {
                Service service = services.get(intent.getComponent().getClassName());
                // A service that stopped itself is destroyed and forgotten, so this start creates
                // a fresh instance as a device would.
                if (service != null && shadowOf(service).isStoppedBySelf()) {
                    service.onDestroy();
                    service = null;
                }
                if (service == null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                    service = Robolectric.buildService(cls, intent).create().get();
                    services.put(cls.getName(), service);
                }
                // Flags 0 and start id 1 for every start command.
                service.onStartCommand(intent, 0, 1);
                changed = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return changed;
    }

    private static boolean isBound(ComponentName component) {
        // Reads Robolectric's internal record of bound services by reflection; if those field
        // names are absent the lookup throws IllegalStateException.
        try {
            Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Field field = ShadowInstrumentation.class.getDeclaredField("realBoundServices");
            field.setAccessible(true);
            Object bound = field.get(instrumentation);
            Field records = bound.getClass().getDeclaredField("records");
            records.setAccessible(true);
            return ((Map<?, ?>) records.get(bound)).containsKey(component);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean startActivities() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Set even for intents sent outside the app, so step runs another round after one.
            changed = true;
            // Implicit intents and intents for other packages are logged to outside and the
            // console instead of being opened.
            if (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                outside.add(intent.toString());
                System.out.println("(outside the app: " + intent + ")");
                continue;
            }
            // A start is treated as a request for a result only when the top screen's next
            // for-result record matches this intent by filterEquals; taking the record consumes
            // it, so the next match is against a fresh one.
            Intent requestIntent = null;
            Activity top = current();
            if (top != null) {
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                        shadowOf(top).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(intent)) {
                    requestIntent = shadowOf(top).getNextStartedActivityForResult().intent;
                }
            }
            open(intent, requestIntent);
        }
        return changed;
    }

    private boolean finishActivities() {
        boolean changed = false;
        // Walking from the top down means removing index i does not shift entries still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            changed = true;
            // Only a finishing top screen hands back a result and brings the one below forward; a
            // finishing screen deeper in the stack is just removed.
            boolean top = i == stack.size() - 1;
            stack.remove(i);
            // Device order: the finished screen pauses, the result is delivered, the screen below
            // restarts and resumes, and only then is the finished one stopped and destroyed.
            screen.controller.pause();
            if (top && !stack.isEmpty()) {
                ActivityController<? extends Activity> back = stack.get(stack.size() - 1).controller;
                if (screen.requestIntent != null) {
                    // To the activity, or to its fragment that asked.
                    shadowOf(back.get()).receiveResult(screen.requestIntent, shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                // A screen below that is itself finishing is not resumed; this loop reaches it
                // next and removes it.
                if (!back.get().isFinishing()) {
                    back.restart().resume();
                }
            }
            screen.controller.stop().destroy();
        }
        return changed;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    // ---- the screen ----

    /** The latest dialog showing over the current screen (one over a closed screen went with it). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so the most recently shown dialog on the current screen wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && onCurrentScreen(dialog.getContext())) {
                return dialog;
            }
        }
        return null;
    }

    private PopupWindow popup() {
        // Only the most recent popup window is considered.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && onCurrentScreen(popup.getContentView().getContext()) ? popup : null;
    }

    /** Whether a window made with this context shows over the current screen (an app window always does). */
    private boolean onCurrentScreen(Context context) {
        // Unwraps context wrappers, such as a dialog's themed context, until an Activity or a base
        // context is reached; a non-activity context, like the application, counts as on the
        // current screen.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == current();
    }

    /** The phone's push service: the user opened the app's notification, which carried these extras. */
    public void push(String extras) {
        // The action plus a category equal to the package name reaches the receivers the
        // constructor registered from the manifest; settle(1000) lets any screen they start come
        // up.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        settle(1000);
    }

    /** Installs another app on the phone. */
    public void install(String packageName) {
        // A package info carrying only a name, enough for lookups by package name to find it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The views a user sees now, topmost first: dialog, popup, then the activity. */
    private List<View> roots() {
        // The order matters: find searches only the first root, so a dialog or popup hides the
        // activity from taps.
        List<View> roots = new ArrayList<>();
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        if (popup() != null) {
            roots.add(popup().getContentView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Reports the screen name, a toast only if one appeared since the last call, then each root's
     * tree. With a dialog over an activity it prints the dialog's class after "on top", the dialog
     * tree, then "below:" and the activity tree.
     */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== screen: ").append(activity == null ? "(app closed)" : activity.getClass().getSimpleName()).append('\n');
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("-- toast: ").append(toastText()).append('\n');
        }
        boolean first = true;
        for (View root : roots()) {
            if (first && root != (activity == null ? null : activity.getWindow().getDecorView())) {
                // With no dialog showing, a first root other than the activity decor can only be
                // the popup.
                out.append("-- on top: ").append(dialog() != null ? dialog().getClass().getSimpleName() : "popup").append('\n');
            } else if (!first) {
                out.append("-- below:\n");
            }
            first = false;
            describe(root, out, 0);
        }
        return out.toString();
    }

    /** The text of the latest toast, plain or drawn in its own view. */
    public String toastText() {
        // A toast built with its own view has no plain text, so its view tree is described and
        // trimmed instead.
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && ShadowToast.getLatestToast() != null) {
            StringBuilder out = new StringBuilder();
            describe(ShadowToast.getLatestToast().getView(), out, 0);
            text = out.toString().trim();
        }
        return text;
    }

    private void describe(View view, StringBuilder out, int depth) {
        // Both invisible and gone views are skipped along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = text(view);
        // Only views with an id name, text or a check state are listed; others add no indent, so
        // their children print at the parent's depth. A layout without an id holding a TextView
        // #title "Hi" at depth 0 prints that TextView at depth 0.
        if (id != null || text != null || view instanceof CompoundButton) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null) {
                out.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
            }
            out.append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, depth);
            }
        }
    }

    private String idName(View view) {
        // Views without an id have no name.
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            String name = app.getResources().getResourceEntryName(view.getId());
            // Framework ids are dropped so only the app's own ids show; an id missing from
            // resources throws a RuntimeException, also giving null.
            return app.getResources().getResourcePackageName(view.getId()).equals("android") ? null : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(View view) {
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
            // An empty EditText shows its hint in parentheses, so a user-visible prompt can be
            // found or read.
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                CharSequence hint = ((EditText) view).getHint();
                return hint == null ? null : "(" + hint + ")";
            }
        }
        // The content description stands in for text on views with none, such as image buttons.
        if ((text == null || text.length() == 0) && view.getContentDescription() != null) {
            text = view.getContentDescription();
        }
        return text == null || text.length() == 0 ? null : text.toString();
    }

    /**
     * The visible view with this id name, or else this text (whole, then part); while a dialog or
     * popup is on top, only in it, as a finger reaches only the top window.
     */
    public View find(String key) {
        List<View> roots = roots();
        // Three passes over the top root: id name, exact text, then text containing the key. An id
        // match anywhere beats a text match; for "确定" the id pass finds nothing, then a view whose
        // whole text is 确定 wins over one that merely contains it.
        for (int pass = 0; pass < 3 && !roots.isEmpty(); pass++) {
            View found = find(roots.get(0), key, pass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String key, int pass) {
        // isShown is false if the view or any ancestor is hidden, so a hidden branch is pruned
        // whole.
        if (!view.isShown()) {
            return null;
        }
        String text = text(view);
        if (pass == 0 ? key.equals(idName(view))
                : pass == 1 ? key.equals(text) : text != null && text.contains(key)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first, so of overlapping siblings the one drawn on top is
            // found first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger would: the first clickable view from it up takes the tap (a list
     * row goes to its list), and a disabled one ignores it.
     */
    public boolean click(String key) {
        // Returns false only when no view matches; a view with no clickable ancestor, or a
        // disabled one, takes no action but still returns true.
        View view = find(key);
        if (view == null) {
            return false;
        }
        View target = view;
        while (target != null && !target.isClickable()) {
            ViewParent parent = target.getParent();
            // A non-clickable row inside a list goes to the list as an item click at that row's
            // position, as a finger on a list row does.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle(800);
                return true;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        if (target != null && target.isEnabled()) {
            target.performClick();
        }
        settle(800);
        return true;
    }

    /** Drags a finger across the view: left, right, up or down. */
    public boolean swipe(String key, String direction) {
        View view = find(key);
        if (view == null) {
            return false;
        }
        // A pager turns its page without animation; left moves to the next item, right to the
        // previous.
        if (view instanceof ViewPager && (direction.equals("left") || direction.equals("right"))) {
            // A swipe on a pager turns its page.
            ViewPager pager = (ViewPager) view;
            pager.setCurrentItem(pager.getCurrentItem() + (direction.equals("left") ? 1 : -1), false);
            settle(300);
            return true;
        }
        // The finger crosses the middle half of the view in its own coordinates. For a 400 px wide
        // view: x is 200, a left swipe gives dx -200, down at 300, ten moves of 20 px each 10 ms
        // apart, up at 100 after 110 ms.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        float dx = direction.equals("left") ? -x : direction.equals("right") ? x : 0;
        float dy = direction.equals("up") ? -y : direction.equals("down") ? y : 0;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x - dx / 2, y - dy / 2, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    x - dx / 2 + dx * i / 10, y - dy / 2 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x + dx / 2, y + dy / 2, 0));
        settle(800);
        return true;
    }

    /**
     * Returns false when no view matches or it is not an EditText; setText replaces the whole
     * content.
     */
    public boolean type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) {
            return false;
        }
        ((EditText) view).setText(text);
        settle(200);
        return true;
    }

    public void back() {
        // The topmost window takes the back press: a dialog first, then a popup, then the activity
        // gets a key down and key up.
        if (dialog() != null) {
            dialog().onBackPressed();
        } else if (popup() != null) {
            popup().dismiss();
        } else if (current() != null) {
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle(800);
    }

    /** Draws what the user sees (activity, then a dialog over it) into a PNG file. */
    public void savePng(String file) throws Exception {
        // The bitmap is at least 1x1 since a bitmap cannot have a zero dimension.
        View base = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        if (dialog() != null) {
            View top = dialog().getWindow().getDecorView();
            // The screen is dimmed with a translucent black (alpha 0x66 of 0xFF) before the dialog
            // is drawn centred over it.
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((base.getWidth() - top.getWidth()) / 2f, (base.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
