// Stand-in for the junk-cleaning SDK's ProfessionalCategory: one kind of an app's files (its id,
// name, and the files found with their total size).
package com.qihoo.cleandroid.sdk.i.professionalclear;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalCategory {
    public int id;
    public String name;
    public long size;
    public final List<String> paths = new ArrayList<>();

    public ProfessionalCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
