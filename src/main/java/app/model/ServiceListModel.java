package app.model;

import java.util.ArrayList;

public final class ServiceListModel {
    /**
     * Starts as an empty raw list, so it is never null after construction.
     */
    public ArrayList items = new ArrayList();
}
