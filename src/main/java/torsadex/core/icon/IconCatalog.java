package torsadex.core.icon;

import java.util.ArrayList;

/**
 * The drawable ids of the six icon sections. IconPackLoader swaps in filled lists; the lists go
 * into a Bundle, so they hold Integers.
 */
public final class IconCatalog {

    public static volatile ArrayList<Integer> section1 = new ArrayList<>();
    public static volatile ArrayList<Integer> section2 = new ArrayList<>();
    public static volatile ArrayList<Integer> section3 = new ArrayList<>();
    public static volatile ArrayList<Integer> section4 = new ArrayList<>();
    public static volatile ArrayList<Integer> section5 = new ArrayList<>();
    public static volatile ArrayList<Integer> section6 = new ArrayList<>();
}
