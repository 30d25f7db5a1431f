package com.samsung.android.sm.storage;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of the user's files, one checkable row a file (its name); checked rows can be deleted.
 */
public class UserFileListView extends ListView {
    private final List<File> files = new ArrayList<>();

    public UserFileListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_MULTIPLE);
    }

    public void setFiles(List<File> newFiles) {
        files.clear();
        files.addAll(newFiles);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        clearChoices();
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    public List<File> getFiles() {
        return files;
    }

    public void selectAll() {
        for (int i = 0; i < files.size(); i++) {
            setItemChecked(i, true);
        }
    }

    /** Deletes the checked files and shows the ones left. */
    public void deleteSelected() {
        List<File> left = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (!isItemChecked(i) || !files.get(i).delete()) {
                left.add(files.get(i));
            }
        }
        setFiles(left);
    }

    /** The files under the folders (and their subfolders) whose type starts with mimePrefix; all when it is null. */
    public static List<File> findFiles(String mimePrefix, File... folders) {
        List<File> found = new ArrayList<>();
        for (File folder : folders) {
            File[] children = folder.listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    found.addAll(findFiles(mimePrefix, child));
                } else if (mimePrefix == null || String.valueOf(URLConnection.guessContentTypeFromName(child.getName())).startsWith(mimePrefix)) {
                    found.add(child);
                }
            }
        }
        return found;
    }
}
