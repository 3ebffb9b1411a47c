// Part of the AddressPickerLib stand-in (the citypicker one reads it too): China's divisions from assets/divisions.txt as a tree.
package com.ywp.addresspickerlib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Division {
    public final String code;
    public final String name;
    public final Division parent;
    public final List<Division> children = new ArrayList<>();

    private Division(String code, String name, Division parent) {
        this.code = code;
        this.name = name;
        this.parent = parent;
    }

    /** The root (no code, no name): its children are the provinces, theirs the cities, theirs the districts. */
    public static Division load(Context context) {
        Division root = new Division(null, "", null);
        Division[] last = {root, null, null};
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("divisions.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split(" ", 2);
                // 1 province, 2 city, 3 district (or a town, in the cities that have no districts)
                int level = Math.min(f[0].length() / 2, 3);
                if (level < 1) { // the "#" line on top
                    continue;
                }
                Division d = new Division(f[0], f[1], last[level - 1]);
                d.parent.children.add(d);
                if (level < 3) {
                    last[level] = d;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/divisions.txt", e);
        }
        return root;
    }

    @Override
    public String toString() {
        return name;
    }
}
