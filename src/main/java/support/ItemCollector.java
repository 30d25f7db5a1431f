package support;

import java.util.ArrayList;

/** The items gathered from a list, in their order. */
public class ItemCollector extends ArrayList<Object> {
}
