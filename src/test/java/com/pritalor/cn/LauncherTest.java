/*
 * Resolves the app's launcher activity through the package manager and starts it with Robolectric,
 * passing a "content" extra. It then prints the window's view tree. Finally it checks that the
 * launched screen is Activity_PushList and that a SwipeBackLayout sits between the decor view and
 * the content frame. The print helper walks the tree depth first, so the printed order follows the
 * hierarchy the assertions inspect.
 */
package com.pritalor.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.zpq.test.SwipeBackLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way a launcher does: the manifest's MAIN/LAUNCHER activity, with a content
 * extra. The README's start command runs this class and prints the screen and its view tree.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensPushListInsideSwipeBackLayout() throws Exception {
        // The package name limits the query to this app's own manifest entries.
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match only. If the manifest declared no MAIN/LAUNCHER activity, the list
        // would be empty and get(0) would throw, failing the test.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = new Intent().setClassName(app, info.activityInfo.name).putExtra("content", "hello");
        // The class is loaded from the resolved name, so the test follows whatever the manifest
        // marks as the launcher. setup() runs create, start and resume, and visible() attaches the
        // window so the decor view has its children.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().visible().get();

        System.out.println("Opened screen: " + activity.getClass().getName() + " content=" + intent.getStringExtra("content"));
        print(activity.getWindow().getDecorView(), "");

        assertEquals(Activity_PushList.class, activity.getClass());
        View content = activity.findViewById(android.R.id.content);
        View swipe = content;
        // Climbs parents from the content frame until a SwipeBackLayout is met. If none is an
        // ancestor, the walk reaches a null parent and throws.
        while (!(swipe instanceof SwipeBackLayout)) {
            swipe = (View) swipe.getParent();
        }
        // The swipe layout must be the decor view's first direct child, holding the slot above the
        // content frame.
        assertSame(swipe, ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0));
        // The content frame must hold exactly the one layout the activity set.
        assertTrue(((ViewGroup) content).getChildCount() == 1);
    }

    /**
     * Prints one line per view, indented two spaces per depth, with the resource entry name of any
     * id. For example, a view with id content one level down prints as two spaces, its class name,
     * then " #content".
     */
    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getName() + id);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
