// Stand-in for AndEngine: written from this project's callers; reads required attributes of a level element.
package org.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
    public static String getAttributeOrThrow(Attributes attributes, String name) {
        String value = attributes.getValue(name);
        if (value == null) {
            throw new IllegalArgumentException("No value found for attribute: " + name);
        }
        return value;
    }

    public static int getIntAttributeOrThrow(Attributes attributes, String name) {
        return Integer.parseInt(getAttributeOrThrow(attributes, name));
    }
}
