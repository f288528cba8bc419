package signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

/**
 * Implements HasOptions, so INTERNAL_API requires an options instance.
 */
public final class InternalApiOptions implements Api.ApiOptions.HasOptions {

    @Override
    public final boolean equals(@Nullable Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
