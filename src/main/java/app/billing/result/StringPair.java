/*
 * Immutable pair of two nullable strings, set once in the constructor and read through getters.
 * Neither value is checked or transformed.
 */
package app.billing.result;

import androidx.annotation.Nullable;

public final class StringPair {
    @Nullable
    public final String first;
    @Nullable
    public final String second;

    public StringPair(@Nullable String first, @Nullable String second) {
        this.first = first;
        this.second = second;
    }

    @Nullable
    public String getFirst() {
        return first;
    }

    @Nullable
    public String getSecond() {
        return second;
    }
}
