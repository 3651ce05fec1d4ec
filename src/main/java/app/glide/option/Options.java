/*
 * Maps Option keys to chosen values, falls back to each option's default, and writes every
 * explicitly set value into a disk cache key through that option's updater.
 */
package app.glide.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    /**
     * Keyed by Option, which compares by key string only.
     */
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Nullable
    public final <T> T get(@NonNull Option<T> option) {
        // containsKey is checked instead of testing for a null result, so an option explicitly set
        // to null returns null rather than its default.
        return values.containsKey(option) ? (T) values.get(option) : option.value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only explicitly set options are written; defaults never reach the digest.
        for (int i = 0; i < values.size(); ++i) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // Key bytes are computed once per Option and cached on it for later digests.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.g("Options{values=").append(values).append('}').toString();
    }
}
