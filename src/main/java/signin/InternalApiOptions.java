package signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

/**
 * Implements HasOptions, so INTERNAL_API requires an options instance. It holds no fields, so
 * every instance equals every other.
 */
public final class InternalApiOptions implements Api.ApiOptions.HasOptions {

    @Override
    public final boolean equals(@Nullable Object o) {
        return o instanceof InternalApiOptions;
    }

    @Override
    public final int hashCode() {
        return InternalApiOptions.class.hashCode();
    }
}
