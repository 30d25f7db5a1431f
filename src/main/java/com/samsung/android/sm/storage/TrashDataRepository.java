package com.samsung.android.sm.storage;

import com.samsung.android.sm.data.TrashDataModel;

import java.util.ArrayList;
import java.util.List;

/** Holds the junk that the storage clean screen is to clean: its caller puts it here before starting it. */
public class TrashDataRepository {
    private static final TrashDataRepository INSTANCE = new TrashDataRepository();

    private List<TrashDataModel> trashList = new ArrayList<>();

    private TrashDataRepository() {
    }

    public static TrashDataRepository getInstance() {
        return INSTANCE;
    }

    public List<TrashDataModel> getTrashList() {
        return trashList;
    }

    public void setTrashList(List<TrashDataModel> trashList) {
        this.trashList = trashList;
    }
}
