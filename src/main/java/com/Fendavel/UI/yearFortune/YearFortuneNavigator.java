/*
 * Reads and writes the preference flags that decide which year-fortune screen opens. setTargetDay
 * marks a target as seen for the current account. openYearFortune then shows the welcome screen
 * for a target that is not yet marked, and otherwise picks a fortune page from the stored page
 * code that setJumpToYearFortune (0) or setJumpToYearTime (1) writes. A separate "new" flag is
 * cleared by markFortuneSeen, which also emits on a shared subject so subscribers can refresh on
 * the main thread.
 */
package com.Fendavel.UI.yearFortune;

import android.content.Context;

import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util2.PreferenceStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class YearFortuneNavigator {

    private static final PublishSubject<Void> newFortuneSubject = PublishSubject.create();

    public static void setJumpToYearFortune() {
        PreferenceStore.getInstance().putInt("year_fortune_page_jump", 0);
    }

    public static void setTargetDay(int target) {
        if (target != -1) {
            PreferenceStore.getInstance().putBoolean(targetKey(target), true);
        }
    }

    /**
     * A target of -1 makes this a no-op, the same sentinel setTargetDay ignores.
     */
    public static void openYearFortune(Context context, int target, boolean clearTop) {
        if (target != -1) {
            boolean unseen = isTargetUnseen(target);
            if (unseen) {
                YearFortuneWelcome.launch(context, target);
            } else {
                openFortunePage(context, clearTop);
            }
        }
    }

    private static void openFortunePage(Context context, boolean clearTop) {

        int page = PreferenceStore.getInstance().getInt("year_fortune_page_jump");
        // Without clearTop the main fortune page opens whatever code is stored. With clearTop,
        // code 1 opens the time page and any value other than 0 or 1 opens nothing.
        if (page == 0 || !clearTop) {
            YearFortuneActivity.launch(context);
        } else if (page == 1) {
            if (clearTop) {
                YearTimeFortuneActivity.launch(context);
            }
        }
    }


    public static void setJumpToYearTime() {
        PreferenceStore.getInstance().putInt("year_fortune_page_jump", 1);
    }

    private static boolean isTargetUnseen(int target) {
        String key = targetKey(target);
        return !PreferenceStore.getInstance().getBoolean(key, false);
    }

    private static String targetKey(int target) {
        // The key joins the logged-in uid with the target's digits, so uid "abc" and target 3 give
        // "abc3" and seen-marks are kept per account.
        String uid = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
        String key = uid + target;
        return key;
    }

    public static void markFortuneSeen() {
        PreferenceStore.getInstance().putBoolean("year_fortune_new", false);
        // The subject carries Void, so null is the only value it can emit; subscribers use it
        // purely as a signal.
        newFortuneSubject.onNext(null);
    }

    public static boolean isFortuneNew() {
        return PreferenceStore.getInstance().getBoolean("year_fortune_new", true);
    }

    public static Observable<Void> getFortuneSeenObservable() {
        // A PublishSubject only delivers events emitted after subscription, and these are switched
        // onto the main thread for UI work.
        return newFortuneSubject.asObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
