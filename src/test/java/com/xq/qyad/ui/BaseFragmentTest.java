/*
 * Attaches a BaseFragment headless to an AppCompatActivity and checks two things. Its inner
 * LoadingObserver shows the fragment's progress dialog on subscribe and hides it on complete.
 * logOnResume writes a line under the EventTracker tag that starts with the page name and contains
 * ONRESUME.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void loadingObserverShowsTheDialogWhileARequestRunsAndPageEventsAreLogged() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        // commitNow attaches the fragment synchronously, so it is in place before the observer,
        // which is bound to this fragment, is created.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();

        BaseFragment.LoadingObserver<String> observer = fragment.new LoadingObserver<>();
        observer.onSubscribe(Disposables.empty());
        assertTrue(fragment.progressDialog.isShowing());
        observer.onComplete();
        assertFalse(fragment.progressDialog.isShowing());

        fragment.logOnResume("Home");
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream()
                .anyMatch(log -> log.msg.startsWith("Home") && log.msg.contains("ONRESUME")));
    }
}
