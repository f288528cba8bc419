/*
 * Runs whatIfHasExtrasOrElse on three activities and records which branch ran. The seen list shows
 * both the choice and the order: the id read by the extras branch for the first activity, the
 * fallback for the other two.
 */
package whatif;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatIfTest {

    /** Extras reach whatIf; an activity started without extras, or with an empty bundle, gets whatIfNot. */
    @Test
    public void runsTheMatchingBranch() {
        List<String> seen = new ArrayList<>();
        Activity withExtras = Robolectric.buildActivity(Activity.class, new Intent().putExtra("id", "7")).get();
        Activity without = Robolectric.buildActivity(Activity.class, new Intent()).get();
        Activity emptyExtras = Robolectric.buildActivity(Activity.class, new Intent().putExtras(new Bundle())).get();
        for (Activity activity : new Activity[] {withExtras, without, emptyExtras}) {
            // Each lambda returns null to satisfy the Kotlin function types, whose Unit result
            // Java sees as a returned object.
            WhatIfActivityKt.whatIfHasExtrasOrElse(activity, extras -> { seen.add(extras.getString("id")); return null; },
                    () -> { seen.add("none"); return null; });
        }
        assertEquals(List.of("7", "none", "none"), seen);
    }
}
