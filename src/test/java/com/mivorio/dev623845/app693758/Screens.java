/*
 * Drives the app's screens in Robolectric tests. launch resets Glide and the thumbnail cache and
 * starts MainActivity. tap clicks a list row and captures the intent it started, and follow checks
 * that intent's target and builds that screen from it. openIndex and openViewer chain these steps
 * to reach the gallery index and viewer. idle and idleUntil drain the main looper so queued work
 * runs before assertions.
 */
package com.mivorio.dev623845.app693758;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.bumptech.glide.Glide;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app from its launcher as a user does, tapping list entries and following the intents
 * that the screens start.
 */
final class Screens {

    static MainActivity launch() {
	// As in a new process, Glide and the photo cache start empty, not bound to an earlier test's app.
	ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
	ReflectionHelpers.setStaticField(ThumbnailCache.class, "instance", null);
	MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
	// setup only runs the lifecycle, so idling here runs the tasks queued during it before any
	// view holder is looked up.
	idle();
	return launcher;
    }

    static ActivityController<Gallery111486> openIndex() {
	// The index is reached through the launcher's first row, position 0.
	return follow(tap(launch(), 0), Gallery111486.class);
    }

    static ActivityController<Gallery111486_Content> openViewer(int photo) {
	// photo is an adapter position in the index list, so that row must already be laid out.
	return follow(tap(openIndex().get(), photo), Gallery111486_Content.class);
    }

    /** Taps the entry at position in the screen's list and returns the intent that it started. */
    static Intent tap(Activity activity, int position) {
	RecyclerView recycler = (RecyclerView)activity.findViewById(R.id.recycler);
	// findViewHolderForAdapterPosition gives null for a row that is not laid out, which fails here
	// with a NullPointerException.
	recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
	// getNextStartedActivity consumes the intent and gives null if the click started nothing, so
	// follow then fails on getComponent.
	return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> ActivityController<T> follow(Intent intent, Class<T> screen) {
	// Comparing names makes a wrong target fail with both class names in the message.
	assertEquals(screen.getName(), intent.getComponent().getClassName());
	ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
	idle();
	return controller;
    }

    /** Long-presses the view as the system does, and returns the context menu's item of group. */
    static MenuItem longPress(View view, int group) {
	ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
	view.createContextMenu(menu);
	for (int i = 0; i < menu.size(); i++) {
	    if (menu.getItem(i).getGroupId() == group) {
		return menu.getItem(i);
	    }
	}
	throw new AssertionError("no context menu item of group " + group);
    }

    static void idle() {
	shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, where Glide delivers its loads, until done holds or 10 s run out. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
	// 1000 rounds of 10 ms give the 10 s limit, and sleeping lets Glide's background threads post
	// their results.
	for (int i = 0; i < 1000 && !done.call(); i++) {
	    Thread.sleep(10);
	    idle();
	}
	// Checks once more after the last round, so a timeout fails the test instead of returning
	// quietly.
	assertTrue(done.call());
    }
}
