/*
 * Exercises MmkvStore's typed put and get calls on the default and named stores, and PrefManager's
 * value and JSON object storage, under Robolectric. The round-trip test writes every value type
 * first and only then reads them back after dropping the cached handles. The other tests cover
 * absent stores and keys, key building and the Gson exclusion rule PrefManager uses.
 */
package app.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.annotations.Expose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/** MmkvStore and PrefManager as MainApplication starts them. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    static class Profile implements Serializable {
        String name = "ann";
        int age = 7;
        @Expose String secret = "hidden";
    }

    @Test
    public void eachTypeRoundTripsOnDefaultAndNamedStores() {
        MmkvStore.putBoolean("b", true);
        MmkvStore.putInt("i", 42);
        // 1L << 40 is 1,099,511,627,776, beyond int range, so the value only comes back intact if
        // all 64 bits were kept.
        MmkvStore.putLong("l", 1L << 40);
        MmkvStore.putFloat("f", 1.5f);
        MmkvStore.putDouble("d", 2.25d);
        MmkvStore.putString("s", "text");
        MmkvStore.putBytes("y", new byte[]{1, 2, 3});
        // A HashSet: the later check compares by set equality, so element order does not matter.
        Set<String> set = new HashSet<>(java.util.Arrays.asList("a", "b"));
        MmkvStore.putStringSet("set", set);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // A Bundle serves as the Parcelable; the read passes Bundle.class so the store knows what
        // to rebuild.
        MmkvStore.putParcelable("p", bundle);
        // The same key "b" holds true in the default store and false in the store "other", so the
        // two must be kept apart.
        MmkvStore.putBooleanInStore("other", "b", false);

        MmkvStore.mmkvMap.clear(); // as after a new start: handles are opened again from the files
        assertTrue(MmkvStore.getDefaultBoolean("b"));
        assertEquals(42, MmkvStore.getDefaultInt("i"));
        assertEquals(1L << 40, MmkvStore.getDefaultLong("l"));
        assertEquals(1.5f, MmkvStore.getDefaultFloat("f"), 0f);
        assertEquals(2.25d, MmkvStore.getDefaultDouble("d"), 0d);
        assertEquals("text", MmkvStore.getDefaultString("s"));
        assertArrayEquals(new byte[]{1, 2, 3}, MmkvStore.getDefaultBytes("y"));
        assertEquals(set, MmkvStore.getDefaultStringSet("set"));
        assertEquals("v", MmkvStore.getParcelable("p", Bundle.class).getString("k"));
        // A default of true is passed, so reading false shows the named store kept its own value
        // after the handles were reopened.
        assertFalse(MmkvStore.getBooleanFrom(MmkvStore.getStoreById("other"), "b", true));
        // A key never written anywhere gives false.
        assertFalse(MmkvStore.containsDefault("other-only"));

        // After remove, the string getter gives null, not an empty string.
        MmkvStore.remove("s");
        assertNull(MmkvStore.getDefaultString("s"));
        // clearStoreById empties the named store, so its key "b" is gone.
        MmkvStore.clearStoreById("other");
        assertFalse(MmkvStore.containsKey(MmkvStore.getStoreById("other"), "b"));
    }

    @Test
    public void absentStoresAndKeysGiveDefaults() {
        // An empty id gives no store, and reading from a null store returns the caller's default,
        // here 7.
        assertNull(MmkvStore.getStoreById(""));
        assertEquals(7, MmkvStore.getIntFrom(null, "i", 7));
        // buildKey joins prefix and id with an underscore, but an empty prefix gives an empty
        // string rather than "_42".
        assertEquals("user_42", MmkvStore.buildKey("user", "42"));
        assertEquals("", MmkvStore.buildKey("", "42"));
        assertEquals("weather_mmkv_remove_mmkv", MmkvStore.getRemoveStoreId());
    }

    @Test
    public void prefManagerSavesValuesAndObjects() {
        // Binding the instance to PrefManager<Profile> is an unchecked conversion, hence the
        // suppression.
        @SuppressWarnings("unchecked")
        PrefManager<Profile> prefs = PrefManager.getInstance();
        prefs.saveBoolean("on", true);
        prefs.saveInt("n", 3);
        prefs.saveString("name", "x");
        prefs.saveObject("profile", new Profile());
        assertTrue(prefs.getBoolean("on"));
        assertEquals(3, prefs.getInt("n"));
        // Missing keys give the caller's default for getInt, and an empty string, not null, for
        // getString.
        assertEquals(9, prefs.getInt("missing", 9));
        assertEquals("", prefs.getString("missing"));
        assertEquals("x", prefs.getString("name"));

        // The object is stored as a JSON string under its key, so getString returns that text.
        String json = prefs.getString("profile");
        assertFalse("@Expose fields are left out", json.contains("hidden"));
        // getObject parses the JSON back into a Profile with name and age intact; an absent key
        // gives null.
        Profile read = prefs.getObject("profile", Profile.class);
        assertEquals("ann", read.name);
        assertEquals(7, read.age);
        assertNull(prefs.getObject("absent", Profile.class));
        // isAllNotEmpty is false as soon as one argument is null.
        assertFalse(prefs.isAllNotEmpty("a", null));
    }

    @Test
    public void collectClassesAreSkipped() {
        // String is not skipped, while a class named CollectThing is.
        assertFalse(new PrefManager.ExposeExclusionStrategy().shouldSkipClass(String.class));
        class CollectThing { }
        assertTrue(new PrefManager.ExposeExclusionStrategy().shouldSkipClass(CollectThing.class));
    }
}
