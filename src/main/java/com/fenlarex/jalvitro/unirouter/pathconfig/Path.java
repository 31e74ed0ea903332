/*
 * Holds one path entry: a name, hash, url, saveName and a routes map. Equality and hash code use
 * only name and hash. Entries that differ just in url, saveName or routes therefore count as equal
 * and replace one another as HashMap or HashSet keys.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@Keep
public class Path{
    public String name;
    public String hash;
    public String url;
    public String saveName;

    public Map<String, String> routes = new HashMap<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Path path = (Path) o;
        return equals(name, path.name) &&
                equals(hash, path.hash);
    }

    /**
     * Null-safe comparison: two nulls are equal, while a null and a non-null are never equal.
     */
    private boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{name, hash});
    }

    @Override
    public String toString() {
        return "Path{" +
                "name='" + name + '\'' +
                ", hash='" + hash + '\'' +
                ", url='" + url + '\'' +
                ", saveName='" + saveName + '\'' +
                '}';
    }
}
