/*
 * Walks the app from its launcher activity to the main screen and prints what each screen shows.
 * start(Intent) turns each started intent into a built and resumed activity, and the loop in
 * start() keeps current pointing at the newest one. On each pass texts walks the current window,
 * collecting the texts of shown views and, apart from them, the rows of each RecyclerView; the
 * line this gives is printed only if it differs from every earlier one. The loop ends once exactly
 * two lists are found and both have rows.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a device does it: starts the server stand-in, starts the launcher activity
 * that the manifest names with the launcher intent, then each activity that the app starts, and
 * prints each screen (its activity and the texts it shows) until the main screen shows its two
 * lists. Run by the README's start command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Lines already printed; because the loop renders the current screen again on every pass, a
     * line seen before is skipped.
     */
    private final List<String> printed = new ArrayList<>();

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        // frames wait for the looper's clock, so that the splash's endless pulse lets it go idle
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so the launcher activity comes from its own
        // manifest; resolveActivity gives null when nothing matches, and the next line then throws
        // a NullPointerException.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        intent.setClassName(context, context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // A one-element array so that the lambda can replace the current activity.
        Activity[] current = {start(intent)};
        AppTestSupport.loopUntil(() -> {
            // At most one started intent is taken per pass; a second one started meanwhile waits
            // for the next pass.
            Intent next = shadowOf(current[0]).getNextStartedActivity();
            if (next != null) {
                // The previous activity stays as it is; only the newest is rendered from here on.
                current[0] = start(next);
            }
            List<List<String>> lists = new ArrayList<>();
            List<String> texts = texts(current[0].getWindow().getDecorView(), lists);
            // For example, an activity Foo showing texts [A, B] and one list with rows [C] gives
            // "Foo shows [A, B], lists [[C]]".
            String screen = current[0].getClass().getSimpleName() + " shows " + texts + (lists.isEmpty() ? "" : ", lists " + lists);
            // The latest toast stays the latest on later passes, so once one is shown it is added
            // to every later screen line.
            if (ShadowToast.getTextOfLatestToast() != null) {
                screen += ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"";
            }
            if (!printed.contains(screen)) {
                printed.add(screen);
                System.out.println(screen);
            }
            // One list with rows and another still empty keeps the loop running, as does a screen
            // with one list or three.
            return lists.size() == 2 && !lists.get(0).isEmpty() && !lists.get(1).isEmpty();
        });
    }

    /**
     * The intent is passed to the controller so the activity sees its extras; setup runs create,
     * start, postCreate, resume and visible in order.
     */
    private static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown views outside lists; each list's texts go into lists. */
    private static List<String> texts(View view, List<List<String>> lists) {
        List<String> texts = new ArrayList<>();
        // Returning early skips the whole subtree, so the children of a hidden group are never
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // A TextView with empty text adds nothing: it is not a ViewGroup, so none of the later
        // branches apply.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof RecyclerView) {
            List<String> rows = new ArrayList<>();
            // Only the children the RecyclerView currently has are read, so rows that have not
            // been laid out are not listed; lists inside a row still go into lists.
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                rows.addAll(texts(((RecyclerView) view).getChildAt(i), lists));
            }
            // The list is added after its rows are walked, so a list nested in a row comes before
            // the list that holds it, and a RecyclerView with no children adds an empty list.
            lists.add(rows);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), lists));
            }
        }
        return texts;
    }
}
