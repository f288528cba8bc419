/*
 * Keeps a static list of activities that have been created and not yet destroyed, in creation
 * order. onActivityCreated adds to it and onActivityDestroyed removes from it, while the other
 * lifecycle callbacks do nothing. The list only fills once the singleton instance is registered
 * through Application.registerActivityLifecycleCallbacks. hasActivityOutside then reads the list
 * to tell whether any tracked activity falls outside a given set of classes.
 */
package app.storage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

   @NotNull
   public static final ActivityTracker instance;
   @NotNull
   public static final List<Activity> activities;

   // true if some tracked activity is not of one of the given classes (or no classes are given)
   public final boolean hasActivityOutside(@Nullable List<? extends Class<? extends Activity>> classes) {
      // With no activities tracked the result is false, even when classes is null or empty.
      if (activities != null && !activities.isEmpty()) {
         if (classes != null && !classes.isEmpty()) {
            for (Activity activity : activities) {
               // The match is by exact runtime class, so an instance of a subclass of a listed
               // class counts as outside.
               if (!classes.contains(activity.getClass())) {
                  return true;
               }
            }
            return false;
         }
         return true;
      }
      return false;
   }

   @NotNull
   public final List<Activity> getActivities() {
      // Returns the shared live list rather than a copy, so callers see later lifecycle changes,
      // and any change a caller makes alters what is tracked.
      return activities;
   }

   public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
      activities.add(activity);
   }

   public void onActivityDestroyed(@NotNull Activity activity) {
      activities.remove(activity);
   }

   public void onActivityPaused(@NotNull Activity activity) {
   }

   public void onActivityResumed(@NotNull Activity activity) {
   }

   public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
   }

   public void onActivityStarted(@NotNull Activity activity) {
   }

   public void onActivityStopped(@NotNull Activity activity) {
   }

   static {
      instance = new ActivityTracker();
      activities = new ArrayList<>();
   }
}
