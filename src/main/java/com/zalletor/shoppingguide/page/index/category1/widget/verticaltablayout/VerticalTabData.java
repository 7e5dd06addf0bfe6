/*
 * Both nested classes are empty: they have no fields or methods, only the two type names.
 */
package com.zalletor.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * The groups and children that a VerticalTabAdapter hands out.
 */
public class VerticalTabData {

    public static class VerticalTabGroup {
    }

    public static class VerticalTabChild {
    }
}
