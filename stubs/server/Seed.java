/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. A Seed is where every "reading" of the stand-in comes from: the MD5 of the request's own
 * values (a name, a sex, dates, numbers) starts a fixed pseudo-random sequence, so the same question always
 * gets the same answer and another question another one.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

final class Seed {

    private final String mKey;
    private final Random mRandom;

    private Seed(String key) {
        mKey = key;
        byte[] digest = md5(key);
        long state = 0;
        for (int i = 0; i < 8; i++) {
            state = (state << 8) | (digest[i] & 0xff);
        }
        mRandom = new Random(state);
    }

    /** The seed of these values, joined by "|" (null counts as ""). */
    static Seed of(Object... parts) {
        return new Seed(join(parts));
    }

    /** A seed of this one's values plus more, independent of how much of this one was used. */
    Seed with(Object... more) {
        return new Seed(mKey + "|" + join(more));
    }

    /** 0 to bound - 1. */
    int next(int bound) {
        return mRandom.nextInt(bound);
    }

    /** low to high, both included. */
    int between(int low, int high) {
        return low + mRandom.nextInt(high - low + 1);
    }

    /** A score from 0 to 100. */
    int score() {
        return between(0, 100);
    }

    <T> T pick(T[] values) {
        return values[mRandom.nextInt(values.length)];
    }

    /** count different values of values, in their order there; all of them when count is larger. */
    <T> List<T> pickSome(T[] values, int count) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            indexes.add(i);
        }
        List<Integer> chosen = new ArrayList<>();
        while (chosen.size() < count && !indexes.isEmpty()) {
            chosen.add(indexes.remove(mRandom.nextInt(indexes.size())));
        }
        Collections.sort(chosen);
        List<T> result = new ArrayList<>();
        for (int index : chosen) {
            result.add(values[index]);
        }
        return result;
    }

    /** Puts values in an order picked by the seed. */
    void shuffle(List<?> values) {
        Collections.shuffle(values, new Random(mRandom.nextInt(Integer.MAX_VALUE)));
    }

    /** Lowercase hex MD5 of the text, UTF-8. */
    static String md5Hex(String text) {
        StringBuilder builder = new StringBuilder();
        for (byte b : md5(text)) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(Object[] parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append('|');
            }
            builder.append(parts[i] == null ? "" : String.valueOf(parts[i]));
        }
        return builder.toString();
    }
}
