// Stand-in for Lottie KeyPath: a path of layer names ("**" matches every layer).
package com.airbnb.lottie.model;

import java.util.Arrays;
import java.util.List;

public class KeyPath {
    public final List<String> keys;

    public KeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    public boolean matchesAll() {
        return keys.size() == 1 && "**".equals(keys.get(0));
    }
}
