/*
 * A typed, named option with a default value and a hook that writes its value into a disk cache
 * key. Its identity is the key string alone.
 */
package app.glide.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Writes nothing, so options made with of() leave the disk cache key unchanged.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public final void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };

    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;
    /**
     * Key bytes, filled lazily by Options.updateDiskCacheKey; volatile so one thread's cached
     * array is visible to others, and a race only computes the same bytes again.
     */
    public volatile byte[] keyBytes;

    public Option(@NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
        // Null and empty keys are rejected because equality and hashing rely on the key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        value = defaultValue;
        this.updater = updater;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Option of(@NonNull Object defaultValue, @NonNull String key) {
        return new Option(key, defaultValue, EMPTY_UPDATER);
    }

    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Options with the same key are equal even if their defaults or updaters differ, so
            // they take a single slot in Options.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return android.support.v4.media.h_2.f(android.support.v4.media.a_2.g("Option{key='"), key, '\'', '}');
    }
}
